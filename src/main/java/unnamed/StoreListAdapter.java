/*
 * Shows the agents a store can be chosen from. Rows are inflated from
 * item_mall_commodity_store_list, and their views are cached in a StoreViewHolder stored in the
 * tag. Every getView call fills in the name, address, phone, formatted distance and logo again.
 * Logos load through the activity's image loader with a fade-in listener that this adapter owns.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallCommodityStoreChooseActivity;
import com.fenvero.microearn.entity.mall.Agent;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

import java.util.List;

/**
 * 用于显示厂家列表的表现器
 * 
 */
public class StoreListAdapter extends BaseAdapter {

	private ImageLoadingListener imageListener;

	private List agents;

	private Agent agent;

	private StoreViewHolder holder;

	private Activity hostActivity;
	
	final MallCommodityStoreChooseActivity activity;

	public StoreListAdapter(MallCommodityStoreChooseActivity activity,Activity activity2, List agentList) {

		super();
		
		this.activity = activity;

		// The fade listener is created per adapter, so its record of faded URIs starts empty with
		// each new adapter.
		imageListener = new StoreImageLoadingListener(activity);

		hostActivity = activity2;

		// The list reference is kept as given. getCount and getView both read it, so its contents
		// determine the rows.
		agents = agentList;
	}

	@Override
	public int getCount() {

		// A null list shows no rows.
		return agents == null ? 0 : agents.size();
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

			// Inflated with a null root, so the row's own root layout params are not applied
			// against the list.
			convertView = hostActivity.getLayoutInflater().inflate(
					R.layout.item_mall_commodity_store_list, null);

			holder = new StoreViewHolder(this);

			holder.titleText = (TextView) convertView.findViewById(R.id.shop_title_txt);

			holder.addressText = (TextView) convertView.findViewById(R.id.shop_content_txt);

			holder.phoneText = (TextView) convertView.findViewById(R.id.shop_phone);

			holder.distanceText = (TextView) convertView.findViewById(R.id.item_near_long);

			holder.logoImage = (ImageView) convertView.findViewById(R.id.shop_img);

			convertView.setTag(holder);

		} else {

			holder = (StoreViewHolder) convertView.getTag();
		}

		// The agent is fetched again on each call, because recycled rows must show the agent at
		// the current position.
		agent = (Agent) agents.get(position);

		holder.titleText.setText(agent.getName());

		holder.addressText.setText(agent.getAddr());

		holder.phoneText.setText(agent.getTelphone());

		// The formatted distance gets the metre suffix 米.
		holder.distanceText.setText(AppUtils.formatDistance(agent.getDistance()) + "米");

		// 图片加载
		MallCommodityStoreChooseActivity.getImageLoader(activity).displayImage(
				agent.getLogo(), holder.logoImage, imageListener);

		// The logo has already been requested through the activity's image loader, which calls
		// imageListener when the load finishes.
		return convertView;
	}
}
