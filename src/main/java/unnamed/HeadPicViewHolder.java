/*
 * Caches a row's ImageView for HeadPicAdapter and keeps a reference to that adapter.
 */
package unnamed;

import android.widget.ImageView;

class HeadPicViewHolder
{
    ImageView imageView;
    final HeadPicAdapter adapter;

    HeadPicViewHolder(HeadPicAdapter adapter)
    {
        this.adapter = adapter;
    }
}
