/*
 * Keeps the activity's after-sale type in step with the refund/exchange radio group and toggles
 * the exchange address field. It also swaps the check drawables of radioRefund and radioExchange
 * by hand, so only the chosen button shows as checked.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallOrderAfterSaleApplyActivity;

public class AfterSaleTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MallOrderAfterSaleApplyActivity activity;

    public AfterSaleTypeCheckListener(MallOrderAfterSaleApplyActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        MallOrderAfterSaleApplyActivity.getReturnTypeGroup(this.activity).getChildCount();
        switch (checkedId) {
            // radio0 sets type 1 and hides the exchange address field. radio1 sets type 2 and
            // shows it.
            case R.id.radio0:
                MallOrderAfterSaleApplyActivity.setAsType(this.activity, 1);
                // GONE also removes the field from layout, so the form closes up around it until
                // radio1 shows it again.
                MallOrderAfterSaleApplyActivity.getExchangeAddressEdit(this.activity).setVisibility(View.GONE);
                // radio0 marks radioRefund and radio1 marks radioExchange. Both drawables are
                // reassigned on every change, because each button keeps the drawable last set on
                // it. An id matching neither button leaves the type, the field and the drawables
                // as they were.
                this.activity.radioRefund.setButtonDrawable(this.activity.getResources().getDrawable(R.drawable.rbtchecked));
                this.activity.radioExchange.setButtonDrawable(this.activity.getResources().getDrawable(R.drawable.rbtunchecked));
                return;
            case R.id.radio1:
                MallOrderAfterSaleApplyActivity.setAsType(this.activity, 2);
                MallOrderAfterSaleApplyActivity.getExchangeAddressEdit(this.activity).setVisibility(View.VISIBLE);
                this.activity.radioRefund.setButtonDrawable(this.activity.getResources().getDrawable(R.drawable.rbtunchecked));
                this.activity.radioExchange.setButtonDrawable(this.activity.getResources().getDrawable(R.drawable.rbtchecked));
                return;
            default:
                return;
        }
    }
}
