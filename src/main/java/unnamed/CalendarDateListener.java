/*
 * Passes a calendar view's date change to its DatePicker through the static a with year, month and
 * day, then calls g and i in that order.
 */
package unnamed;

import net.simonvt.calendarview.CalendarView;
import net.simonvt.datepicker.DatePicker;

public class CalendarDateListener implements OnCalendarDateChangeListener {
	final DatePicker datePicker;
	public CalendarDateListener(DatePicker datePicker) {
		this.datePicker = datePicker;
	}

	@Override
    public void onDateChange(CalendarView view, int year, int month, int day) {
        DatePicker.a(datePicker, year, month, day);
        DatePicker.g(datePicker);
        DatePicker.i(datePicker);
    }
}
