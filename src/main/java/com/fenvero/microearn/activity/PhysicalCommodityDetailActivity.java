/*
 * Shows one physical product. Its name and price come straight from the list item in the Intent,
 * while detail, photos, inventory and attribute rows are loaded by two background threads started
 * together in onCreate. The static on*Result methods pass each result to a handler that hides the
 * shared progress wheel and fills part of the screen. showDetail also keeps the loaded
 * CommodityDetailBean, which the buy and exchange buttons need before they open the SKU chooser. A
 * favorite toggle sends an add or cancel request on its own thread, and the actionIdle flag blocks
 * a second toggle until a result handler resets it.
 */
package com.fenvero.microearn.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.CommodityAttributeBean;
import com.fenvero.microearn.entity.CommodityDetailBean;
import com.fenvero.microearn.entity.CommodityListBean;
import com.fenvero.microearn.entity.ResponseGlobal;
import com.fenvero.microearn.entity.mall.CommoditySku;
import com.fenvero.microearn.entity.mall.CommoditySkuEntity;
import com.fenvero.microearn.entity.mall.CommoditySpesc;
import com.fenvero.microearn.widget.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;

import unnamed.CommodityImagePageListener;
import unnamed.CommodityDetailHandler;
import unnamed.CommodityDetailLoader;
import unnamed.CommodityAttributeLoader;
import unnamed.GlobalRequestThread;
import unnamed.GlobalRequestAltThread;
import unnamed.CommodityImagePagerAdapter;
import unnamed.AppUtils;
import unnamed.AppLogger;
import unnamed.DebugLog;

/**
 * @Description: 实体商品详情界面
 */
