/*
 * Click handler for one product row's exchange button. It opens ExchangedDetailFragment through an
 * Intent, passing the row's product as the serializable extra "entity".
 * MobileChangeListAdapter.getView creates one such listener per bind, each holding that row's
 * product.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvero.microearn.activity.ExchangedDetailFragment;
import com.fenvero.microearn.entity.MobileRechargeProductEntity;

class MobileChangeItemClickListener implements View.OnClickListener
{
	final MobileChangeListAdapter adapter;
	final MobileRechargeProductEntity entity;
	
	MobileChangeItemClickListener(MobileChangeListAdapter mobilechangelistadapter,
			MobileRechargeProductEntity mobilerechargeproductentity)
	{
		super();
		adapter = mobilechangelistadapter;
		entity = mobilerechargeproductentity;
	}

	public void onClick(View view)
	{
		Intent intent = new Intent(adapter.fragment.getActivity(), ExchangedDetailFragment.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("entity", entity);
		intent.putExtras(bundle);
		adapter.fragment.startActivity(intent);
	}

}
