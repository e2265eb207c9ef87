/*
 * Lets the user pick an image from the camera or the gallery, hands it to an external crop
 * activity and shows the 200x200 result in photoView. onCreate builds a source-choice dialog that
 * the crop button shows. Result code 1 (camera) and result code 3 (gallery) both lead to
 * startCrop. startCrop launches the only crop activity directly, or offers a chooser when several
 * exist, always with request code 2. When code 2 comes back, the returned bitmap is displayed and,
 * for camera images, the source file is deleted. cropUri and deleteAfterCrop are kept in the saved
 * instance state, so they survive recreation while another app is in front.
 */
package com.fenvero.microearn.imagecrop;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.fenvero.microearn.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.CropCancelListener;
import unnamed.CropItemClickListener;
import unnamed.DialogShowListener;
import unnamed.ImageSourceClickListener;
import unnamed.ShareTarget;
import unnamed.ShareTargetAdapter;

public class ImageCropActivity extends Activity {
  /**
   * Image that the crop activity reads: for a gallery pick it is the returned URI, otherwise the
   * value last stored through setCropUri or restored from saved state.
   */
  private Uri cropUri;
  /**
   * True only after request 1, so a successful crop removes the file behind cropUri; gallery
   * images (request 3) are never deleted.
   */
  private boolean deleteAfterCrop;
  private ImageView photoView;

  public static Uri getCropUri(ImageCropActivity activity) {
    return activity.cropUri;
  }

  /**
   * Returns the value it stored, so a caller can assign and use it in one expression.
   */
  public static Uri setCropUri(ImageCropActivity activity, Uri uri) {
    activity.cropUri = uri;
    return uri;
  }

  public static boolean isDeleteAfterCrop(ImageCropActivity activity) {
    return activity.deleteAfterCrop;
  }
  
  private void startCrop() {
    ArrayList<ShareTarget> shareList = new ArrayList<ShareTarget>();
    Intent intent = new Intent("com.android.camera.action.CROP");
    intent.setType("image/*");
    List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(intent, 0);
    int size = resInfoList.size();
    if (size == 0) {
      Toast.makeText(this, "Can not find image crop app", Toast.LENGTH_SHORT).show();
    }
    else {
      intent.setData(cropUri);
      // Every launched copy carries these extras: 200x200 output, 1:1 aspect and scaling, and
      // return-data, which makes the crop result come back as a Bitmap under "data".
      intent.putExtra("outputX", 200);
      intent.putExtra("outputY", 200);
      intent.putExtra("aspectX", 1);
      intent.putExtra("aspectY", 1);
      intent.putExtra("scale", true);
      intent.putExtra("return-data", true);
      if (size == 1) {
        // A copy is made so that setting an explicit component leaves the shared base intent
        // untouched.
        Intent i = new Intent(intent);
        ResolveInfo res = resInfoList.get(0);
        i.setComponent(new ComponentName(res.activityInfo.packageName, res.activityInfo.name));
        startActivityForResult(i, 2);
      }
      else {
        // Each chooser entry gets its own explicit intent, and the listener receives shareList in
        // the same order as the adapter.
        for(ResolveInfo resInfo : resInfoList) {
          ShareTarget shareTarget = new ShareTarget();
          shareTarget.label = getPackageManager().getApplicationLabel(resInfo.activityInfo.applicationInfo);
          shareTarget.icon = getPackageManager().getApplicationIcon(resInfo.activityInfo.applicationInfo);
          shareTarget.intent = new Intent(intent);
          shareTarget.intent.setComponent(new ComponentName(resInfo.activityInfo.packageName,
                              resInfo.activityInfo.name));
          shareList.add(shareTarget);
        }
        
        ShareTargetAdapter shareAdapter = new ShareTargetAdapter(getApplicationContext(), shareList);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Crop App");
        builder.setAdapter(shareAdapter, new CropItemClickListener(this, shareList));
        builder.setOnCancelListener(new CropCancelListener(this));
        AlertDialog dlg = builder.create();
        dlg.show();
      }
    }
  }
  
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Cancelled or failed results change nothing, so a cancelled crop of a camera picture keeps
    // its file.
    if (resultCode != RESULT_OK) {
      return;
    }
    
    switch(requestCode) {
    case 1: 
      deleteAfterCrop = true;
      startCrop();
      break;
    case 3:
      deleteAfterCrop = false;
      cropUri = data.getData();
      startCrop();
      break;
    case 2:
      Bundle extras = data.getExtras();
      if (extras != null) {
        Bitmap photo = extras.getParcelable("data"); //get picture of cut
        photoView.setImageBitmap(photo); //set picture of cut on ImageView 
      }
      
      // The file at the crop URI's path is deleted after a successful crop of a camera picture, and
      // only when that path names an existing file.
      if (deleteAfterCrop && cropUri != null) {
        File file = new File(cropUri.getPath());
        if (file.exists()) {
          file.delete();
        }
      }
      break;
    }
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Both values are restored in onCreate, before any result is delivered to the recreated
    // activity.
    outState.putParcelable("cropUri", cropUri);
    outState.putBoolean("deleteAfterCrop", deleteAfterCrop);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (savedInstanceState != null) {
      cropUri = savedInstanceState.getParcelable("cropUri");
      deleteAfterCrop = savedInstanceState.getBoolean("deleteAfterCrop");
    }
    setContentView(R.layout.activity_image_crop);
    List<String> list = new ArrayList<String>();
    list.add("Take from camera");
    list.add("Select from gallery");
    
    //dataAdapter:数据源  select_dialog_item:TextView用来显示数据
    ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.select_dialog_item, list);
    
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("Select Image");
    // Item position 0 is the camera and position 1 is the gallery, matching the order of list.
    builder.setAdapter(dataAdapter, new ImageSourceClickListener(this));
    final AlertDialog dialog = builder.create();
    
    Button cropBtn = (Button)findViewById(R.id.btn_crop);
    photoView = (ImageView)findViewById(R.id.iv_photo);
    
    // The dialog is built once and shown again on every click.
    cropBtn.setOnClickListener(new DialogShowListener(this, dialog));
  }
}
