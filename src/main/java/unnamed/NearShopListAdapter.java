/*
 * Fills the nearby-store list from the activity's shop list, reading it on every call, and loads
 * each logo through the activity's image loader with a fade-in listener. Logos come from a
 * separate array indexed by the same position, so that array must match the shop list in length
 * and order. Rows are recycled through a NearShopViewHolder tag.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallNearbyStoreList;
import com.fenvero.microearn.entity.NearShop;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

public class NearShopListAdapter extends BaseAdapter {
    final MallNearbyStoreList activity;
    /**
     * Each adapter has its own listener, but the record of seen URIs is static, so a logo already
     * faded in by any list shows at once in another.
     */
    private ImageLoadingListener imageListener = new FadeInImageLoadingListener2();

    public NearShopListAdapter(MallNearbyStoreList activity) {
        this.activity = activity;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        // A null shop list counts as empty, so the list stays blank until the handler stores a
        // result.
        if (MallNearbyStoreList.getShops(this.activity) == null) {
            return 0;
        }
        return MallNearbyStoreList.getShops(this.activity).size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        // Returns the boxed position rather than the shop, so callers of getItem get an Integer.
        return Integer.valueOf(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        NearShopViewHolder holder;
        // The shop is read before the recycling branch, so a position past the end of the list
        // throws before any view work.
        NearShop shop = (NearShop) MallNearbyStoreList.getShops(this.activity).get(position);
        if (convertView == null) {
            // Passing the parent with attachToRoot false applies the row's layout parameters but
            // leaves adding the row to the list itself.
            convertView = this.activity.getLayoutInflater().inflate(R.layout.item_near_shop_list, parent, false);
            holder = new NearShopViewHolder(this);
            holder.titleText = (TextView) convertView.findViewById(R.id.shop_title_txt);
            holder.contentText = (TextView) convertView.findViewById(R.id.shop_content_txt);
            holder.phoneText = (TextView) convertView.findViewById(R.id.shop_phone);
            holder.distanceText = (TextView) convertView.findViewById(R.id.item_near_long);
            holder.addressText = (TextView) convertView.findViewById(R.id.tvAddress);
            holder.shopImage = (ImageView) convertView.findViewById(R.id.shop_img);
            convertView.setTag(holder);
        } else {
            holder = (NearShopViewHolder) convertView.getTag();
        }
        holder.titleText.setText(shop.getCompanyName());
        // fromHtml decodes entities and drops markup. The regex then strips tags that only appear
        // after decoding, e.g. "&lt;b&gt;x" becomes "<b>x" and then "x".
        String content = Html.fromHtml(shop.getServices()).toString();
        holder.contentText.setText(content.replaceAll("<.*?>", ""));
        holder.phoneText.setText(shop.getTelphone());
        holder.addressText.setText(shop.getAddr());
        // The distance string from AppUtils is followed by a fixed unit suffix.
        holder.distanceText.setText(AppUtils.formatDistance(shop.getDistance()) + "米");
        MallNearbyStoreList.getImageLoader(this.activity).displayImage(MallNearbyStoreList.getLogos(this.activity)[position], holder.shopImage, this.imageListener);
        return convertView;
    }
}
