/*
 * Shows the user's favorites as two swipeable pages, goods first and stores second, with two tab
 * buttons and a cursor line under them. Without a login token, onCreate opens MemberLoginActivity
 * with request code 100 and finishes without setting up any views. Otherwise it builds the
 * fragments, finds the views, sizes the cursor, wires the ViewPager to a TabPageChangeListener2
 * built with this activity and binds the tab clicks. The static getters and setters expose the
 * page index, cursor animation, cursor width, tab colors and views to code holding the activity.
 */
package com.fenvero.microearn.activity.mall;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.activity.mall.MemberLoginActivity;
import com.fenvero.microearn.adapter.MyFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppUtils;
import unnamed.TabPageChangeListener2;

/**
 * 商城收藏界面，包含商品收藏与店铺收藏两个片段
 */
public class MallFavoriteActivity extends BaseActivity implements View.OnClickListener {

    private ViewPager viewPager;
    private Button goodsTab;
    private Button storeTab;
    private ImageView cursorLine;

    private int currentIndex = 0;
    public static int getCurrentIndex(MallFavoriteActivity activity) {
        return activity.currentIndex;
    }
    /**
     * Returns the index it stores, so a caller can assign and use it in one expression.
     */
    public static int setCurrentIndex(MallFavoriteActivity activity, int index) {
        activity.currentIndex = index;
        return index;
    }

//  指示条的动画效果
    private TranslateAnimation cursorAnimation;
    private int cursorWidth;
    private int selectedColor;
    private int unselectedColor;

    public static TranslateAnimation setCursorAnimation(MallFavoriteActivity activity, TranslateAnimation animation) {
        activity.cursorAnimation = animation;
        return animation;
    }
    public static int getCursorWidth(MallFavoriteActivity activity) {
        return activity.cursorWidth;
    }
    public static int getSelectedColor(MallFavoriteActivity activity) {
        return activity.selectedColor;
    }
    public static int getUnselectedColor(MallFavoriteActivity activity) {
        return activity.unselectedColor;
    }
    public static Button getGoodsTab(MallFavoriteActivity activity) {
        return activity.goodsTab;
    }
    public static Button getStoreTab(MallFavoriteActivity activity) {
        return activity.storeTab;
    }
    public static ImageView getCursorLine(MallFavoriteActivity activity) {
        return activity.cursorLine;
    }
    public static TranslateAnimation getCursorAnimation(MallFavoriteActivity activity) {
        return activity.cursorAnimation;
    }

    private List fragments;
    
	private void initFragments() {
		Intent it = getIntent();
        it.putExtra("title","我的收藏");
        // Colors are resolved once: gray for the unselected tab and black for the selected one.
        unselectedColor = getResources().getColor(R.color.gray);
        selectedColor = getResources().getColor(R.color.black);
        // The order of this list fixes the page indices, goods at 0 and stores at 1, which onClick
        // relies on.
        fragments = new ArrayList();
        // 添加商品收藏界面
		fragments.add(new MallFavoriteGoodsFragment());
		// 添加店铺收藏界面
		fragments.add(new MallFavoriteStoreFragment());
	}

	private void initViews() {
		goodsTab = (Button) findViewById(R.id.btnGoodsFavorite);
		storeTab = (Button) findViewById(R.id.btnStoreFavorite);
		cursorLine = (ImageView) findViewById(R.id.ivLine);
		viewPager = (ViewPager) findViewById(R.id.vpFavorite);
	}
	
	
	
    /**
     * Needs fragments and cursorLine, so it must run after initFragments and initViews; the
     * cursor's existing layout params are changed in place before the first layout pass.
     */
    private void initViewPager() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The cursor width is the screen width divided by the page count, for example
        // 1080 / 2 = 540 px.
        cursorLine.getLayoutParams().width = dm.widthPixels / fragments.size();
        cursorWidth = cursorLine.getLayoutParams().width;
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(
                getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Page 0 is shown first, which agrees with currentIndex starting at 0.
        viewPager.setCurrentItem(0);
        viewPager.setOnPageChangeListener(new TabPageChangeListener2(this));
    }
    
    private void bindClicks() {
        goodsTab.setOnClickListener(this);
        storeTab.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from any other view reach the default branch and do nothing.
        switch (v.getId()) {
            case R.id.btnGoodsFavorite:
                viewPager.setCurrentItem(0);
                break;
            case R.id.btnStoreFavorite:
                viewPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (TextUtils.isEmpty(AppUtils.getToken(this))) {
            startActivityForResult(new Intent(this,
                    MemberLoginActivity.class), 100);
            // finish runs right after the login screen is started, so this screen closes instead
            // of staying behind the login screen.
            finish();
        } else {
            setContentView(R.layout.activity_mall_favorite);
            initFragments();
            initViews();
            initViewPager();
            bindClicks();
        }
    }
}
