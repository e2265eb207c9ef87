/*
 * Lists the user's withdrawal records a page at a time in a pull-to-refresh XListView. requestData
 * shows a loading indicator and asks ApiRequests.fetchPage for pageSize rows of page pageIndex,
 * and the answer arrives in onResult as a map with status, count, list and error entries.
 * loadMode, set by onRefresh to 0 (which also resets the page to 1) or by onLoadMore to 1, decides
 * whether a page replaces dataList or is appended to it. An error of "-1" closes every activity
 * and opens the login screen.
 */
package com.fenvero.microearn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.R;
import com.fenvero.microearn.widget.XListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ApiRequests;
import unnamed.AppUtils;
import unnamed.PullRefreshListener;
import unnamed.ResultCallback;
import unnamed.WithDrawalHistoryAdapter;
import unnamed.WithDrawalHistoryItemClickListener;

public class WithDrawalHistortActivity extends BaseActivity implements
        ResultCallback, PullRefreshListener
{
    private XListView listView;
    private TextView emptyView;
    private int pageSize = 20;
    /**
     * A 1-based number for the next page to fetch. It advances in onResult and is reset only by
     * onRefresh.
     */
    private int pageIndex = 1;
    private int totalCount;
    /**
     * Rows shown so far, also exposed through getDataList.
     */
    private List dataList = new ArrayList();
    private WithDrawalHistoryAdapter adapter;
    // 0是刷新数据1增加数据
    private int loadMode = 0;

    private void initViews()
    {
        listView = (XListView) findViewById(R.id.listView1);
        emptyView = (TextView) findViewById(R.id.noData);
        adapter = new WithDrawalHistoryAdapter(this);
        // 设置是否加载更多
        listView.setPullLoadEnable(false);
        listView.setAdapter(adapter);
        listView.setXListViewListener(this);
        listView.setOnItemClickListener(new WithDrawalHistoryItemClickListener(
                this));

    }

    private void requestData()
    {
        AppUtils.showLoading(this, "加载中");
        ApiRequests.fetchPage(this, this, pageSize + "", pageIndex + "");
    }

    @SuppressWarnings(
    {"rawtypes", "unchecked"})
    @Override
    public void onResult(int requestCode, Object result)
    {
        AppUtils.hideLoading();
        // A null result only hides the loading indicator and leaves the list as it was.
        if (result != null)
        {
            Map map = (Map) result;
            String status = (String) map.get("status");
            if ("1".equals(status))
            {
                totalCount = AppUtils.parseInt((String) map.get("count"));
                List list = (List) map.get("list");
                if (list != null)
                {
                    // A refresh clears before adding, so the first page replaces the old rows
                    // instead of doubling them.
                    if (loadMode == 0)
                    {
                        dataList.clear();
                        dataList.addAll(list);
                        adapter.notifyDataSetChanged();


                     finishLoading();
                    }
                    else
                    {
                        dataList.addAll(list);
                        adapter.notifyDataSetChanged();

                         finishLoading();
                    }
                    // Advances only when a list arrived. A refresh sets page 1, and after that
                    // page arrives pageIndex is 2, so the next load-more asks for page 2.
                    pageIndex++;
                }

            }
            else
            {
                String error = (String) map.get("error");
                if ("-1".equals(error))
                {
                    MicroEarnApplication.finishAllActivities();
                    startActivity(new Intent(this, LoginActivity.class));
                    showToast("您的登录信息已过期,请您重新登录");
                }
                else if ("-2".equals(error))
                {
                    showToast("您的信息有误,请补全用户信息");
                }else {
                    showToast("加载数据失败");
                }

            }

            // The empty-state view is attached only when no rows are held after this response.
            if (dataList == null || dataList.size() == 0)
            {
                listView.setEmptyView(emptyView);
            }

            // With a count of 45, loading stays on after 20 and after 40 rows and turns off at 45.
            // With a count of 20 or less it is never turned on.
            if (totalCount > 20 && dataList.size() != totalCount)
            {
                listView.setPullLoadEnable(true);
            }
            else
            {
                listView.setPullLoadEnable(false);
            }

        }
    }

    @Override
    public void onProgress(int requestCode, int progress)
    {
        AppUtils.hideLoading();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_exchangedhistory);
        // The screen title is passed as an extra on this activity's own intent.
        getIntent().putExtra("title", "提现列表");
        initViews();
        requestData();
    }

    /**
     * Stops whichever indicator the current loadMode started; only a refresh records a new refresh
     * time.
     */
    private void finishLoading()
    {
        if (loadMode == 1)
        {
            listView.stopLoadMore();
        }
        else
        {
            listView.stopRefresh();
            listView.setRefreshTime(AppUtils.getCurrentTime());
        }

    }

    @Override
    public void onRefresh()
    {
        loadMode = 0;
        pageIndex = 1;
        requestData();
    }

    @Override
    public void onLoadMore()
    {
        // pageIndex is left alone here because onResult has already moved it to the next page.
        loadMode = 1;
        requestData();
    }

    public static List getDataList(WithDrawalHistortActivity activity)
    {
        return activity.dataList;
    }

    public static WithDrawalHistoryAdapter getAdapter(WithDrawalHistortActivity activity)
    {
        return activity.adapter;
    }

}
