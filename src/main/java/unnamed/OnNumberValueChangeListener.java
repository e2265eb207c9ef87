/*
 * Callback that delivers a number picker's old and new values on each change.
 */
package unnamed;

import net.simonvt.numberpicker.NumberPicker;

/**
 * 数值变化回调接口
 */
public interface OnNumberValueChangeListener {

    void onValueChange(NumberPicker picker, int oldVal, int newVal);
}
