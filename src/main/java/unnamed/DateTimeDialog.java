/*
 * Shows a dialog with a title, a DatePicker and optional confirm and cancel buttons, and reports
 * the chosen date as a "year-MM-dd" string. onCreate loads the layout and then initViews, which
 * wires the buttons, calls the picker's a with this dialog as listener, and caps the maximum date
 * at the current time. Confirming stores the string in the static selectedDate, hands it to any
 * registered OnDateSelectedListener and dismisses the dialog. Cancelling dismisses it and clears
 * selectedDate. The picker's a, b and c values are saved to the instance-state bundle and restored
 * from it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.fenvero.microearn.R;

import java.util.Calendar;
import java.util.Locale;

import net.simonvt.datepicker.DatePicker;

public class DateTimeDialog extends Dialog implements View.OnClickListener, OnDateChangedListener {
	
	private static final String TAG = DateTimeDialog.class
			.getSimpleName();

	private final Context context;

	private CharSequence title, sureText, cancelText;

	private TextView titleView;

	private Button sureButton, cancelButton;

	DatePicker datePicker;
	private Calendar calendar;

	private boolean cancelable = true;
	
	/**
	 * This field is static, so it is shared by all instances and kept after the dialog closes. It
	 * stays null until a date is confirmed and returns to null after a cancel.
	 */
	public static String selectedDate = null;
	
	public OnDateSelectedListener listener;
	
	public DateTimeDialog(Context context, CharSequence title,
			CharSequence sureText, CharSequence cancelText) {
		super(context);
		this.context = context;
		this.title = title;
		this.sureText = sureText;
		this.cancelText = cancelText;
	}
	
	/**
	 * 获取显示日期格式
	 */
	private String formatMonthDay(int month, int day) {
		// Pads month and day to two digits: 3 and 7 become "03-07", while 11 and 25 stay "11-25".
		StringBuffer result = new StringBuffer();
		if (month >= 10) {
			result.append(month);
		} else {
			result.append("0" + month);
		}
		result.append("-");
		if (day >= 10) {
			result.append(day);
		} else {
			result.append("0" + day);
		}
		return result.toString();
	}


	private void initViews() {
		titleView = (TextView) findViewById(R.id.tvTitle);
		titleView.setText(title);
		
		sureButton = (Button) findViewById(R.id.btn_datetime_sure);
		// A button keeps the visibility set in the layout unless a label is given; a null label
		// leaves it unchanged.
		if (sureText != null) {
			sureButton.setVisibility(View.VISIBLE);
			sureButton.setText(sureText);
		}
		cancelButton = (Button) findViewById(R.id.btn_datetime_cancel);
		if (cancelText != null) {
			cancelButton.setVisibility(View.VISIBLE);
			cancelButton.setText(cancelText);
		}
		cancelButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		calendar = Calendar.getInstance();
		datePicker = (DatePicker) findViewById(R.id.datePicker);
		datePicker.a(1980, 10, 20, this);
		datePicker.setMaxDate(System.currentTimeMillis());
	}

	public void setOnDateSelectedListener(OnDateSelectedListener listener) {
		this.listener = listener;
	}

	
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// A year later than the current one, read with a China locale, is replaced by the current
		// year; month and day are kept as picked.
		Calendar now = Calendar.getInstance(Locale.CHINA);
		if(year <= now.get(Calendar.YEAR)){
			datePicker.a(year, monthOfYear, dayOfMonth, this);
		}else{
			datePicker.a(now.get(Calendar.YEAR), monthOfYear, dayOfMonth, this);
		}
	}

	@Override
	public void onClick(View v) {
		if (v == cancelButton) {
			dismiss();
			selectedDate = null;
		} else if (v == sureButton) {
			// One is added to b before formatting, so a=1990, b=0 and c=5 give "1990-01-05".
			selectedDate = datePicker.a() + "-" + formatMonthDay(datePicker.b() + 1, datePicker.c());
			if(listener != null)
				listener.onDateSelected(selectedDate);
			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.time_layout);
		initViews();
	}
	
	@Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // These are the keys written by onSaveInstanceState; a missing key reads as 0.
        int mYear = savedInstanceState.getInt("year");
        int mMonth = savedInstanceState.getInt("month");
        int mDay = savedInstanceState.getInt("day");
        datePicker.a(mYear, mMonth, mDay, this);
    }
	
	@Override
    public Bundle onSaveInstanceState() {
        Bundle state = super.onSaveInstanceState();
        state.putInt("year", datePicker.a());
        state.putInt("month", datePicker.b());
        state.putInt("day", datePicker.c());
        return state;
    }

}
