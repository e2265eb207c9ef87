// Stands in for com.squareup.timessquare.MonthView (android-times-square, not served): one
// month: its label, the weekday names and a row of day cells per week. Obfuscated names kept:
// a(parent, inflater, format, listener, today) = create, a(month, cells) = init.
package com.squareup.timessquare;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.List;

import unnamed.CellClickListener;
import unnamed.MonthCellDescriptor;
import unnamed.MonthDescriptor;

public class MonthView extends LinearLayout {

	private final TextView title;
	private final LinearLayout weekdays;
	private final LinearLayout grid;
	private CellClickListener listener;

	public MonthView(Context context) {
		super(context);
		setOrientation(VERTICAL);
		title = new TextView(context);
		title.setGravity(Gravity.CENTER);
		addView(title);
		weekdays = new LinearLayout(context);
		addView(weekdays);
		grid = new LinearLayout(context);
		grid.setOrientation(VERTICAL);
		addView(grid);
	}

	public static MonthView a(ViewGroup parent, LayoutInflater inflater, DateFormat weekdayNameFormat,
			CellClickListener listener, Calendar today) {
		// The inflater is not used; the library inflates its month layout from XML.
		MonthView view = new MonthView(parent.getContext());
		view.listener = listener;
		Calendar day = (Calendar) today.clone();
		day.set(Calendar.DAY_OF_WEEK, day.getFirstDayOfWeek());
		for (int i = 0; i < 7; i++) {
			view.weekdays.addView(cell(view.getContext(), weekdayNameFormat.format(day.getTime())));
			day.add(Calendar.DAY_OF_MONTH, 1);
		}
		return view;
	}

	public void a(MonthDescriptor month, List<List<MonthCellDescriptor>> cells) {
		title.setText(month.getLabel());
		grid.removeAllViews();
		for (List<MonthCellDescriptor> week : cells) {
			LinearLayout row = new LinearLayout(getContext());
			for (final MonthCellDescriptor cell : week) {
				TextView text = cell(getContext(), Integer.toString(cell.getValue()));
				text.setVisibility(cell.isCurrentMonth() ? View.VISIBLE : View.INVISIBLE);
				text.setEnabled(cell.isSelectable());
				text.setSelected(cell.isSelected());
				text.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (listener != null) {
							listener.onCellClicked(cell);
						}
					}
				});
				row.addView(text);
			}
			grid.addView(row);
		}
	}

	private static TextView cell(Context context, String text) {
		TextView view = new TextView(context);
		view.setText(text);
		view.setGravity(Gravity.CENTER);
		view.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		return view;
	}
}
