/*
 * Shows an ad image from the Intent's "entity" RandomAdvertEntity, opens its link when tapped, and
 * reports a reward as soon as the screen opens. onCreate calls submitAdvertReward with the advert
 * id, wallpaper id and leftMoney. onResult shows a success or failure toast with the server's
 * error, whatever the type.
 */
package com.fenvero.microearn.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.RandomAdvertEntity;
import com.fenvero.microearn.widget.MyFloatView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.HashMap;

import unnamed.ApiRequests;
import unnamed.ResultCallback;

public class ImageAdActivity extends BaseActivity implements ResultCallback {

	private ImageLoader imageLoader = ImageLoader.getInstance();
	private RandomAdvertEntity advertEntity;
	MyFloatView floatView;

	@Override
	public void onProgress(int type, int figure) {
		hideProgress();
	}

	@Override
	public void onResult(int type, Object result) {
		hideProgress();
		if (result != null) {
			HashMap<String, Object> data = (HashMap<String, Object>) result;
			String status = (String) data.get("status");
			String illustration = (String) data.get("error");
			if ("1".equals(status)) {
				showToast("获取佣金成功");
			} else {
				showToast("获取佣金失败！" + illustration);
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_image_ad);
		getIntent().putExtra("title", "微赚锁屏");
		floatView = (MyFloatView) findViewById(R.id.imageView1);
		// Requires the extra with a non-null wallpaper; the image, click and reward call below all
		// read it.
		advertEntity = (RandomAdvertEntity) getIntent().getSerializableExtra("entity");
		// Hidden again by onProgress or onResult, not when the image finishes loading.
		showProgress();
		imageLoader.displayImage(advertEntity.getWallpaper().getWallpaperAddress(), floatView);
		floatView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// ACTION_VIEW lets the system choose a handler for the wallpaper URL; if none
				// exists, startActivity throws ActivityNotFoundException.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(advertEntity.getWallpaper().getUrl())));
			}
		});
		// Sent once per onCreate, so a recreated activity reports again; the fixed "0" and "2"
		// arguments are passed as strings.
		ApiRequests.submitAdvertReward(this, this, "0", String.valueOf(advertEntity.getAdvertId()), "2",
				String.valueOf(advertEntity.getWallpaper().getId()), advertEntity.getLeftMoney());
	}
}
