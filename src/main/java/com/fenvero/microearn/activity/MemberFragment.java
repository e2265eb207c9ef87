/*
 * Member centre tab: a list of rows that open account, order, address, favorite, advice, about,
 * login, register and download screens, plus logout and a version check. onResume hides or shows
 * the account-only rows depending on whether a user id is stored. The version check shows a
 * progress wheel and calls ApiRequests.fetchVersion with this fragment as the ResultCallback.
 * onResult then hands a valid Version to UpdateManager or reports that the app is current. Logout
 * goes through a confirmation dialog whose listeners receive this fragment. Logout itself clears
 * stored user data, closes activities and opens the login screen.
 */
package com.fenvero.microearn.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallFavoriteActivity;
import com.fenvero.microearn.activity.mall.MallOrderAfterSaleListActivity;
import com.fenvero.microearn.activity.mall.MallOrderListActivity;
import com.fenvero.microearn.activity.mall.MallPostAddressListActivity;
import com.fenvero.microearn.entity.Version;
import com.fenvero.microearn.widget.ProgressWheel;
import com.yyxu.download.activities.DownloadListActivity;

import java.util.HashMap;

import unnamed.ApiRequests;
import unnamed.AppUtils;
import unnamed.DeviceInfo;
import unnamed.FragmentDialogConfirmListener;
import unnamed.MemberDialogDismissListener;
import unnamed.ResultCallback;
import unnamed.UpdateManager;

