/*
 * Adds or edits one delivery address, with the region chosen from three cascading spinners filled
 * from a city.json asset. onCreate finds the views, loads the region data into static lists shared
 * by all instances, and reads the add/edit mode and the address being edited. It then preselects
 * the province that matches selectedRegionRoute and binds the listeners. validateInput must
 * succeed before startSave, because it creates address and copies the chosen district and text
 * fields into it; startSave then signs the address as XML and runs AddressSaveThread. Deleting
 * uses buildIdRequest with createDeleteThread.
 */
package com.fenvero.microearn.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.Toast;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.entity.CityTree;
import com.fenvero.microearn.entity.RequestBody;
import com.fenvero.microearn.entity.RequestContent;
import com.fenvero.microearn.entity.RequestGlobal;
import com.fenvero.microearn.entity.mall.OrderPostAddress;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

import unnamed.PostAddressModifyThread;
import unnamed.ConfirmAddressClickListener;
import unnamed.ProvinceSelectedListener;
import unnamed.CitySelectedListener;
import unnamed.DeleteAddressClickListener;
import unnamed.AddressSaveThread;
import unnamed.AddressResultHandler;
import unnamed.CityAdapter;
import unnamed.AppUtils;
import unnamed.Md5Util;
import unnamed.DebugLog;

/**
 * 收件人修改页
 */
public class MallPostAddressModifyActivity extends BaseActivity {

	private final String logTag = getClass().getSimpleName();
	
	public Activity activity; // 本页面activity实例
	
	private Spinner provinceSpinner; // 省级城市下拉列表
	public Spinner citySpinner; // 中级城市下拉列表
	public Spinner districtSpinner; // 县级城市下拉列表
	private EditText addressEdit; // 街道地址
	private EditText nameEdit; // 收件人姓名
	private EditText phoneEdit; // 收件人手机号
	
	private Button saveButton; // 保存按钮
	private Button deleteButton;
	public ProgressBar progressBar;
	
	private final int requestCodeEdit = 201;
	/**
	 * Read from the isAdd extra; false means edit mode, in which address comes from the intent.
	 */
	private boolean isAdd = false; // true新增收件人 false编辑传过来的收件人
	public OrderPostAddress address; // 编辑时传过来的编辑对象
	
	/**
	 * Comma-separated region ids; the first province whose V occurs anywhere in this string is
	 * preselected. Edit mode can replace it with the address's own route.
	 */
	public String selectedRegionRoute = "440000,440300,440306"; // 选中的FID集
	/**
	 * Both flags start true and are exposed through the static getters and setters for code
	 * outside this class.
	 */
	public boolean provinceInitialized = true; // 首次初始化省数据
	public boolean cityInitialized = true; // 首次初始化市数据
	
	/**
	 * Set from outside through setCityItems and setDistrictItems; validateInput indexes
	 * districtItems by the district spinner's position.
	 */
	public List cityItems; // 当前城市列表
	public List districtItems; // 当前县级行政区列表
	public CityTree selectedDistrict; // 当前选择的行政区对象
	
	private final int requestCodeSelectAddress = 205;
	
	/**
	 * These are static, so the parsed region data is shared by all instances and parsed once per
	 * process unless loading fails.
	 */
	public static List provinceList; // 所有省级行政区
	public static List cityList; // 所有市级行政区
	public static List districtList; // 所有县级行政区
	
	public Handler handler = new AddressResultHandler(this);
	
	/**
	 * 初始化成员变量
	 */
	private void initData() {
		activity = MallPostAddressModifyActivity.this;
		
		Intent intent = getIntent();
		// This method touches deleteButton, so initViews must run first or a NullPointerException
		// follows.
		isAdd = intent.getBooleanExtra("isAdd", false);
		if(isAdd) { // 新增收件人
			intent.putExtra("title", "新增地址");
			deleteButton.setVisibility(View.GONE);
		}else{ // 编辑收件人
			intent.putExtra("title", "修改地址");
			deleteButton.setVisibility(View.VISIBLE);
			address = (OrderPostAddress)intent.getSerializableExtra("address");
			
			// Only an address with a non-empty parent route overrides the default route.
			if(address != null && !TextUtils.isEmpty(address.getCityParentIdRoute()))
				selectedRegionRoute = address.getCityParentIdRoute() + address.getCityId();
			
		}
	}
	
