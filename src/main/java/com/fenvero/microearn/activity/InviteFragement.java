/*
 * Shows the invite screen, which has two panels: a pull-to-refresh XScrollView with rules, an HTML
 * block and a QR code, and a withdraw layout, with switchTab showing one and hiding the other. The
 * first time the fragment is attached and visible, setUserVisibleHint shows a progress wheel and
 * sends three requests. onResult hides the wheel and branches on the tag: plain rule text, HTML
 * for the web view, or the invite count and amount. onAttach and onDetach register and remove the
 * application listener, and onFinish refreshes the invite code and QR code from member info.
 */
package com.fenvero.microearn.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.R;
import com.fenvero.microearn.widget.MyWebView;
import com.fenvero.microearn.widget.ProgressWheel;
import com.fenvero.microearn.widget.XScrollView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import unnamed.ActionCallback;
import unnamed.ApiRequests;
import unnamed.AppUtils;
import unnamed.HtmlUtils;
import unnamed.IXScrollViewListener;
import unnamed.InterceptWebViewClient;
import unnamed.InviteScrollListener;
import unnamed.InviteShareHandler;
import unnamed.QrCodeGenerator;
import unnamed.ResultCallback;

public class InviteFragement extends BaseFragment implements IXScrollViewListener, View.OnClickListener, ResultCallback,ActionCallback {

	/**
	 * Declared as BaseActivity, but onAttach casts the host to MainActivity.
	 */
	private BaseActivity mainActivity;
	/**
	 * 1 selects the friends panel and 2 the commission panel; onResume reapplies this value.
	 */
	private int currentTab = 1;
	private TextView goodFriendTab, commissionTab;
	public TextView inviteCodeText;
	private LinearLayout withdrawLayout;
	private ImageView qrImage;
	private TextView ruleText;
	private XScrollView scrollView;
	private ProgressWheel progressWheel;
	private final String htmlFooter = "</body></html>";
	private final String htmlHeader = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=yes\" /></head><body>";
	private MyWebView webView;
	public TextView totalCountText, amountText;
	private boolean firstLoad = true;
	Handler shareHandler = new InviteShareHandler(this);

	public static MyWebView getWebView(InviteFragement fragment){
		return fragment.webView;
	}

	public InviteFragement() {
	}

	private void bindViews(View rootView) {
		goodFriendTab = (TextView) rootView.findViewById(R.id.invitegoodfd);
		commissionTab = (TextView) rootView.findViewById(R.id.getcommission);
		withdrawLayout = (LinearLayout) rootView.findViewById(R.id.llWithdraw);

		inviteCodeText = (TextView) rootView.findViewById(R.id.txt_exchangedetail_data);
		// The invite code text is also the share trigger, and the record link opens MemberMySelf.
		inviteCodeText.setOnClickListener(this);
		rootView.findViewById(R.id.txt_exchange_record).setOnClickListener(this);
		// Built without an invite code; onFinish rebuilds it with the member's code.
		Bitmap bm = QrCodeGenerator.create("http://app.example/download.html?s=").toBitmap();
		qrImage = (ImageView) rootView.findViewById(R.id.imageView2);
		qrImage.setImageBitmap(bm);

		webView = (MyWebView) rootView.findViewById(R.id.webViewQR);
		webView.setWebViewClient(new InterceptWebViewClient());

		totalCountText = (TextView) rootView.findViewById(R.id.textView2);
		amountText = (TextView) rootView.findViewById(R.id.textView4);
		ruleText = (TextView)rootView.findViewById(R.id.tvRule);
	}

	private void setListeners() {
		commissionTab.setOnClickListener(this);
		goodFriendTab.setOnClickListener(this);
		scrollView.setOnScrollListener(new InviteScrollListener(this));
	}

	private String formatNow() {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		return sdf.format(new Date());
	}

	@Override
	public void onFinish() {
		String inviteCode = "";
		if(null != MicroEarnApplication.getMemberInfo()){
			inviteCode = MicroEarnApplication.getMemberInfo().getRecommendcode();
			inviteCodeText.setText("邀请码\n" + inviteCode);
		}
		Bitmap bm = QrCodeGenerator.create("http://app.example/download.html?s=" + inviteCode).toBitmap();
		qrImage.setImageBitmap(bm);

	}

	/**
	 * The selected tab gets a white background and the other gets invitebd. Any value other than 1
	 * or 2 changes nothing. Each call replays a 400 ms fade-in on the panel being shown.
	 */
	public void switchTab(int tag){
		switch (tag){
			case 1:
				goodFriendTab.setBackgroundResource(R.color.white);
				commissionTab.setBackgroundResource(R.color.invitebd);
				scrollView.setVisibility(View.VISIBLE);
				withdrawLayout.setVisibility(View.GONE);
				YoYo.with(Techniques.FadeIn).duration(400).playOn(scrollView);
				break;
			case 2:
				commissionTab.setBackgroundResource(R.color.white);
				goodFriendTab.setBackgroundResource(R.color.invitebd);
				withdrawLayout.setVisibility(View.VISIBLE);
				scrollView.setVisibility(View.GONE);
				YoYo.with(Techniques.FadeIn).duration(400).playOn(withdrawLayout);
				break;
		}
	}

	@Override
	public void onProgress(int produce, int total) {
		// Ends loading with 0 and hides the wheel.
		scrollView.finishLoading(0);
		progressWheel.hide();
	}

