/*
 * Callback that receives the cell descriptor each time a calendar cell is clicked.
 */
package unnamed;

public interface CellClickListener
{
	void onCellClicked(MonthCellDescriptor monthCellDescriptor);
}
