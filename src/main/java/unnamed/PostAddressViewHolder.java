/*
 * Caches the four child views of one address row, looked up once by PostAddressAdapter when the
 * row is inflated.
 */
package unnamed;

import android.widget.TextView;

class PostAddressViewHolder {
  PostAddressViewHolder(PostAddressAdapter adapter) {
    this.adapter = adapter;
  }
  final PostAddressAdapter adapter;
  public TextView receiverText;
  public TextView phoneText;
  public TextView addressText;
  public TextView modifyText;
}
