/*
 * Opens the store detail screen when the map popup is tapped, passing the selected shop's user id
 * as the "agentId" extra. The popup's own index argument is not used. The shop comes from the
 * index that NearShopMapOverlay saved on the fragment at the marker tap.
 */
package unnamed;

import android.content.Intent;

import com.baidu.mapapi.map.PopupClickListener;
import com.fenvero.microearn.activity.mall.MallNearbyStoreMapFragment;
import com.fenvero.microearn.activity.mall.MallStoreDetailActivity;
import com.fenvero.microearn.entity.NearShop;

class NearShopPopupClickListener implements PopupClickListener {
    final NearShopMapOverlay overlay;

    NearShopPopupClickListener(NearShopMapOverlay overlay) {
        this.overlay = overlay;
    }

    @Override // com.baidu.mapapi.map.PopupClickListener
    public void onClickedPopup(int index) {
        Intent intent = new Intent(this.overlay.fragment.getActivity(), MallStoreDetailActivity.class);
        intent.putExtra("agentId", ((NearShop) MallNearbyStoreMapFragment.getShops(this.overlay.fragment).get(MallNearbyStoreMapFragment.getSelectedIndex(this.overlay.fragment))).getUserId());
        this.overlay.fragment.startActivity(intent);
    }
}
