/*
 * Hosts MallNearbyStoreMapFragment in map_content and shows on it the nearby shops passed in the
 * "nearshop" extra.
 */
package com.fenvero.microearn.activity.mall;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.entity.NearShopListBean;

public class NearListMapActivity extends BaseActivity{

	private MallNearbyStoreMapFragment mapFragment;
	private FragmentTransaction transaction;
	private NearShopListBean shopList;
	
	public void initMapFragment(){
		// Read once at creation; onResume hands its list to the map fragment each time the screen
		// comes back.
		shopList = (NearShopListBean) this.getIntent().getSerializableExtra("nearshop");
		
		mapFragment=new MallNearbyStoreMapFragment();
		transaction=this.getSupportFragmentManager().beginTransaction();
		transaction.add(R.id.map_content, mapFragment);
		transaction.commit();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.near_shaop_map);
		initMapFragment();
	}
	
	protected void onPause(){
		// The fragment's pause and resume are called directly from this activity's own lifecycle
		// methods.
		mapFragment.onPause();
		super.onPause();
	}
	
	protected void onResume(){
		mapFragment.onResume();
		super.onResume();
		mapFragment.showShops(shopList.getList());
	}
}
