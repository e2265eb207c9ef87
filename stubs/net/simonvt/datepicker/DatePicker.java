// Stands in for net.simonvt.datepicker.DatePicker (android-datepicker, not served): day, month
// and year pickers driven by the app's copy of the library's value listener
// (unnamed.DatePickerValueListener). The obfuscated member names the app calls are kept:
// a(y,m,d,listener)=init, a()/b()/c()=year/month/day, and the static a..i its listeners use.
package net.simonvt.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import net.simonvt.calendarview.CalendarView;
import net.simonvt.numberpicker.NumberPicker;

import java.util.Calendar;

import unnamed.DatePickerValueListener;
import unnamed.OnDateChangedListener;

public class DatePicker extends LinearLayout {

	private final NumberPicker daySpinner;
	private final NumberPicker monthSpinner;
	private final NumberPicker yearSpinner;
	private CalendarView calendarView;
	private final Calendar tempDate = Calendar.getInstance();
	private final Calendar currentDate = Calendar.getInstance();
	private final Calendar minDate = Calendar.getInstance();
	private final Calendar maxDate = Calendar.getInstance();
	private OnDateChangedListener listener;

	public DatePicker(Context context) {
		this(context, null);
	}

	public DatePicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		minDate.set(1900, 0, 1);
		maxDate.set(2100, 11, 31);
		DatePickerValueListener valueListener = new DatePickerValueListener(this);
		yearSpinner = new NumberPicker(context);
		monthSpinner = new NumberPicker(context);
		daySpinner = new NumberPicker(context);
		for (NumberPicker p : new NumberPicker[] { yearSpinner, monthSpinner, daySpinner }) {
			p.setOnValueChangedListener(valueListener);
			addView(p);
		}
		// The month wheel reads 1 to 12, as a user counts months; its values stay 0 to 11.
		monthSpinner.setFormatter(value -> String.valueOf(value + 1));
		g(this);
	}

	/** init: sets the date and the listener told of each change. */
	public void a(int year, int monthOfYear, int dayOfMonth, OnDateChangedListener onDateChangedListener) {
		setDate(year, monthOfYear, dayOfMonth);
		g(this);
		listener = onDateChangedListener;
	}

	public int a() {
		return currentDate.get(Calendar.YEAR);
	}

	public int b() {
		return currentDate.get(Calendar.MONTH);
	}

	public int c() {
		return currentDate.get(Calendar.DAY_OF_MONTH);
	}

	public void setMaxDate(long maxDateMillis) {
		maxDate.setTimeInMillis(maxDateMillis);
		if (currentDate.after(maxDate)) {
			currentDate.setTimeInMillis(maxDateMillis);
		}
		g(this);
	}

	private void setDate(int year, int month, int dayOfMonth) {
		currentDate.set(year, month, dayOfMonth);
		if (currentDate.before(minDate)) {
			currentDate.setTimeInMillis(minDate.getTimeInMillis());
		} else if (currentDate.after(maxDate)) {
			currentDate.setTimeInMillis(maxDate.getTimeInMillis());
		}
	}

	/** updateInputState: a picker's value was changed, so its keyboard goes away. */
	public static void a(DatePicker picker) {
		// Here the keyboard is always hidden; the library hides it only when a spinner's text
		// field holds the input focus, clearing that focus.
		NumberPicker.a(picker.yearSpinner);
	}

	public static Calendar b(DatePicker picker) {
		return picker.currentDate;
	}

	public static Calendar c(DatePicker picker) {
		return picker.tempDate;
	}

	public static NumberPicker d(DatePicker picker) {
		return picker.daySpinner;
	}

	public static NumberPicker e(DatePicker picker) {
		return picker.monthSpinner;
	}

	public static NumberPicker f(DatePicker picker) {
		return picker.yearSpinner;
	}

	public static void a(DatePicker picker, int year, int month, int dayOfMonth) {
		picker.setDate(year, month, dayOfMonth);
	}

	/** updateSpinners: ranges and values follow the current date. */
	public static void g(DatePicker picker) {
		Calendar cur = picker.currentDate;
		picker.yearSpinner.setMinValue(picker.minDate.get(Calendar.YEAR));
		picker.yearSpinner.setMaxValue(picker.maxDate.get(Calendar.YEAR));
		picker.yearSpinner.setWrapSelectorWheel(false);
		picker.yearSpinner.setValue(cur.get(Calendar.YEAR));
		// Month and day ranges stay full here even when the date sits on the min or max date; the
		// library narrows them there, so a wheel cannot pass the bounds.
		picker.monthSpinner.setMinValue(0);
		picker.monthSpinner.setMaxValue(11);
		picker.monthSpinner.setValue(cur.get(Calendar.MONTH));
		picker.daySpinner.setMinValue(1);
		picker.daySpinner.setMaxValue(cur.getActualMaximum(Calendar.DAY_OF_MONTH));
		picker.daySpinner.setValue(cur.get(Calendar.DAY_OF_MONTH));
	}

	/** updateCalendarView: a calendar, where one is shown, follows the current date. */
	public static void h(DatePicker picker) {
		if (picker.calendarView != null) {
			picker.calendarView.setDate(picker.currentDate.getTimeInMillis(), false, false);
		}
	}

	/** notifyDateChanged */
	public static void i(DatePicker picker) {
		if (picker.listener != null) {
			picker.listener.onDateChanged(picker, picker.a(), picker.b(), picker.c());
		}
	}
}
