/*
 * Callback that delivers the date picked on a calendar view as year, month and day.
 */
package unnamed;

import net.simonvt.calendarview.CalendarView;

/**
 * 日历选择日期回调接口
 */
public interface OnCalendarDateChangeListener {

    void onDateChange(CalendarView view, int year, int month, int day);
}
