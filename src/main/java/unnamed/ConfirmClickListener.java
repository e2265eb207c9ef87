/*
 * Forwards a tap on the confirm button to the popup's addToCart.
 */
package unnamed;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
	final SkuPopupWindow popup;

	ConfirmClickListener(SkuPopupWindow popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View v) {
		popup.addToCart();
	}
}
