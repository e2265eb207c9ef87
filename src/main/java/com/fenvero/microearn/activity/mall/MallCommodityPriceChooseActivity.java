/*
 * Lets the user pick a price range. The strings from the prices array resource are listed through
 * PriceFilterAdapter, and taps go to a PriceChooseItemClickListener built with this activity. The
 * static getters give code holding the activity its log tag and the price array.
 */
package com.fenvero.microearn.activity.mall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ListView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;

import unnamed.PriceChooseItemClickListener;
import unnamed.PriceFilterAdapter;

/**
 * 根据价格筛选商品
 */
public class MallCommodityPriceChooseActivity extends BaseActivity {

    private String tag = MallCommodityPriceChooseActivity.class.getSimpleName();
    private String[] prices;
    private ListView priceList;
    
    public SharedPreferences.Editor prefsEditor;
    
    public static String getTag(MallCommodityPriceChooseActivity activity) {
        return activity.tag;
    }
    public static String[] getPrices(MallCommodityPriceChooseActivity activity) {
        return activity.prices;
    }
    
    @SuppressLint("ResourceAsColor")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent it = getIntent();
        // The title extra is written onto the launching intent before the layout is set.
        it.putExtra("title", "价格筛选");
        // prices must be loaded before the adapter is built, since the array is passed to it
        // directly.
        prices = getResources().getStringArray(R.array.prices);

        setContentView(R.layout.activity_mall_commodity_price_filter);
        priceList = (ListView) this.findViewById(R.id.listView1);

        priceList.setHeaderDividersEnabled(true);
        priceList.setFooterDividersEnabled(true);

        PriceFilterAdapter adapter = new PriceFilterAdapter(prices, this);
        priceList.setAdapter(adapter);
        PriceChooseItemClickListener itemClick = new PriceChooseItemClickListener(this);
        priceList.setOnItemClickListener(itemClick);
    }
}
