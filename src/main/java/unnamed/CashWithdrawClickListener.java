/*
 * Opens CashWithDrawalToAlipayFragment for the withdrawal bound to one list row. It puts the
 * CashWithdraw into the intent extras as a Serializable under the key "entity", so the receiving
 * screen must read that same key. The class is the intent's target for startActivity, so it has to
 * be an activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.fenvero.microearn.activity.CashWithDrawalToAlipayFragment;
import com.fenvero.microearn.entity.CashWithdraw;

class CashWithdrawClickListener implements View.OnClickListener
{
    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(adapter.fragment.getActivity(), CashWithDrawalToAlipayFragment.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("entity", withdraw);
        intent.putExtras(bundle);
        adapter.fragment.startActivity(intent);
    }

    final CashWithdrawAdapter adapter;
    final CashWithdraw withdraw;

    CashWithdrawClickListener(CashWithdrawAdapter adapter, CashWithdraw withdraw)
    {
        this.adapter = adapter;
        this.withdraw = withdraw;
    }
}
