/*
 * Popup menu shown over an Activity. It holds a vertical ListView filled by PopUpMenuAdapter from
 * the given items. Tapping any row triggers DismissAndFinishListener, which closes the popup and
 * finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

public class PopUpMenuWindow extends PopupWindow {
	/**
	 * Package-private so DismissAndFinishListener can finish it after a row click.
	 */
	Activity activity;
	private List items;

	public PopUpMenuWindow(Activity activity, List items) {
		super(activity);
		this.activity = activity;
		this.items = items;
		// Runs after the fields are set because the adapter and content view need both activity
		// and items.
		buildContent();
	}

	private void buildContent() {
		LinearLayout ll = new LinearLayout(activity);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		ListView lv = new ListView(activity);
		lv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		lv.setAdapter(new PopUpMenuAdapter(this, activity, items));
		lv.setOnItemClickListener(new DismissAndFinishListener(this));
		ll.addView(lv);
		
		setContentView(ll);
		// Fixed 200 dp width converted to pixels, e.g. 400 px at density 2.0. The height follows
		// the list.
		setWidth(DeviceInfo.getInstance().dpToPx(200.0F));
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		// Lets the popup take focus so its list receives key input.
		setFocusable(true);
	}
}
