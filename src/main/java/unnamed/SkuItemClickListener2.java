/*
 * Handles a tap on a SKU chip. Every visible chip is reset to black text on grey, and the tapped
 * one becomes white on orange. The tapped chip's hidden "base:item" key and value are stored in
 * the activity's selection arrays at the index held in its hidden position view, and then the
 * chosen summary is re-rendered.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallCommodityActivity;

public class SkuItemClickListener2 implements AdapterView.OnItemClickListener {
	final MallCommodityActivity activity;

	public SkuItemClickListener2(MallCommodityActivity activity) {
		this.activity=activity;
	}

	/**
	 * Returns -1 for text that is not an integer, so a bad index skips the store instead of
	 * throwing.
	 */
	private int parseIntOrDefault(String position) {
		int index = -1;
		try {
			index = Integer.parseInt(position);
		} catch (Exception e) {
		}
		return index;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int count = parent.getChildCount();
		// Only the child views currently attached are reset, through getChildCount and getChildAt.
		for (int i = 0; i < count; i++) {
			View obj = parent.getChildAt(i);
			((TextView) obj.findViewById(R.id.tvKey))
					.setTextColor(MallCommodityActivity.getBlackColor(activity));
			obj.setBackgroundDrawable(MallCommodityActivity.getGreyCornerDrawable(activity));
		}
		((TextView) view.findViewById(R.id.tvKey))
				.setTextColor(MallCommodityActivity.getWhiteColor(activity));
		view.setBackgroundDrawable(MallCommodityActivity.getOrangeCornerDrawable(activity));

		TextView valueTextView = (TextView) view
				.findViewById(R.id.tvBaseAndItemVal);
		TextView baseItemKeyView = (TextView) view
				.findViewById(R.id.tvBaseAndItemKey);
		TextView positionView = (TextView) view
				.findViewById(R.id.tvPosition);
		int selectedPosition = parseIntOrDefault(positionView.getText()
				.toString());
		if (selectedPosition != -1) {
			MallCommodityActivity.getSkuSelectedTexts(activity)[selectedPosition] = baseItemKeyView.getText().toString();
			MallCommodityActivity.getSelectedSkuValues(activity)[selectedPosition] = valueTextView.getText().toString();
		}
		MallCommodityActivity.callRenderSkuChosen(activity);
	}
}
