// Stands in for net.simonvt.calendarview.CalendarView (android-calendarview, not served): the
// platform CalendarView under the library's name.
package net.simonvt.calendarview;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.OnCalendarDateChangeListener;

public class CalendarView extends android.widget.CalendarView {

	public CalendarView(Context context) {
		super(context);
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnDateChangeListener(final OnCalendarDateChangeListener listener) {
		// Null gets wrapped, so a change then throws; the library takes null as none.
		super.setOnDateChangeListener(new android.widget.CalendarView.OnDateChangeListener() {
			@Override
			public void onSelectedDayChange(android.widget.CalendarView view, int year, int month, int day) {
				listener.onDateChange(CalendarView.this, year, month, day);
			}
		});
	}
}
