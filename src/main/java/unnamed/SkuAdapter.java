/*
 * Lists the options of one SKU group, a base entry plus its items, for the choose activity. Each
 * row holds hidden text views with the combined base:item key, the base:item value and the group's
 * index. SkuItemClickListener reads these back on a tap to fill the activity's selected arrays. A
 * group with exactly one option selects itself on first draw.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.PhysicalCommoditySKUChooseActivity;
import com.fenvero.microearn.entity.mall.CommoditySku;
import com.fenvero.microearn.entity.mall.CommoditySkuEntity;

import java.util.List;

/**
 * 每个SKU的选项列表适配器
 *
 */
public class SkuAdapter extends BaseAdapter {
	private CommoditySkuEntity baseEntry;
	private List items;
	private SkuViewHolder holder;
	//由于进入此适配器后无法从上一个适配器中的元素获取自己的position，因此由构造方法传入
	private int position = -1;
	// 设置在加载界面时响应选中第一个项目的逻辑
	private int autoSelectStep = 1;

	final PhysicalCommoditySKUChooseActivity activity;// 子元素列表选择适配器中持有父Activity的对象

	public SkuAdapter(final PhysicalCommoditySKUChooseActivity activity,
			CommoditySku skuSection, int position) {
		super();
		this.activity = activity;
		// If the section, its base or its items is null, items stays null so the count is 0, and
		// position stays -1, which disables auto-select.
		if (skuSection != null && skuSection.getBase() != null
				&& skuSection.getItems() != null) {
			this.baseEntry = skuSection.getBase();
			this.items = skuSection.getItems();
			this.position = position;
		}
	}

	@Override
	public int getCount() {
		return this.items == null ? 0 : this.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			holder = new SkuViewHolder(this);
			convertView = PhysicalCommoditySKUChooseActivity
					.getInflater(activity).inflate(
							R.layout.item_mall_commodity_sku_item, null);
			holder.keyView = (TextView) convertView.findViewById(R.id.tvKey);
			holder.valueView = (TextView) convertView
					.findViewById(R.id.tvBaseAndItemVal);
			holder.keyPairView = (TextView) convertView
					.findViewById(R.id.tvBaseAndItemKey);
			holder.positionView = (TextView) convertView
					.findViewById(R.id.tvPosition);
			convertView.setTag(holder);
		} else {
			holder = (SkuViewHolder) convertView.getTag();
		}
		// With base key Color and item key Red, the pair text becomes Color:Red.
		CommoditySkuEntity item = (CommoditySkuEntity) this.items.get(position);
		String keyAndVal = this.baseEntry.getKey() + ":" + item.getKey();
		String valAndVal = baseEntry.getVal() + ":" + item.getVal();
		holder.keyView.setText(item.getKey());
		holder.keyPairView.setText(keyAndVal);
		holder.valueView.setText(valAndVal);
		// Every row stores the group index as text so that a tap can find which array slot to
		// fill.
		holder.positionView.setText(this.position + "");

		// These three views only carry data, so they stay hidden.
		holder.keyPairView.setVisibility(View.GONE);
		holder.valueView.setVisibility(View.GONE);
		holder.positionView.setVisibility(View.GONE);

		// Auto-select fires only for row 0 of a single-item group with a valid index.
		// autoSelectStep then becomes 2, so the branch never runs again for this adapter, even
		// when the row is redrawn.
		if (autoSelectStep == 1 && this.position != -1 && position == 0
				&& this.items.size() == 1) {
			holder.keyView.setTextColor(PhysicalCommoditySKUChooseActivity
					.getChosenTextColor(activity));
			convertView.setBackgroundDrawable(PhysicalCommoditySKUChooseActivity
					.getChosenDrawable(activity));
			// Writes into this group's slot, so position must be within the activity's arrays.
			PhysicalCommoditySKUChooseActivity
					.getSelectedKeys(activity)[this.position] = keyAndVal;
			PhysicalCommoditySKUChooseActivity
					.getSelectedValues(activity)[this.position] = valAndVal;
			PhysicalCommoditySKUChooseActivity
					.refreshSelectedSpec(activity);
			autoSelectStep++;
		}

		return convertView;
	}
}
