/*
 * Callback that is told which date a calendar selection has just picked.
 */
package unnamed;

import java.util.Date;

public abstract interface DateSelectedListener
{
  public abstract void onDateSelected(Date paramDate);
}
