/*
 * Shows nearby shops as markers on a Baidu map and centres it on the device's position. When the
 * view is created, the map, a location client, a position overlay and a shop overlay are built,
 * and a tip view with name, address and phone text is inflated. The shop overlay gets this
 * fragment, and the static accessors expose the tip view, texts, shop list, icon and selected
 * index. Each resume registers for one location fix, which moves the marker and animates the map.
 * Pause unregisters it.
 */
package com.fenvero.microearn.activity.mall;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.map.LocationData;
import com.baidu.mapapi.map.MapController;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationOverlay;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.map.SupportMapFragment;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.NearShop;

import java.util.Iterator;
import java.util.List;

import unnamed.NearShopMapOverlay;

public class MallNearbyStoreMapFragment extends SupportMapFragment implements BDLocationListener {

	private MapView mapView;
	private MapController mapController;
	/**
	 * Raw list of NearShop objects. It stays null until showShops gets a non-empty list.
	 */
	private List shops;
	private View tipView;
	
	private TextView nameText, addrText, phoneText;

	// Accessors used by the shop overlay
	public static int getSelectedIndex(MallNearbyStoreMapFragment fragment) {
		return fragment.selectedIndex;
	}

	public static int setSelectedIndex(MallNearbyStoreMapFragment fragment, int index) {
		fragment.selectedIndex = index;
		return index;
	}

	public static List getShops(MallNearbyStoreMapFragment fragment) {
		return fragment.shops;
	}

	public static TextView getAddrText(MallNearbyStoreMapFragment fragment) {
		return fragment.addrText;
	}

	public static TextView getNameText(MallNearbyStoreMapFragment fragment) {
		return fragment.nameText;
	}

	public static TextView getPhoneText(MallNearbyStoreMapFragment fragment) {
		return fragment.phoneText;
	}

	public static View getTipView(MallNearbyStoreMapFragment fragment) {
		return fragment.tipView;
	}

	public static Drawable getStoreIcon(MallNearbyStoreMapFragment fragment) {
		return fragment.storeIcon;
	}

	/**
	 * Converts degrees to the integer microdegrees GeoPoint uses, truncating toward zero. For
	 * example, 116.5 becomes 116500000.
	 */
	public static GeoPoint toGeoPoint(double latitude, double longitude) {
		return new GeoPoint((int) (latitude * 1E6), (int) (longitude* 1E6));
	}
	
	/**
	 * Runs from onCreateView, after super has created the map view. Every later use of mapView,
	 * mapController, locationClient, locationData or shopOverlay depends on this having run.
	 */
	private void initMap() {
		mapView = this.getMapView();
		mapView.setBuiltInZoomControls(true);
		mapController = mapView.getController();
		mapController.setZoom(14);
		// Fixed starting centre, shown until the first location fix arrives.
		mapController.setCenter(toGeoPoint(39.945, 116.404));
		locationClient = new LocationClient(getActivity());
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);
		// Requests bd09ll coordinates, the same degree pairs that toGeoPoint converts.
		option.setCoorType("bd09ll");
		// Periodic scan span of 60000. onReceiveLocation stops the client after the first fix
		// anyway.
		option.setScanSpan(60 * 1000);
		option.setIsNeedAddress(true);
		option.setNeedDeviceDirect(true);
		locationClient.setLocOption(option);
		
		//将定位图层添加到地图中
		locationOverlay = new MyLocationOverlay(mapView);
		//设置位置图层数据
		locationData = new LocationData();
		locationOverlay.setData(locationData);
		mapView.getOverlays().add(locationOverlay);
		
		//将店铺的覆盖物层添加到地图中
		storeIcon = getResources().getDrawable(R.drawable.map_store_location_drawable);
		shopOverlay = new NearShopMapOverlay(this, storeIcon, mapView);
		mapView.getOverlays().add(shopOverlay);
		
		//刷新地图
		mapView.refresh();
	}
	private LocationClient locationClient;
	private MyLocationOverlay locationOverlay;
	private LocationData locationData;
	private Drawable storeIcon;
	private NearShopMapOverlay shopOverlay;
	
	/**
	 * Never changed inside this class, so it starts at 0. It is read and written only through the
	 * static accessors.
	 */
	private int selectedIndex;
	
	
	/**
	 * A null or empty list returns early and keeps the previous shops and markers. Otherwise all
	 * markers are replaced.
	 */
	public void showShops(List shops) {
		if (shops == null || shops.size() <= 0) {
			return;
		}
		this.shops = shops;
		
		shopOverlay.removeAll();
		// Items are added in list order, so marker position i matches element i of shops.
		for (Iterator iterator=this.shops.iterator();iterator.hasNext();) {
			NearShop shop = (NearShop) iterator.next();
			GeoPoint point = MallNearbyStoreMapFragment.toGeoPoint(Double.valueOf(shop.getLatitude()), Double.valueOf(shop.getLongitude()));
			// The company name is used as both title and snippet.
			OverlayItem item = new OverlayItem(point,shop.getCompanyName(),shop.getCompanyName());
			shopOverlay.addItem(item);
		}
		
		mapView.refresh();
	}
	
	public void inflateTipView(LayoutInflater inflater, ViewGroup parent) {
		// attachToRoot is false, so the tip view is not added to the container. Other code reaches
		// it through getTipView.
		tipView = inflater.inflate(R.layout.map_tips, parent, false);
		addrText = (TextView) tipView.findViewById(R.id.store_addr);
		nameText = (TextView) tipView.findViewById(R.id.store_name);
		phoneText = (TextView) tipView.findViewById(R.id.store_phone);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MicroEarnApplication app = (MicroEarnApplication) getActivity().getApplication();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View parent = super.onCreateView(inflater, container, savedInstanceState);
		// Must come after super.onCreateView, because getMapView needs the view that super
		// creates.
		initMap();
		inflateTipView(inflater, container);
		return parent;
		
	}

	@Override
	public void onDestroy() {
		if (mapView != null) {
			// Frees the native map view before the fragment's own teardown.
			mapView.destroy();
		}
		super.onDestroy();
	}
	
	

	@Override
	public void onPause() {
		if (locationClient != null) {
			// Unregisters and stops so no fixes arrive while paused. onResume registers again.
			locationClient.unRegisterLocationListener(this);
			locationClient.stop();
		}
		if (mapView != null) {
			mapView.onPause();
		}
		super.onPause();
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		if (location != null) {
			// locationData is the same object initMap gave the overlay. Its fields are updated in
			// place, then set again so the overlay redraws. A null location is ignored.
			locationData.latitude = location.getLatitude();
			locationData.longitude = location.getLongitude();
			locationData.direction = location.getDerect();
			locationData.accuracy = location.getRadius();
			locationOverlay.setData(locationData);
			mapView.refresh();
			mapController.animateTo(MallNearbyStoreMapFragment.toGeoPoint(location.getLatitude(), location.getLongitude()));
			// Stops the client after one fix, so the map re-centres once per resume instead of on
			// every scan.
			locationClient.stop();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// There is no null check here, because onCreateView, and so initMap, always runs before
		// onResume.
		locationClient.registerLocationListener(this);
		locationClient.start();
		// Asks for a fix at once instead of waiting for the scan interval.
		locationClient.requestLocation();
	}

	/**
	 * POI results are not used. The method exists only to satisfy BDLocationListener.
	 */
	@Override
	public void onReceivePoi(BDLocation poiLocation) {
		
		
	}
	
	
}
