// Stands in for net.simonvt.numberpicker.NumberPicker (android-numberpicker, not served): the
// platform NumberPicker under the library's name, with the members the app's copies of its
// listeners call (obfuscated names a/b kept).
package net.simonvt.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import unnamed.OnNumberValueChangeListener;

public class NumberPicker extends android.widget.NumberPicker {

	public NumberPicker(Context context) {
		super(context);
	}

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnValueChangedListener(final OnNumberValueChangeListener listener) {
		// A null listener is wrapped too, so a value change then throws; the library takes null as
		// no listener.
		super.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(android.widget.NumberPicker picker, int oldVal, int newVal) {
				listener.onValueChange(NumberPicker.this, oldVal, newVal);
			}
		});
	}

	/** Hides the soft keyboard. */
	public static void a(NumberPicker picker) {
		InputMethodManager imm = (InputMethodManager) picker.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm != null) {
			imm.hideSoftInputFromWindow(picker.getWindowToken(), 0);
		}
	}

	/** The text field showing the value. */
	public static EditText b(NumberPicker picker) {
		for (int i = 0; i < picker.getChildCount(); i++) {
			View child = picker.getChildAt(i);
			if (child instanceof EditText) {
				return (EditText) child;
			}
		}
		return new EditText(picker.getContext());
	}

	/** Steps the value by one, up or down, wrapping as the picker does. */
	public static void a(NumberPicker picker, boolean increment, long delayMillis) {
		int value = picker.getValue() + (increment ? 1 : -1);
		if (value > picker.getMaxValue()) {
			value = picker.getWrapSelectorWheel() ? picker.getMinValue() : picker.getMaxValue();
		} else if (value < picker.getMinValue()) {
			value = picker.getWrapSelectorWheel() ? picker.getMaxValue() : picker.getMinValue();
		}
		// Unlike the library, this step neither animates nor tells the change listener, since
		// setValue does not call it; the delay is unused.
		picker.setValue(value);
	}

	/** Takes a typed value from the text field when it is in range. */
	public static void a(NumberPicker picker, View view) {
		try {
			int value = Integer.parseInt(((TextView) view).getText().toString().trim());
			if (value >= picker.getMinValue() && value <= picker.getMaxValue()) {
				picker.setValue(value);
			}
		} catch (RuntimeException e) {
			// not a number: the shown value stays
		}
	}
}
