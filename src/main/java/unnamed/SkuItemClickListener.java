/*
 * Handles a tap on an SKU option. It resets the colours of every visible row and marks the tapped
 * one. It then copies that row's hidden base:item key and value into the activity's selected
 * arrays at the group index stored in the row, and asks the activity to refresh the spec shown.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.PhysicalCommoditySKUChooseActivity;

/**
 * SKU选项对应的单击响应事件
 *
 */
public class SkuItemClickListener implements AdapterView.OnItemClickListener {
	final PhysicalCommoditySKUChooseActivity activity;
	
	public SkuItemClickListener(
			PhysicalCommoditySKUChooseActivity container) {
		super();
		this.activity = container;
	}

	/**
	 * 获取列表中存储的position属性值，也就是当前是base中的哪个位置的元素
	 * @param position
	 * @return 转换出错时为-1
	 */
	private int parseIndex(String position) {
		int index = -1;
		try {
			index = Integer.parseInt(position);
		} catch (Exception e) {
		}
		return index;
	}

	@Override
	public void onItemClick(AdapterView adapterView, View v, int position,
			long id) {
		// getChildCount covers only the rows currently laid out on screen, not every adapter item.
		int cnt = adapterView.getChildCount();
		
		//复位所有选择器的颜色和背景
		for (int i = 0; i < cnt; ++i) {
			View vItem = adapterView.getChildAt(i);
			TextView tvKey = ((TextView) vItem.findViewById(R.id.tvKey));
			tvKey.setTextColor(PhysicalCommoditySKUChooseActivity.getNormalTextColor(activity));
			vItem.setBackgroundDrawable(PhysicalCommoditySKUChooseActivity.getUnchoosedDrawable(activity));
		}
		
		//修改当前选择
		TextView keyView = ((TextView) v.findViewById(R.id.tvKey));
		keyView.setTextColor(PhysicalCommoditySKUChooseActivity.getChosenTextColor(activity));
		v.setBackgroundDrawable(PhysicalCommoditySKUChooseActivity.getChosenDrawable(activity));
		
		TextView valView = ((TextView) v.findViewById(R.id.tvBaseAndItemVal));
		TextView keyValView = ((TextView) v.findViewById(R.id.tvBaseAndItemKey));
		TextView positionView = ((TextView) v.findViewById(R.id.tvPosition));
		// When the stored index does not parse, the arrays are left unchanged, but the spec
		// display is still refreshed below.
		int selectedIndex = parseIndex(positionView.getText().toString());
		if(selectedIndex != -1){
			PhysicalCommoditySKUChooseActivity.getSelectedKeys(activity)[selectedIndex] = keyValView.getText().toString();
			PhysicalCommoditySKUChooseActivity.getSelectedValues(activity)[selectedIndex] = valView.getText().toString();
		}
		PhysicalCommoditySKUChooseActivity.refreshSelectedSpec(activity);
	}

}
