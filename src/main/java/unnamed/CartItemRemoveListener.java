/*
 * Removes one goods item from the shopping cart and recomputes what the cart shows. The item
 * leaves its agent's group list and the flat cart list. If the group still has items, its subtotal
 * is recomputed; if not, the agent's header and price rows and the group entry are dropped. The
 * agent's price row then gets the subtotal, which is zero for an emptied group, before the total
 * and list refresh.
 */
package unnamed;

import com.fenvero.microearn.activity.mall.MallShoppingCartFragment;
import com.fenvero.microearn.entity.GoodsItem;
import com.fenvero.microearn.entity.mall.Agent;

import java.util.List;

public class CartItemRemoveListener implements GoodsItemCallback {
	final MallShoppingCartFragment fragment;

	public CartItemRemoveListener(MallShoppingCartFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemSelected(GoodsItem goodsItem) {
		List<GoodsItem> cartItems = MallShoppingCartFragment.getItemsByAgent(fragment).get(goodsItem.getAgent());
		System.out.println("before remove:" + cartItems.size());
		// The list is the one stored in the map, so this removal changes the group itself.
		cartItems.remove(goodsItem);
		System.out.println("after remove:" + cartItems.size());
		MallShoppingCartFragment.getCartItems(fragment).remove(goodsItem);
		MallShoppingCartFragment.callSelectCartItem(fragment,goodsItem);
		float total = 0;
		if (cartItems.size() > 0) {
			for (GoodsItem item : cartItems) {
				try {
					float cost = Float.parseFloat(item.getSpesc().getPrice());
					// Example: prices "12.50" and "3" with quantities 2 and 1 give 25.0 + 3.0 =
					// 28.0; an unparsable price is skipped and adds nothing.
					total += (cost * item.getNum());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} else {
			Agent agent = goodsItem.getAgent();
			MallShoppingCartFragment.getCartItems(fragment).remove(MallShoppingCartFragment.getAgentsById(fragment).get(agent.getId()));
			MallShoppingCartFragment.getCartItems(fragment).remove(MallShoppingCartFragment.getPricesByAgent(fragment).get(agent.getId()));

			MallShoppingCartFragment.getItemsByAgent(fragment).remove(goodsItem.getAgent());
			MallShoppingCartFragment.callAddAgent(fragment,agent);
		}
		MallShoppingCartFragment.getPricesByAgent(fragment).get(goodsItem.getAgent().getId()).setPrice(total);

		MallShoppingCartFragment.callRefreshTotal(fragment);
		MallShoppingCartFragment.getAdapter(fragment).notifyDataSetChanged();
	}
}
