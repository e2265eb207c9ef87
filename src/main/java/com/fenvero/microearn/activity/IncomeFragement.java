/*
 * Shows the member's income screen (balances, an ad banner, an HTML block, invite reward text, a
 * QR code and notices) inside a pull-to-refresh XScrollView. onCreateView first fills the money
 * fields from the "cache" preferences, so values appear before any request returns.
 * setUserVisibleHint sends the first batch of requests once the fragment is attached and visible,
 * and onResume and pull-to-refresh request messages again. onResult receives every response,
 * branches on its integer tag, updates views, writes fresh amounts and parameters back to
 * preferences and ends the scroll view's loading state. onAttach registers with the application's
 * listener set and onDetach removes it, while onFinish rebuilds the invite code and QR code from
 * the member info.
 */
package com.fenvero.microearn.activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.YoYo;
import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.AdEntity;
import com.fenvero.microearn.entity.AppParamsEntity;
import com.fenvero.microearn.entity.NoticeEntity;
import com.fenvero.microearn.entity.UserIncome;
import com.fenvero.microearn.widget.MarqueeTextView;
import com.fenvero.microearn.widget.XScrollView;
import com.nineoldandroids.animation.Animator;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import unnamed.AppUtils;
import unnamed.ApiRequests;
import unnamed.ActionCallback;
import unnamed.AdClickListener;
import unnamed.HtmlUtils;
import unnamed.InterceptWebViewClient;
import unnamed.IncomeShareHandler;
import unnamed.IXScrollViewListener;
import unnamed.NoticeAnimatorListener;
import unnamed.NoticeClickListener;
import unnamed.NoticeCountDownTimer;
import unnamed.QrCodeGenerator;
import unnamed.ResultCallback;
import unnamed.ToastUtil;

/**
 * Implements four callback interfaces, so scroll-view events, clicks, request results and
 * application actions all return to this one object.
 */
public class IncomeFragement extends BaseFragment implements IXScrollViewListener, View.OnClickListener, ResultCallback ,ActionCallback {
	private MainActivity mainActivity;
	private String tag = IncomeFragement.class.getSimpleName();
	private WebView webView;
	private Button advanceButton, exchangeButton;
	private TextView restMoneyText, totalMoneyText, todayMoneyText, inviteText, inviteCodeText;
	private ImageView adImage;
	ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * These four paging and filter values go to searchByPrice as strings and are not changed
	 * anywhere in this class.
	 */
	private int currentPage = 1;
	private int pageSize = 20;
	private int filterType = -1;
	private int sortOrder = 1;

	private RelativeLayout noticeLayout;
	private LinearLayout noticeContentLayout;
	private ImageView hideNoticeImage, qrImage;
	private TextView noticeText;
	private final String htmlFooter = "</body></html>";
	private final String htmlHeader = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=yes\" /></head><body>";
	public YoYo.AnimationComposer animComposer;
	/**
	 * Collects notices of type "0"; only its first element is ever shown, in a marquee view.
	 */
	List noticeList = new ArrayList();
	DecimalFormat moneyFormat = new DecimalFormat("##0.00");
	/**
	 * Collects notices of type "1"; the notice timer is started only when this list has at least
	 * one entry on resume, or at least two while a response is being read.
	 */
	public List scrollNoticeList = new ArrayList();
	public int noticeIndex = 0;
	public int loadedCount = 0;

	NoticeCountDownTimer noticeTimer;
	private final int noticeInterval = 3000;
	private SharedPreferences cachePrefs;
	/**
	 * Guards the initial request batch in setUserVisibleHint so that it runs only once per
	 * fragment instance.
	 */
	private boolean firstLoad = true;
	public String titleText = "";
	public String subtitleText = "";
	Handler shareHandler = new IncomeShareHandler(this);
	public Animator.AnimatorListener animatorListener = new NoticeAnimatorListener(this);
	/**
	 * Static accessor that lets helper classes outside this one reach the private activity field.
	 */
	public static MainActivity getMainActivity(IncomeFragement fragement) {
		return fragement.mainActivity;
	}

	private XScrollView scrollView;

	public IncomeFragement() {
	}

