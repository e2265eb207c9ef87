/*
 * Holds one category row's name, child-text and image views, so CategoryAdapter can rebind a
 * recycled row without looking them up again.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class CategoryViewHolder
{
    final CategoryAdapter adapter;

    public TextView categoryName;

    public TextView categoryItemName;

    public ImageView categoryImage;

    CategoryViewHolder(CategoryAdapter categoryadapter)
    {
        adapter = categoryadapter;
    }
}
