/*
 * Routes a row's button click by the item's type string. Type "3" copies the ExchangeAndCashList
 * fields into a MobileRechargeProductEntity and opens ExchangedDetailFragment. Type "4" copies
 * them into a CashWithdraw and opens CashWithDrawalToAlipayFragment. Both pass the new object as a
 * Serializable extra under "entity", and any other type does nothing.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvero.microearn.activity.CashWithDrawalToAlipayFragment;
import com.fenvero.microearn.activity.ExchangedDetailFragment;
import com.fenvero.microearn.entity.CashWithdraw;
import com.fenvero.microearn.entity.ExchangeAndCashList;
import com.fenvero.microearn.entity.MobileRechargeProductEntity;

class ExchangeClickListener implements View.OnClickListener
{
	/**
	 * 事件监听器
	 * */
	@Override
	public void onClick(View view) {
		Intent intent = new Intent();
		Bundle b = new Bundle();
		// The constant is on the left of equals, so a null type matches neither branch instead of
		// throwing.
		if ("3".equals(exchange.getType()))
		{
			// The arguments go in as id, name, type here but as id, type, name for CashWithdraw
			// below, so each call must keep the order its own constructor expects.
			b.putSerializable("entity",
					new MobileRechargeProductEntity(exchange.getID(), exchange.getName(), exchange
							.getType(), exchange.getProdContent(),
							exchange.getCommission(), exchange.getImageUrl(),
							exchange.getDescription(), exchange
									.getExchangeCount(), exchange.getStatus(),
							exchange.getCreateTime(), exchange
									.getCurrentInventory()));
			intent.putExtras(b);
			// The class given to setClass is launched with startActivity, so it must be an
			// activity.
			intent.setClass(adapter.fragment.getActivity(), ExchangedDetailFragment.class);
			adapter.fragment.startActivity(intent);
		} else if ("4".equals(exchange.getType()))
		{
			b.putSerializable("entity",
					new CashWithdraw(exchange.getID(), exchange
							.getType(), exchange.getName(), exchange
							.getProdContent(), exchange.getCommission(), exchange
							.getImageUrl(), exchange.getDescription(),
							exchange.getExchangeCount(), exchange
									.getStatus(), exchange.getCreateTime(),
							exchange.getCurrentInventory()));
			intent.putExtras(b);
			intent.setClass(adapter.fragment.getActivity(),
					CashWithDrawalToAlipayFragment.class);
			adapter.fragment.startActivity(intent);
		}
	}

	final ExchangeAdapter adapter;
	final ExchangeAndCashList exchange;

	ExchangeClickListener(ExchangeAdapter adapter,  ExchangeAndCashList exchange) {
		this.adapter = adapter;
		this.exchange = exchange;
	}
}
