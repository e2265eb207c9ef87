/*
 * Lists the nearby shops held by MallNearbyStoreFragment. Rows are inflated from
 * item_near_shop_list and recycled through a NearbyShopViewHolder stored in each row's tag. Each
 * call fills the row again, because a recycled view still shows the previous shop. Logo URLs come
 * from the fragment's separate logos array at the same position and are displayed with a fade-in
 * listener.
 */
package unnamed;

import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallNearbyStoreFragment;
import com.fenvero.microearn.entity.NearShop;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;

public class NearbyShopAdapter extends BaseAdapter {
    
    /**
     * The listener's URI record is static, so a logo fades only on its first load, even when a new
     * adapter is built.
     */
    private ImageLoadingListener imageListener = new FadeInImageListener4();
    final MallNearbyStoreFragment fragment;
    
    public NearbyShopAdapter(MallNearbyStoreFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as empty. getView reads the same list and the logos array at each
        // position, so both must be at least getCount() long.
        return MallNearbyStoreFragment.getShops(fragment) == null ? 0 : MallNearbyStoreFragment.getShops(fragment).size();
    }
    
    @Override
    public Object getItem(int position) {
        // This returns the position as an Integer, not the shop at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NearbyShopViewHolder holder = null;
        
        NearShop shop = (NearShop) MallNearbyStoreFragment.getShops(fragment).get(position);
        
        if(convertView == null){
            
            // The parent is passed with attachToRoot false, so the row gets the parent's layout
            // params but is not added to it here.
            convertView = fragment.getActivity().getLayoutInflater().inflate(R.layout.item_near_shop_list, parent, false);
            
            holder = new NearbyShopViewHolder(this);
            
            //店铺标题
            holder.nameText = (TextView) convertView.findViewById(R.id.shop_title_txt);
            
            //店铺简介
            holder.contentText = (TextView) convertView.findViewById(R.id.shop_content_txt);
            
            //店铺电话
            holder.phoneText = (TextView) convertView.findViewById(R.id.shop_phone);
            
            //店铺距离
            holder.distanceText = (TextView) convertView.findViewById(R.id.item_near_long);
            
            //地址
            holder.addressText = (TextView) convertView.findViewById(R.id.tvAddress);
            
            //店铺图标
            holder.logoImage = (ImageView) convertView.findViewById(R.id.shop_img);
            
            // With the holder in the tag, recycled rows skip the findViewById lookups.
            convertView.setTag(holder);
        }else{
            holder = (NearbyShopViewHolder) convertView.getTag();
        }
        
        // Every field is set on each call, reused row or not, so no stale text from an earlier
        // shop remains.
        holder.nameText.setText(shop.getCompanyName());
        
        // fromHtml decodes entities, so escaped markup such as &lt;b&gt; becomes <b>. The regex
        // then strips such tags from the plain text.
        holder.contentText.setText(Html.fromHtml(shop.getServices()).toString().replaceAll("<.*?>", ""));
        
        holder.phoneText.setText(shop.getTelphone());
        
        holder.addressText.setText(shop.getAddr());
        
        // The formatted distance gets the metre suffix 米.
        holder.distanceText.setText(AppUtils.formatDistance(shop.getDistance())+"米");
        
        // The logos array is indexed by the same position as the shop list; NearbyShopHandler sets
        // the two together.
        fragment.imageLoader.displayImage(MallNearbyStoreFragment.getLogos(fragment)[position], holder.logoImage,imageListener);
        return convertView;
    }

}
