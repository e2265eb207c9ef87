/*
 * Receives the "year-MM-dd" string that DateTimeDialog builds on confirm.
 */
package unnamed;

public interface OnDateSelectedListener {
	public void onDateSelected(String date);
}
