/*
 * Shows details of an advertised app. It opens with the RandomAdvertEntity passed in the "entity"
 * extra and a fetchOrderDetail request for its resource id. onResult fills the icon, name, intro,
 * download count and size, adds one 3D image view per intro image, and attaches the download click
 * listener. The static accessors give helper classes such as the download receiver and click
 * listeners access to this activity's private fields. receiverRegistered records whether
 * downloadReceiver is registered, so onDestroy unregisters it only then.
 */
package com.fenvero.microearn.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.AppDetailEntity;
import com.fenvero.microearn.entity.AppInstalled;
import com.fenvero.microearn.entity.RandomAdvertEntity;
import com.fenvero.microearn.widget.Image3DSwitchView;
import com.fenvero.microearn.widget.Image3DView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.ApiRequests;
import unnamed.AppDownloadClickListener;
import unnamed.AppStatsRecorder;
import unnamed.AppUtils;
import unnamed.DownloadStatusReceiver;
import unnamed.ImageLoadingCallback;
import unnamed.PicClickListener;
import unnamed.ResultCallback;

public class AppDetailActivity extends BaseActivity implements ResultCallback {

	/**
	 * Null until a status "1" result arrives; submitInstallRecord and the download listener need
	 * it loaded.
	 */
	public AppDetailEntity detail;
	private RandomAdvertEntity advert;

	private String[] introImages;

	private Activity activity;

	private ImageView appIcon;

	private TextView appNameView;

	private TextView introView;
	private TextView installCountView;

	private TextView sizeView;

	private TextView messageView;

	private Button downloadButton;

	private Image3DSwitchView imageSwitchView;

	LayoutInflater layoutInflater;

	private String activityName = getClass().getSimpleName();

	private List imageViews = new ArrayList();

	/**
	 * Used as the loop index when building the image views; it ends equal to the image count.
	 */
	private int currentIndex = -1;
	private boolean receiverRegistered = false;

	private BroadcastReceiver downloadReceiver = new DownloadStatusReceiver(
			this);

	ImageLoadingListener imageLoadingListener = new ImageLoadingCallback(this);

	public static Activity getActivity(AppDetailActivity appDetailActivity) {

		return appDetailActivity.activity;

	}

	/**
	 * Sets the flag and returns the new value.
	 */
	public static boolean setReceiverRegistered(
			AppDetailActivity appDetailActivity, boolean registered) {
		appDetailActivity.receiverRegistered = registered;

		return appDetailActivity.receiverRegistered;
	}

	public static boolean isReceiverRegistered(AppDetailActivity appDetailActivity) {
		return appDetailActivity.receiverRegistered;
	}

	public static Button getDownloadButton(AppDetailActivity appDetailActivity) {

		return appDetailActivity.downloadButton;

	}

	public static BroadcastReceiver getDownloadReceiver(
			AppDetailActivity appDetailActivity) {

		return appDetailActivity.downloadReceiver;
	}

	public static List getImageViews(AppDetailActivity appDetailActivity) {
		return appDetailActivity.imageViews;
	}

	/**
	 * Reads advert for the reward text, so advert and activity must be set before this runs. The
	 * loading dialog shown here is dismissed by onProgress or by a failed result.
	 */
	private void initViews() {
		layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

		appIcon = ((ImageView) findViewById(R.id.img_appdetail_appimg));
		appNameView = ((TextView) findViewById(R.id.txt_appdetail_appname));
		introView = ((TextView) findViewById(R.id.txt_appdetail_info));
		installCountView = ((TextView) findViewById(R.id.txt_appdetail_appinstalcount));
		sizeView = ((TextView) findViewById(R.id.txt_appdetail_applength));
		downloadButton = ((Button) findViewById(R.id.btn_appdetail_downloadnow));
		messageView = ((TextView) findViewById(R.id.txt_appdetail_appmsg));
		messageView.setText("下载可获得" + advert.getLeftMoney() + "元");
		AppUtils.showLoadingDialog(activity, "加载中");
		imageSwitchView = (Image3DSwitchView) findViewById(R.id.act_appdetail_imgSwitchView);

	}

