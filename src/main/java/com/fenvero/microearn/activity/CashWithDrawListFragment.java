/*
 * Shows a paged list of withdrawal items and lets the user pull down to reload or pull up for
 * more. Each page is requested through ApiRequests.fetchCategoryPage with the fixed status filter,
 * and onResult converts every returned ExchangeAndCashList into a CashWithdraw held in items. The
 * adapter reads items and the image loader through the static getters. onRefresh and onFinish set
 * pageIndex and loadMode before each request, so onResult knows whether to replace or append, and
 * onProgress knows which indicator to stop. The first request waits until the fragment first
 * becomes visible to the user.
 */
package com.fenvero.microearn.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.CashWithdraw;
import com.fenvero.microearn.entity.ExchangeAndCashList;
import com.fenvero.microearn.sms.XListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import unnamed.ApiRequests;
import unnamed.AppUtils;
import unnamed.CashWithdrawAdapter;
import unnamed.OnPullLoadListener;
import unnamed.OnPullRefreshListener;
import unnamed.ResultCallback;
import unnamed.ToastUtil;

public class CashWithDrawListFragment extends BaseFragment implements OnPullRefreshListener, OnPullLoadListener, ResultCallback {
    private XListView listView;
    private CashWithdrawAdapter mArrayAdapter;
    private DisplayImageOptions imageOptions;
    private String tag = this.getClass().getSimpleName();
    private ImageLoader imageLoader = ImageLoader.getInstance();
    private ArrayList<CashWithdraw> items = new ArrayList<CashWithdraw>();
    /**
     * Sent unchanged as the status argument of every page request.
     */
    private String status = "4";
    /**
     * Overwritten from the server's "count" on each successful list response; loadData derives the
     * page count from it.
     */
    private int totalCount = 1;
    private int pageSize = 20;
    private int pageIndex = 1;
    /**
     * Set just before each request and read when the response arrives, so a response is handled in
     * whichever mode was set last.
     */
    private int loadMode = 0;// 0 加载所有 1 上拉加载
    private boolean isFirstLoad = true;//是否是第一次加载数据


    private void initView(View view) {

        // The adapter gets this fragment so it can read items, imageOptions and imageLoader
        // through the static getters; init() runs before the pull listeners are attached.
        this.listView = (XListView) view.findViewById(R.id.lv_cashwithdrawfrg);

        mArrayAdapter = new CashWithdrawAdapter(this);
        this.listView.setAdapter(mArrayAdapter);

        this.listView.init();

        listView.setPullLoadEnable(this);
        listView.setPullRefreshEnable(this);
    }

    public static DisplayImageOptions getImageOptions(CashWithDrawListFragment f) {
        return f.imageOptions;
    }

    public static ImageLoader getImageLoader(CashWithDrawListFragment f) {
        return f.imageLoader;
    }

    /**
     * Returns the live list, not a copy, so the adapter sees every change once
     * notifyDataSetChanged is called.
     */
    public static ArrayList getItems(CashWithDrawListFragment f) {
        return f.items;
    }

    // 第一页总是请求，之后只有还有未加载的页时才请求
    private void loadData() {
        // Example: if AppUtils.pageCount(totalCount, pageSize) returns 3, a pull-up that has moved
        // pageIndex to 4 sends no request.
        if (pageIndex == 1 || AppUtils.pageCount(totalCount, pageSize) >= pageIndex) {
            ApiRequests.fetchCategoryPage(this.getActivity(), this, "" + pageSize, "" + pageIndex, status);
        }
    }

    @Override
    public void onRefresh() {
        // A refresh always restarts at page 1 in replace mode.
        pageIndex = 1;
        loadMode = 0;

        loadData();
    }

    @Override
    public void onProgress(int taskCode, int percent) {
        // Stops the pull-up footer or the pull-down header, depending on which kind of load is
        // running.
        if (loadMode == 1) {
            listView.stopLoadMore();
        } else {
            listView.stopRefresh();
        }
    }

    @Override
    public void onResult(int taskCode, Object o) {
        // A null result is ignored without any message.
        if (o != null) {
            HashMap dataMap = (HashMap) o;
            String status = (String) dataMap.get("status");
            String error = (String) dataMap.get("error");
            if ("1".equals(status)) {
                // Only task code 13 is handled as list data; a successful status with any other
                // code shows the generic failure toast.
                if (taskCode == 13) {
                    // The count is stored before the list is checked, so it is updated even when
                    // "list" is missing.
                    totalCount = AppUtils.parseIntSafe((String) dataMap.get("count"));
                    ArrayList<ExchangeAndCashList> itemsOfList = (ArrayList<ExchangeAndCashList>) dataMap.get("list");
                    // With no list, both indicators are stopped and items is left unchanged.
                    if (itemsOfList == null) {
                        listView.finishRefresh(AppUtils.getCurrentTime());
                        listView.finishLoadMore(AppUtils.getCurrentTime());
                        return;
                    }
                    if (loadMode == 0) {
                        // Replace mode drops the old rows, then copies each entity field by field
                        // into a new CashWithdraw.
                        items.clear();
                        for (ExchangeAndCashList entity : itemsOfList) {
                            CashWithdraw w = new CashWithdraw(entity.getID(), entity.getType(), entity.getName(), entity.getProdContent(), entity.getCommission(), entity.getImageUrl(), entity.getDescription(), entity.getExchangeCount(), entity.getStatus(), entity.getCreateTime(), entity.getCurrentInventory());
                            items.add(w);
                        }

                        listView.finishRefresh(AppUtils.getCurrentTime());
                    } else {
                        for (ExchangeAndCashList entity : itemsOfList) {
                            CashWithdraw w = new CashWithdraw(entity.getID(), entity.getType(), entity.getName(), entity.getProdContent(), entity.getCommission(), entity.getImageUrl(), entity.getDescription(), entity.getExchangeCount(), entity.getStatus(), entity.getCreateTime(), entity.getCurrentInventory());
                            items.add(w);
                        }
                    }

                    // Called in both modes, so a refresh also resets the load-more footer.
                    listView.finishLoadMore(AppUtils.getCurrentTime());
                    mArrayAdapter.notifyDataSetChanged();
                    // && binds tighter than ||. Because items holds every page loaded so far, a
                    // short first page (12 of 20) ends paging at once. After two full pages (40
                    // items) only the count test can end it, for example when totalCount is 40.
                    if (items.size() < pageSize || totalCount > 0 && totalCount == items.size()) {
                        listView.setNoMoreData();
                    }
                } else {
                    ToastUtil.showToast(this.getActivity(), "获取数据失败");
                }

            } else {
                // A failed status picks its message by task code; codes other than 17 and 13 show
                // an empty toast.
                String defaultErrorMsg = "";

                switch (taskCode) {
                    case 17:
                        defaultErrorMsg = "获取用户收入信息失败";
                        break;
                    case 13:
                        defaultErrorMsg = "加载兑现列表失败";
                        break;
                    default:
                        break;
                }
                ToastUtil.showToast(this.getActivity(), defaultErrorMsg);
            }
        }
    }

    @Override
    public void onFinish() {

        // The page index advances even when loadData then decides there are no more pages and
        // sends nothing.
        pageIndex++;
        loadMode = 1;
        loadData();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frg_cashwithdrawlist, null);
        initView(view);
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // isFirstLoad makes this automatic load happen only the first time the fragment becomes
        // visible.
        if (isVisibleToUser && isFirstLoad) {
            isFirstLoad = false;
            loadData();
        }
    }
}
