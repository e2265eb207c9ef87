/*
 * Opens an action dialog for a tapped portrait: the last custom position gets the add-photo menu,
 * and any other position gets the portrait menu along with its index. Either menu listener reaches
 * the activity through this object's activity field.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallHeadPicChoose;

public class PortraitItemClickListener implements AdapterView.OnItemClickListener {
	final MallHeadPicChoose activity;
	
	public PortraitItemClickListener(MallHeadPicChoose activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("操作选择");
		
		// The last entry is the "add" placeholder
		if (MallHeadPicChoose.getCustomPortraits(activity).size() - 1 == index)
			builder.setItems(R.array.menuPhotoAdd, new PhotoAddDialogListener(this));
		else
			builder.setItems(R.array.menuPortraitChoose, new PortraitChooseDialogListener(this, index));
		builder.show();
	}
}
