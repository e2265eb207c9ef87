// Stands in for com.squareup.timessquare.CalendarPickerView (android-times-square, not served):
// a ListView of months, with the fields and static accessors (obfuscated names kept) that the
// app's copies of its adapter and cell listener (unnamed.CalendarAdapter, DateSelectionListener)
// read.
package com.squareup.timessquare;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.CalendarAdapter;
import unnamed.CellClickListener;
import unnamed.DateSelectedListener;
import unnamed.DateSelectionListener;
import unnamed.MonthCellDescriptor;
import unnamed.MonthDescriptor;

public class CalendarPickerView extends ListView {

	/** months shown */
	public final List<MonthDescriptor> a = new ArrayList<MonthDescriptor>();
	/** cells of each month: weeks of day cells */
	public final List<List<List<MonthCellDescriptor>>> b = new ArrayList<List<List<MonthCellDescriptor>>>();
	/** selected cells */
	public final List<MonthCellDescriptor> c = new ArrayList<MonthCellDescriptor>();
	/** today */
	public final Calendar d = Calendar.getInstance();
	/** selected dates */
	public final List<Calendar> e = new ArrayList<Calendar>();

	private final CalendarAdapter adapter;
	private final CellClickListener cellListener;
	private final DateFormat weekdayNameFormat = new SimpleDateFormat("E", Locale.getDefault());
	private final Calendar minCal = Calendar.getInstance();
	private final Calendar maxCal = Calendar.getInstance();
	private DateSelectedListener dateListener;
	private boolean multiSelect;

	public CalendarPickerView(Context context) {
		this(context, null);
	}

	public CalendarPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		adapter = new CalendarAdapter(this, null);
		cellListener = new DateSelectionListener(this, null);
		// The range here is fixed from now until one year on; the library sets it through init
		// from the caller's min and max dates.
		maxCal.add(Calendar.YEAR, 1);
		setDividerHeight(0);
		setAdapter(adapter);
	}

	/** whether several dates may be selected */
	public boolean a() {
		return multiSelect;
	}

	public static Calendar a(CalendarPickerView view) {
		return view.minCal;
	}

	public static Calendar b(CalendarPickerView view) {
		return view.maxCal;
	}

	public static BaseAdapter c(CalendarPickerView view) {
		return view.adapter;
	}

	public static DateSelectedListener d(CalendarPickerView view) {
		return view.dateListener;
	}

	public static DateFormat e(CalendarPickerView view) {
		return view.weekdayNameFormat;
	}

	public static CellClickListener f(CalendarPickerView view) {
		return view.cellListener;
	}

	/** date within [min, max) */
	public static boolean a(Date date, Calendar min, Calendar max) {
		return !date.before(min.getTime()) && date.before(max.getTime());
	}

	/** same day of the same year */
	public static boolean a(Calendar cal, Calendar selectedDate) {
		return cal.get(Calendar.YEAR) == selectedDate.get(Calendar.YEAR)
				&& cal.get(Calendar.DAY_OF_YEAR) == selectedDate.get(Calendar.DAY_OF_YEAR);
	}
}