	@Override
	public void onResult(int tag, Object result) {
		// The wheel is hidden before the null check, so failed results hide it too.
		progressWheel.hide();
		HashMap map = (HashMap) result;
		if (null == map) {
			scrollView.finishLoading(0);
			Toast.makeText(getActivity(), "解析数据出错", Toast.LENGTH_SHORT).show();
		}
		else {
			// Calling toString means that a response map missing "status" or "error" throws
			// NullPointerException.
			String status = map.get("status").toString();
			String error = map.get("error").toString();

			if(tag == 20){
				if ("1".equals(status)) {
					String html = (String) map.get("html");
					// Html.fromHtml(...).toString() keeps only the text, so links and formatting
					// in the rule HTML are dropped.
					ruleText.setText(Html.fromHtml(HtmlUtils.wrap(html)).toString());
				} else {
					Toast.makeText(getActivity(), "获取数据失败" + error, Toast.LENGTH_SHORT).show();
				}
			}else if (tag == 21) {
				if ("1".equals(status)) {
					String html = (String) map.get("html");
					// The header's viewport meta fits the page to device width; because the base
					// URL is null, relative links won't resolve.
					String data = HtmlUtils.wrap(htmlHeader + html + htmlFooter);
					webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
				} else {
					Toast.makeText(getActivity(), "获取数据失败" + error, Toast.LENGTH_SHORT).show();
				}
			} else if (tag == 22) {
				// Reads the same result map as string values. Of the three tags, only this branch
				// ends the loading state: with 1 on success and 0 on failure.
				HashMap<String, String> infos = (HashMap) result;
				if (null == infos) {
					scrollView.finishLoading(0);
					Toast.makeText(getActivity(), "解析数据出错", Toast.LENGTH_SHORT).show();
				} else {
					String outStatus = infos.get("status").toString();
					String outError = infos.get("error").toString();
					if("1".equals(outStatus)) {
						String count = infos.get("GrossCount");
						String money = infos.get("GrossAmount");
						String id = infos.get("Id");

						DecimalFormat moneyFormat = new DecimalFormat("##0.00");
						totalCountText.setText(count);
						// The amount is formatted with two decimals, so a parsed value of 3.5
						// shows as 3.50; the count is shown unchanged.
						amountText.setText(moneyFormat.format(AppUtils.parseAmount(money)));
						scrollView.finishLoading(1);
					} else {
						scrollView.finishLoading(0);
						Toast.makeText(getActivity(), "获取数据失败" + outError, Toast.LENGTH_SHORT).show();
					}
				}
			}

		}

	}

	@Override
	public void onPullRefresh() {
		scrollView.setRefreshTime(formatNow());
		// A pull sends only this one request, with the same tag handling as the third call in the
		// first batch.
		ApiRequests.logout(getActivity(), this);

	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mainActivity=(MainActivity)activity;
		MicroEarnApplication.getInstance().addListener(this);
	}

	@Override
	public void onClick(View view) {
		switch(view.getId()){
			case R.id.invitegoodfd:
				currentTab = 1;
				switchTab(currentTab);
				break;
			case R.id.getcommission:
				currentTab = 2;
				switchTab(currentTab);
				break;
			case R.id.txt_exchangedetail_data:
				//分享
				String inviteCode = "";
				if (null != MicroEarnApplication.getMemberInfo()) {
					inviteCode = MicroEarnApplication.getMemberInfo().getRecommendcode();
				}
				AppUtils.shareContent(getActivity(), shareHandler, inviteCode);
				break;
			case R.id.txt_exchange_record:
				startActivity(new Intent(getActivity(), MemberMySelf.class));
				break;
		}
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View rootView = inflater.inflate(R.layout.fragment_invite, null);

		// The wheel is created here, and setUserVisibleHint checks it for null because a visible
		// hint can arrive before onCreateView.
		progressWheel = ProgressWheel.create((RelativeLayout) rootView.findViewById(R.id.rlRoot));
		scrollView = (XScrollView) rootView.findViewById(R.id.svInvite);
		scrollView.setPullRefreshEnable(true);
		scrollView.setPullLoadEnable(false);
		scrollView.setAutoLoadEnable(false);
		scrollView.setIXScrollViewListener(this);
		scrollView.setRefreshTime(formatNow());
		View content = inflater.inflate(R.layout.content_invite, null);
		scrollView.setView(content);

		bindViews(rootView);
		setListeners();
		return rootView;
	}

	@Override
	public void onDetach() {
		MicroEarnApplication.getInstance().removeListener(this);
		super.onDetach();
	}

	@Override
	public void onResume() {
		super.onResume();
		// A visible hint that arrived before onAttach skipped the batch, so it is replayed here;
		// the saved tab is then reapplied.
		if (firstLoad && getUserVisibleHint()) {
			setUserVisibleHint(true);
		}
		switchTab(currentTab);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Waits until attached; onResume repeats the check for a hint given before attaching.
		if (isVisibleToUser && firstLoad && mainActivity != null) {
			firstLoad = false;
			if (null != progressWheel) {
				progressWheel.show();
			}
			ApiRequests.fetchSummary(getActivity(), this);

			if (null != progressWheel) {
				progressWheel.show();
			}
			ApiRequests.fetchStatistics(getActivity(), this);

			if (null != progressWheel) {
				progressWheel.show();
			}
			ApiRequests.logout(getActivity(), this);
		}
	}
}
