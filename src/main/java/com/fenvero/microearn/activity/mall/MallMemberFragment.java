/*
 * Builds the mall member center screen. onCreateView inflates the layout, initViews looks up the
 * views and restores a saved avatar, and setClickListeners sends taps on each entry to onClick,
 * which mostly opens another screen. Each onResume starts a background MallMemberLoadTask built
 * with this fragment, but only if the network is up and no earlier load thread is still alive. The
 * handler, the memberInfo setter and the TextView getters give code outside this class access to
 * the fragment's state and labels. The avatar pick goes out and comes back under requestCode 5,
 * and the result is stored in a private preferences file named after the class.
 */
package com.fenvero.microearn.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseFragment;
import com.fenvero.microearn.activity.MemberAcountActivity;
import com.fenvero.microearn.activity.mall.MemberLoginActivity;
import com.fenvero.microearn.activity.MemberMySelf;
import com.fenvero.microearn.activity.MemberPasswordChangeActivity;
import com.fenvero.microearn.entity.Member;
import com.fenvero.microearn.widget.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.AppUtils;
import unnamed.MallMemberHandler;
import unnamed.MallMemberLoadTask;

/**
 * Handles clicks for its own views. memberInfo stays null until setMemberInfo is called, and it is
 * cleared again on logoff.
 */
public class MallMemberFragment extends BaseFragment implements View.OnClickListener {

	/**
	 * TAG is the simple class name, so the preferences file used below is named
	 * "MallMemberFragmentdata".
	 */
	private static final String TAG = MallMemberFragment.class.getSimpleName();
	/*
	 * 头像 
	 */
	private CircleImageView logoView;
	private LinearLayout waitPayLayout;
	// 待发货
	private LinearLayout waitSendLayout;
	// 待收货
	private LinearLayout waitReceiveLayout;
	
	private LinearLayout quitMoneyLayout;  //退货
	
	private LinearLayout waitCommitLayout;
	
	private TextView nameView;
	private TextView dateView;
	private TextView waitPayView;
	private TextView waitShipView;
	private TextView afterReceiptView;
	private TextView evaluateView;
	private TextView refundView;
	private RelativeLayout allOrderLayout;
	//售后服务
	private RelativeLayout afterSaleLayout;
	private RelativeLayout myAmountLayout;
	private RelativeLayout logoffLayout;
	//我的收藏
	private RelativeLayout favoriteLayout;
	private RelativeLayout addressLayout;
	private RelativeLayout passwordLayout;
	/**
	 * Cached member record. While it is null, the balance entry opens MemberAcountActivity without
	 * an amount extra.
	 */
	private Member memberInfo;
	private View rootView;
	/**
	 * Request code for the avatar picker. onActivityResult matches it with the literal 5, so the
	 * two must change together.
	 */
	private final int requestCode = 5;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Last started load thread, kept so startLoadThread can tell whether a load is still running.
	 */
	private Thread loadThread;
	/**
	 * Handler built around this fragment and handed out by getHandler.
	 */
	private Handler handler = new MallMemberHandler(this);
	
	public MallMemberFragment() {
		super();
	}

	/**
	 * @return the memberInfo
	 */
	public Member getMemberInfo() {
		return memberInfo;
	}

	public void setMemberInfo(Member memberInfo) {
		this.memberInfo = memberInfo;
	}
	
	/**
	 * Must run after initViews, because every field dereferenced here is only assigned there. A
	 * view id missing from the layout would show up here as a NullPointerException.
	 */
	private void setClickListeners() {
		waitPayLayout.setOnClickListener(this);
		waitSendLayout.setOnClickListener(this);
		waitReceiveLayout.setOnClickListener(this);
		waitCommitLayout.setOnClickListener(this);
		myAmountLayout.setOnClickListener(this);
		logoffLayout.setOnClickListener(this);
		favoriteLayout.setOnClickListener(this);
		addressLayout.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
		allOrderLayout.setOnClickListener(this);
		afterSaleLayout.setOnClickListener(this);
		quitMoneyLayout.setOnClickListener(this);
		logoView.setOnClickListener(this);
	}

	
	/**
	 * Starts a load only when AppUtils reports the network as available and the previous thread is
	 * null or finished. For example, two quick resumes while the first load runs start just one
	 * thread. When offline, nothing starts and the labels keep their current text.
	 */
	private void startLoadThread() {
		boolean networkAvailable = AppUtils.isNetworkAvailable(this.getActivity());
		boolean flag = loadThread == null || !loadThread.isAlive();
		if (networkAvailable && flag) {
			loadThread = createLoadThread();
			loadThread.start();
		}
	}

