/*
 * Maps the chosen return reason to a quality type and an image flag on the activity by searching
 * the reason text for a marker token. The checks run in the fixed order {2}, {1}, {0}, {3}, and
 * the first match wins.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.fenvero.microearn.activity.mall.MallOrderAfterSaleApplyActivity;

public class AfterSaleItemSelectedListener implements AdapterView.OnItemSelectedListener {
    final MallOrderAfterSaleApplyActivity activity;

    public AfterSaleItemSelectedListener(MallOrderAfterSaleApplyActivity activity) {
        this.activity = activity;
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onItemSelected(AdapterView parent, View view, int position, long id) {
        // The reason array is indexed by the spinner position, so it must hold at least as many
        // entries as the spinner shows. Example: a reason containing both "{1}" and "{3}" matches
        // "{1}" first, giving quality type 1 with images off.
        if (MallOrderAfterSaleApplyActivity.getReturnReasons(this.activity)[position].contains("{2}")) {
            MallOrderAfterSaleApplyActivity.setQualityType(this.activity, 2);
            MallOrderAfterSaleApplyActivity.setHasImages(this.activity, false);
        } else if (MallOrderAfterSaleApplyActivity.getReturnReasons(this.activity)[position].contains("{1}")) {
            MallOrderAfterSaleApplyActivity.setQualityType(this.activity, 1);
            MallOrderAfterSaleApplyActivity.setHasImages(this.activity, false);
        } else if (MallOrderAfterSaleApplyActivity.getReturnReasons(this.activity)[position].contains("{0}")) {
            MallOrderAfterSaleApplyActivity.setQualityType(this.activity, 0);
            MallOrderAfterSaleApplyActivity.setHasImages(this.activity, false);
        } else if (MallOrderAfterSaleApplyActivity.getReturnReasons(this.activity)[position].contains("{3}")) {
            MallOrderAfterSaleApplyActivity.setQualityType(this.activity, 1);
            MallOrderAfterSaleApplyActivity.setHasImages(this.activity, true);
        }
    }

    @Override // android.widget.AdapterView.OnItemSelectedListener
    public void onNothingSelected(AdapterView parent) {
    }
}
