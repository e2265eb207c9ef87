/*
 * List adapter that turns each month of a calendar picker into one row. Each position maps to an
 * entry of the picker's list a, and getView binds that month and the entry at the same index of
 * list b into a MonthView. The MonthView is either recycled or newly created.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.timessquare.CalendarPickerView;
import com.squareup.timessquare.MonthView;

import java.util.List;

public class CalendarAdapter extends BaseAdapter
{
    private final LayoutInflater inflater;
    final CalendarPickerView pickerView;

    private CalendarAdapter(CalendarPickerView pickerview)
    {
        super();
        pickerView = pickerview;
        inflater = LayoutInflater.from(pickerview.getContext());
    }

    /**
     * Returning false for every position means no row is enabled as a whole list item.
     */
    public boolean isEnabled(int i)
    {
        return false;
    }

    public int getCount()
    {
        return pickerView.a.size();
    }

    public Object getItem(int i)
    {
        return pickerView.a.get(i);
    }

    public long getItemId(int i)
    {
        return (long)i;
    }

    public View getView(int i, View view, ViewGroup viewgroup)
    {
        MonthView monthview = (MonthView)view;
        // A null convertView means there is nothing to recycle, so a new MonthView is built.
        // Otherwise the old one is simply rebound with the month at i.
        if(monthview == null)
            monthview = MonthView.a(viewgroup, inflater, com.squareup.timessquare.CalendarPickerView.e(pickerView), CalendarPickerView.f(pickerView), pickerView.d);
        monthview.a(pickerView.a.get(i), (List)pickerView.b.get(i));
        return monthview;
    }

    /**
     * Public constructor; the task argument is ignored and only the picker is kept.
     */
    public CalendarAdapter(CalendarPickerView pickerview, ScrollToPositionTask scrolltopositiontask)
    {
        this(pickerview);
    }
}
