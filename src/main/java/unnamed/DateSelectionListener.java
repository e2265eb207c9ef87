/*
 * Turns a click on a calendar cell into a change of the picker's selection. The selection is kept
 * in two parallel collections: c holds the selected cell descriptors and e holds the matching
 * Calendar values. When pickerView.a() is true, clicking a date that is already selected removes
 * it, and clicking any other date adds it. Otherwise every earlier selection is cleared and
 * replaced by the clicked cell. Afterwards the picker's adapter is refreshed, and the date
 * listener is called only when a date was added.
 */
package unnamed;

import com.squareup.timessquare.CalendarPickerView;

import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;

public class DateSelectionListener
    implements CellClickListener
{
    final CalendarPickerView pickerView;

    private DateSelectionListener(CalendarPickerView pickerview)
    {
        pickerView = pickerview;
    }

    public void onCellClicked(MonthCellDescriptor monthcelldescriptor)
    {
        // Clicks whose date fails the picker's static a(date, a(picker), b(picker)) check are
        // ignored, and nothing changes.
        if(!com.squareup.timessquare.CalendarPickerView.a(monthcelldescriptor.getDate(), CalendarPickerView.a(pickerView), CalendarPickerView.b(pickerView)))
            return;
        Date date = monthcelldescriptor.getDate();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        if(pickerView.a())
        {
            MonthCellDescriptor monthcelldescriptor1;
            for(Iterator iterator1 = pickerView.c.iterator(); iterator1.hasNext();)
            {
                monthcelldescriptor1 = (MonthCellDescriptor)iterator1.next();
                if(!monthcelldescriptor1.getDate().equals(date))
                    continue;
                monthcelldescriptor1.setSelected(false);
                pickerView.c.remove(monthcelldescriptor1);
                // A null date marks this click as a deselection, so the add step and the listener
                // call below are skipped.
                date = null;
                // Breaking right after the remove keeps the iterator from advancing over a
                // collection that has just been changed.
                break;
            }

            Calendar calendar1;
            for(Iterator iterator2 = pickerView.e.iterator(); iterator2.hasNext();)
            {
                calendar1 = (Calendar)iterator2.next();
                // The match uses the picker's a(Calendar, Calendar) comparison, so the stored
                // Calendar is found even though it is a different instance from this one.
                if(!com.squareup.timessquare.CalendarPickerView.a(calendar1, calendar))
                    continue;
                pickerView.e.remove(calendar1);
                break;
            }

        } else
        {
            // In single-selection mode every descriptor is unselected before both collections are
            // cleared, so no cell keeps a stale selected flag.
            for(Iterator iterator = pickerView.c.iterator(); iterator.hasNext(); ((MonthCellDescriptor)iterator.next()).setSelected(false));
            pickerView.c.clear();
            pickerView.e.clear();
        }
        if(date != null)
        {
            pickerView.c.add(monthcelldescriptor);
            monthcelldescriptor.setSelected(true);
            pickerView.e.add(calendar);
        }
        // The refresh also runs for a deselection, so the month views redraw without the removed
        // cell.
        com.squareup.timessquare.CalendarPickerView.c(pickerView).notifyDataSetChanged();
        if(date != null && com.squareup.timessquare.CalendarPickerView.d(pickerView) != null)
            com.squareup.timessquare.CalendarPickerView.d(pickerView).onDateSelected(date);
    }

    /**
     * Public constructor; the task argument is ignored.
     */
    public DateSelectionListener(CalendarPickerView pickerview, ScrollToPositionTask scrolltopositiontask)
    {
        this(pickerview);
    }
}
