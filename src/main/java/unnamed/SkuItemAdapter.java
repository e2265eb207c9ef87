/*
 * Lists the spec items of one commodity SKU inside a SkuPopupWindow. Each row shows the item key
 * and holds hidden texts: base and item keys joined by ":", base and item values joined the same
 * way, and the index passed in. On the first rendering of row 0, if an index was given, that row
 * is styled as selected, its strings are stored in the owner's selectedKeys and selectedValues at
 * that index, and updateSelectedSpec is called. The inflater, colours and arrays are read directly
 * from the owner.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.mall.CommoditySku;
import com.fenvero.microearn.entity.mall.CommoditySkuEntity;

import java.util.List;

/**
 * 商品Sku适配器
 * 
 */
class SkuItemAdapter extends BaseAdapter {

	/** SkuItem适配器持有者 **/
	private SkuItemHolder holder;

	/** 基础规格项与规格列表 **/
	private CommoditySkuEntity base;
	/**
	 * Untyped list whose entries getView casts to CommoditySkuEntity.
	 */
	private List items;

	/** 为1表示首次显示，此时选中首个规格项；选中后不再为1 **/
	private int selectStep = 1;
	/**
	 * Slot in the owner's selectedKeys and selectedValues that this adapter writes to; -1 turns
	 * off the initial selection.
	 */
	private int selectedIndex = -1;

	final SkuPopupWindow owner;
	
	public SkuItemAdapter(SkuPopupWindow owner,final CommoditySku commSku, final int selectedIndex) {
		this.owner = owner;
		// If the SKU, its base or its items is null, the adapter stays empty and selectedIndex
		// stays -1.
		if (commSku != null && commSku.getBase() != null && commSku.getItems() != null) {
			this.base = commSku.getBase();
			this.items = commSku.getItems();
			this.selectedIndex = selectedIndex;
		}
	}

	@Override
	public int getCount() {
		return ((items == null) ? 0 : items.size());
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId returns 0 for every position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}
	
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// The holder is kept in the view tag, so recycled rows skip the findViewById lookups.
		if (view == null) {
			holder = new SkuItemHolder(this);
			view = owner.inflater.inflate(R.layout.item_mall_commodity_sku_item_popup, null);
			holder.keyView = (TextView) view.findViewById(R.id.tvKey);
			holder.valueView = (TextView) view.findViewById(R.id.tvBaseAndItemVal);
			holder.headerView = (TextView) view.findViewById(R.id.tvBaseAndItemKey);
			holder.positionView = (TextView) view.findViewById(R.id.tvPosition);
			view.setTag(holder);
		} else {
			holder = (SkuItemHolder) view.getTag();
		}

		// 列表项数据设置
		final CommoditySkuEntity tempItem = (CommoditySkuEntity) items.get(position);
		// A base key "A" and item key "B" give "A:B"; values are joined the same way.
		final String headerValue = base.getKey() + ":" + tempItem.getKey();
		final String subValue = base.getVal() + ":" + tempItem.getVal();
		holder.keyView.setText(tempItem.getKey());
		holder.headerView.setText(headerValue);
		holder.valueView.setText(subValue);
		holder.positionView.setText("" + selectedIndex);
		holder.headerView.setVisibility(View.GONE);
		holder.valueView.setVisibility(View.GONE);
		holder.positionView.setVisibility(View.GONE);

		// 首个显示选中状态
		if (selectStep == 1 && selectedIndex != -1 && position == 0) {
			// selectStep is raised after this block, so the selection is recorded only once even
			// if getView renders row 0 again.
			holder.keyView.setTextColor(owner.selectedTextColor);
			view.setBackgroundDrawable(owner.selectedBackground);

			// 记录选中值
			owner.selectedKeys[selectedIndex] = headerValue;
			owner.selectedValues[selectedIndex] = subValue;
			owner.updateSelectedSpec();
			// 标识不是首次显示
			selectStep = selectStep + 1;
		}

		return view;
	}

}
