/*
 * Shows the user's favorite goods as a paged list. onCreateView sets up the list, footer, adapter,
 * scroll and click listeners, then calls loadMoreIfNeeded, which starts a FavoriteGoodsLoadThread
 * for the first page. Page results come back through deliverFavoriteList, which appends them,
 * records the total count and advances page; tryLoadMore asks for another page only while the
 * loaded pages fall short of that total. triggerLoad starts a FavoriteGoodsRequestThread with an
 * Id request, and a successful cancel result clears the list and reloads from page 1.
 */
package com.fenvero.microearn.activity.mall;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseFragment;
import com.fenvero.microearn.entity.ResponseGlobal;
import com.fenvero.microearn.entity.mall.FavoriteListWithGlobal;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.FavoriteGoodsAdapter;
import unnamed.FavoriteGoodsClickListener;
import unnamed.FavoriteGoodsLoadThread;
import unnamed.FavoriteGoodsRequestThread;
import unnamed.FavoriteGoodsHandler;
import unnamed.FavoriteGoodsScrollListener;

/**
 * 商城收藏界面中展示收藏商品的片段
 */
public class MallFavoriteGoodsFragment extends BaseFragment {

    private ProgressBar loadingBar;
    private ListView listView;
    private View footerView;

    // 当前实际分页
    private int page = 1;
    // 设定要传给服务器的每页显示的条目数目
    private int pageSize = 10;
    private boolean hasMore = true;
    /**
     * The static accessors let code holding the fragment read and set this flag and read the page,
     * page size, footer, list, progress bar and handler.
     */
    public static boolean getHasMore(MallFavoriteGoodsFragment fragment) {
        return fragment.hasMore;
    }
    public static boolean setHasMore(MallFavoriteGoodsFragment fragment, boolean hasMore) {
        fragment.hasMore = hasMore;
        return hasMore;
    }
    // 获取的最多收藏数量
    private int totalCount;

    // ListView的加载线程
    private Thread refreshThread;
    private Thread loadThread;

    // View的适配器，用于显示相关图文
    private FavoriteGoodsAdapter adapter;

    private final int refreshCode = 101;
    private final int cancelCode = 103;

    private List favorites = new ArrayList();
    private String favoriteType = "1";
    public static String getFavoriteType(MallFavoriteGoodsFragment fragment) {
        return fragment.favoriteType;
    }
    private ImageLoader imageLoader = ImageLoader.getInstance();
    
    private Handler handler = new FavoriteGoodsHandler(this);
    public static Handler getHandler(MallFavoriteGoodsFragment fragment) {
        return  fragment.handler;
    }
    public static int getPageSize(MallFavoriteGoodsFragment fragment) {
        return fragment.pageSize;
    }
    public static int getPage(MallFavoriteGoodsFragment fragment) {
        return fragment.page;
    }
    public static View getFooterView(MallFavoriteGoodsFragment fragment) {
        return fragment.footerView;
    }
    public static ListView getListView(MallFavoriteGoodsFragment fragment) {
        return fragment.listView;
    }
    public static ProgressBar getLoadingBar(MallFavoriteGoodsFragment fragment) {
        return fragment.loadingBar;
    }
    public static ImageLoader getImageLoader(MallFavoriteGoodsFragment fragment) {
        return fragment.imageLoader;
    }
    
//  收藏操作的请求线程
    private Thread createFavoriteThread(String request, int requestCode) {
        return new FavoriteGoodsRequestThread(this, request, requestCode);
    }
//    发起收藏商品相关的请求
    public static void triggerLoad(MallFavoriteGoodsFragment fragment, int requestCode, String request) {
        fragment.startLoadThread(requestCode, request);
    }
    private void startLoadThread(int requestCode, String request) {
        // Only one request thread runs at a time; a call made while the previous thread is alive
        // is ignored, request included.
        if (loadThread == null || !loadThread.isAlive()) {
            // The request string is wrapped in an Id element before buildRequestXml turns it into
            // the full request.
            loadThread = createFavoriteThread(buildRequestXml("<Id>" + request + "</Id>"), requestCode);
            loadingBar.setVisibility(View.VISIBLE);
            loadThread.start();
        }
    }
    
