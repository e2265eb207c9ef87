/*
 * Turns a change on one of a DatePicker's number pickers into a step on the calendar returned by
 * c, and writes the result back. That calendar is first set to b's time. The calendar field to
 * change is chosen by comparing the picker with d, e and f. The adjusted year, month and day then
 * go through a, followed by g, h and i in that order.
 */
package unnamed;

import java.util.Calendar;

import net.simonvt.datepicker.DatePicker;
import net.simonvt.numberpicker.NumberPicker;

public class DatePickerValueListener implements OnNumberValueChangeListener {
	final DatePicker datePicker;
	public DatePickerValueListener(DatePicker datePicker) {
		this.datePicker = datePicker;
	}
	@Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        DatePicker.a(datePicker);

        // take care of wrapping of days and months to update greater fields
        DatePicker.c(datePicker).setTimeInMillis(DatePicker.b(datePicker).getTimeInMillis());
        if (picker == DatePicker.d(datePicker)) {
            final int maxDayOfMonth = DatePicker.c(datePicker).getActualMaximum(Calendar.DAY_OF_MONTH);
            // Going from the month's last day to 1 counts as a forward wrap, so one day is added
            // and the month rolls over. For example, 31 to 1 in a 31-day month gives the first of
            // the next month rather than subtracting 30.
            if (oldVal == maxDayOfMonth && newVal == 1) {
                DatePicker.c(datePicker).add(Calendar.DAY_OF_MONTH, 1);
            } else if (oldVal == 1 && newVal == maxDayOfMonth) {
                DatePicker.c(datePicker).add(Calendar.DAY_OF_MONTH, -1);
            } else {
                // Any other change adds the plain difference; for example, 10 to 12 adds two days.
                DatePicker.c(datePicker).add(Calendar.DAY_OF_MONTH, newVal - oldVal);
            }
        } else if (picker == DatePicker.e(datePicker)) {
            // Month values run from 0 to 11, so 11 to 0 is a forward wrap and the add carries into
            // the year.
            if (oldVal == 11 && newVal == 0) {
                DatePicker.c(datePicker).add(Calendar.MONTH, 1);
            } else if (oldVal == 0 && newVal == 11) {
                DatePicker.c(datePicker).add(Calendar.MONTH, -1);
            } else {
                DatePicker.c(datePicker).add(Calendar.MONTH, newVal - oldVal);
            }
        } else if (picker == DatePicker.f(datePicker)) {
            // The year is set outright, so no wrap handling is needed.
            DatePicker.c(datePicker).set(Calendar.YEAR, newVal);
        } else {
            // Any picker other than those three is rejected.
            throw new IllegalArgumentException();
        }

        // now set the date to the adjusted one
        DatePicker.a(datePicker, DatePicker.c(datePicker).get(Calendar.YEAR),
                DatePicker.c(datePicker).get(Calendar.MONTH), DatePicker.c(datePicker).get(Calendar.DAY_OF_MONTH));
        DatePicker.g(datePicker);
        DatePicker.h(datePicker);
        DatePicker.i(datePicker);
    }
}