public class MemberFragment extends BaseFragment implements View.OnClickListener,ResultCallback{
	private BaseActivity host;
	private ProgressWheel progressWheel;
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The host must be a BaseActivity, otherwise this cast throws ClassCastException; host is
		// used later for toasts.
		host = (BaseActivity) activity;
	}

	/**
	 * Runs on every resume, so the rows follow logins and logouts done on other screens. An empty
	 * or null user id hides the account, exchange history and withdraw list rows. The rows are
	 * looked up through the activity, so they must already be in its view tree.
	 */
	private void updateAccountVisibility() {
		String accountId = AppUtils.getUserId(this.getActivity());
		if (TextUtils.isEmpty(accountId)) {
			getActivity().findViewById(R.id.myaccount).setVisibility(View.GONE);
			getActivity().findViewById(R.id.exchangedhistory).setVisibility(View.GONE);
			getActivity().findViewById(R.id.rlWithdrawList).setVisibility(View.GONE);
		} else {
			getActivity().findViewById(R.id.myaccount).setVisibility(View.VISIBLE);
			getActivity().findViewById(R.id.exchangedhistory).setVisibility(View.VISIBLE);
			getActivity().findViewById(R.id.rlWithdrawList).setVisibility(View.VISIBLE);
		}
	}
	

	/**
	 * A ProgressWheel is attached to the root RelativeLayout each time the view is created. The
	 * check-update label keeps its layout text and gets the installed version name appended in
	 * parentheses.
	 */
	private void initViews(View view) {
		RelativeLayout root = (RelativeLayout) view.findViewById(R.id.rlRoot);
		progressWheel = ProgressWheel.attach(root);
		TextView tvCheckUpdate = (TextView) view.findViewById(R.id.tvCheckupdate);
		String tmp = tvCheckUpdate.getText().toString();
		String version = DeviceInfo.getInstance().getVersionName();
		tmp += "  (当前版本："+ version +")";
		tvCheckUpdate.setText(tmp);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflated without a parent, so the container's layout parameters are not applied to the
		// root while inflating.
		View view = inflater.inflate(R.layout.fragment_member, null);
		initViews(view);
		bindClickListeners(view);
		return view;
	}

	/**
	 * Every row here sends clicks to onClick, which dispatches on the view id; a bound id with no
	 * case in that switch does nothing when clicked.
	 */
	private void bindClickListeners(View ancestor) {
		ancestor.findViewById(R.id.myaccount).setOnClickListener(this);
		ancestor.findViewById(R.id.exchangedhistory).setOnClickListener(this);
		ancestor.findViewById(R.id.adviseandsuggest).setOnClickListener(this);
		ancestor.findViewById(R.id.about_us).setOnClickListener(this);
		ancestor.findViewById(R.id.memberlogin).setOnClickListener(this);
		ancestor.findViewById(R.id.memberreg).setOnClickListener(this);
		ancestor.findViewById(R.id.lrLogout).setOnClickListener(this);
		
		ancestor.findViewById(R.id.rlWeb).setOnClickListener(this);
		ancestor.findViewById(R.id.rlHotel).setOnClickListener(this);
		ancestor.findViewById(R.id.rlWithdrawList).setOnClickListener(this);
		ancestor.findViewById(R.id.all_order).setOnClickListener(this);
		
		ancestor.findViewById(R.id.checkupdate).setOnClickListener(this);
		ancestor.findViewById(R.id.rlPhysicalOrder).setOnClickListener(this);
		ancestor.findViewById(R.id.rlAftersaleOrder).setOnClickListener(this);
		ancestor.findViewById(R.id.rlPostAddress).setOnClickListener(this);
		ancestor.findViewById(R.id.rlMyFavorite).setOnClickListener(this);
	}

	@Override
	public void onClick(View aView) {
		Intent intent;
		switch (aView.getId()) {
		case R.id.all_order:
			intent = new Intent(this.getActivity(), FAQActivity.class);
			startActivity(intent);
			break;
		case R.id.rlMyFavorite:
			intent = new Intent(this.getActivity(), MallFavoriteActivity.class);
			startActivity(intent);break;
		case R.id.myaccount:
			intent = new Intent(this.getActivity(), MemberMySelf.class);
			startActivity(intent);break;
		case R.id.rlWithdrawList:
			intent = new Intent(this.getActivity(), WithDrawalHistortActivity.class);
			startActivity(intent);break;
		case R.id.exchangedhistory:
			intent = new Intent(this.getActivity(), ExchangedHistory.class);
			startActivity(intent);break;	
		case R.id.rlPhysicalOrder:
			// Paging and filter values travel as strings: page "1", pagesize "10" and status "99",
			// plus a title for the order list.
			intent = new Intent();
			intent.putExtra("page", "1");
			intent.putExtra("pagesize", "10");
			intent.putExtra("status", "99");
			intent.putExtra("title", "订单列表");
			intent.setClass(getActivity(), MallOrderListActivity.class);
			startActivity(intent);
			break;
		case R.id.rlAftersaleOrder:
			startActivity(new Intent(this.getActivity(), MallOrderAfterSaleListActivity.class));
			break;
		case R.id.rlPostAddress:
			intent = new Intent(this.getActivity(), MallPostAddressListActivity.class);
			intent.putExtra("isChooseAddress", false);
			startActivity(intent);
			break;	
		case R.id.adviseandsuggest:
			intent = new Intent(this.getActivity(), AdviceAndSuggestActivity.class);
			startActivity(intent);break;
		case R.id.checkupdate:
			// The wheel stays visible until onProgress or onResult hides it.
			progressWheel.show();
			ApiRequests.fetchVersion(getActivity(), this);
			break;	
		case R.id.about_us:
			intent = new Intent(this.getActivity(), AboutUsActivity.class);
			startActivity(intent);break;		
		case R.id.lrLogout:
			showLogoutDialog();
			break;
		case R.id.memberlogin:
			startActivity(new Intent(this.getActivity(), com.fenvero.microearn.activity.mall.MemberLoginActivity.class));
			break;
		case R.id.memberreg:
			startActivity(new Intent(this.getActivity(), MemberRegisterActivity.class));
			break;
		case R.id.rlHotel:
			intent = new Intent(this.getActivity(), DownloadListActivity.class);
			startActivity(intent);
			break;
		}
	}
	/**
	 * Confirming and cancelling are handled by the two listener objects, which are given this
	 * fragment. logoutFor offers a static path to the private logout for code outside the class.
	 */
	private void showLogoutDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());  
		builder.setMessage("确定退出登录？");  
		builder.setPositiveButton("确定", new FragmentDialogConfirmListener(this));  
		builder.setNegativeButton("取消", new MemberDialogDismissListener(this));  
		builder.create(); 
		builder.show();
	}
	/**
	 * Order: stored user and login data are cleared first, then every tracked activity and the
	 * host are finished. MainActivity.currentTab is set to 1 and the login screen is started last,
	 * using an intent built before the host finished.
	 */
	private void logout() {
		AppUtils.clearUserData(getActivity());
		AppUtils.clearLoginData(getActivity());
		Toast.makeText(getActivity(), "注销成功，请重新登录！", Toast.LENGTH_SHORT).show();
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		MicroEarnApplication.finishAllActivities();
		getActivity().finish();
		MainActivity.currentTab = 1;
		startActivity(intent);
	}

	public static void logoutFor(MemberFragment f){
		f.logout();
	}

	@Override
	public void onResume() {
		super.onResume();
		updateAccountVisibility();
	}

	private void handleVersion(Version version) {
		String localVersion = DeviceInfo.getInstance().getVersionName();
		// hasNewVersion compares the installed version name with the server's vercode. Only a
		// newer server version starts UpdateManager; otherwise a toast says this version is
		// already the latest.
		if (AppUtils.hasNewVersion(localVersion, version.getVercode())) {
			new UpdateManager(getActivity(), version).checkUpdate();
		} else {
			host.showToast("此版本已是最新");
		}
	}

	@Override
	public void onProgress(int height, int pos) {
		progressWheel.hide();
	}

	/**
	 * Id 24 is the version fetch. A null result means the reply could not be parsed, so only a
	 * toast is shown. Status "1" with a non-null item is the only success path; anything else
	 * shows the server's error text after a failure message.
	 */
	@Override
	public void onResult(int id, Object result) {
		progressWheel.hide();
		if (result == null) {
			host.showToast("解析数据出错");
		} else {
			@SuppressWarnings("unchecked")
			HashMap<String, Object> data = (HashMap<String, Object>) result;
			String status = (String) data.get("status");
			String error = (String) data.get("error");
			switch (id) {
			case 24:
				if ("1".equals(status) && data.get("item") != null) {
					handleVersion((Version) data.get("item"));
				} else {
					host.showToast("获取数据失败" + error);
				}
				break;
			}
		}
	}

 
}
