/*
 * Handles a tap on one option of a SKU group and highlights the tapped option. It records the
 * option's key and value in the popup's selection arrays, at the group index read from the row. It
 * then asks the popup to look up the matching spec.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvero.microearn.R;

class SkuItemClickListener3 implements AdapterView.OnItemClickListener {
	final SkuPopupWindow popup;

	SkuItemClickListener3(SkuPopupWindow popup) {
		this.popup = popup;
	}

	/**
	 * Returns -1 for text that is not a whole number, and onItemClick treats -1 as "no group
	 * index".
	 */
	private int parseIndex(String i) {
		int result = -1;
		try {
			result = Integer.parseInt(i);
		} catch (Exception e) {
		}

		return result;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Only the grid whose option was tapped is reset, so the other groups keep their
		// highlighted choice.
		int count = parent.getChildCount();
		for (int i = 0; i < count; i++) {
			View v = parent.getChildAt(i);
			((TextView) v.findViewById(R.id.tvKey))
					.setTextColor(popup.normalTextColor);
			v.setBackgroundDrawable(popup.normalBackground);
		}

		TextView keyView = (TextView) view.findViewById(R.id.tvKey);
		keyView.setTextColor(popup.selectedTextColor);
		view.setBackgroundDrawable(popup.selectedBackground);

		TextView valueTextView = (TextView) view
				.findViewById(R.id.tvBaseAndItemVal);
		TextView keyTextView = (TextView) view
				.findViewById(R.id.tvBaseAndItemKey);
		TextView positionTextView = (TextView) view
				.findViewById(R.id.tvPosition);

		int index = parseIndex(positionTextView.getText().toString());

		// With no usable index the arrays stay unchanged, but updateSelectedSpec still runs.
		if (index != -1) {
			popup.selectedKeys[index] = keyTextView.getText().toString();
			popup.selectedValues[index] = valueTextView.getText().toString();
		}

		popup.updateSelectedSpec();
	}
}