	/**
	 * 构建公共id请求参数
	 * @param id
	 */
	public String buildIdRequest(String id) {
		String request = null;
		
		RequestContent rc = new RequestContent();
		RequestGlobal rg = new RequestGlobal();
		RequestBody body = new RequestBody();
		
		// The body is just the id element; signing works the same as in the other request
		// builders.
		body.setObject("<id>" + id + "</id>");
			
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
	 * 创建删除请求线程
	 * @param xmlParam
	 */
	public Thread createDeleteThread(String xmlParam) {
		return new PostAddressModifyThread(this, xmlParam);
	}
	
	/**
	 * 创建保存请求线程
	 * @param xmlParam
	 */
	private Thread createSaveThread(String xmlParam) {
		return new AddressSaveThread(this, xmlParam);
	}
	
	/**
	 * 初始化组件
	 */
	private void initViews() {
		provinceSpinner = (Spinner)findViewById(R.id.spProvince);
		citySpinner = (Spinner)findViewById(R.id.spCity);
		districtSpinner = (Spinner)findViewById(R.id.spDistrict);
		addressEdit = (EditText)findViewById(R.id.etAddress);
		nameEdit = (EditText)findViewById(R.id.etName);
		phoneEdit = (EditText)findViewById(R.id.etPhone);
		saveButton = (Button)findViewById(R.id.btnSave);
		progressBar = (ProgressBar)findViewById(R.id.pbLoading);
		deleteButton = (Button)findViewById(R.id.btnDelAddress);
	}
	
	/**
	 * 给省级城市下拉列表绑定适配器
	 */
	private void bindCityAdapter() {
		// provinceList is null after a failed load; the check below then skips preselection.
		provinceSpinner.setAdapter(new CityAdapter(this, activity, provinceList)); // 设置适配器
		// 初始化省级城市选中
		if(provinceList != null && provinceList.size() > 0) {
			// Matching uses substring search, so a province id that appears inside any longer id
			// in the route also matches, and the first match wins.
			for(int i = 0; i < provinceList.size(); i++)
				if(selectedRegionRoute.contains(((CityTree)provinceList.get(i)).getV())) {
					provinceSpinner.setSelection(i);
					break;
				}
		}
		
		// Text fields are filled only in edit mode with an address from the intent; in add mode
		// address is still null here.
		if(address != null) { // 显示编辑地址
			addressEdit.setText(address.getAddress());
			nameEdit.setText(address.getContact());
			phoneEdit.setText(address.getMobile());
		}
	}
	
	/**
	 * 给组件绑定监听器
	 */
	private void bindListeners() {
		saveButton.setOnClickListener(new ConfirmAddressClickListener(this));
		provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(this));
		citySpinner.setOnItemSelectedListener(new CitySelectedListener(this));
		deleteButton.setOnClickListener(new DeleteAddressClickListener(this));
	}
	
	/**
	 * 检查输入数据正确性
	 */
	public boolean validateInput() {
		boolean result = false;
		
		// In add mode, address is created on the first validation and reused afterwards, including
		// by buildSaveRequest.
		if(address == null) address = new OrderPostAddress(); // 新增地址
		// A position outside districtItems (for example -1 when nothing is selected), or a null
		// list, gives no district, and the check below then fails.
		int position = districtSpinner.getSelectedItemPosition();
		if(districtItems != null && position >= 0 && position < districtItems.size())
			selectedDistrict =  (CityTree)districtItems.get(position);
		else
			selectedDistrict = null;
		
		if(selectedDistrict == null) {
			Toast.makeText(activity, "请选择省市区", Toast.LENGTH_SHORT).show();
		}else{
			// The region fields are copied before the text fields are checked, so even a failed
			// validation leaves address holding the new region.
			address.setCityId(selectedDistrict.getV());
			address.setCityName(selectedDistrict.getT());
			address.setCityParentIdRoute(selectedDistrict.getPI());
			address.setCityParentNameRoute(selectedDistrict.getPT());
			String inputAddress = addressEdit.getText().toString();
			if(TextUtils.isEmpty(inputAddress)) {
				Toast.makeText(activity, "请输入街道地址", Toast.LENGTH_SHORT).show();
			}else{
				String inputName = nameEdit.getText().toString();
				if(TextUtils.isEmpty(inputName)) {
					Toast.makeText(activity, "请输入收件人姓名", Toast.LENGTH_SHORT).show();
				}else{
					String inputPhone = phoneEdit.getText().toString();
					if(TextUtils.isEmpty(inputPhone)) {
						Toast.makeText(activity, "请输入联系手机", Toast.LENGTH_SHORT).show();
					}else{
						// The phone number must be 11 digits starting with 1: "13800000000"
						// passes, while "1380000000" (10 digits) and "23800000000" fail.
						if(!inputPhone.matches("^1\\d{10}$")){
							Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
						}else{
							// 组装实体
							address.setAddress(inputAddress);
							address.setContact(inputName);
							address.setMobile(inputPhone);
							// status is set to "true" only once every check has passed.
							address.setStatus("true");
							
							result = true;
						}
					}
				}
			}
		}
		
		return result;
	}
	
