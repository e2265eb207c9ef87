/*
 * A four-page first-run guide with a row of indicator dots. onCreate first decides whether to skip
 * the guide and go straight to SplashActivity. Otherwise it inflates the pages, hands them to a
 * pager adapter, records the run in shared preferences and attaches a page-change listener. The
 * adapter, the page listener and the last-page button listener reach the pages, the dots and
 * finishGuide through the static accessors.
 */
package com.fenvero.microearn.activity.mall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.SplashActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.TraducePageChangeListener;
import unnamed.TraduceClickListener;
import unnamed.TraducePagerAdapter;

public class MallTraduceActivity extends BaseActivity {
    private ViewPager traducview;
    private List<View> views;
    private ImageButton imagebutton;
    private TraducePagerAdapter adapter;
    private View page1, page2, page3, page4;
    // 指引页面的那几个小点
    private View v_dot0, v_dot1, v_dot2, v_dot3;
    /**
     * Dots are stored in page order, so index 0 to 3 matches page1 to page4 in views.
     */
    private View[] v_dots;

    /** 定义配置文件信息 **/
    private File shared;
    private String pname = MallTraduceActivity.class.getSimpleName();
    @SuppressLint("SdCardPath")
    private String sharePath = "/data/data/";

    public static List getViews(MallTraduceActivity activity) {
        return activity.views;
    }

    public static View[] getDots(MallTraduceActivity activity) {
        return activity.v_dots;
    }

    public static void finishGuide(MallTraduceActivity activity) {
        activity.finishGuide();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Points at the file Android keeps for the preferences named pname + "data", which
        // finishVersion creates by writing isfirst.
        shared = new File(getApplicationInfo().dataDir + "/shared_prefs", pname + "data.xml");
        // The guide is skipped when a saved version name exists and differs from the installed
        // one.
        if (getSharedPreferences(pname + "version", MODE_PRIVATE).contains(
                "version")
                && !getSharedPreferences(pname + "version", MODE_PRIVATE)
                        .getString("version", null).equals(getVersionName())) {
            // finish() does not end onCreate, so return to skip the layout, adapter and
            // finishVersion below.
            finishGuide();
            return;
        }
        // With a matching saved version or none at all, an existing data file means the guide was
        // already shown, so it is skipped as well.
        if (shared.exists()) {
            finishGuide();
            return;
        }

        setContentView(R.layout.activity_mall_traduce);

        initViews();
        setupAdapter();
        // Runs as soon as the guide is displayed, before the user reaches the last page, so
        // leaving early still counts as shown on the next launch.
        finishVersion();
        setPageListener();
    }

    private void initViews() {

        LayoutInflater inflater = LayoutInflater.from(this);
        // 初始化4个页面
        page1 = inflater.inflate(R.layout.pageone, null);
        page2 = inflater.inflate(R.layout.pagetwo, null);
        page3 = inflater.inflate(R.layout.pagethree, null);
        page4 = inflater.inflate(R.layout.pagefour, null);

        traducview = (ViewPager) findViewById(R.id.traducview);//拿到指引页面的viewPager

        imagebutton = (ImageButton) page4.findViewById(R.id.imageButton1);//拿到最后一页的ImageButton
        imagebutton.setOnClickListener(new TraduceClickListener(this));

        v_dot0 = findViewById(R.id.v_dot0);
        v_dot1 = findViewById(R.id.v_dot1);
        v_dot2 = findViewById(R.id.v_dot2);
        v_dot3 = findViewById(R.id.v_dot3);
        v_dots = new View[]{v_dot0, v_dot1, v_dot2, v_dot3};

    }

    /** 设置ViewPager的页面数据 */
    private void setupAdapter() {

        // The order of this list is the order in which the pager shows the pages.
        views = new ArrayList<View>();
        views.add(page1);
        views.add(page2);
        views.add(page3);
        views.add(page4);

        adapter = new TraducePagerAdapter(this, views);
        traducview.setAdapter(adapter);
    }

    /** *完成新版本的设置 */
    private void finishVersion() {

        // commit writes each change to storage before returning, so the data file checked in
        // onCreate is there on the next start.
        SharedPreferences preferences = getSharedPreferences(pname
                + "data", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt("isfirst", 1);
        editor.commit();

        SharedPreferences pre = getSharedPreferences(pname + "version",
                MODE_PRIVATE);
        SharedPreferences.Editor ed = pre.edit();
        ed.putString("version", getVersionName());
        ed.commit();
    }

    /** 完成指引页面 */
    private void finishGuide() {
        // Used both when skipping and from the last-page button; starting SplashActivity and
        // finishing means back does not return to the guide.
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }

    public String getVersionName() {

        // Stays null if the package lookup throws, in which case the stack trace is printed and
        // null is returned.
        String versionName = null;
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;

    }

    private void setPageListener() {
        traducview
                .setOnPageChangeListener(new TraducePageChangeListener(this));
    }
}
