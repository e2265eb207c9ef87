/*
 * Draws the nearby-store markers on the map. On a marker tap it fills the fragment's tip view with
 * that store's address, name and phone, then shows the view as a popup above the marker. The
 * tapped index is saved on the fragment, so a later popup click opens the same store's details.
 */
package unnamed;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PopupOverlay;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.fenvero.microearn.activity.mall.MallNearbyStoreMapFragment;
import com.fenvero.microearn.entity.NearShop;

public class NearShopMapOverlay extends ItemizedOverlay {
    final MallNearbyStoreMapFragment fragment;

    public NearShopMapOverlay(MallNearbyStoreMapFragment fragment, Drawable marker, MapView mapView) {
        super(marker, mapView);
        this.fragment = fragment;
    }

    @Override // com.baidu.mapapi.map.ItemizedOverlay
    protected boolean onTap(int index) {
        // The index must be valid for both this overlay and the fragment's shop list, so markers
        // have to be added in the same order as the shops.
        MallNearbyStoreMapFragment.setSelectedIndex(this.fragment, index);
        PopupOverlay popupOverlay = new PopupOverlay(this.fragment.getMapView(), new NearShopPopupClickListener(this));
        NearShop shop = (NearShop) MallNearbyStoreMapFragment.getShops(this.fragment).get(index);
        MallNearbyStoreMapFragment.getAddrText(this.fragment).setText(shop.getAddr());
        MallNearbyStoreMapFragment.getNameText(this.fragment).setText(shop.getCompanyName());
        MallNearbyStoreMapFragment.getPhoneText(this.fragment).setText(shop.getTelphone());
        // The popup is offset by the store icon's bitmap height so it sits above the marker, and
        // the cast requires getStoreIcon to return a BitmapDrawable. Returning true consumes the
        // tap.
        popupOverlay.showPopup(MallNearbyStoreMapFragment.getTipView(this.fragment), getItem(index).getPoint(), ((BitmapDrawable) MallNearbyStoreMapFragment.getStoreIcon(this.fragment)).getBitmap().getHeight());
        return true;
    }

    @Override // com.baidu.mapapi.map.ItemizedOverlay
    public boolean onTap(GeoPoint point, MapView map) {
        return super.onTap(point, map);
    }
}