	/**
	 * 开始保存
	 */
	public void startSave() {
		progressBar.setVisibility(View.VISIBLE);
    	createSaveThread(buildSaveRequest()).start();
	}
	
	/***
	 * 构建保存地址请求参数
	 */
	private String buildSaveRequest() {
		String request = null;
		
		RequestContent rc = new RequestContent();
		RequestGlobal rg = new RequestGlobal();
		RequestBody body = new RequestBody();
		
		// A new address is sent with id "0"; address must not be null here, and a successful
		// validateInput guarantees that.
		if(isAdd) address.setId("0"); // 新增地址ID为0
		
		body.setObject(address);
			
		// The signature covers the address XML followed by the key; the token is set afterwards
		// and is not signed.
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
	 * 读取城市级联数据
	 */
	private void loadCityData() {
		// Returns at once when all three lists are already loaded, so later instances reuse the
		// parsed data.
		if(provinceList != null && cityList != null && districtList != null)
			return;
		
		AssetManager am = getAssets();
		try {
			// Fresh lists are created before reading, so a failure part way through can be reset
			// to null below.
			provinceList = new ArrayList();
			cityList = new ArrayList();
			districtList = new ArrayList();
			
			// 获取Json格式的城市级联数据
			BufferedReader br = new BufferedReader(new InputStreamReader(am.open("city.json")));
			StringBuffer sb = new StringBuffer();
			String line = null;
			while((line =br.readLine()) != null)
				sb.append(line);
			
			// 解析Json数据到级联MAP
			JSONArray jArr = new JSONArray(sb.toString());
			// Each top-level element is a province with a Node object and an optional Item holding
			// its cities.
			for(int i = 0; i < jArr.length(); i++) {
				DebugLog.info(logTag, "i=" + i);
				JSONObject jProvince = jArr.getJSONObject(i);
				JSONObject nodeProvince = jProvince.getJSONObject("Node"); // 省级节点
				
				// 保存省级城市
				CityTree cProvince = new CityTree();
				cProvince.setV(nodeProvince.getString("V")); // 字典编号
				cProvince.setT(nodeProvince.getString("T")); // 字典名称
				cProvince.setP(nodeProvince.getString("P")); // 排序
				cProvince.setPI(nodeProvince.getString("PI")); // 上级编号路径
				cProvince.setPT(nodeProvince.getString("PT")); // 上级名称路径
				provinceList.add(cProvince);
				
				// 获取市级数组
				JSONArray jCities = null;
				Object objCities = null;
				try{
					// A province without Item makes get throw, and the loop moves on with only the
					// province kept.
					objCities = jProvince.get("Item");
				}catch(Exception e){ 
					// 找不到市级数据
					continue;
				}
				try{
					// Item is either an array or, for a single child, one object; the failed cast
					// in the object case wraps it in a new one-element array.
					jCities = (JSONArray)objCities;
				}catch(Exception e){ // 市级只有一个数据
					jCities = new JSONArray();
					jCities.put((JSONObject)objCities);
				}
				
				// The three lists stay flat, so the parent of each entry is recorded only in its
				// PI and PT fields.
				for(int j = 0; j < jCities.length(); j++) {
					DebugLog.info(logTag, "j=" + j);
					JSONObject jCity = jCities.getJSONObject(j);
					JSONObject nodeCity = jCity.getJSONObject("Node"); // 市级节点
					
					// 保存市级城市
					CityTree cCity = new CityTree();
					cCity.setV(nodeCity.getString("V")); // 字典编号
					cCity.setT(nodeCity.getString("T")); // 字典名称
					cCity.setP(nodeCity.getString("P")); // 排序
					cCity.setPI(nodeCity.getString("PI")); // 上级编号路径
					cCity.setPT(nodeCity.getString("PT")); // 上级名称路径
					cityList.add(cCity);
					
					// 获取区级数组
					JSONArray jDistricts = null;
					Object objDistricts = null;
					try{
						objDistricts = jCity.get("Item");
					}catch(Exception e){ 
						// 找不到区级数据
						continue;
					}
					try{
						jDistricts = (JSONArray)objDistricts;
					}catch(Exception e){ // 区级只有一个数据
						jDistricts = new JSONArray();
						jDistricts.put((JSONObject)objDistricts);
					}
					
					for(int k = 0; k < jDistricts.length(); k++) {
						DebugLog.info(logTag, "k=" + k);
						JSONObject jDistrict = jDistricts.getJSONObject(k);
						JSONObject nodeDistrict = jDistrict.getJSONObject("Node"); // 区级节点
						
						// 保存区级城市
						CityTree cDistrict = new CityTree();
						cDistrict.setV(nodeDistrict.getString("V")); // 字典编号
						cDistrict.setT(nodeDistrict.getString("T")); // 字典名称
						cDistrict.setP(nodeDistrict.getString("P")); // 排序
						cDistrict.setPI(nodeDistrict.getString("PI")); // 上级编号路径
						cDistrict.setPT(nodeDistrict.getString("PT")); // 上级名称路径
						districtList.add(cDistrict);
					}
				}
			}
			
			br.close();
		} catch (IOException e) {
			// If the file is unreadable or malformed, all three lists go back to null, so
			// bindCityAdapter skips preselection and the next onCreate parses again.
			e.printStackTrace();
			provinceList = null;
			cityList = null;
			districtList = null;
			DebugLog.debug(logTag, "读取city.json异常");
		} catch (JSONException e) {
			e.printStackTrace();
			provinceList = null;
			cityList = null;
			districtList = null;
			DebugLog.debug(logTag, "解析city.json异常");
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_mall_postaddress_modify);
		
		// Order matters: initViews must precede initData, which sets deleteButton's visibility.
		// loadCityData and initData must precede bindCityAdapter, which needs provinceList,
		// selectedRegionRoute and address.
		initViews(); // 初始化组件
		loadCityData(); // 读取Json保存的所有行政区数据
		initData(); // 初始化成员变量
		bindCityAdapter(); // 绑定城市下拉列表适配器
		bindListeners(); // 绑定监听器
	}
	/**
	 * Static accessors expose instance fields and methods to code that holds a reference to this
	 * activity.
	 */
	public static Handler getHandler(MallPostAddressModifyActivity a) {
		return a.handler;
	}
	public static ProgressBar getProgressBar(MallPostAddressModifyActivity a) {
		return a.progressBar;
	}
	public static Activity getActivity(MallPostAddressModifyActivity a) {
		return a.activity;
	}
	public static OrderPostAddress getAddress(MallPostAddressModifyActivity a) {
		return a.address;
	}
	public static List getCityItems(MallPostAddressModifyActivity a) {
		return a.cityItems;
	}
	public static List getDistrictItems(MallPostAddressModifyActivity a) {
		return a.districtItems;
	}
	public static CityTree getSelectedDistrict(MallPostAddressModifyActivity a) {
		return a.selectedDistrict;
	}
	public static Spinner getCitySpinner(MallPostAddressModifyActivity a) {
		return a.citySpinner;
	}
	public static Spinner getDistrictSpinner(MallPostAddressModifyActivity a) {
		return a.districtSpinner;
	}
	public static String getSelectedRegionRoute(MallPostAddressModifyActivity a) {
		return a.selectedRegionRoute;
	}
	public static boolean isProvinceInitialized(MallPostAddressModifyActivity a) {
		return a.provinceInitialized;
	}
	public static boolean isCityInitialized(MallPostAddressModifyActivity a) {
		return a.cityInitialized;
	}
	public static void setCityItems(MallPostAddressModifyActivity a, List cityItems) {
		a.cityItems = cityItems;
	}
	public static void setDistrictItems(MallPostAddressModifyActivity a, List districtItems) {
		a.districtItems = districtItems;
	}
	public static void setSelectedDistrict(MallPostAddressModifyActivity a, CityTree selectedDistrict) {
		a.selectedDistrict = selectedDistrict;
	}
	public static void setProvinceInitialized(MallPostAddressModifyActivity a, boolean provinceInitialized) {
		a.provinceInitialized = provinceInitialized;
	}
	public static void setCityInitialized(MallPostAddressModifyActivity a, boolean cityInitialized) {
		a.cityInitialized = cityInitialized;
	}
	public static String buildIdRequestFor(MallPostAddressModifyActivity a, String id) {
		return a.buildIdRequest(id);
	}
	public static Thread createDeleteThreadFor(MallPostAddressModifyActivity a, String xmlParam) {
		return a.createDeleteThread(xmlParam);
	}
	public static boolean validateInputFor(MallPostAddressModifyActivity a) {
		return a.validateInput();
	}
	public static void startSaveFor(MallPostAddressModifyActivity a) {
		a.startSave();
	}
}
