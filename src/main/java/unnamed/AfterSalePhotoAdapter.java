/*
 * Backs the after-sale photo grid with the activity's upload list, which it reads on every call
 * rather than copying. The last entry is always drawn as the add-photo tile. Every earlier entry
 * shows its local file through the activity's image loader, with an upload progress overlay. Tiles
 * are recycled through a tag holding AfterSalePhotoViewHolder.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallOrderAfterSaleApplyActivity;
import com.fenvero.microearn.entity.ImageToUpload;

public class AfterSalePhotoAdapter extends BaseAdapter {
    /**
     * Holds the holder of the tile most recently bound. Each getView call overwrites it, so it
     * means nothing between calls.
     */
    private AfterSalePhotoViewHolder holder;
    final MallOrderAfterSaleApplyActivity activity;
    private Context context;
    private ImageToUpload currentImage;

    public AfterSalePhotoAdapter(MallOrderAfterSaleApplyActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        // A null list counts as empty, so the grid shows nothing until the activity creates the
        // list.
        if (MallOrderAfterSaleApplyActivity.getUploadList(this.activity) == null) {
            return 0;
        }
        return MallOrderAfterSaleApplyActivity.getUploadList(this.activity).size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return MallOrderAfterSaleApplyActivity.getUploadList(this.activity).get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The view is inflated with no parent, so the inflater does not apply the root layout
            // parameters of item_photo_upload.
            convertView = LayoutInflater.from(this.context).inflate(R.layout.item_photo_upload, (ViewGroup) null);
            this.holder = new AfterSalePhotoViewHolder(this);
            this.holder.photoView = (ImageView) convertView.findViewById(R.id.ivPhoto);
            this.holder.progressView = (ImageView) convertView.findViewById(R.id.ivUploadProgress);
            convertView.setTag(this.holder);
        } else {
            this.holder = (AfterSalePhotoViewHolder) convertView.getTag();
        }
        this.currentImage = (ImageToUpload) MallOrderAfterSaleApplyActivity.getUploadList(this.activity).get(position);
        // The last position is the add tile whatever object sits there. Level 0 resets its
        // progress overlay.
        if (MallOrderAfterSaleApplyActivity.getUploadList(this.activity).size() - 1 == position) {
            this.holder.photoView.setImageResource(R.drawable.photo_choose);
            this.holder.progressView.setImageLevel(0);
        } else {
            MallOrderAfterSaleApplyActivity.getImageLoader(this.activity).displayImage("file://" + this.currentImage.getLocalPath(), this.holder.photoView);
            // Drawable levels span 0 to 10000, and this maps a progress of 0 to 100 onto that
            // range in reverse. Example: progress 0 gives 10000, progress 25 gives 7500 and
            // progress 100 gives 0.
            this.holder.progressView.setImageLevel(10000 - (this.currentImage.getProgress() * 100));
        }
        // Positions at or past the maximum are hidden. E.g. a maximum of 3 hides
        // positions 3 and up.
        if (position > MallOrderAfterSaleApplyActivity.getMaxImageCount(this.activity) - 1) {
            convertView.setVisibility(View.GONE);
        } else {
            convertView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
