/*
 * Shows one after-sale record passed in the intent under "orderAfterSale", then asks the server
 * for its detail in the background. onCreate binds the views, fills them from the record and
 * starts OrderAfterSaleDetailThread with a signed XML request built from the record's asid. The
 * record's type decides which sections are visible and how the reason and note headings read. The
 * static getters hand the private handler, list view and progress bar to the helper thread and
 * handler classes. The handler is a field initializer, so it exists before any request starts.
 */
package com.fenvero.microearn.activity.mall;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.entity.RequestBody;
import com.fenvero.microearn.entity.RequestContent;
import com.fenvero.microearn.entity.RequestGlobal;
import com.fenvero.microearn.entity.mall.OrderAfterSale;
import com.nostra13.universalimageloader.core.ImageLoader;

import unnamed.AfterSaleDetailHandler;
import unnamed.AppUtils;
import unnamed.Md5Util;
import unnamed.OrderAfterSaleDetailThread;

public class MallOrderAfterSaleDetailActivity extends BaseActivity {
	
	private OrderAfterSale afterSale;
	private ListView listView;
	private RelativeLayout listLayout;
	private LinearLayout contactLayout;
	private LinearLayout phoneLayout;
	private LinearLayout exchangeLayout;
	private ProgressBar progressBar;
	
	private ImageLoader imageLoader=ImageLoader.getInstance();
	
	private TextView productTitleText;

	private ImageView productImage;
	private TextView addressText;
	private TextView noteText;
	private TextView phoneText;
	private TextView asidText;
	private TextView createDateText;
	private TextView statusText;
	private TextView exchangeAddressText;
	private TextView countText;
	private TextView productNameText;
	private TextView moneyText;
	private TextView orderNumberText;
	private TextView reasonTitleText;
	private TextView typeText;
	private TextView reasonText;
	private ScrollView scrollView;
	
	public static Handler getHandler(MallOrderAfterSaleDetailActivity activity){
		return activity.handler;
	}

	private void initViews() {
		listLayout=(RelativeLayout)findViewById(R.id.listView1);
		productTitleText=(TextView)findViewById(R.id.textView2);
		listView=(ListView)findViewById(R.id.editText1);

		// The record is read here rather than in onCreate, so fillData and buildRequestXml depend
		// on initViews running first.
		afterSale=(OrderAfterSale) getIntent().getSerializableExtra("orderAfterSale");

		addressText=(TextView)findViewById(R.id.txtAddress);
		countText=(TextView)findViewById(R.id.txtCount);
		moneyText=(TextView)findViewById(R.id.txtMoney);
		productNameText=(TextView)findViewById(R.id.txtOrder);
		orderNumberText=(TextView)findViewById(R.id.txtOrderNum);
		reasonText=(TextView)findViewById(R.id.txtChangeResaon);
		reasonTitleText=(TextView)findViewById(R.id.EditText02);
		typeText=(TextView)findViewById(R.id.textView3);
		productImage=(ImageView)findViewById(R.id.imageView1);
		asidText=(TextView)findViewById(R.id.txtAsid);
		createDateText=(TextView)findViewById(R.id.txtCreatedate);
		statusText=(TextView)findViewById(R.id.orderStatus);
		noteText=(TextView)findViewById(R.id.EditText04);
		phoneText=(TextView)findViewById(R.id.txtPhone);
		contactLayout=(LinearLayout)findViewById(R.id.lin1);
		phoneLayout=(LinearLayout)findViewById(R.id.lin2);
		exchangeLayout=(LinearLayout)findViewById(R.id.lin3);
		exchangeAddressText=(TextView)findViewById(R.id.orderAddress);
		
		scrollView=(ScrollView)findViewById(R.id.svAirTicket);
		progressBar=(ProgressBar)findViewById(R.id.loading);
	}

