/*
 * Shows one notice in full. The NoticeEntity in the "entity" extra supplies only the id. onCreate
 * shows a loading indicator and asks ApiRequests.deleteById for the record. onResult then fills in
 * the title, the date and the HTML body from the returned NoticeEntityInfo.
 */
package com.fenvero.microearn.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.NoticeEntity;
import com.fenvero.microearn.entity.NoticeEntityInfo;

import java.util.HashMap;

import unnamed.ApiRequests;
import unnamed.AppUtils;
import unnamed.HtmlUtils;
import unnamed.ResultCallback;

public class NoticeDetailActivity extends BaseActivity implements
        ResultCallback {

    NoticeEntity notice;
    TextView titleText;
    TextView timeText;
    private WebView contentView;
    /**
     * htmlStart and htmlEnd wrap the notice body in a page whose viewport meta tag sizes it to the
     * device width and allows the user to zoom.
     */
    private final String htmlEnd = "</body></html>";
    private final String htmlStart = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=yes\" /></head><body>";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noticedetail);
        getIntent().putExtra("title", "公告详情");

        // getExtras() must not be null here, so the activity has to be started with at least one
        // extra.
        notice = (NoticeEntity) getIntent().getExtras().getSerializable("entity");

        AppUtils.showLoading(this, "正在获取公告详情");
        // A missing notice or an empty id only shows a toast, and no request is sent.
        if (notice == null || TextUtils.isEmpty(notice.getId())) {
            showToast("出现错误,请重新进入");
        } else {
            ApiRequests.deleteById(this, this, notice.getId());
        }
        initViews();
    }

    private void initViews() {
        titleText = (TextView) findViewById(R.id.txt_noticedetail_largenotice);
        timeText = (TextView) findViewById(R.id.txt_noticedetail_createtime);
        contentView = (WebView) findViewById(R.id.txt_noticedetail_noticecontent);
    }

    @Override
    public void onProgress(int total, int current) {
        AppUtils.hideLoading();
    }

    @Override
    public void onResult(int what, Object result) {
        // A null result returns before hideLoading is called, leaving the dismissal to onProgress.
        if (result == null) {
            return;
        }
        AppUtils.hideLoading();

        HashMap resultMap = (HashMap) result;
        String status = (String) resultMap.get("status");
        String error = (String) resultMap.get("error");

        // A failed status shows the server's error text and leaves the views empty.
        if (!"1".equals(status)) {
            showToast(error);
            return;
        }

        NoticeEntityInfo entityInfo = (NoticeEntityInfo) resultMap.get("entity");
        if (entityInfo != null) {
            // Only the first ten characters of the creation time are shown; a shorter value
            // throws.
            String time = entityInfo.getCreateTime().substring(0, 10);
            timeText.setText("发布时间:  " + time);
            titleText.setText(entityInfo.getTitle());
            // The assembled HTML passes through HtmlUtils.wrapContent before loading. With a null
            // base URL, relative links in the content have nothing to resolve against.
            contentView.loadDataWithBaseURL(null, HtmlUtils.wrapContent(htmlStart + entityInfo.getContent() + htmlEnd), "text/html", "utf-8",
                    null);
        }
    }
}
