/*
 * Backs a list of portrait choices for MallHeadPicChoose. Each item is either a drawable resource
 * id (an Integer) or a MemberPortrait whose path is shown through the activity's image loader.
 * getView reuses row views through the HeadPicViewHolder stored in each view's tag. Items of any
 * other type get no image set, so a recycled row keeps the image it last showed.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallHeadPicChoose;
import com.fenvero.microearn.entity.MemberPortrait;

import java.util.List;

public class HeadPicAdapter extends BaseAdapter
{
    private Context context;
    /**
     * Mixes Integer resource ids and MemberPortrait objects. A null list counts as empty in
     * getCount, but getItem and getView index it directly.
     */
    private List    items;
    /**
     * Only the holder of the latest getView call; each call overwrites it before use.
     */
    private HeadPicViewHolder holder;
    final MallHeadPicChoose activity;

    public HeadPicAdapter(MallHeadPicChoose activity, Context context, List items)
    {
        this.activity = activity;
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount()
    {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        // This runs for every position the list draws, not only when a row is chosen.
        MallHeadPicChoose.setSelectedPosition(activity, position);

        if (convertView == null)
        {
            holder = new HeadPicViewHolder(this);
            // Inflated without a parent. The holder is set as the tag so later recycles skip
            // findViewById.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_member_portrait, null);
            holder.imageView = (ImageView) convertView.findViewById(R.id.imageView1);
            convertView.setTag(holder);
        }
        else
        {
            holder = (HeadPicViewHolder) convertView.getTag();
        }
        if (items.get(position) instanceof Integer)
        {
        	holder.imageView.setImageResource((Integer) items.get(position));
        }
        else if(items.get(position) instanceof MemberPortrait)
        {
            // The last MemberPortrait slot shows the photo_choose drawable.
            if (position < items.size() - 1) {
                // Example: with 4 MemberPortrait items, positions 0 to 2 load their paths and
                // position 3 takes the else branch.
                MallHeadPicChoose.getImageLoader(activity).displayImage(((MemberPortrait)items.get(position)).getPath(), holder.imageView);
            }
            else {
                holder.imageView.setImageResource(R.drawable.photo_choose);
            }
        }
        
        return convertView;
    }
}
