/*
 * Lists the signed-in user's delivery addresses and reloads them on a background thread each time
 * the screen resumes. If there is no login id, onCreate opens the login screen and finishes.
 * Otherwise it reads the mode flag, inflates the layout and binds the list-item and add-button
 * listeners. loadAddresses builds a signed XML request for pageSize records and starts an
 * AddressLoadThread. The handler, thread and listeners are all built with this activity, and the
 * static accessors expose its progress bar, list view, address list and mode.
 */
package com.fenvero.microearn.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.MemberLoginActivity;
import com.fenvero.microearn.entity.RequestBody;
import com.fenvero.microearn.entity.RequestContent;
import com.fenvero.microearn.entity.RequestGlobal;

import java.util.List;

import unnamed.AddAddressClickListener;
import unnamed.AddressItemClickListener;
import unnamed.AddressLoadThread;
import unnamed.PostAddressListHandler;
import unnamed.AppUtils;
import unnamed.Md5Util;

/**
 * 收件人列表页
 */
public class MallPostAddressListActivity extends BaseActivity {
	public Activity activity; // 本页面activity实例
	public ProgressBar progressBar;
	public ListView addressListView;
	private Button addButton; // 新增收货地址按钮
	
	private final int requestCodeAdd = 201;
	private final int requestCodeRefresh = 101; // 刷新请求code
	/**
	 * Starts as null; in this class it is set only through setAddressList.
	 */
	public List addressList = null; // 保存收货地址列表
	/**
	 * Sent as RecordCount in every request; no page index is ever sent.
	 */
	private int pageSize = 20; // 每页地址数量
	public boolean chooseMode = true; // true选择地址模式，false维护地址模式
	
	public Handler handler = new PostAddressListHandler(this); // 处理线程消息handler

	/**
	 * 初始化成员
	 */
	private void initData() {
		activity = MallPostAddressListActivity.this;
		Intent intent = getIntent();
		intent.putExtra("title", "收件人列表");
		chooseMode = intent.getBooleanExtra("isChooseAddress", true);
	}
	
	/**
	 * 创建地址下载线程
	 * @param xmlParams
	 */
	private Thread createLoadThread(String xmlParams) {
		return new AddressLoadThread(this, xmlParams);
	}
	
	/**
	 * 初始化组件
	 */
	private void initViews() {
		progressBar = (ProgressBar)findViewById(R.id.pbLoading);
		addressListView = (ListView)findViewById(R.id.lvPostAddress);
		addButton = (Button)findViewById(R.id.btnAdd);
	}
	
	/**
	 * 给组件绑定监听器
	 */
	private void bindListeners() {
		addressListView.setOnItemClickListener(new AddressItemClickListener(this));
		addButton.setOnClickListener(new AddAddressClickListener(this));
	}
	
	/**
	 * 载入收件人列表
	 */
	private void loadAddresses() {
		progressBar.setVisibility(View.VISIBLE);
    	// The request XML is built on the calling thread before the loader thread starts.
    	createLoadThread(buildAddressRequest()).start();
	}
	
	/***
	 * 构建收件人列表请求
	 */
	private String buildAddressRequest() {
		String request = null;
		
		RequestContent rc = new RequestContent();
		RequestGlobal rg = new RequestGlobal();
		RequestBody body = new RequestBody();
		
		// The body holds only the record count, for example <RecordCount>20</RecordCount> when
		// pageSize is 20.
		body.setObject("<RecordCount>" + pageSize + "</RecordCount>");
			
		// The signature covers the body XML followed by the key; the token is added afterwards and
		// is not signed.
		String xmlSecurity = body.toXML() + rg.getMd5key();
		String sign = Md5Util.md5(xmlSecurity);
		rg.setSign(sign);// 签名，防止篡改
		rg.setToken(AppUtils.getPreference(this, "token")); // 令牌
		rc.setGlobal(rg);
		rc.setBody(body);
		
		request = rc.toXML();
		return request;
	}
	
	/**
	 * 返回收件人列表页触发，刷新或更新页面
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// Only RESULT_OK results are handled, so a cancelled add or edit leaves the list as it
		// was.
		if(resultCode == RESULT_OK) {
			switch(requestCode) {
			case requestCodeRefresh:  // 新增或编辑收货地址
				if(data != null && "success".equals(data.getStringExtra("result"))) {
					loadAddresses();
				}
				break;
				
			case 100: // 登录返回
				if(data != null && data.getBooleanExtra("isLoginSuccess", false)){
				}
				break;
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// With no login id, the login screen is opened with request code 100 and this activity
		// finishes, so its views are never looked up.
		if(TextUtils.isEmpty(AppUtils.getLoginId(MallPostAddressListActivity.this))) {
			startActivityForResult(new Intent(MallPostAddressListActivity.this, MemberLoginActivity.class), 100);
			this.finish();
		}else{
			// initData runs before setContentView here; it only reads and writes the intent, so it
			// needs no views.
			initData();
			setContentView(R.layout.activity_mall_postaddress_list);
			initViews();
			bindListeners();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// 加载收货地址列表
		loadAddresses();
	}
	
	/**
	 * Static accessors expose instance fields to code that holds a reference to this activity.
	 */
	public static Handler getHandler(MallPostAddressListActivity a) {
		return a.handler;
	}
	public static ProgressBar getProgressBar(MallPostAddressListActivity a) {
		return a.progressBar;
	}
	public static Activity getActivity(MallPostAddressListActivity a) {
		return a.activity;
	}
	public static ListView getListView(MallPostAddressListActivity a) {
		return a.addressListView;
	}
	public static List getAddressList(MallPostAddressListActivity a) {
		return a.addressList;
	}
	public static void setAddressList(MallPostAddressListActivity a, List addressList) {
		a.addressList = addressList;
	}
	public static boolean isChooseAddress(MallPostAddressListActivity a) {
		return a.chooseMode;
	}
}
