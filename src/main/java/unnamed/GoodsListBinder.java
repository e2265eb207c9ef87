/*
 * Fills an order detail screen's llProducts container with one row per order goods. initViews must
 * run before bindGoods. bindGoods inflates a row through the activity, fills the image, title,
 * price, quantity and SKU, wires the after-sale and detail click listeners, and appends the row.
 * It never clears the container, so each call adds another row.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallOrderDetailActivity;
import com.fenvero.microearn.entity.Order;

public class GoodsListBinder {
	final MallOrderDetailActivity activity;
	private LinearLayout productList;
	private View itemView;
	
	public GoodsListBinder(MallOrderDetailActivity activity, View itemView) {
		super();
		this.activity = activity;
		this.itemView = itemView;
	}

	/**
	 * 初始化View
	 */
	public void initViews() {
		this.productList = (LinearLayout) itemView.findViewById(R.id.llProducts);
	}

	/**
	 * 绑定数据到视图
	 */
	public void bindGoods(final Order.Goods goods) {
		View goodsView = MallOrderDetailActivity.inflateGoodsItemView(activity);
		// 商品图片
		ImageView ivGoods = (ImageView) goodsView.findViewById(R.id.ivGoods);
		// 商品标题
		TextView tvGoodsTitle = (TextView) goodsView.findViewById(R.id.tvGoodsTitle);
		// 商品规格
		LinearLayout llGoodsSku = (LinearLayout) goodsView.findViewById(R.id.llGoodsSku);
		// 商品价格
		TextView tvPriceAndAmount = (TextView) goodsView.findViewById(R.id.tvPriceAndAmount);
		// 商品数量
		TextView tvAmount = (TextView) goodsView.findViewById(R.id.tvAmount);
		// 申请售后
		TextView tvAfterSale = (TextView) goodsView.findViewById(R.id.tvAfterSale);
		
		MallOrderDetailActivity.getImageLoader(activity).displayImage(goods.getPortrait(), ivGoods);
		tvGoodsTitle.setText(goods.getName());
		// Price and quantity are shown as they are after a prefix, e.g. price 12.5 and quantity 3
		// give "￥12.5" and "x3".
		tvPriceAndAmount.setText("￥" + goods.getPrice());
		tvAmount.setVisibility(View.VISIBLE);
		tvAmount.setText("x" + goods.getQuantity());
		TextView skuText = new TextView(activity);
		skuText.setText(MallOrderDetailActivity.stripBracketTextOf(activity, goods.getSKU()));
		llGoodsSku.removeAllViews();
		llGoodsSku.addView(skuText);
		// The after-sale button appears only when the order status is 9 and both goods flags are
		// 0; e.g. status 9 with isAfterSales 1 hides it.
		if (9 == MallOrderDetailActivity.getOrder(activity).getStatus() 
				&& 0 == goods.getIsDenyAfSale() 
				&& 0 == goods.getIsAfterSales()) {
			tvAfterSale.setVisibility(View.VISIBLE);
			tvAfterSale.setOnClickListener(new AfterSaleClickListener2(this, goods));
		}else {
			tvAfterSale.setVisibility(View.GONE);
		}
		goodsView.setOnClickListener(new GoodsDetailClickListener(this, goods));
		productList.addView(goodsView);
	}
}