	private void bindViews(View rootView) {
		// Finds the same view that onCreateView already stored, so the field keeps pointing at the
		// same object.
		scrollView = (XScrollView) rootView.findViewById(R.id.svIncom);

		restMoneyText = (TextView) rootView.findViewById(R.id.textView2);
		totalMoneyText = (TextView) rootView.findViewById(R.id.textView3);
		todayMoneyText = (TextView) rootView.findViewById(R.id.textView5);
		// Found by a button id and cast to TextView; the cast works because Button extends
		// TextView.
		inviteCodeText = (TextView) rootView.findViewById(R.id.button3);

		adImage = (ImageView) rootView.findViewById(R.id.ivAd);

		advanceButton = (Button) rootView.findViewById(R.id.btn_income_advance);
		exchangeButton = (Button) rootView.findViewById(R.id.btn_income_exchange);

		inviteText = (TextView) rootView.findViewById(R.id.txt_income_invide);
		// The QR code starts without an invite code; onFinish rebuilds it with the member's code
		// appended.
		Bitmap bm = QrCodeGenerator.create("http://app.example/download.html?s=").toBitmap();
		qrImage = (ImageView) rootView.findViewById(R.id.imageView2);
		qrImage.setImageBitmap(bm);

		webView = (WebView) rootView.findViewById(R.id.webView1);
		webView.setWebViewClient(new InterceptWebViewClient());

		noticeLayout = (RelativeLayout) rootView.findViewById(R.id.rel_incomefrg_mainnotice);
		hideNoticeImage = (ImageView) rootView.findViewById(R.id.img_incomefrg_hidenotice);
		noticeText = (TextView) rootView.findViewById(R.id.txt_incomefrg_mainnotice);
		noticeContentLayout = (LinearLayout) rootView.findViewById(R.id.lin_incomefrg_noticecontent);
		// Built with Integer.MAX_VALUE and the 3000 ms noticeInterval; it is started from onResume
		// or onResult and cancelled in onStop.
		noticeTimer = new NoticeCountDownTimer(this, Integer.MAX_VALUE, noticeInterval);

	}

	public static TextView getNoticeText(IncomeFragement fragment) {
		return fragment.noticeText;
	}

	private void setListeners() {
		advanceButton.setOnClickListener(this);
		exchangeButton.setOnClickListener(this);
		inviteText.setOnClickListener(this);
		hideNoticeImage.setOnClickListener(this);
	}

	/**
	 * Renders the last amounts saved by onResult. When nothing is saved, the "0.00" defaults show
	 * as "￥0.00". A stored value that isn't numeric makes Float.parseFloat throw
	 * NumberFormatException. inviteMoney is never parsed, so its "__" default is shown literally.
	 */
	private void showCachedMoney() {
		String restMoney = cachePrefs.getString("restMoney", "0.00");
		String totalMoney = cachePrefs.getString("totalMoney", "0.00");
		String todayMoney = cachePrefs.getString("todayMoney", "0.00");
		String inviteMoney = cachePrefs.getString("inviteMoney", "__");
		String inviteCode = cachePrefs.getString("inviteCode", "");
		Spannable span = new SpannableString("￥" + moneyFormat.format(Float.parseFloat(restMoney)));
		// Shrinks only the first character, the currency sign, to half size; for example, "12.5"
		// is shown as "￥12.50" with a small ￥.
		span.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		restMoneyText.setText(span);
		totalMoneyText.setText("累计:" + moneyFormat.format(Float.parseFloat(totalMoney)) + "元");
		span = new SpannableString("￥" + moneyFormat.format(Float.parseFloat(todayMoney)));
		span.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		todayMoneyText.setText(span);
		inviteCodeText.setText("邀请码\n" + inviteCode);
		inviteText.setText("邀请好友即得" + inviteMoney + "元");
	}

