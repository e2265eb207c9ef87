/*
 * Backs the post-address list of MallPostAddressListActivity. Each row shows the contact, the
 * mobile number and a joined address string, and its modify button opens the edit screen through
 * ModifyAddressClickListener. Rows are recycled with a PostAddressViewHolder as the view tag.
 * context, addresses and activity are package-visible because that listener reads them.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.mall.MallPostAddressListActivity;
import com.fenvero.microearn.entity.mall.OrderPostAddress;

import java.util.List;

public class PostAddressAdapter extends BaseAdapter {
  Context context;
  List addresses;
  /**
   * Reassigned for each bound row, so it holds no state between calls.
   */
  private OrderPostAddress address;
  private PostAddressViewHolder holder;

  public PostAddressAdapter(MallPostAddressListActivity activity, Context context, List addresses) {
    this.activity = activity;
    this.context = context;
    this.addresses = addresses;
  }

  final MallPostAddressListActivity activity;


  public int getCount() {
    // A null list counts as empty, so no rows are shown.
    return addresses == null ? 0 : addresses.size();
  }

  public Object getItem(int position) {
    // Returns null here and 0 from getItemId. Code that needs an entry reads addresses directly,
    // as ModifyAddressClickListener does.
    return null;
  }

  public long getItemId(int position) {
    return 0;
  }

  public View getView(int position, View convertView, ViewGroup parent) {
    if (convertView == null) {
      holder = new PostAddressViewHolder(this);
      convertView = LayoutInflater.from(context).inflate(R.layout.item_mall_postaddress, null);
      holder.receiverText = convertView.findViewById(R.id.tvReceiver);
      holder.phoneText = convertView.findViewById(R.id.tvContactPhone);
      holder.addressText = convertView.findViewById(R.id.tvAddress);
      holder.modifyText = convertView.findViewById(R.id.btnModify);
      convertView.setTag(holder);
    } else {
      holder = (PostAddressViewHolder) convertView.getTag();
    }

    address = (OrderPostAddress) addresses.get(position);
    holder.receiverText.setText(address.getContact());
    holder.phoneText.setText(address.getMobile());

    String fullAddress="";
    // The region route, city name and street are concatenated, then every comma is removed. For
    // example, route "A,B," with city "C" and address "D" becomes "A,B,CD", then "ABCD".
    fullAddress += address.getCityParentNameRoute()+address.getCityName()+address.getAddress();
    fullAddress = fullAddress.replaceAll(",","");
    holder.addressText.setText(fullAddress);
    // Recreated on each bind so the listener captures this row's position.
    holder.modifyText.setOnClickListener(new ModifyAddressClickListener(this,position));

    return convertView;
  }
}
