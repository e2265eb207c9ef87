/*
 * Loads the user's after-sale records page by page into a ListView. onCreate attaches an adapter
 * over orderList and installs scroll and item-click listeners, then calls checkLoadMore for page
 * 1. requestPage starts AfterSaleListLoadThread with a Pagesize/Page body, and the result comes
 * back through deliverResult. That result appends items, stores the server's total count and
 * advances pageIndex. The static accessors let the helper listener, thread and adapter classes
 * reach the private list, loader, progress bar, page size and item layout, and let them trigger
 * the next page.
 */
package com.fenvero.microearn.activity.mall;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.entity.mall.OrderAfterSaleListWithGlobal;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import unnamed.AfterSaleAdapter;
import unnamed.AfterSaleListHandler;
import unnamed.AfterSaleListItemClickListener;
import unnamed.AfterSaleListLoadThread;
import unnamed.AfterSaleListScrollListener;
import unnamed.AppUtils;

public class MallOrderAfterSaleListActivity extends BaseActivity  {

	
	private ListView listView;
	private ProgressBar progressBar;
	private Thread loadThread;
	
	private final int firstPage=1;
	
	private ImageLoader imageLoader=ImageLoader.getInstance();
	private List orderList=new ArrayList();
	private AfterSaleAdapter adapter=null;
	/**
	 * Holds the number of the next page to request; it starts at 1 and grows by one after each
	 * successful load.
	 */
	private int pageIndex=firstPage;
	private int pageSize=20;
	private int totalCount=0;
	
	private Handler handler=new AfterSaleListHandler(this);
	
	public static Handler getHandler(MallOrderAfterSaleListActivity activity){
		return activity.handler;
	}
	
	public static ImageLoader getImageLoader(MallOrderAfterSaleListActivity activity){
		return activity.imageLoader;
	}
	
	public static ProgressBar getProgressBar(MallOrderAfterSaleListActivity activity){
		return activity.progressBar;
	}
	
	private void initViews() {
		progressBar=(ProgressBar)findViewById(R.id.pbLoading);
		listView=(ListView)findViewById(R.id.listView1);
	}

	private void initAdapter() {
		adapter=new AfterSaleAdapter(this, this, orderList);
		listView.setAdapter(adapter);
	}

	private void initListeners() {
		listView.setOnScrollListener(new AfterSaleListScrollListener(this));
		listView.setOnItemClickListener(new AfterSaleListItemClickListener(this));
	}
	
	// Loads the first page, or the next one while more items remain on the server
	private void checkLoadMore() {
		// With pageSize 20 and totalCount 45, pageIndex 3 gives 40 < 45, so page 3 is requested;
		// pageIndex 4 then gives 60, which is not below 45, so loading stops. The first test lets
		// page 1 load while totalCount is still 0.
		if(pageIndex-1==0||(pageIndex-1)*pageSize<totalCount) requestPage();
	}
	
	private Thread createLoadThread(String xml) {
		return new AfterSaleListLoadThread(this, xml);
	}

	private void requestPage() {
		// Only one load runs at a time; a call made while a load is still running is dropped, not
		// queued.
		if(loadThread==null||!(loadThread.isAlive())){
			StringBuilder builder=new StringBuilder();
			builder.append("<Pagesize>").append(pageSize).append("</Pagesize>");
			builder.append("<Page>").append(pageIndex).append("</Page>");
			String body=builder.toString();
			loadThread=createLoadThread(buildRequestXml((Object) body));
			progressBar.setVisibility(View.VISIBLE);
			loadThread.start();
		}
	}

	public static View getItemView(MallOrderAfterSaleListActivity activity){
		return activity.createItemView();
	}
	
	
	private View createItemView(){
		// Inflated with no parent view.
		return getLayoutInflater().inflate(R.layout.item_order_goods_aftersale, null);
	}
	
	public static List getOrderList(MallOrderAfterSaleListActivity activity){
		return activity.orderList;
	}

	public static int getPageSize(MallOrderAfterSaleListActivity activity){
		return activity.pageSize;
	}
	
	public static void loadNextPage(MallOrderAfterSaleListActivity activity){
		activity.checkLoadMore();
	}

	public static void deliverResult(MallOrderAfterSaleListActivity activity,OrderAfterSaleListWithGlobal result){
		activity.handleResult(result);
	}
	
	/**
	 * Skips all UI work once the activity is finishing.
	 */
	private void handleResult(OrderAfterSaleListWithGlobal result) {
		if(!isFinishing()){
			if(result==null)Toast.makeText(this, "返回空数据或返回的数据无法解析", Toast.LENGTH_SHORT).show();
			else if(!"1".equals(result.getStatus())||result.getOrderAfterSales()==null)
				Toast.makeText(this, "无数据", Toast.LENGTH_SHORT).show();
			else{
				totalCount=AppUtils.toInt(result.getCount());
				// The adapter holds this same list object, so the new items appear only after the
				// notify call below.
				orderList.addAll(result.getOrderAfterSales());
				pageIndex++;
				adapter.notifyDataSetChanged();
			}
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mall_order_aftersale_list);
		getIntent().putExtra("title", "售后列表");
		initViews();
		initAdapter();
		initListeners();
		checkLoadMore();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	
}