	/**
	 * Builds the refresh label as month-day plus 24-hour time, e.g. "03-07 14:05", and is used
	 * both at creation and on every pull.
	 */
	private String formatNow() {
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA);
		return sdf.format(new Date());
	}

	@Override
	public void onFinish() {
		// If there is no member info, the code stays empty, the invite text is left as it was and
		// the QR code encodes the bare download URL.
		String inviteCode = "";
		if (null != MicroEarnApplication.getMemberInfo()) {
			inviteCode = MicroEarnApplication.getMemberInfo().getRecommendcode();
			inviteCodeText.setText("邀请码\n" + inviteCode);
		}
		Bitmap bm = QrCodeGenerator.create("http://app.example/download.html?s=" + inviteCode).toBitmap();
		qrImage.setImageBitmap(bm);
	}

	@Override
	public void onProgress(int total, int totalpages) {
		// Ends loading with 0, the same value onResult uses for a null result.
		scrollView.finishLoading(0);
	}

	@Override
	public void onResult(int tag, Object result) {
		if (null == result) {
			this.scrollView.finishLoading(0);
		} else {
			HashMap map = (HashMap) result;
			String status = (String) map.get("status");
			String error = (String) map.get("error");
			// The income branch ends loading with 1 whether or not the status was "1". A failure
			// shows only the error toast and leaves the cached values on screen.
			if (tag == 17) {
				if ("1".equals(status)) {
					UserIncome uinc = (UserIncome) map.get("entity");
					Spannable span = new SpannableString("￥" + moneyFormat.format(Float.parseFloat(uinc.getAmount())));
					span.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					restMoneyText.setText(span);
					totalMoneyText.setText("累计:" + moneyFormat.format(Float.parseFloat(uinc.getGrossAmount())) + "元");
					span = new SpannableString("￥" + moneyFormat.format(Float.parseFloat(uinc.getToDayAmount())));
					span.setSpan(new RelativeSizeSpan(0.5f), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					todayMoneyText.setText(span);
					// Saves the raw strings rather than the formatted ones, so showCachedMoney
					// formats them the same way on the next start; commit writes synchronously.
					cachePrefs.edit()
							.putString("restMoney", uinc.getAmount())
							.putString("totalMoney", uinc.getGrossAmount())
							.putString("todayMoney", uinc.getToDayAmount())
							.commit();
				} else {
					ToastUtil.showToast(getActivity(), error);
				}

				this.scrollView.finishLoading(1);
			} else if (tag == 21) {
				if ("1".equals(status)) {
					String html = (String) map.get("html");
					// The header's viewport meta scales the page to device width; because the base
					// URL is null, relative links in the HTML won't resolve against any site.
					String data = HtmlUtils.wrap(htmlHeader + html + htmlFooter);
					webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
				} else {
					Toast.makeText(getActivity(), error, Toast.LENGTH_SHORT).show();
				}
			} else if (tag == 23) {
				if ("1".equals(status)) {
					ArrayList<AdEntity> list = (ArrayList<AdEntity>) map.get("list");
					// Only the first ad is used. The banner is sized to the full screen width and
					// one third of it in height, e.g. 1080 px wide gives 360 px high. Loading ends
					// with 1 only when the status is "1", even when the list is empty.
					if (null != list && list.size() > 0) {
						final AdEntity ad = list.get(0);
						DisplayMetrics metrics = AppUtils.getDisplayMetrics(getActivity());
						ViewGroup.LayoutParams lp = adImage.getLayoutParams();
						lp.width = metrics.widthPixels;
						lp.height = metrics.widthPixels / 3;
						adImage.setLayoutParams(lp);
						adImage.setOnClickListener(new AdClickListener(this, ad));

						imageLoader.displayImage(ad.getImg(), adImage);

					} else {
						ToastUtil.showToast(getActivity(), error);
					}
					this.scrollView.finishLoading(1);
				} else {
					ToastUtil.showToast(getActivity(), "获取广告信息失败" + error);
				}
			} else if (tag == 34) {
				// Every parameter is written to the "AppGlobalParams" preferences under its own
				// key. If a key repeats, the later value wins, and this also holds for the invite
				// commission entry that is kept for display.
				if ("1".equals(status)) {
					ArrayList<AppParamsEntity> list = (ArrayList) map.get("list");
					if (null != list && list.size() > 0) {
						AppParamsEntity inviteParam = null;
						SharedPreferences params = mainActivity.getSharedPreferences("AppGlobalParams", Context.MODE_PRIVATE);
						SharedPreferences.Editor editor = params.edit();
						for (AppParamsEntity entity : list) {
							editor.putString(entity.getKeys(), entity.getValue());
							if ("param_commission_user_invite".equals(entity.getKeys())) {
								inviteParam = entity;
							}
						}
						editor.commit();
						if (null != inviteParam) {
							inviteText.setText("邀请好友即得" + inviteParam.getValue() + "元");
							// Also cached, so showCachedMoney shows the reward amount on the next
							// launch instead of "__".
							cachePrefs.edit().putString("inviteMoney", inviteParam.getValue()).commit();
						}
					} else {
						ToastUtil.showToast(getActivity(), "获取邀请好友信息失败" + error);
					}
				} else {
					ToastUtil.showToast(getActivity(), "获取邀请好友信息失败");
				}
			} else if (tag == 35) {
				// Type "0" notices reveal the content strip and wait for the marquee. Each type
				// "1" notice overwrites noticeText, so the last one in the response stays on
				// screen. Other types are skipped.
				if ("1".equals(status)) {
					List<NoticeEntity> list = (List<NoticeEntity>) map.get("list");
					if (null != list && list.size() > 0) {
						NoticeEntity model;
						for (int i = 0; i < list.size(); i++) {
							model = list.get(i);
							if ("0".equals(model.getType())) {
								if (noticeContentLayout.getVisibility() == View.GONE) {
									noticeContentLayout.setVisibility(View.VISIBLE);
								}
								noticeList.add(model);
							} else if ("1".equals(model.getType())) {
								scrollNoticeList.add(model);
								if (noticeLayout.getVisibility() == View.GONE) {
									noticeLayout.setVisibility(View.VISIBLE);
								}
								// The createTime must have at least 10 characters, or substring
								// throws StringIndexOutOfBoundsException.
								String time = model.getCreateTime().substring(0, 10);
								noticeText.setText(time + "   " + list.get(i).getSummary());
								noticeText.setOnClickListener(new NoticeClickListener(this, model));
								if (scrollNoticeList.size() > 1) {
									noticeTimer.start();
								}
							}
						}
					}

					// The list is not cleared between responses, so each successful response adds
					// another marquee view built from the first notice ever collected.
					if (noticeList.size() > 0) {
						MarqueeTextView marqueeTextView = new MarqueeTextView(getActivity());
						NoticeEntity entity = (NoticeEntity) noticeList.get(0);
						marqueeTextView.setText(entity.getCreateTime().substring(0, 10) + "   " + entity.getContent());
						LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						marqueeTextView.setPadding(10, 10, 10, 10);
						marqueeTextView.setOnClickListener(new NoticeClickListener(this, entity));
						noticeContentLayout.addView(marqueeTextView, lp);
					}
				} else {
					ToastUtil.showToast(mainActivity, "获取公告信息失败");
				}
			}
		}

	}

	@Override
	public void onPullRefresh() {
		// A pull refreshes only messages; income, the ad and parameters are requested only in the
		// first visible batch.
		scrollView.setRefreshTime(formatNow());
		ApiRequests.fetchMessages(getActivity(), this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException if the host activity isn't a MainActivity.
		// Registration here is paired with removal in onDetach.
		mainActivity = (MainActivity) activity;
		MicroEarnApplication.getInstance().addListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btn_income_exchange:
			case R.id.btn_income_advance:
				// Both buttons take the same path: they mark exchange tab 1 in the activity's
				// intent, switch the main tab and pager, then select tab 1 on the fragment at
				// index 1, which must be an ExchangedFragment.
				getActivity().getIntent().putExtra("ExchangeTabId", 1);
				mainActivity.switchTab(2);
				mainActivity.viewPager.setCurrentItem(1);
				((ExchangedFragment)mainActivity.fragments.get(1)).selectTab(1);
				break;
			case R.id.txt_income_invide:
				// Without member info the share goes out with an empty invite code.
				String inviteCode = "";
				if (null != MicroEarnApplication.getMemberInfo()) {
					inviteCode = MicroEarnApplication.getMemberInfo().getRecommendcode();
				}
				AppUtils.shareContent(getActivity(), shareHandler, inviteCode);
				break;
			case R.id.img_incomefrg_hidenotice:
				noticeLayout.setVisibility(View.GONE);
				break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		// The preferences must be opened before showCachedMoney, which reads them; bindViews must
		// also run first, because showCachedMoney writes into the bound views.
		cachePrefs = getActivity().getSharedPreferences("cache", Context.MODE_PRIVATE);
		// Inflating with a null parent means the layout's root layout_* attributes are ignored.
		View rootView = inflater.inflate(R.layout.fragment_income, null);
		scrollView = (XScrollView) rootView.findViewById(R.id.svIncom);
		scrollView.setPullRefreshEnable(true);
		scrollView.setPullLoadEnable(false);
		scrollView.setAutoLoadEnable(false);
		scrollView.setIXScrollViewListener(this);
		scrollView.setRefreshTime(formatNow());
		View content = inflater.inflate(R.layout.content_income, null);
		scrollView.setView(content);
		bindViews(rootView);

		showCachedMoney();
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
		// A visible hint that arrived before onAttach found mainActivity null and skipped the
		// batch, so it is replayed here. Messages are requested on every resume in addition to
		// that batch.
		if (firstLoad && getUserVisibleHint()) {
			setUserVisibleHint(true);
		}
		ApiRequests.fetchMessages(getActivity(), this);
		if (noticeTimer != null && scrollNoticeList.size() > 0) {
			noticeTimer.start();
		}
	}

	@Override
	public void onStop() {
		// Uses the same condition as the start in onResume, so the timer is cancelled only when it
		// could have been started there.
		if (noticeTimer != null && scrollNoticeList.size() > 0) {
			noticeTimer.cancel();
		}
		super.onStop();
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// The requests run on the first time the tab becomes visible while attached, not at
		// creation; onResume repeats the check for a hint given before attaching.
		if (isVisibleToUser && firstLoad && mainActivity != null) {
			firstLoad = false;
			ApiRequests.fetchItemById(getActivity(), this, "1");
			ApiRequests.fetchStatistics(getActivity(), this);
			// All parameter keys go in one comma-separated string; the tag 34 branch of onResult
			// stores whatever comes back.
			ApiRequests.fetchDetailById(getActivity(), this, "param_commission_user_invite," +
					"param_lockscreen_advert_change_time,param_url_flight,param_url_hotel," +
					"param_statistics_submit_available,param_statistics_submit_strategy");
			ApiRequests.searchByPrice(mainActivity, this, "" + currentPage,
					"" + pageSize, "" + filterType, "" + sortOrder);
		}
	}
}
