/*
 * Runnable that smoothly scrolls the calendar picker to the stored list position.
 */
package unnamed;

import com.squareup.timessquare.CalendarPickerView;

public class ScrollToPositionTask
    implements Runnable
{

    public void run()
    {
        pickerView.smoothScrollToPosition(position);
    }

    /**
     * There is no constructor, so both fields must be assigned before run is called.
     */
    CalendarPickerView pickerView;
    int position;
}