	private void fillData() {
		// typeName is set only for types "1", "2" and "3"; it becomes the prefix of the reason and
		// note headings further down.
		String typeName=null;
		if(afterSale!=null){
			countText.setText("× "+afterSale.getReturnscount());
			productNameText.setText(afterSale.getProname());
			asidText.setText("售后编号 : "+afterSale.getAsid());
			createDateText.setText("交易时间 :    "+afterSale.getCreatedate());
			statusText.setText("订单状态 :    "+afterSale.getStatustext());
			orderNumberText.setText("订单号 : "+afterSale.getOrdernumber());
			// A null or empty description falls back to a fixed placeholder text instead of
			// leaving the field blank.
			if(afterSale.getProblemdesc()!=null&&!afterSale.getProblemdesc().equals("")){
				reasonText.setText(afterSale.getProblemdesc());
			}
			else reasonText.setText("暂无说明");
			moneyText.setText("￥"+afterSale.getProprice_paid());
			imageLoader.displayImage(afterSale.getProimage(), productImage);
			// Type "1" shows the product title, list, contact and phone sections; type "2" shows
			// the same plus the exchange section and its address; type "3" hides the product title
			// and list.
			if("1".equals(afterSale.getAstype())){
				typeText.setText("售后类型 : 退货");
				productTitleText.setText("退货商品");
				productTitleText.setVisibility(View.VISIBLE);
				listLayout.setVisibility(View.VISIBLE);
				contactLayout.setVisibility(View.VISIBLE);
				phoneLayout.setVisibility(View.VISIBLE);
				addressText.setText(afterSale.getContactname());
				phoneText.setText(afterSale.getContactphone());
				typeName="退货";
			}
			else if("2".equals(afterSale.getAstype())){
				typeText.setText("售后类型 : 换货");
				productTitleText.setText("换货商品");
				addressText.setText(afterSale.getContactname());
				phoneText.setText(afterSale.getContactphone());
				exchangeAddressText.setText(afterSale.getExchangeaddress());
				contactLayout.setVisibility(View.VISIBLE);
				phoneLayout.setVisibility(View.VISIBLE);
				exchangeLayout.setVisibility(View.VISIBLE);
				productTitleText.setVisibility(View.VISIBLE);
				listLayout.setVisibility(View.VISIBLE);
				typeName="换货";
			}
			else if("3".equals(afterSale.getAstype())){
				typeText.setText("售后类型 : 取消订单");
				productTitleText.setVisibility(View.GONE);
				listLayout.setVisibility(View.GONE);
				typeName="取消";
			}
			// Only the value "1" counts as a quality problem; any other value, including null,
			// gets the other-problem label.
			if("1".equals(afterSale.getC_isquality()))
				reasonTitleText.setText(typeName+"原因 :    质量问题");
			else reasonTitleText.setText(typeName+"原因 :    其他问题 ");
		}
		noteText.setText(typeName+"说明 :");
		// Resets the view to the top once the content has been filled in.
		scrollView.scrollTo(0, 0);
	}

	private void loadDetail() {
		// The progress bar is shown before the thread starts, so it is visible for the whole
		// request.
		progressBar.setVisibility(View.VISIBLE);
		createRequestThread(buildRequestXml()).start();
	}

	private Handler handler=new AfterSaleDetailHandler(this);

	private Thread createRequestThread(String xml) {
		return new OrderAfterSaleDetailThread(this, xml);
	}

	/**
	 * Expects afterSale to be set, because its asid becomes the Id element. The paging values are
	 * fixed at size 20 and page 1.
	 */
	private String buildRequestXml() {
		RequestContent content=new RequestContent();
		RequestGlobal global=new RequestGlobal();
		RequestBody body=new RequestBody();
		StringBuilder builder=new StringBuilder();
		builder.append("<Pagesize>20</Pagesize>");
		builder.append("<Page>1</Page>");
		builder.append("<Id>").append(afterSale.getAsid()).append("</Id>");
		body.setObject(builder.toString());
		// The sign is the MD5 of the body XML followed by the global md5 key, so the body must be
		// complete before this line; any later change to it would no longer match the sign.
		global.setSign(Md5Util.md5(body.toXML()+global.getMd5key()));
		global.setToken(AppUtils.getToken(this));
		content.setGlobal(global);
		content.setBody(body);
		return content.toXML();
	}

	public static ListView getListView(MallOrderAfterSaleDetailActivity activity){
		return activity.listView;
	}
	
	public static ProgressBar getProgressBar(MallOrderAfterSaleDetailActivity activity){
		return activity.progressBar;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getIntent().putExtra("title", "售后详情");
		setContentView(R.layout.activity_mall_order_aftersale_detail);
		// initViews must come first, because fillData writes into the views it binds and reads the
		// record it loads.
		initViews();
		fillData();
		loadDetail();
	}

}
