/*
 * Shows the detail of one mall order taken from the "order" intent extra and offers pay and cancel
 * buttons according to its status. onCreate loads the order and closes the screen if it is
 * missing. Otherwise it binds the views and fills the header fields and one row per goods item
 * through GoodsListBinder. updateActionButtons sets the buttons and runs again on every onResume.
 * onActivityResult marks the order paid, or passes a successful cancel or refund back to the
 * caller.
 */
package com.fenvero.microearn.activity.mall;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.entity.Order;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.GoodsListBinder;
import unnamed.OrderCancelClickListener;
import unnamed.OrderPayClickListener;

/**
 * 活动类：商城订单详情
 */
public class MallOrderDetailActivity extends BaseActivity {
	private TextView orderNoText;
	private LinearLayout goodsContainer; // 商品项目容器
	private TextView orderDateText, // 下单日期
		productNoText, // 商品编号
		agentNameText, // 商家名称
		statusText, // 订单状态
		amountText; // 总计
	private Button cancelButton, payButton;
	/**
	 * Holds both buttons so the statuses that offer no action can hide them in one loop; filled in
	 * bindViews.
	 */
	private List actionButtons;
	private Order order;
	private List goodsList;
	private Bundle extras;
	/**
	 * These three values are matched against requestCode in onActivityResult.
	 */
	private final int payResultCode = 201; // 支付
	private final int cancelResultCode = 202;
	private final int refundResultCode = 203;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Overwritten for each row, so it ends as the last goods item bound.
	 */
	private Order.Goods selectedGoods = null; // 最后绑定的商品
	
