/*
 * Click listener for one intro image on an app detail screen. It opens a picture viewer and passes
 * it all intro image URLs along with the position of the clicked image.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvero.microearn.activity.AppDetailActivity;
import com.fenvero.microearn.activity.AppDetailPicInfoActivity;

public class PicClickListener
        implements android.view.View.OnClickListener {
    final AppDetailActivity activity;
    /**
     * Position of this image within the intro image array; it becomes the viewer's starting index.
     */
    private int index;

    public PicClickListener(AppDetailActivity appdetailactivity, int i) {
        super();
        activity = appdetailactivity;
        index = i;
    }

    public void onClick(View view) {
        Intent intent = new Intent(activity, AppDetailPicInfoActivity.class);
        intent.putExtra("imgUrl", AppDetailActivity.getIntroImages(activity));
        intent.putExtra("index", index);
        // The viewer opens only when every intro URL has a matching image view. If the counts
        // differ, for example 4 URLs but 3 views, the click does nothing.
        if (AppDetailActivity.getIntroImages(activity).length == AppDetailActivity.getImageViews(activity)
                .size()) {
            activity.startActivity(intent);
        }

    }
}