	public static String[] getIntroImages(AppDetailActivity appDetailActivity) {
		return appDetailActivity.introImages;
	}

	/**
	 * Builds the install record from the loaded detail's name, the advert id, the wallpaper id and
	 * the remaining reward, then hands it to AppStatsRecorder.
	 */
	public void submitInstallRecord() {

		AppInstalled installed = new AppInstalled(detail.getName(),
				String.valueOf(advert.getAdvertId()),
				String.valueOf(advert.getWallpaper().getId()),
				advert.getLeftMoney());

		AppStatsRecorder.recordInstalledApp(installed, this);
	}

	@Override
	public void onProgress(int requestCode, int errorCode) {
		AppUtils.dismissLoadingDialog();

	}

	@Override
	public void onResult(int requestCode, Object result) {
		if (result != null) {

			HashMap<String,Object> tempMap=(HashMap<String, Object>) result;
			
			String status = (String) tempMap.get("status");

			if ("1".equals(status)) {
				detail = ((AppDetailEntity) tempMap.get("item"));

				ImageLoader.getInstance().displayImage(
						detail.getIcon(), appIcon);

				appNameView.setText(detail.getName());
				introView.setText(detail.getIntro());
				int downloadCount = AppUtils.toInt(detail.getDownloadCount());
				String countText = "";
				DecimalFormat sizeFormat = new DecimalFormat("##0.00");
				// Counts of 10000 or more are shown in units of 万 using integer division, so 25000
				// shows as 2万 and 9999 shows as 9999.
				if (downloadCount >= 10000) {
					int tenThousands = downloadCount / 10000;
					countText = countText + tenThousands + "万";
				} else {
					countText = "" + downloadCount;

				}
				installCountView.setText("下载量:" + countText);

				int sizeValue = AppUtils.toInt(detail.getSize());
				// The net effect is bytes divided by 1048576, giving megabytes. For example,
				// 5242880 × 0.01 / 1024 / 1024 × 100 = 5.00, shown as 5.00M.
				double scaledSize = sizeValue * 0.01D;
				double megabytes = scaledSize / 1024.0D / 1024.0D;
				String sizeText = sizeFormat.format(megabytes * 100.0D) + "M";
				sizeView.setText("大小:" + sizeText);

				// The intro images arrive as one comma-separated string of URLs.
				this.introImages = detail.getIntroImage().split(",");

				imageSwitchView.setVisibility(View.VISIBLE);

				for (this.currentIndex = 0; this.currentIndex < this.introImages.length; this.currentIndex++) {

					Image3DView view = new Image3DView(this.activity);
					ImageLoader.getInstance().displayImage(
							this.introImages[this.currentIndex], view,
							this.imageLoadingListener);

					view.setScaleType(ImageView.ScaleType.CENTER_CROP);
					view.setBackgroundResource(R.color.background);

					// Each listener gets its own image index, so a tap can open that picture.
					view.setOnClickListener(new PicClickListener(this,
							this.currentIndex));

					// Both arguments -1 mean MATCH_PARENT, so each image fills the switch view.
					ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
							-1, -1);
					this.imageSwitchView.addView(view, params);

				}

				this.downloadButton
						.setOnClickListener(new AppDownloadClickListener(this));
			} else {

				AppUtils.dismissLoadingDialog();
				showToast((String) tempMap.get("error"));
			}

		}

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_appdetail);
		getIntent().putExtra("title", "APP详情");

		advert = (RandomAdvertEntity) getIntent().getExtras().get("entity");

		this.activity = this;
		initViews();
		ApiRequests.fetchOrderDetail(activity, this, advert.getWallpaper()
				.getResourceId());
	}

	@Override
	public void onDestroy() {
		// Unregisters only when a helper has set the flag; unregistering a receiver that is not
		// registered throws.
		if (this.receiverRegistered) {
			unregisterReceiver(this.downloadReceiver);
		}

		super.onDestroy();
	}
}
