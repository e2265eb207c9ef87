/*
 * Lists the options of one SKU attribute as selectable chips. Each row shows the option key and
 * keeps hidden text views holding the "base:item" key and value pairs plus the attribute's index,
 * which the click listener reads back to record a choice. On the first rendering of row 0, the
 * adapter preselects it by writing its pair into the activity's selection arrays at that index and
 * re-rendering the chosen summary.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallCommodityActivity;
import com.fenvero.microearn.entity.mall.CommoditySku;
import com.fenvero.microearn.entity.mall.CommoditySkuEntity;

import java.util.List;

public class SkuAdapter2 extends BaseAdapter {
	private SkuViewHolder2 holder ;
	private int selectStep = 1;
	private int selectedPosition = -1;
	private CommoditySkuEntity baseEntry;
	private List items;
	final MallCommodityActivity activity;
	public SkuAdapter2(MallCommodityActivity activity, CommoditySku obj,int index){
		super();
		this.activity=activity;
		// With a null SKU or a missing base or item list, the adapter stays empty and
		// selectedPosition stays -1, which also turns off preselection.
		if(obj != null && obj.getBase()!=null && obj.getItems()!=null){
			baseEntry = obj.getBase();
			items = obj.getItems();
			selectedPosition = index;
		}
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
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

		if(convertView == null){
			holder = new SkuViewHolder2(this);
			convertView = MallCommodityActivity.getInflater(activity).inflate(R.layout.item_mall_commodity_sku_item, null);
			holder.keyView = (TextView)convertView.findViewById(R.id.tvKey);
			holder.valueView = (TextView)convertView.findViewById(R.id.tvBaseAndItemVal);
			holder.baseItemKeyView = (TextView) convertView.findViewById(R.id.tvBaseAndItemKey);
			holder.positionView = (TextView)convertView.findViewById(R.id.tvPosition);
			convertView.setTag(holder);
		}else{
			holder = (SkuViewHolder2)convertView.getTag();
		}
		
		CommoditySkuEntity item = (CommoditySkuEntity) items.get(position);
		// For example, base key "Color" and item key "Red" give "Color:Red"; the values are joined
		// the same way.
		String baseItemKey = baseEntry.getKey() + ":" + item.getKey();
		String baseItemVal = baseEntry.getVal() + ":" + item.getVal();
		holder.keyView.setText(item.getKey());
		holder.baseItemKeyView.setText(baseItemKey);
		holder.valueView.setText(baseItemVal);
		
		// The index travels through the hidden view so the listener knows which slot to update; -1
		// there means no slot.
		holder.positionView.setText("" + selectedPosition);
		holder.baseItemKeyView.setVisibility(View.GONE);
		holder.valueView.setVisibility(View.GONE);
		holder.positionView.setVisibility(View.GONE);
		
		// Preselect the first item once
		if(selectStep == 1 && selectedPosition != -1 && position == 0){
			holder.keyView.setTextColor(MallCommodityActivity.getWhiteColor(activity));
			convertView.setBackgroundDrawable(MallCommodityActivity.getOrangeCornerDrawable(activity));
			MallCommodityActivity.getSkuSelectedTexts(activity)[selectedPosition] = baseItemKey;
			MallCommodityActivity.getSelectedSkuValues(activity)[selectedPosition] = baseItemVal;
			MallCommodityActivity.callRenderSkuChosen(activity);
			selectStep++;
		}
		return convertView;
	}
}
