/*
 * Full-screen gallery of intro images. It takes the URL array from the "imgUrl" extra and the
 * start position from "index", which defaults to 0. PicInfoAdapter reads the URLs back through
 * getImageUrls and feeds them to a ViewFlow with a circle indicator.
 */
package com.fenvero.microearn.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import com.fenvero.microearn.R;
import com.fenvero.microearn.widget.CircleFlowIndicator;
import com.fenvero.microearn.widget.ViewFlow;

import unnamed.PicInfoAdapter;

public class AppDetailPicInfoActivity extends BaseActivity
{
  private String[] imageUrls;
  private PicInfoAdapter imageAdapter;
  private ViewFlow viewFlow;
  int startIndex;

  public static String[] getImageUrls(AppDetailPicInfoActivity picInfoActivity)
  {
    return picInfoActivity.imageUrls;
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    setContentView(R.layout.activity_appdetail_picinfo);
    this.imageUrls = getIntent().getStringArrayExtra("imgUrl");
    this.viewFlow = ((ViewFlow)findViewById(R.id.viewflow));
    this.startIndex = getIntent().getIntExtra("index", 0);
    this.imageAdapter = new PicInfoAdapter(this, this);
    this.viewFlow.setAdapter(this.imageAdapter, this.startIndex);
    // The side buffer equals the image count, so all images stay buffered. It is 0 when no array
    // was passed.
    int sideBuffer = 0;
    if (this.imageUrls != null)
      sideBuffer = this.imageUrls.length;
    this.viewFlow.setmSideBuffer(sideBuffer);
    CircleFlowIndicator indicator = (CircleFlowIndicator)findViewById(R.id.viewflowindic);
    this.viewFlow.setFlowIndicator(indicator);
    this.viewFlow.setTimeSpan(400L);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    // Back finishes the activity, and the key is still passed to the superclass.
    if (keyCode == KeyEvent.KEYCODE_BACK)
      finish();
    return super.onKeyDown(keyCode, event);
  }
}