public class PhysicalCommodityDetailActivity extends BaseActivity implements
        View.OnClickListener {

    private ViewPager imagePager;// 图片滚动控件
    private LinearLayout dotsLayout;// 滚动指示点图标
    private LinearLayout attributesLayout;// 商品属性列表控件

    private TextView titleView;// 商品标题
    private TextView inventoryView;// 库存数量
    private TextView priceView;// 商品参考价

    private ImageView favoriteIcon;// 收藏按钮
    /**
     * Starts false and changes only when the server answers; it decides whether the next favorite
     * click adds or cancels.
     */
    private boolean isFavorite = false;

    // process indicator
    private ProgressWheel progressWheel2;

    /**
     * Each thread field lets its start method skip a new request while the previous one is still
     * alive.
     */
    private Thread loadDetailThread;
    private Thread loadAttributesThread;

    private Thread addFavoriteThread;
    private Thread cancelFavoriteThread;
    /**
     * Cleared when a favorite toggle starts and set back by either favorite result handler, even
     * when that result is null.
     */
    private boolean actionIdle = true;

    // 外层传递进来的商品信息
    private CommodityListBean.CommodityBean commodity;

    /**
     * Stays null until a detail answer with status "1" and a non-null Detail arrives; both
     * purchase buttons check it.
     */
    private CommodityDetailBean detailBean;

    /**
     * Holds at most three URLs (see parsePhotos) and stays null until the detail loads.
     */
    private List photoUrls;// 商品图片链接

    /**
     * Both lists are filled by parseSkuAndSpecs; specList also feeds the inventory total.
     */
    private List skuList = null;
    private List specList = null;

    /**
     * Exposed through getMessageHandler, so code outside the class can post to it.
     */
    private Handler messageHandler = new CommodityDetailHandler(this);

    private void initViews() {
        // progressWheel2 is attached to the root layout and shared by every request this screen
        // sends.
        progressWheel2 = ProgressWheel.attach((RelativeLayout) findViewById(R.id.rlRoot));

        imagePager = (ViewPager) findViewById(R.id.vpImages);
        dotsLayout = (LinearLayout) findViewById(R.id.llDots);
        // Both containers are emptied here, and attributesLayout is emptied nowhere else.
        dotsLayout.removeAllViews();
        titleView = (TextView) findViewById(R.id.tvTitile);
        inventoryView = (TextView) findViewById(R.id.tvInventory);
        priceView = (TextView) findViewById(R.id.tvPrice);
        attributesLayout = (LinearLayout) findViewById(R.id.llAttrubutes);
        favoriteIcon = (ImageView) findViewById(R.id.ivFavorite);
        attributesLayout.removeAllViews();

        // The title and price must come from commodity, so this runs only after onCreate has
        // checked that it is non-null. A price of 12.5 is shown as ¥12.5元; the title is replaced
        // later by the detail's name.
        titleView.setText(commodity.getName());
        priceView.setText("¥" + commodity.getPrice() + "元");
    }

    private void setupImagePager() {
        // An adapter is set even when photoUrls is null; in that case no dots are built.
        CommodityImagePagerAdapter pagerAdapter = null;
        pagerAdapter = new CommodityImagePagerAdapter(this,
                PhysicalCommodityDetailActivity.this, photoUrls);
        imagePager.setAdapter(pagerAdapter);

        if (photoUrls != null) {
            dotsLayout.removeAllViews();// 移除所有的点，重新添加点到控件中
            // Each photo gets a 10dp dot with a 5dp right margin, drawn with drawable b. The first
            // dot is then switched to b_s to mark page 0.
            int dotSize = AppUtils.dpToPx(10);
            LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                    dotSize, dotSize);
            dotParams.setMargins(0, 0, AppUtils.dpToPx(5), 0);
            for (int i = 0; i < photoUrls.size(); i++) {
                ImageView icon = new ImageView(this);
                icon.setBackgroundResource(R.drawable.b);
                dotsLayout.addView(icon, dotParams);
            }
            if (photoUrls.size() > 0) {
                imagePager.setCurrentItem(0);
                ((ImageView) dotsLayout.getChildAt(0))
                        .setBackgroundResource(R.drawable.b_s);
            }

            // INVISIBLE rather than GONE keeps the row's space. One photo gives a single dot that
            // stays hidden; three photos give three visible dots.
            if (photoUrls.size() <= 1) {// 只有一张图片或者没有图片的时候，隐藏小圆点
                dotsLayout.setVisibility(View.INVISIBLE);
            } else {
                dotsLayout.setVisibility(View.VISIBLE);
            }
        }

    }

    private void bindListeners() {
        findViewById(R.id.llFavorite).setOnClickListener(this);
        findViewById(R.id.btnExchangeBuy).setOnClickListener(this);
        findViewById(R.id.btnExchangeNow).setOnClickListener(this);

        // CommodityImagePageListener is given this activity; getDotsLayout exposes the dots to
        // code outside the class.
        imagePager.setOnPageChangeListener(new CommodityImagePageListener(
                PhysicalCommodityDetailActivity.this));
    }

    /**
     * Both loads share progressWheel2, so the wheel is hidden by whichever result handler runs
     * first.
     */
    private void startLoadDetail() {
        if (loadDetailThread == null || !loadDetailThread.isAlive()) {
            loadDetailThread = createLoadDetailThread();
            progressWheel2.show();
            loadDetailThread.start();
        }
    }

    private Thread createLoadDetailThread() {
        return new CommodityDetailLoader(this);
    }

    private void startLoadAttributes() {
        if (loadAttributesThread == null || !loadAttributesThread.isAlive()) {
            loadAttributesThread = createLoadAttributesThread();
            progressWheel2.show();
            loadAttributesThread.start();
        }
    }

    private Thread createLoadAttributesThread() {
        return new CommodityAttributeLoader(this);
    }

    private void toggleFavorite() {
        // The current isFavorite value picks the request: add with action 3 or cancel with action
        // 4, each sent with the commodity id from the Intent. If the matching thread is still
        // alive, no request starts and actionIdle stays false until a result arrives.
        if (actionIdle) {
            actionIdle = false;
            if (!isFavorite) {// 未收藏，则向服务器发送收藏请求
                requestAddFavorite(3, commodity.getId());
            } else {// 已收藏，则向服务器发送取消收藏请求
                requestCancelFavorite(4, commodity.getId());
            }
        }
    }

    /**
     * 点击购买按钮所触发的操作
     */
    private void openSkuChooserForBuy() {
        // Needs a loaded detail with a non-null Detail. The whole bean is passed on, so the
        // chooser also gets its sku and specs strings.
        if (detailBean != null && detailBean.getDetail() != null) {
            Intent intent = new Intent(PhysicalCommodityDetailActivity.this,
                    PhysicalCommoditySKUChooseActivity.class);
            intent.putExtra("CommodityDetailBean", detailBean);
            startActivity(intent);
        } else {
            Toast.makeText(this, "数据加载失败，无法下单", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * 点击了【立即兑换】所出发的操作
     */
    private void openSkuChooserForExchange() {
        // Does the same as openSkuChooserForBuy: both buttons open the same chooser with the same
        // extra.
        if (detailBean != null && detailBean.getDetail() != null) {
            Intent intent = new Intent(PhysicalCommodityDetailActivity.this,
                    PhysicalCommoditySKUChooseActivity.class);
            intent.putExtra("CommodityDetailBean", detailBean);
            startActivity(intent);
        } else {
            Toast.makeText(this, "数据加载失败，无法下单", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    private Thread createAddFavoriteThread(String content, int action) {
        return new GlobalRequestThread(this, content, action);
    }

    private void requestAddFavorite(int action, String id) {
        // The add request names the commodity in <OID> with <Category> 1, wraps it through
        // buildRequestXml and sends it on a GlobalRequestThread with the given action.
        if (addFavoriteThread == null || !addFavoriteThread.isAlive()) {
            addFavoriteThread = createAddFavoriteThread(
                    buildRequestXml((Object) ("<OID>" + id + "</OID><Category>1</Category>")),
                    action);

            progressWheel2.show();
            addFavoriteThread.start();
        }
    }

    private Thread createCancelFavoriteThread(String content, int action) {
        return new GlobalRequestAltThread(this, content, action);
    }

    private void requestCancelFavorite(int action, String id) {
        // The cancel request carries only <Id> and runs on GlobalRequestAltThread, a different
        // thread class from the add request.
        if (cancelFavoriteThread == null || !cancelFavoriteThread.isAlive()) {
            cancelFavoriteThread = createCancelFavoriteThread(
                    buildRequestXml((Object) ("<Id>" + id + "</Id>")), action);

            progressWheel2.show();
            cancelFavoriteThread.start();
        }
    }

    private void showAttributes(CommodityAttributeBean result) {
        progressWheel2.hide();

        // Returns right after hiding the wheel if the activity is finishing, so no rows are added
        // to a closing screen.
        if (isFinishing()) {
            return;
        }

        if (result == null) {
            AppLogger.debug("PhysicalCommodityDetailActivity",
                    "商品详情参数CommodityAttributeBean为空");
        } else {
            if ("1".equals(result.getStatus())) {
                String jsonAttributes = result.getAttr();
                List parsedAttr = parseAttributes(jsonAttributes);
                // Rows are appended after any already shown, because attributesLayout is emptied
                // only in initViews; a null or empty parse result adds nothing.
                if (parsedAttr != null && parsedAttr.size() > 0) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);

                    for (int i = 0; i < parsedAttr.size(); i++) {
                        LinearLayout attributeLayout = createAttributeRow((String[]) parsedAttr
                                .get(i));
                        attributesLayout.addView(attributeLayout, params);
                    }
                }

            } else {
                Toast.makeText(PhysicalCommodityDetailActivity.this,
                        result.getError(), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void showDetail(CommodityDetailBean result) {
        progressWheel2.hide();

        if (result == null) {
            AppLogger.debug("PhysicalCommodityDetailActivity",
                    "商品详情数据commodityDetailBean为空");
        } else {
            if ("1".equals(result.getStatus())) {
                // Inventory is the sum of every spec's Amount read through parseIntSafe: amounts
                // "5" and "3" show 库存8件. With no specs, the inventory text is left unchanged.
                parseSkuAndSpecs(result);
                if (specList != null && specList.size() > 0) {
                    int inventory = 0;
                    for (CommoditySpesc spec : (List<CommoditySpesc>) specList) {
                        inventory += AppUtils.parseIntSafe(spec.getAmount());
                    }
                    inventoryView.setText("库存" + inventory + "件");
                }

                CommodityDetailBean.Detail detail = result.getDetail();
                if (detail != null) {
                    // detailBean is kept only when Detail is non-null, so the purchase buttons
                    // stay blocked for an answer without one.
                    detailBean = result;
                    photoUrls = parsePhotos(result.getDetail());
                    setupImagePager();
                    // The detail's name replaces the title taken from the list item.
                    titleView.setText(detail.getName());
                } else {
                    AppLogger.debug("PhysicalCommodityDetailActivity",
                            "商品详情数据detail为空");
                }
            } else {
                Toast.makeText(this, result.getError(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    private List parsePhotos(CommodityDetailBean.Detail detail) {
        // Returns null for a null Detail and an empty list for an empty photo string. Otherwise it
        // returns the comma-separated URLs capped at three, so "a,b,c,d" gives [a, b, c].
        List photos = null;
        if (detail != null) {
            photos = new ArrayList();

            String photoStr = detail.getPhotos();
            if (!TextUtils.isEmpty(photoStr)) {
                String[] photoUrls = photoStr.split(",");
                if (photoUrls != null && photoUrls.length <= 3) {
                    for (int i = 0; i < photoUrls.length; i++) {
                        photos.add(photoUrls[i]);
                    }
                } else if (photoUrls.length > 3) {
                    for (int i = 0; i < 3; i++) {
                        photos.add(photoUrls[i]);
                    }
                }
            }
        }

        return photos;
    }

    private LinearLayout createAttributeRow(String[] keyValuePair) {
        // Lays out one attribute as a 60dp key, a 10dp colon column and a value filling the rest,
        // all in grey #A9A9A9. The array needs at least two entries, which parseAttributes always
        // supplies.
        LinearLayout row = new LinearLayout(this);
        row.setOrientation(LinearLayout.HORIZONTAL);

        TextView keyView = new TextView(this);
        TextView dividerView = new TextView(this);// 键值之间的冒号
        TextView valueView = new TextView(this);
        LinearLayout.LayoutParams keyLayout = new LinearLayout.LayoutParams(
                AppUtils.dpToPx(60), LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams dividerLayout = new LinearLayout.LayoutParams(
                AppUtils.dpToPx(10), LinearLayout.LayoutParams.WRAP_CONTENT);
        LinearLayout.LayoutParams valueLayout = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        row.addView(keyView, keyLayout);
        row.addView(dividerView, dividerLayout);
        row.addView(valueView, valueLayout);

        keyView.setText(keyValuePair[0]);
        dividerView.setText(":");
        valueView.setText(keyValuePair[1]);
        int textColor = Color.parseColor("#A9A9A9");
        keyView.setTextColor(textColor);
        dividerView.setTextColor(textColor);
        valueView.setTextColor(textColor);
        valueView.setMinLines(1);

        return row;
    }

    private List parseAttributes(String attrJson) {
        // Expects a JSON array of objects with "key" and "val", and a missing field becomes "".
        // For example, [{"key":"Color","val":"Red"}] gives one pair {"Color","Red"}. An empty
        // array or unparsable text returns null; a JSONException partway through returns the pairs
        // read before it.
        List result = null;
        try {
            JSONArray attrArray = new JSONArray(attrJson);
            if (attrArray != null && attrArray.length() > 0) {
                result = new ArrayList();

                for (int i = 0; i < attrArray.length(); i++) {
                    JSONObject obj = attrArray.getJSONObject(i);
                    String[] arr = new String[2];
                    arr[0] = obj.optString("key", "");
                    arr[1] = obj.optString("val", "");

                    result.add(arr);
                }
            }
        } catch (JSONException e) {
            AppLogger.debug("PhysicalCommodityDetailActivity",
                    "解析商品详情参数介绍Json数据发生异常！");
            e.printStackTrace();
        }

        return result;
    }

    /**
     * 解析服务器发送过来的SKU信息和库存信息
     */
    private void parseSkuAndSpecs(CommodityDetailBean result) {
        // Each sku entry must hold a "base" object and an "items" array of key/val objects.
        // getJSONObject and getJSONArray throw rather than return null when one is missing, so the
        // catch leaves skuList holding only the entries added before the bad one.
        String sku = result.getSku();
        DebugLog.info("PhysicalCommodityDetailActivity", "sku=" + sku);
        try {
            JSONArray skuarry = new JSONArray(sku);
            if (skuarry != null) {
                skuList = new ArrayList();
                for (int j = 0; j < skuarry.length(); j++) {
                    CommoditySku csk = new CommoditySku();
                    JSONObject base = skuarry.getJSONObject(j).getJSONObject(
                            "base");
                    if (base != null) {
                        CommoditySkuEntity cse = new CommoditySkuEntity();
                        cse.setKey(base.getString("key"));
                        cse.setVal(base.getString("val"));
                        csk.setBase(cse);
                    }
                    JSONArray items = skuarry.getJSONObject(j).getJSONArray(
                            "items");
                    if (items != null) {
                        List list = new ArrayList();
                        for (int k = 0; k < items.length(); k++) {
                            CommoditySkuEntity cse1 = new CommoditySkuEntity();
                            cse1.setKey(items.getJSONObject(k).getString("key"));
                            cse1.setVal(items.getJSONObject(k).getString("val"));
                            list.add(cse1);
                        }
                        csk.setItems(list);
                    }
                    skuList.add(csk);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (skuList != null) {
            for (int y = 0; y < skuList.size(); y++) {
                DebugLog.info("PhysicalCommodityDetailActivity",
                        ((CommoditySku) skuList.get(y)).toString());
            }
        }

        String specs = result.getSpecs();
        DebugLog.info("PhysicalCommodityDetailActivity", "specs=" + specs);
        try {
            // Every spec object must carry all eight fields read below; a missing field throws,
            // and specList keeps the specs read before it. If the whole string fails to parse,
            // specList is not replaced and keeps its earlier value.
            JSONArray ary = new JSONArray(specs);
            if (ary != null) {
                specList = new ArrayList();
                for (int f = 0; f < ary.length(); f++) {
                    CommoditySpesc css = new CommoditySpesc();
                    JSONObject sobj = ary.getJSONObject(f);
                    css.setAmount(sobj.getString("Amount"));
                    css.setBarCode(sobj.getString("BarCode"));
                    css.setPrice(sobj.getString("Price"));
                    css.setId(sobj.getString("Id"));
                    css.setSKUCode(sobj.getString("SKUCode"));
                    css.setSKUName(sobj.getString("SKUName"));
                    css.setSales(sobj.getString("Sales"));
                    css.setSerialNumber(sobj.getString("SerialNumber"));
                    specList.add(css);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (specList != null) {
            for (int o = 0; o < specList.size(); o++) {
                DebugLog.info("PhysicalCommodityDetailActivity",
                        ((CommoditySpesc) specList.get(o)).toString());
            }
        }
    }

    private void showFavoriteResult(ResponseGlobal result) {
        progressWheel2.hide();

        if (result != null) {
            // "1" means newly saved and "-1" means it was already saved. Both mark the item as a
            // favorite with the orange star; any other status only shows the error and leaves
            // isFavorite unchanged.
            if ("1".equals(result.getStatus())) {
                isFavorite = true;
                favoriteIcon.setImageResource(R.drawable.star_orang);
                Toast.makeText(PhysicalCommodityDetailActivity.this, "收藏成功",
                        Toast.LENGTH_SHORT).show();
            } else if ("-1".equals(result.getStatus())) {
                isFavorite = true;
                favoriteIcon.setImageResource(R.drawable.star_orang);
                Toast.makeText(PhysicalCommodityDetailActivity.this,
                        "商品已收藏", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(PhysicalCommodityDetailActivity.this,
                        "操作失败!" + result.getError(), Toast.LENGTH_SHORT).show();
            }
        }
        // Reset last and outside the null check, so even a null result unlocks the next toggle.
        actionIdle = true;
    }

    /**
     * Only status "1" counts as cancelled; any other status shows the server's error.
     */
    private void showCancelFavoriteResult(ResponseGlobal result) {
        progressWheel2.hide();

        if (result != null) {
            if ("1".equals(result.getStatus())) {
                // A successful cancel clears isFavorite and shows the grey star, so the next click
                // sends an add request again.
                isFavorite = false;
                favoriteIcon.setImageResource(R.drawable.star_grey);
                Toast.makeText(PhysicalCommodityDetailActivity.this, "取消收藏成功",
                        Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(PhysicalCommodityDetailActivity.this,
                        "操作失败!" + result.getError(), Toast.LENGTH_SHORT).show();
            }
        }
        // As in the add handler, any result, null included, unlocks the next toggle.
        actionIdle = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // Writes the screen title into the Intent's "title" extra.
        getIntent().putExtra("title", "商品详情");

        commodity = (CommodityListBean.CommodityBean) getIntent().getSerializableExtra(
                "CommodityBean");

        // A missing CommodityBean closes the screen before initViews, which reads the name and
        // price from it.
        if (commodity == null) {
            AppLogger.debug("PhysicalCommodityDetailActivity",
                    "Itent传递过来的数据为空，finish()");
            finish();
            return;
        }

        initViews();
        bindListeners();

        // Both loads start together; the static onDetailResult and onAttributesResult methods hand
        // their results to showDetail and showAttributes.
        startLoadDetail();
        startLoadAttributes();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llFavorite:
                toggleFavorite();
                break;
            case R.id.btnExchangeBuy:
                openSkuChooserForBuy();
                break;
            case R.id.btnExchangeNow:
                openSkuChooserForExchange();
                break;
            default:
                break;
        }
    }

    /**
     * These static accessors and callbacks let classes outside the activity reach its private
     * fields and result handlers. The on*Result methods change views, so they must run on the UI
     * thread.
     */
    public static Handler getMessageHandler(PhysicalCommodityDetailActivity activity) {
        return activity.messageHandler;
    }

    public static CommodityListBean.CommodityBean getCommodity(
            PhysicalCommodityDetailActivity activity) {
        return activity.commodity;
    }

    public static LinearLayout getDotsLayout(PhysicalCommodityDetailActivity activity) {
        return activity.dotsLayout;
    }

    public static void onAttributesResult(
            PhysicalCommodityDetailActivity activity,
            CommodityAttributeBean result) {
        activity.showAttributes(result);
    }

    public static void onDetailResult(PhysicalCommodityDetailActivity activity,
            CommodityDetailBean result) {
        activity.showDetail(result);
    }

    public static void onFavoriteResult(
            PhysicalCommodityDetailActivity activity, ResponseGlobal result) {
        activity.showFavoriteResult(result);
    }

    public static void onCancelFavoriteResult(
            PhysicalCommodityDetailActivity activity, ResponseGlobal result) {
        activity.showCancelFavoriteResult(result);
    }
}
