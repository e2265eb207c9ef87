/*
 * Feeds image rows from the URL array returned by AppDetailPicInfoActivity.getImageUrls, which is
 * fetched again on every call. Each row inflates the image item layout once and reuses it when
 * recycled, and ImageLoader fills the row's ImageView from the URL.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.AppDetailPicInfoActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

public class PicInfoAdapter extends BaseAdapter
{
	LayoutInflater inflater;
	
	final AppDetailPicInfoActivity activity;

	public PicInfoAdapter(AppDetailPicInfoActivity activity,Context context)
	{
		this.activity = activity;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount()
	{
		// A null URL array counts as empty, so the list asks for no rows.
		return AppDetailPicInfoActivity.getImageUrls(activity) == null ? 0:AppDetailPicInfoActivity.getImageUrls(activity).length;
	}

	@Override
	public Object getItem(int position)
	{
		return AppDetailPicInfoActivity.getImageUrls(activity)[position];
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.activity_appdetailpicinfo_image_item, null);
		}
		ImageView imgView = (ImageView) convertView.findViewById(R.id.imgView);
		// The modulo keeps the index inside the array; for example, position 7 with 5 URLs loads
		// URL 2.
		ImageLoader.getInstance().displayImage(AppDetailPicInfoActivity.getImageUrls(activity)[
		                                       position % AppDetailPicInfoActivity.getImageUrls(activity).length], imgView);
		return convertView;
	}
}