	private Thread createLoadThread() {
		return new Thread(new MallMemberLoadTask(this));
	}

	/**
	 * Requires rootView to be inflated first, since every lookup goes through it.
	 */
	public void initViews() {
		waitPayLayout = (LinearLayout) rootView.findViewById(R.id.wait_pay);
		waitSendLayout = (LinearLayout) rootView.findViewById(R.id.wait_send);
		waitReceiveLayout = (LinearLayout) rootView.findViewById(R.id.wait_receive);
		quitMoneyLayout = (LinearLayout) rootView.findViewById(R.id.quit_money);
		waitCommitLayout = (LinearLayout) rootView.findViewById(R.id.wait_commit);
		allOrderLayout = (RelativeLayout) rootView.findViewById(R.id.all_order);
		//售后
		afterSaleLayout = (RelativeLayout) rootView.findViewById(R.id.rlOrderAfterSale);
		myAmountLayout = (RelativeLayout) rootView.findViewById(R.id.my_amount);
		logoffLayout = (RelativeLayout) rootView.findViewById(R.id.rlLogoff);
		favoriteLayout = (RelativeLayout) rootView.findViewById(R.id.rlMyFavorite);
		addressLayout = (RelativeLayout) rootView.findViewById(R.id.rlMyAddress);
		passwordLayout = (RelativeLayout) rootView.findViewById(R.id.rlPasswordChange);
		logoView = (CircleImageView) rootView.findViewById(R.id.memberLogo);
		// Plays the alpha animation on the avatar each time the view is created.
		logoView.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.anim_alpha));
		nameView = (TextView) rootView.findViewById(R.id.memberName);
		dateView = (TextView) rootView.findViewById(R.id.memberDate);
		waitPayView = (TextView) rootView.findViewById(R.id.waitPay);
		waitShipView = (TextView) rootView.findViewById(R.id.waitShip);
		afterReceiptView = (TextView) rootView.findViewById(R.id.after_receipt);
		evaluateView = (TextView) rootView.findViewById(R.id.evaluate);
		refundView = (TextView) rootView.findViewById(R.id.refund);
		// The stored value is a drawable resource id written by onActivityResult. contains is
		// checked first, so the -1 default never reaches setImageResource.
		if (getActivity().getSharedPreferences(TAG + "data", Activity.MODE_PRIVATE)
				.contains("picid")) {
			logoView
					.setImageResource(getActivity()
							.getSharedPreferences(TAG + "data", Activity.MODE_PRIVATE).getInt("picid", -1));
		}
		// The profile row is wired here rather than in setClickListeners; onClick opens
		// MemberMySelf for it.
		rootView.findViewById(R.id.RelativeLayout01).setOnClickListener(this);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results and results without an Intent are ignored, but super is still called
		// below.
		if (resultCode == Activity.RESULT_OK && data != null) {
			switch (requestCode) {
			case 5:
				// A missing "portrait" extra yields -1, which skips both the save and the image
				// update.
				Integer portrait = data.getIntExtra("portrait", -1);
				if (portrait != -1) {
					SharedPreferences.Editor edit = getActivity().getSharedPreferences(TAG + "data", Activity.MODE_PRIVATE).edit();
					edit.putInt("picid", portrait);
					// commit writes synchronously, so the id is already stored when the next
					// initViews reads it.
					edit.commit();
					logoView.setImageResource(portrait);
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// One Intent is shared by the order-list cases, which differ only in their extras. The
		// other cases replace it with a fresh Intent.
		Intent intent = new Intent();
		switch (v.getId()) {
		// 全部订单
		case R.id.all_order: 
			// Only the all-orders entry passes a "title" extra. The other order entries send page
			// "1", pagesize "10" and their own status string.
			intent.putExtra("page", "1");
			intent.putExtra("pagesize", "10");
			intent.putExtra("pagesize", "10");
			intent.putExtra("status", "99");
			intent.putExtra("title", "订单列表");
			intent.setClass(getActivity(), MallOrderListActivity.class);
			startActivity(intent);
			break;
		// 待付款
		case R.id.wait_pay:
			intent.putExtra("page", "1");
			intent.putExtra("pagesize", "10");
			intent.putExtra("status", "2");
			intent.setClass(getActivity(), MallOrderListActivity.class);
			startActivity(intent);
			break;
		// 待发货
		case R.id.wait_send: 
			intent.putExtra("page", "1");
			intent.putExtra("pagesize", "10");
			intent.putExtra("status", "3");
			intent.setClass(getActivity(), MallOrderListActivity.class);
			startActivity(intent);
			break;
		// 待收货
		case R.id.wait_receive:
			intent.putExtra("page", "1");
			intent.putExtra("pagesize", "10");
			intent.putExtra("status", "4");
			intent.setClass(getActivity(), MallOrderListActivity.class);
			startActivity(intent);
			break;
		// 待评价
		case R.id.wait_commit:
			intent.putExtra("page", "1");
			intent.putExtra("pagesize", "10");
			intent.putExtra("status", "98");
			intent.setClass(getActivity(), MallOrderListActivity.class);
			startActivity(intent);
			break;
		// 售后订单
		case R.id.rlOrderAfterSale:
			intent = new Intent(getActivity(), MallOrderAfterSaleListActivity.class);
			startActivity(intent);
			break;
		// 我的地址
		case R.id.rlMyAddress:
			intent = new Intent(getActivity(), MallPostAddressListActivity.class);
			intent.putExtra("isChooseAddress", false);
			startActivity(intent);
			break;
		// 我的收藏
		case R.id.rlMyFavorite:
			intent = new Intent(getActivity(), MallFavoriteActivity.class);
			startActivity(intent);
			break;
		// 退货
		case R.id.quit_money:
			startActivity(new Intent(getActivity(), MallOrderAfterSaleListActivity.class));
			break;
		// 我的余额
		case R.id.my_amount:
			intent = new Intent(getActivity(), MemberAcountActivity.class);
			if (memberInfo != null) {
				// The amount extra is added only when memberInfo is set. AppUtils.parseDouble
				// converts the member's amount value for MemberAcountActivity.
				intent.putExtra("amount", AppUtils.parseDouble(memberInfo.getAmount()));
			}
			startActivity(intent);
			break;
		// 修改密码
		case R.id.rlPasswordChange:
			startActivity(new Intent(getActivity(), MemberPasswordChangeActivity.class));
			break;
		// 注销
		case R.id.rlLogoff:
			// AppUtils.clearLoginInfo runs and memberInfo is dropped before the login screen
			// opens, so a later balance tap sends no amount.
			AppUtils.clearLoginInfo(getActivity());
			memberInfo = null;
			startActivity(new Intent(getActivity(), MemberLoginActivity.class));
			break;
		// 头像
		case R.id.memberLogo:
			// The chosen avatar comes back through onActivityResult under requestCode.
			startActivityForResult(new Intent(getActivity(), MallHeadPicChoose.class), requestCode);
			break;
		// 我的信息
		case R.id.RelativeLayout01:
			startActivity(new Intent(getActivity(), MemberMySelf.class));
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with attachToRoot false, so the fragment manager attaches the returned view.
		// initViews must follow inflation, and setClickListeners must follow initViews.
		rootView = inflater.inflate(R.layout.fragment_mall_member, container, false);
		initViews();
		setClickListeners();
		return rootView;
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Calling the loader here rather than in onCreateView means a load is attempted each time
		// the fragment returns to the foreground.
		startLoadThread();
	}

	/**
	 * @return the nameView
	 */
	public TextView getNameView() {
		return nameView;
	}

	/**
	 * @return the dateView
	 */
	public TextView getDateView() {
		return dateView;
	}

	/**
	 * @return the waitPayView
	 */
	public TextView getWaitPayView() {
		return waitPayView;
	}

	/**
	 * @return the waitShipView
	 */
	public TextView getWaitShipView() {
		return waitShipView;
	}

	/**
	 * @return the afterReceiptView
	 */
	public TextView getAfterReceiptView() {
		return afterReceiptView;
	}

	/**
	 * @return the evaluateView
	 */
	public TextView getEvaluateView() {
		return evaluateView;
	}

	/**
	 * @return the refundView
	 */
	public TextView getRefundView() {
		return refundView;
	}

	/**
	 * @return the handler
	 */
	public Handler getHandler() {
		return handler;
	}
}
