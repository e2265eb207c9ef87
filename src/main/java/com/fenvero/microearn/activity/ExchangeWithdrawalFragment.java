/*
 * Builds a list view in code and fills it from two parallel category requests with status "3" and
 * "4". Both responses are merged into one items list, which ExchangeAdapter reads through the
 * static getter. pendingRequests counts the outstanding callbacks, and the refresh indicator stops
 * once both requests have answered. The refreshing flag makes the first non-empty successful
 * response replace the old rows, so the second one is appended.
 */
package com.fenvero.microearn.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvero.microearn.widget.XListView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.ApiRequests;
import unnamed.AppLogger;
import unnamed.AppUtils;
import unnamed.ExchangeAdapter;
import unnamed.PullRefreshListener;
import unnamed.ResultCallback;
import unnamed.ToastUtil;

/**
 * 兑换和提现列表的Fragment
 */
public class ExchangeWithdrawalFragment extends BaseFragment implements ResultCallback, PullRefreshListener {

    private XListView listView;
    private ExchangeAdapter adapter;
    private ImageLoader imageLoader = ImageLoader.getInstance();

    /**
     * An untyped list that holds whatever the server's "list" contains; the adapter reads this
     * live list through getItems.
     */
    private List items = new ArrayList();
    /**
     * Each successful response overwrites this value, so the response that arrives last sets it.
     */
    private int totalCount = 0;
    private int pageSize = 100;
    /**
     * pageIndex stays 1, so only the first 100 entries of each status are requested.
     */
    private int pageIndex = 1;

    //是否正在刷新列表，刷新后的第一次返回会清空旧数据并重置为false
    private boolean refreshing = false;
    //正在等待的请求的个数
    private int pendingRequests = 2;

    public static List getItems(ExchangeWithdrawalFragment fragment) {
        return fragment.items;
    }

    private void requestData(String status) {
        ApiRequests.fetchCategoryPage(
                this.getActivity(), (ResultCallback) this,
                "" + pageSize, "" + pageIndex, status
        );
    }

    public static ImageLoader getImageLoader(ExchangeWithdrawalFragment f) {
        return f.imageLoader;
    }

    private String getRefreshTime() {
        SimpleDateFormat format = new SimpleDateFormat(
                "MM-dd HH:mm", Locale.CHINA);
        return format.format(new Date());
    }

    @Override
    public void onRefresh() {
        refreshing = true;
        pendingRequests = 2;
        // Both requests go out together. The merged rows follow the order in which the replies
        // arrive, not the order of these calls.
        requestData("3");
        requestData("4");
    }

    @Override
    public void onLoadMore() {
        // 这里不需要实现，因为上拉加载更多被禁止了.
    }

    @Override
    public void onProgress(int taskCode, int percent) {
        pendingRequests--;
        // Testing for <= 0 rather than == 0 means any callbacks after the count reaches zero still
        // stop the indicator.
        if (pendingRequests <= 0) {
            listView.setPullRefreshEnable(true);
            listView.stopRefresh();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResult(int taskCode, Object o) {
        // Both onProgress and onResult count a reply toward pendingRequests.
        pendingRequests--;
        if (pendingRequests <= 0) {
            listView.setPullRefreshEnable(true);
            listView.setRefreshTime(getRefreshTime());
            listView.stopRefresh();
        }

        if (o == null) {
            AppLogger.debug("ExchangeWithdrawalFragment", "请求成功，但是返回的数据为null");
            return;
        }

        Map dataMap = (Map) o;
        //获取状态
        String status = (String) dataMap.get("status");
        //获取错误信息
        String error = (String) dataMap.get("error");
        //如果状态返回为1
        if ("1".equals(status)) {
            totalCount = AppUtils.parseIntSafe((String) dataMap.get("count"));
            List list = (List) dataMap.get("list");
            // An empty list returns before the refreshing check, so old rows are cleared only by a
            // non-empty reply. Example: if status "3" returns nothing and status "4" returns 5
            // rows, those 5 rows replace the old list.
            if (list == null || list.size() <= 0) {
                AppLogger.debug("ExchangeWithdrawalFragment", "请求数据返回成功，但数据列表为空");
                return;
            }

            // Only the first non-empty reply after a refresh clears the list; later replies
            // append.
            if (refreshing) {
                items.clear();
                refreshing = false;
            }

            items.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showToast(this.getActivity(), error);
            return;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The list is created in code rather than from a layout and is itself the fragment's root
        // view.
        listView = new XListView(this.getActivity());

        adapter = new ExchangeAdapter(this);

        listView.setAdapter(adapter);

        //禁止上拉加载和下拉刷新
        listView.setPullLoadEnable(false);
        // Pull-to-refresh stays off until both replies have come back; onProgress or onResult then
        // turns it on.
        listView.setPullRefreshEnable(false);
        listView.setXListViewListener(this);

        // Every time the view is created, the refresh header is shown and both lists are fetched
        // again.
        listView.startRefresh();
        onRefresh();

        return listView;
    }



}
