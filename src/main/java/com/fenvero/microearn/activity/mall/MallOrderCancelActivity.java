/*
 * Cancels an order passed in the intent under "order". The screen shows the order's id and amount,
 * takes a reason from a spinner filled from the cancelReason array or from free text, and asks for
 * a contact name and phone only when the order is paid. A click on the submit button validates the
 * input, builds an OrderCancelRequestEntity with after-sale type "3", and sends it on
 * OrderCancelThread. When the result comes back through deliverResult, a success returns RESULT_OK
 * with "result" set to "success" and closes the screen.
 */
package com.fenvero.microearn.activity.mall;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.entity.Order;
import com.fenvero.microearn.entity.OrderCancelRequestEntity;
import com.fenvero.microearn.entity.ResponseGlobal;

import unnamed.CancelReasonSelectedListener;
import unnamed.OrderCancelHandler;
import unnamed.OrderCancelThread;

public class MallOrderCancelActivity extends BaseActivity implements
		View.OnClickListener {

	private ProgressBar progressBar;
	
	private TextView orderIdText;
	private TextView amountText;
	private Spinner reasonSpinner;
	private EditText otherReasonEdit;
	private EditText contactNameEdit;
	private EditText contactPhoneEdit;
	private Button submitButton;
	
	private Order order;
	private String[] reasons;
	private OrderCancelRequestEntity cancelRequest;
	private Thread requestThread;
	private final int requestCode=102;
	
	private Handler handler=new OrderCancelHandler(this);
	
	private void initData() {
		getIntent().putExtra("title", "订单取消");
		order=(Order) getIntent().getSerializableExtra("order");
		// finish() does not stop onCreate, so onCreate checks order for null again and returns
		// before any view code uses it.
		if(order==null)
		{
			Toast.makeText(this, "获取原始数据失败！", Toast.LENGTH_SHORT).show();
			finish();
		}
		reasons=getResources().getStringArray(R.array.cancelReason);
	}
	
	public static Handler getHandler(MallOrderCancelActivity activity){
		return activity.handler;
	}
	
	public static ProgressBar getProgressBar(MallOrderCancelActivity activity){
		return activity.progressBar;
	}
	
	public static String[] getReasons(MallOrderCancelActivity activity){
		return activity.reasons;
	}
	
	public static EditText getOtherReasonEdit(MallOrderCancelActivity activity){
		return activity.otherReasonEdit;
	}

	private void initViews() {
		progressBar=(ProgressBar)findViewById(R.id.pbLoading);
		orderIdText=(TextView)findViewById(R.id.textView2);
		amountText=(TextView)findViewById(R.id.TextView01);
		reasonSpinner=(Spinner)findViewById(R.id.spinner1);
		otherReasonEdit=(EditText)findViewById(R.id.editText1);
		contactNameEdit=(EditText)findViewById(R.id.EditText01);
		contactPhoneEdit=(EditText)findViewById(R.id.EditText03);
		submitButton=(Button)findViewById(R.id.button1);
	}
	
	private void fillData() {
		orderIdText.setText(order.getId());
		amountText.setText(order.getAmount());
		// The contact fields are needed only for paid orders; validateInput applies the same
		// condition.
		if(order.isPaid())
		{
			contactNameEdit.setVisibility(View.VISIBLE);
			contactPhoneEdit.setVisibility(View.VISIBLE);
		}
		else
		{
			contactNameEdit.setVisibility(View.GONE);
			contactPhoneEdit.setVisibility(View.GONE);
		}
	}

	private void bindListeners() {
		submitButton.setOnClickListener(this);
		reasonSpinner.setOnItemSelectedListener(new CancelReasonSelectedListener(this));
	}
	
	/**
	 * Returns false after showing a toast at the first failed check. On success it leaves the
	 * built request in cancelRequest as a side effect, so submitRequest must run only after this
	 * returns true.
	 */
	private boolean validateInput() {
		String reason=reasonSpinner.getSelectedItem().toString();
		String otherReason=otherReasonEdit.getText().toString();
		String name=contactNameEdit.getText().toString();
		String phone=contactPhoneEdit.getText().toString();
		// The spinner's prompt entry and its other-reason entry are recognised by their exact
		// text, so these literals must match entries of the cancelReason array.
		if("请选择取消订单原因".equals(reason))
		{
			Toast.makeText(this, "请选择退货原因", Toast.LENGTH_SHORT).show();
			return false;
		}
		if("其他原因".equals(reason)){
			if(TextUtils.isEmpty(otherReason))
			{
				Toast.makeText(this, "请输入退货原因", Toast.LENGTH_SHORT).show();
				return false;
			}
			else reason=otherReason;
		}
		if(order.isPaid()){
			if(TextUtils.isEmpty(name))
			{
				Toast.makeText(this, "请输入联系人", Toast.LENGTH_SHORT).show();
				return false;
			}
			if(TextUtils.isEmpty(phone))
			{
				Toast.makeText(this, "请输入联系电话", Toast.LENGTH_SHORT).show();
				return false;
			}
			// Accepts exactly 11 digits starting with 1: "12345678901" passes, while "2345678901"
			// or "123456789012" fails.
			if(!phone.matches("^1\\d{10}$"))
			{
				Toast.makeText(this, "请输入正确的手机号码", Toast.LENGTH_SHORT).show();
				return false;
			}
		}
		
		cancelRequest=new OrderCancelRequestEntity();
		cancelRequest.setAsType("3");
		// For unpaid orders the hidden contact fields are not checked, and whatever text they hold
		// is still sent.
		cancelRequest.setContactName(name);
		cancelRequest.setContactPhone(phone);
		cancelRequest.setOrderNumber(order.getId());
		cancelRequest.setProblemDesc(reason);
		cancelRequest.setProblemImages("");
		
		return true;
	}

	private Thread createRequestThread(String xml) {
		return new OrderCancelThread(this, xml);
	}
	
	private void submitRequest() {
		// While a request is running, further clicks do nothing.
		if(requestThread==null||!(requestThread.isAlive())){
			requestThread=createRequestThread(buildRequestXml(cancelRequest));
			progressBar.setVisibility(View.VISIBLE);
			requestThread.start();
		}
	}

	public static void deliverResult(MallOrderCancelActivity activity, ResponseGlobal result){
		activity.handleResult(result);
	}
	
	private void handleResult(ResponseGlobal result) {
		if(!isFinishing()){
			if(result==null)Toast.makeText(this, "返回空数据或返回的数据无法解析", Toast.LENGTH_SHORT).show();
			else if(!"1".equals(result.getStatus())||!"200".equals(result.getText()))
				Toast.makeText(this, "操作失败！", Toast.LENGTH_SHORT).show();
			else {
				Toast.makeText(this, "取消成功！", Toast.LENGTH_SHORT).show();
				Intent intent=new Intent();
				intent.putExtra("result", "success");
				setResult(RESULT_OK, intent);
				finish();
			}
		}		
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_order_cancel);
		initData();
		// Stops here when initData has rejected a missing order, so fillData never reads a null
		// order.
		if(order==null)return;
		initViews();
		fillData();
		bindListeners();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button1:
			if(validateInput())
				submitRequest();
			break;
		}
		
	}

}
