/*
 * Holds one category row's child views, which CategoryAdapter2 stores as the row's tag so that
 * recycled rows skip the view lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder2 {

	public TextView nameView;
	public TextView summaryView;
	public ImageView imageView;
	final CategoryAdapter2 adapter;
	
	CategoryViewHolder2(CategoryAdapter2 adapter){
		this.adapter = adapter;
	}

}
