/*
 * Keeps the activity's returns type in step with a two-button radio group and swaps the check
 * drawables by hand, so that only the chosen button shows the checked image.
 */
package unnamed;

import android.widget.RadioGroup;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallOrderAfterSaleApplyActivity;

public class AfterSaleModeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MallOrderAfterSaleApplyActivity activity;

    public AfterSaleModeCheckListener(MallOrderAfterSaleApplyActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.RadioGroup.OnCheckedChangeListener
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // RadioButton01 gives returns type 2 and marks radioQualityGood; RadioButton02 gives
            // type 1 and marks radioQualityBad. Both drawables are reassigned on each change,
            // because each button keeps whatever drawable was last set on it. Any other id changes
            // nothing.
            case R.id.RadioButton01:
                MallOrderAfterSaleApplyActivity.setReturnsType(this.activity, 2);
                this.activity.radioQualityGood.setButtonDrawable(this.activity.getResources().getDrawable(R.drawable.rbtchecked));
                this.activity.radioQualityBad.setButtonDrawable(this.activity.getResources().getDrawable(R.drawable.rbtunchecked));
                return;
            case R.id.RadioButton02:
                MallOrderAfterSaleApplyActivity.setReturnsType(this.activity, 1);
                this.activity.radioQualityBad.setButtonDrawable(this.activity.getResources().getDrawable(R.drawable.rbtchecked));
                this.activity.radioQualityGood.setButtonDrawable(this.activity.getResources().getDrawable(R.drawable.rbtunchecked));
                return;
            default:
                return;
        }
    }
}
