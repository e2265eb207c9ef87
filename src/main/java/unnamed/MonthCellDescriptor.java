/*
 * Describes one day cell in a month grid: its date, day number, and flags for selected, today,
 * selectable and current month. Only the selected flag has a setter here. The other fields keep
 * their default values unless something outside this class assigns them.
 */
package unnamed;

import java.util.Date;

public class MonthCellDescriptor
{
	private int value;
	private Date date;
	private boolean selected;
	private boolean today;
	private boolean selectable;
	private boolean currentMonth;

	public Date getDate()
	{
		return date;
	}

	public void setSelected(boolean flag)
	{
		selected = flag;
	}

	public boolean isCurrentMonth()
	{
		return currentMonth;
	}

	public boolean isSelectable()
	{
		return selectable;
	}

	public boolean isSelected()
	{
		return selected;
	}

	public boolean isToday()
	{
		return today;
	}

	public int getValue()
	{
		return value;
	}

	public String toString()
	{
		return (new StringBuilder("MonthCellDescriptor{date=")).append(date).append(", value=").append(value).append(", isCurrentMonth=").append(currentMonth).append(", isSelected=").append(selected).append(", isToday=").append(today).append(", isSelectable=").append(selectable).append('}').toString();
	}
}
