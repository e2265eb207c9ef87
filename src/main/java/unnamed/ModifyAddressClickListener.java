/*
 * Opens MallPostAddressModifyActivity for one address from PostAddressAdapter. The address is
 * passed as Serializable under "address", and the activity is started for a result with request
 * code 101.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvero.microearn.activity.mall.MallPostAddressModifyActivity;

import java.io.Serializable;

class ModifyAddressClickListener implements View.OnClickListener {

  ModifyAddressClickListener(PostAddressAdapter adapter,int position) {
    this.adapter = adapter;
    this.position = position;
  }

  final PostAddressAdapter adapter;
  final int position;


  public void onClick(View v) {
    Intent i = new Intent(adapter.context, MallPostAddressModifyActivity.class);
    // The entry is read at click time, so the position must still index the same address then.
    i.putExtra("address", (Serializable) adapter.addresses.get(position));
    adapter.activity.startActivityForResult(i,101);
  }
}
