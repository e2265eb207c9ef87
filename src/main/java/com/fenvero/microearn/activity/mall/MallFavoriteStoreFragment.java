/*
 * Shows the user's favorite stores in a paged list and lets them remove entries. onCreateView
 * wires up the list, adapter and listeners, then asks for the first page. Each page load runs on a
 * FavoriteStoreLoadThread and each removal on a FavoriteStoreRequestThread, and at most one thread
 * of each kind is alive at a time. Results come back through the static handle methods into
 * onFavoritesLoaded and onCancelResponse, which update the shared favorites list, page counter and
 * total count.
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
import unnamed.FavoriteStoreAdapter;
import unnamed.FavoriteStoreClickListener;
import unnamed.FavoriteStoreHandler;
import unnamed.FavoriteStoreLoadThread;
import unnamed.FavoriteStoreRequestThread;
import unnamed.FavoriteStoreScrollListener;

public class MallFavoriteStoreFragment extends BaseFragment {
	private ProgressBar progressBar;
	private ListView listView;
	private View footerView;
	private FavoriteStoreAdapter adapter;
	private Thread loadThread;
	private Thread cancelThread;
	private final int cancelRequestCode = 102;
	private final int favoriteRequestCode = 103;
	/**
	 * Written and read only through setHasMore and isHasMore; the fragment's own paging check uses
	 * pageNumber and totalCount instead.
	 */
	private boolean hasMore = true;
	/**
	 * Shared with the adapter. Pages are appended here and the list is cleared after a successful
	 * removal, so the adapter must be notified after each change.
	 */
	private List favorites = new ArrayList();
	private int selectedIndex = 0;
	private String favoriteType = "2";
	
	/**
	 * Next page to request. It starts at 1, is advanced only after a successful load, and is read
	 * from outside through getPageNumber.
	 */
	private int pageNumber = 1;
	private int pageSize = 10;
	/**
	 * Item count reported by the server, 0 until the first successful page arrives.
	 */
	private int totalCount = 0;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	
	private Handler handler = new FavoriteStoreHandler(this);
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mall_favorite_store, null);
		footerView = inflater.inflate(R.layout.loading, null);
		progressBar = (ProgressBar)view.findViewById(R.id.pbLoading);
		listView = (ListView)view.findViewById(R.id.lvFavorite);
		// The footer is added before setAdapter and removed right after. This makes the ListView
		// wrap the adapter in a form that accepts footers later, because on older platforms adding
		// a footer after setAdapter is rejected. loadFavorites adds the footer back while a page
		// is loading.
		listView.addFooterView(footerView);
		adapter = new FavoriteStoreAdapter(this, getActivity(), favorites);
		listView.setAdapter(adapter);
		listView.removeFooterView(footerView);
		
		listView.setOnScrollListener(new FavoriteStoreScrollListener(this));
		
		listView.setOnItemClickListener(new FavoriteStoreClickListener(this));
		
		// Loads the first page at once, since pageNumber starts at 1.
		loadMore();
		return view;
	}
	
	/**
	 * Does nothing while an earlier removal is still running. The favorite id is wrapped in an Id
	 * element and passed to buildRequestXml. The result is sent, together with the row position,
	 * on a new request thread while the progress bar is shown.
	 */
	private void cancelFavorite(int position, String favoriteId){
		if(cancelThread==null||!cancelThread.isAlive()){
			String content = "<Id>" + favoriteId + "</Id>";
			String requestXml = buildRequestXml(content);
			cancelThread = createCancelThread(requestXml, position);
			progressBar.setVisibility(View.VISIBLE);
			cancelThread.start();
		}	
	}
	
	private Thread createCancelThread(String xml,int position){
		Thread thread = new FavoriteStoreRequestThread(this, xml,
				position);
		return thread;
	}
	
	private void loadMore(){
		// Loads on the first page, or when fewer items than totalCount have been requested so far.
		// With pageSize 10 and totalCount 25: at pageNumber 3, 20 < 25, so the third page loads;
		// at pageNumber 4, 30 is not below 25, so nothing happens.
		if(pageNumber==1||(pageNumber-1)*pageSize<totalCount){
			loadFavorites();
		}
	}
	
	private void loadFavorites() {
		// A call made while a page is still loading is dropped, so repeated scroll events can't
		// start overlapping requests.
		if (loadThread == null || !loadThread.isAlive()) {
			loadThread = createLoadThread();
			listView.addFooterView(footerView);
			loadThread.start();
		}
	}
	
	private Thread createLoadThread(){
		Thread thread = new FavoriteStoreLoadThread(this);
		return thread;
	}
	
	/**
	 * A null response is ignored without feedback. On status "1" the list is emptied and reloaded
	 * from page 1, so the removed item disappears and page numbering starts over. loadFavorites is
	 * called directly here, so loadMore's count check is skipped.
	 */
	private void onCancelResponse(ResponseGlobal responseGlobal){
		if(responseGlobal!=null){
			if("1".equals(responseGlobal.getStatus())){
				Toast.makeText(getActivity(), "取消收藏成功", Toast.LENGTH_SHORT).show();
				favorites.clear();
				adapter.notifyDataSetChanged();
				pageNumber = 1;
				loadFavorites();
			}else{
				Toast.makeText(getActivity(), "操作失败!" + responseGlobal.getError(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Only status "1" changes state: the total is refreshed, the page's items are appended, and
	 * pageNumber moves on so the next loadMore asks for the following page. A null result shows a
	 * no-data toast, and any other status shows the server's error text.
	 */
	private void onFavoritesLoaded(FavoriteListWithGlobal result){
		if(result==null){
			Toast.makeText(this.getActivity(), "无数据", Toast.LENGTH_SHORT).show();
		}else{
			if("1".equals(result.getStatus())){
				totalCount = AppUtils.toInt(result.getCount());
				List newFavorites = result.getFavorites();
				favorites.addAll(newFavorites);
				pageNumber++;
				adapter.notifyDataSetChanged();
			}else{
				Toast.makeText(getActivity(), ""+result.getError(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Static bridges like this one, down to invokeLoadMore, give helper classes that receive the
	 * fragment access to its private fields and actions.
	 */
	public static String getFavoriteType(
			MallFavoriteStoreFragment mallFavoriteStoreFragment) {
		return mallFavoriteStoreFragment.favoriteType;
	}

	public static int setSelectedIndex(
			MallFavoriteStoreFragment mallFavoriteStoreFragment, int selectedIndex) {
		mallFavoriteStoreFragment.selectedIndex = selectedIndex;
		return selectedIndex;
	}

	public static View getFooterView(MallFavoriteStoreFragment mallFavoriteStoreFragment) {
		return mallFavoriteStoreFragment.footerView;
	}

	public static ListView getListView(MallFavoriteStoreFragment mallFavoriteStoreFragment) {
		return mallFavoriteStoreFragment.listView;
	}

	public static int getPageSize(MallFavoriteStoreFragment mallFavoriteStoreFragment) {
		return mallFavoriteStoreFragment.pageSize;
	}

	public static boolean isHasMore(MallFavoriteStoreFragment mallFavoriteStoreFragment) {
		return mallFavoriteStoreFragment.hasMore;
	}

	public static boolean setHasMore(MallFavoriteStoreFragment mallFavoriteStoreFragment,
			boolean hasMore) {
		mallFavoriteStoreFragment.hasMore = hasMore;
		return hasMore;
	}

	public static void handleCancelResponse(MallFavoriteStoreFragment mallFavoriteStoreFragment,
			ResponseGlobal responseGlobal) {
		mallFavoriteStoreFragment.onCancelResponse(responseGlobal);
	}

	public static ProgressBar getProgressBar(MallFavoriteStoreFragment mallFavoriteStoreFragment) {
		return mallFavoriteStoreFragment.progressBar;
	}

	public static void handleFavoritesResponse(MallFavoriteStoreFragment mallFavoriteStoreFragment,
			FavoriteListWithGlobal result) {
		mallFavoriteStoreFragment.onFavoritesLoaded(result);
	}

	public static Handler getHandler(MallFavoriteStoreFragment mallFavoriteStoreFragment) {
		return mallFavoriteStoreFragment.handler;
	}

	public static int getPageNumber(MallFavoriteStoreFragment mallFavoriteStoreFragment) {
		return mallFavoriteStoreFragment.pageNumber;
	}

	public static ImageLoader getImageLoader(MallFavoriteStoreFragment mallFavoriteStoreFragment) {
		return mallFavoriteStoreFragment.imageLoader;
	}

	public static void invokeCancelFavorite(
			MallFavoriteStoreFragment mallFavoriteStoreFragment, int position,
			String favoriteId) {
		mallFavoriteStoreFragment.cancelFavorite(position, favoriteId);
	}

	public static void invokeLoadMore(MallFavoriteStoreFragment mallFavoriteStoreFragment) {
		mallFavoriteStoreFragment.loadMore();
	}

}
