/*
 * Shows recommended items on the commodity detail screen in a RichSimulateGridListView that is
 * created in code as the fragment's whole view. onCreate reads the item and seller ids from the
 * arguments; both stay null when there are no arguments. onActivityCreated then sets up the grid
 * and attaches a RecommendationAdapter that receives this fragment, so the view must already exist
 * when loadAdapter runs.
 */
package com.fenvero.microearn.activity.mall;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvero.microearn.R;
import com.fenvero.microearn.widget.RichSimulateGridListView;

import unnamed.DeviceInfo2;
import unnamed.RecommendationAdapter;

/**
 * 商品详情推荐界面
 */
public class MallCommodityRecommendFragment extends Fragment {

    private String itemId;
    private String sellerId;
    private RichSimulateGridListView gridView;
    private RecommendationAdapter adapter;
    public final String tag = "DetailRecommendationFragment";

    // 视图参数设定
    private int columnCount;
    private int backgroundColor;
    
    private boolean adapterReady = false; // 表示是否加载适配器
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            itemId = args.getString("itemid");
            sellerId = args.getString("sellerid");
        }
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        gridView = new RichSimulateGridListView(getActivity());
        return gridView;
    }

    private void configureGrid() {
        if (gridView != null) {
            // For example, a 1080 px wide screen at density 3 gives (1080 - 96) / 420 = 2.34,
            // truncated to 2; any result below 2 is raised to 2.
            columnCount = (int) ((DeviceInfo2.getScreenWidth() - 16 * 2 * DeviceInfo2
                    .getScreenDensity()) / (140 * DeviceInfo2.getScreenDensity()));
            backgroundColor = getActivity().getResources().getColor(R.color.global_background);
            spacing = (int) (16 * DeviceInfo2.getScreenDensity());
            if (columnCount < 2) {
                columnCount = 2;
            }
            gridView.setNumColumns(2);
            gridView.setFadingEdgeLength(0);
            // Columns are 7 dp apart horizontally, and a cache color hint of 0 keeps scrolling
            // from drawing a solid color behind the items.
            gridView.setHorizontalSpacing((int) (7 * DeviceInfo2
                    .getScreenDensity()));
            gridView.setCacheColorHint(0);
            gridView.setVerticalScrollBarEnabled(false);
        }
    }
    
    int spacing = 0;
    
    /**
     * 加载适配器
     */
    public void loadAdapter() {
        // The adapter is created only once, and attached to each grid onCreateView makes.
        if (!adapterReady) {
            adapter = new RecommendationAdapter(this, getActivity());
            adapterReady = true;
        }
        // gridView is dereferenced directly here, so this must run after onCreateView has created
        // it.
        gridView.setAdapter(adapter);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        configureGrid();
        loadAdapter();
    }
}
