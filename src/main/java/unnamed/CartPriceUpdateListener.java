/*
 * Recomputes one agent's cart subtotal after an item changes. The subtotal is the sum of price
 * times quantity over every item in that agent's group. It is stored on the agent's price row, and
 * then the item's count, the cart total and the list are refreshed.
 */
package unnamed;

import com.fenvero.microearn.activity.mall.MallShoppingCartFragment;
import com.fenvero.microearn.entity.GoodsItem;

import java.util.List;

public class CartPriceUpdateListener implements GoodsItemListener {
	final MallShoppingCartFragment fragment;

	public CartPriceUpdateListener(MallShoppingCartFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(GoodsItem goodsItem) {
		float total = 0;
		List<GoodsItem> cartItems = MallShoppingCartFragment.getItemsByAgent(fragment).get(goodsItem.getAgent());
		for (GoodsItem item : cartItems) {
			try {
				// A price that fails to parse is skipped, so it contributes nothing to the
				// subtotal.
				float cost = Float.parseFloat(item.getSpesc().getPrice());
				total += (cost * item.getNum());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		MallShoppingCartFragment.getPricesByAgent(fragment).get(goodsItem.getAgent().getId()).setPrice(total);
		MallShoppingCartFragment.callUpdateCartItemNum(fragment,goodsItem);
		MallShoppingCartFragment.callRefreshTotal(fragment);
		MallShoppingCartFragment.getAdapter(fragment).notifyDataSetChanged();
	}
}
