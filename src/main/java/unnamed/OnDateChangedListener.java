package unnamed;

import net.simonvt.datepicker.DatePicker;

/**
 * <p>
 * 选择日期回调接口
 * </p>
 */
public interface OnDateChangedListener {

    /**
     * @param view
     *            日期画面
     * @param year
     * 			      年
     * @param monthOfYear
     *            月
     * @param dayOfMonth
     *            日
     */
    void onDateChanged(DatePicker view, int year, int monthOfYear,
            int dayOfMonth);
}
