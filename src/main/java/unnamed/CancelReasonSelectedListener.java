/*
 * Shows or hides the free-text reason field of MallOrderCancelActivity as the user picks a cancel
 * reason from the activity's reasons array. Only the "其他原因" entry shows the field. The prompt
 * entry and the two fixed reasons hide it.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.fenvero.microearn.activity.mall.MallOrderCancelActivity;

public class CancelReasonSelectedListener implements AdapterView.OnItemSelectedListener {

  public CancelReasonSelectedListener(MallOrderCancelActivity activity) {
    this.activity = activity;
  }

  final MallOrderCancelActivity activity;


  public void onItemSelected(AdapterView parent, View view, int position, long id) {

    // Ignores a missing array or a position past its end. For example, position 4 with 4 reasons
    // does nothing.
    if (MallOrderCancelActivity.getReasons(activity) != null && MallOrderCancelActivity.getReasons(activity).length - 1 >= position) {
      // Matching is by exact string, so an entry that equals none of these literals leaves the
      // field's visibility unchanged.
      if (MallOrderCancelActivity.getReasons(activity)[position].equals("请选择取消订单原因")) {
        MallOrderCancelActivity.getOtherReasonEdit(activity).setVisibility(View.GONE);
      } else if (MallOrderCancelActivity.getReasons(activity)[position].equals("不想要了")) {
        MallOrderCancelActivity.getOtherReasonEdit(activity).setVisibility(View.GONE);
      } else if (MallOrderCancelActivity.getReasons(activity)[position].equals("买错了")) {
        MallOrderCancelActivity.getOtherReasonEdit(activity).setVisibility(View.GONE);
      } else if (MallOrderCancelActivity.getReasons(activity)[position].equals("其他原因")) {
        MallOrderCancelActivity.getOtherReasonEdit(activity).setVisibility(View.VISIBLE);
      }
    }

  }

  /**
   * Clearing the selection leaves the field's visibility as it was.
   */
  public void onNothingSelected(AdapterView<?> parent) {

  }
}
