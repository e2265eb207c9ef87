/*
 * Opens the date dialog kept in the activity's presenter field, creating it on the first click and
 * reusing it afterwards. The activity receives the selected date.
 */
package unnamed;

import android.view.View;

import com.fenvero.microearn.activity.MemberMySelf;

public class MemberBirthdayClickListener implements android.view.View.OnClickListener
{
	final MemberMySelf activity;
	
	public MemberBirthdayClickListener(MemberMySelf membermyself)
	{
		super();
		activity = membermyself;
	}

	public void onClick(View view)
	{
		if (activity.presenter == null)
		{
			activity.presenter = new DateTimeDialog(activity,
					"\u65e5\u671f\u9009\u62e9", "\u786e\u5b9a", "\u53d6\u6d88");
		}
		activity.presenter.setOnDateSelectedListener(activity);
		activity.presenter.show();
	}
}
