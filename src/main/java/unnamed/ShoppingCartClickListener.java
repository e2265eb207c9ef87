/*
 * Hands every click on its view to MallShoppingCartFragment.callCheckout for its fragment.
 */
package unnamed;

import android.view.View;

import com.fenvero.microearn.activity.mall.MallShoppingCartFragment;

public class ShoppingCartClickListener implements View.OnClickListener {
	final MallShoppingCartFragment fragment;

	public ShoppingCartClickListener(MallShoppingCartFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		MallShoppingCartFragment.callCheckout(fragment);
	}
}
