/*
 * Long-press handler for a NumberPicker. It calls a and clears b's focus. It then calls a with
 * true for the increment view and false for any other view, always with 0L, and returns true to
 * consume the press.
 */
package unnamed;

import android.view.View;

import com.fenvero.microearn.R;

import net.simonvt.numberpicker.NumberPicker;

public class NumberPickerLongClickListener implements View.OnLongClickListener {

	final NumberPicker picker;
	public NumberPickerLongClickListener(NumberPicker picker) {
		this.picker = picker;
	}
	@Override
	public boolean onLongClick(View v) {

        NumberPicker.a(picker);

        // make sure the text view loses its focus and therefore stays clean
        NumberPicker.b(picker).clearFocus();

        if (v.getId() == R.id.np__increment) {
            NumberPicker.a(picker, true, 0L);
        } else {
            NumberPicker.a(picker, false, 0L);
        }
        return true;
    
	}
}