	/**
	 * Same greedy bracket removal as on the confirm screen: "尺码:L(大)" becomes "尺码:L".
	 */
	private String stripBracketText(String text) {
		try {
			text = text.replaceAll("[(（].*[）)]", "");
		} catch (Exception e) {}
		return text;
	}
	private void bindViews() {
		orderNoText = (TextView) findViewById(R.id.order_no);
		goodsContainer = (LinearLayout) findViewById(R.id.llGoods);		
		cancelButton = (Button) findViewById(R.id.button1);
		payButton = (Button) findViewById(R.id.rechange_ok);		
		orderDateText = (TextView) findViewById(R.id.order_date);
		productNoText = (TextView) findViewById(R.id.product_no_txt);
		agentNameText = (TextView) findViewById(R.id.order_agentname);
		statusText = (TextView) findViewById(R.id.ordet_status_text1);
		amountText = (TextView) findViewById(R.id.amount_txt);		
		// 初始化列表
		actionButtons = new ArrayList();
		actionButtons.add(cancelButton);
		actionButtons.add(payButton);
	}
	private View inflateGoodsItemView() {
		return getLayoutInflater().inflate(R.layout.item_order_goods, null);
	}
	private void bindOrderInfo() {
		orderNoText.setText(order.getId());
		orderDateText.setText(order.getDate());		
		productNoText.setText("No." + order.getNo());		
		agentNameText.setText(order.getAgentName());		
		// Button state is set here, and updateActionButtons runs again in onResume.
		updateActionButtons();
		statusText.setText(AppUtils.getStatusText(order.getStatus()));
		amountText.setText("￥" + order.getAmount());
		goodsList = order.getGoodsList();
		// A null or empty goods list leaves the container as inflated from the layout.
		if (null != goodsList && goodsList.size() > 0) {
			goodsContainer.removeAllViews();
			for (int i = 0; i < goodsList.size(); i ++) {
				final View view = this.getLayoutInflater().inflate(R.layout.order_detail_list_item, null);				
				GoodsListBinder binder = new GoodsListBinder(this, view);	
				binder.initViews();
				binder.bindGoods(((Order.Goods) goodsList.get(i)));
				selectedGoods = (Order.Goods) goodsList.get(i);
				goodsContainer.addView(view);
			}
		}
	}	
	/**
	 * 更新按钮
	 */
	private void updateActionButtons() {				
		// Statuses 1 and 2 share one rule: pay is offered while unpaid, cancel while both
		// after-sale flags are 0. If a condition fails, that button keeps its current visibility.
		switch (order.getStatus()) {
		case 1:
			if (!order.isPaid() && order.getStatus() != 6) {
				payButton.setVisibility(View.VISIBLE);
				payButton.setText("付款");
				payButton.setOnClickListener(new OrderPayClickListener(this));
			}
			if (order.getIsDenyAfSale() == 0 && order.getIsAfterSales() == 0) {
				cancelButton.setOnClickListener(new OrderCancelClickListener(this));
				cancelButton.setVisibility(View.VISIBLE);
				cancelButton.setText("取消订单");
			}			
			break;			
		case 2:
			if (!order.isPaid() && order.getStatus() != 6) {
				payButton.setVisibility(View.VISIBLE);
				payButton.setText("付款");
				payButton.setOnClickListener(new OrderPayClickListener(this));
			}
			if (order.getIsDenyAfSale() == 0 && order.getIsAfterSales() == 0) {
				cancelButton.setOnClickListener(new OrderCancelClickListener(this));
				cancelButton.setVisibility(View.VISIBLE);
				cancelButton.setText("取消订单");
			}			
			break;			
		// Statuses 3, 4, 5, 6, 9 and any other value hide both buttons.
		case 3:
			for (Object object: actionButtons) {
				Button button = (Button) object;
				button.setVisibility(View.GONE);
			}
			break;		
		case 4:
			for (Object object: actionButtons) {
				Button button = (Button) object;
				button.setVisibility(View.GONE);
			}	
			break;
		case 5:
			for (Object object: actionButtons) {
				Button button = (Button) object;
				button.setVisibility(View.GONE);
			}		
			break;		
		case 6:
			for (Object object: actionButtons) {
				Button button = (Button) object;
				button.setVisibility(View.GONE);
			}		
			break;		
		case 9:
			for (Object object: actionButtons) {
				Button button = (Button) object;
				button.setVisibility(View.GONE);
			}		
			break;
		default:
			for (Object object: actionButtons) {
				Button button = (Button) object;
				button.setVisibility(View.GONE);
			}	
			break;
		}	
		// A paid order never shows cancel, whatever its status.
		if (order.isPaid()) {
			cancelButton.setVisibility(View.GONE);
		}
	}
	public void loadOrderData() {
		getIntent().putExtra("title", getString(R.string.orderDetail));
		extras = this.getIntent().getExtras();
		// Extras must be present; a missing order shows a toast and finishes, and onCreate then
		// returns before binding.
		order = (Order) extras.getSerializable("order");
		if (null == order) {
			Toast.makeText(this, "获取数据失败！", Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		goodsList = order.getGoodsList();
	}	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			// A successful payment marks the order paid and hides the pay button.
			case payResultCode: // 支付
				if (null != data) {
					String result = data.getStringExtra("result");
					if ("success".equals(result)) {
						order.setPaid(true);
						payButton.setVisibility(View.GONE);
					}
				}
				break;
			// A successful cancel or refund hands the same result data back to the caller with
			// RESULT_OK and closes this screen.
			case cancelResultCode:
				if (null != data) {
					String result = data.getStringExtra("result");
					if ("success".equals(result)) {
						setResult(RESULT_OK, data);
						finish();
					}
				}
				break;
			case refundResultCode:
				if (null != data) {
					String result = data.getStringExtra("result");
					if ("success".equals(result)) {
						setResult(RESULT_OK, data);
						finish();
					}
				}
				break;
			}
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_order_detail);
		loadOrderData();
		if (null == order) {
			return;
		}
		bindViews();			
		bindOrderInfo();		
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on each resume, so the buttons reflect any change made while another screen was on
		// top.
		updateActionButtons();
	}
	/**
	 * Static accessors let outside code that holds the activity read the order and the image
	 * loader and use the private helpers.
	 */
	public static Order getOrder(MallOrderDetailActivity a) {
		return a.order;
	}
	public static ImageLoader getImageLoader(MallOrderDetailActivity a) {
		return a.imageLoader;
	}
	public static String stripBracketTextOf(MallOrderDetailActivity a, String text) {
		return a.stripBracketText(text);
	}
	public static View inflateGoodsItemView(MallOrderDetailActivity a) {
		return a.inflateGoodsItemView();
	}
}
