/*
 * Focus handler for a NumberPicker. On gaining focus it selects all of b's text. On losing focus
 * it clears the selection and passes the view to the picker's static a.
 */
package unnamed;

import android.view.View;

import net.simonvt.numberpicker.NumberPicker;

public class NumberPickerFocusListener implements View.OnFocusChangeListener {

	final NumberPicker picker;
	public NumberPickerFocusListener(NumberPicker picker) {
		this.picker = picker;
	}
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
	
		if (hasFocus) {
            NumberPicker.b(picker).selectAll();
        } else {
            NumberPicker.b(picker).setSelection(0, 0);
            NumberPicker.a(picker, v);
        }
    
	}
}
