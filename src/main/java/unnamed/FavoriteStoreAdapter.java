/*
 * List adapter for the favorite-stores fragment that binds each Favorite to an
 * item_mall_favorite_store row. It shows the store's logo through the fragment's image loader,
 * shows its name, and wires the row's delete text to a DeleteFavoriteListener for that position
 * and item. Rows are recycled through a view holder kept in the view's tag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallFavoriteStoreFragment;
import com.fenvero.microearn.entity.mall.Favorite;

import java.util.List;

public class FavoriteStoreAdapter extends BaseAdapter {
	final MallFavoriteStoreFragment fragment;
	private Context context;
	private List items;
	private FavoriteViewHolder holder;
	
    public FavoriteStoreAdapter(MallFavoriteStoreFragment fragment, Context context, List items){
    	this.fragment = fragment;
        this.context = context;
        this.items = items;

    }  
    
    public int getCount() {
        // A null list is reported as empty.
        return items == null ? 0 : items.size();
    }
    
    @Override
    public Object getItem(int position) {
        // Unlike getCount, this needs a non-null list and a position within range.
        return items.get(position);
    }
    
    @Override
    public long getItemId(int position) {
        return position;  
    }  
    
    public View getView(int index, View view, ViewGroup parent) {  
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.item_mall_favorite_store, null); 
			holder = new FavoriteViewHolder(this);
			holder.image = (ImageView) view.findViewById(R.id.ivPicture);
			holder.title = (TextView) view.findViewById(R.id.tvTitle);
			holder.shopkeeper = (TextView) view.findViewById(R.id.tvShopkeeper);
			holder.count = (TextView) view.findViewById(R.id.tvCount);
			holder.delete = (TextView) view.findViewById(R.id.tvDelete);
			view.setTag(holder);
		} else
			holder = (FavoriteViewHolder) view.getTag();
		Favorite item = (Favorite)items.get(index);
		MallFavoriteStoreFragment.getImageLoader(fragment).displayImage(item.getLogo(), holder.image);
		holder.title.setText(item.getName());
		
		// A new listener on each bind keeps the delete action tied to the row's current index and
		// item after the view is recycled.
		holder.delete.setOnClickListener(new DeleteFavoriteListener(this, index, item));
        return view;
    }
}
