/*
 * Returns the chosen system portrait to the caller: the portrait at the tapped position goes into
 * a result intent under "portrait", the result is set to OK, and the activity finishes.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvero.microearn.activity.mall.MallHeadPicChoose;

import java.io.Serializable;

public class PortraitSelectListener implements AdapterView.OnItemClickListener {
	final MallHeadPicChoose activity;
	
	public PortraitSelectListener(MallHeadPicChoose activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
        intent.putExtra("portrait", (Serializable) MallHeadPicChoose.getSystemPortraits(activity).get(position));
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
	}
}