    public static void tryLoadMore(MallFavoriteGoodsFragment fragment) {
        fragment.loadMoreIfNeeded();
    }
    
    public static void deliverFavoriteList(MallFavoriteGoodsFragment fragment, FavoriteListWithGlobal favoriteList) {
        fragment.onFavoriteList(favoriteList);
    }
    
    public  static void deliverCancelResult(MallFavoriteGoodsFragment fragment, ResponseGlobal global) {
        fragment.onCancelResult(global);
    };
    
    private void onCancelResult(ResponseGlobal global) {
        // A null result shows nothing at all.
        if (global != null) {
            if ("1".equals(global.getStatus())) {
                Toast.makeText(getActivity(), "取消收藏成功", Toast.LENGTH_SHORT).show();
                // Clearing the list and resetting page to 1 makes startRefresh fetch from the
                // start, so the list reflects the removal; if a refresh thread is still alive,
                // startRefresh does nothing.
                favorites.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                startRefresh();
            } else {
                Toast.makeText(getActivity(), "操作失败!" + global.getError(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void onFavoriteList(FavoriteListWithGlobal favoriteList) {
        if (favoriteList == null) {
            Toast.makeText(getActivity(), "无数据", Toast.LENGTH_SHORT).show();
        } else if ("1".equals(favoriteList.getStatus())) {
            // totalCount is the server's count across all favorites, not just this page, and it
            // drives loadMoreIfNeeded.
            totalCount = AppUtils.toInt(favoriteList.getCount());
            // getFavorites must not return null here, since addAll of null throws.
            favorites.addAll(favoriteList.getFavorites());
            // page advances only on status "1", so after a failed fetch the next attempt asks for
            // the same page.
            page++;
            adapter.notifyDataSetChanged();
        } else {
            Toast.makeText(getActivity(), "" + favoriteList.getError(),
                    Toast.LENGTH_SHORT).show();
        }
    }
    
    private void loadMoreIfNeeded() {
        // page - 1 is the number of pages already loaded. With pageSize 10 and page 3, 20 items
        // are in, so a total of 25 loads more and a total of 20 stops. Page 1 always loads because
        // no count is known yet.
        if (page == 1 || (page - 1) * pageSize < totalCount) {
            startRefresh();
        }
    }
    
    private void startRefresh() {
        // A refresh already in flight blocks another one. The footer is added each time a thread
        // starts, so it shows loading progress until something removes it.
        if (refreshThread == null || !refreshThread.isAlive()) {
            refreshThread = createRefreshThread();
            listView.addFooterView(footerView);
            refreshThread.start();
        }
    }
    private Thread createRefreshThread() {
        return new FavoriteGoodsLoadThread(this);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mall_favorite_goods, null);
        footerView = inflater.inflate(R.layout.loading, null);
        loadingBar = (ProgressBar) view.findViewById(R.id.pbLoading);
        listView = (ListView) view.findViewById(R.id.lvFavorite);
        // The footer is added before setAdapter and removed right after, so the list wraps the
        // adapter in a form that accepts footers; older Android versions allow addFooterView only
        // before setAdapter, and startRefresh adds the footer later.
        listView.addFooterView(footerView);
        adapter = new FavoriteGoodsAdapter(this, getActivity(), favorites);
        listView.setAdapter(adapter);
        listView.removeFooterView(footerView);
        listView.setOnScrollListener(new FavoriteGoodsScrollListener(this));
        listView.setOnItemClickListener(new FavoriteGoodsClickListener(this));
        // favorites and page are fields, so if the view is recreated the new adapter gets the
        // items already loaded, and this call continues from the current page.
        loadMoreIfNeeded();
        return view;
    }
}
