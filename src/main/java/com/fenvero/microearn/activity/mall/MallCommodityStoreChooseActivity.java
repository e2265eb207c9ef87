/*
 * Lets the user choose a store that has the commodity in stock. onCreate reads the serial number,
 * binds a StoreListAdapter to the agents list, shows a loading dialog, installs the item click
 * listener and configures a Baidu location client. onResume registers the location listener and
 * starts locating; onPause undoes both. Store lists are fetched by AgentListLoadThread through
 * triggerReload and return through deliverAgentList, which keeps only stores with a positive
 * amount and stops locating once a usable list arrives. The static getters expose the request,
 * list, handler, dialog, image loader and serial number to code holding the activity.
 */
package com.fenvero.microearn.activity.mall;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.Toast;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.fenvero.microearn.R;
import com.fenvero.microearn.activity.BaseActivity;
import com.fenvero.microearn.entity.mall.Agent;
import com.fenvero.microearn.entity.mall.AgentListWithGlobal;
import com.fenvero.microearn.entity.mall.RequestAgentList;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import unnamed.AgentListHandler;
import unnamed.AgentListLoadThread;
import unnamed.AppUtils;
import unnamed.DebugLog;
import unnamed.LoadingDialog;
import unnamed.StoreChooseItemClickListener;
import unnamed.StoreListAdapter;
import unnamed.StoreLocationListener;

/**
 * 店铺选择界面
 */
public class MallCommodityStoreChooseActivity extends BaseActivity {

    private Activity activity;
    private ListView storeList;

    private LoadingDialog loadingDialog;
    private long currentPressTime;
    private long lastBackPressTime;

//    传入加载列表请求的请求码
    private final int requestCode = 201;
    public static RequestAgentList getRequest(MallCommodityStoreChooseActivity activity) {
        return activity.request;
    }
    /**
     * The same request object is kept for the activity's life and turned into XML on each reload.
     */
    private RequestAgentList request = new RequestAgentList();
    
    /**
     * The adapter holds a reference to this list, so results are copied into it in place rather
     * than by replacing the field.
     */
    private List agents = new ArrayList();
    public static List getAgents(MallCommodityStoreChooseActivity activity) {
        return activity.agents;
    }
    
    private StoreListAdapter storeAdapter = null;
    
    private LocationClient locationClient = null;
    private LocationClientOption locationOption = new LocationClientOption();
    private BDLocationListener locationListener = new StoreLocationListener(this, null);
    private ImageLoader imageLoader = ImageLoader.getInstance();
    
    private Handler handler = new AgentListHandler(this);
    public static Handler getHandler(MallCommodityStoreChooseActivity activity) {
        return activity.handler;
    }
    
    public static LoadingDialog getLoadingDialog(MallCommodityStoreChooseActivity activity) {
        return activity.loadingDialog;
    }
    
    public static ImageLoader getImageLoader(MallCommodityStoreChooseActivity activity) {
        return activity.imageLoader;
    }
    
    private Thread createRequestThread(String request) {
        return new AgentListLoadThread(this, request);
    }
    
//    显示加载对话框
    private void showLoadingDialog() {
        // Uses the activity field set in readIntent, so readIntent must run first; the dialog must
        // also exist before reloadAgents or onResume use it.
        loadingDialog = new LoadingDialog(activity);
        loadingDialog.show();
    }
    private String serialNumber;
    public static String getSerialNumber(MallCommodityStoreChooseActivity activity) {
        return activity.serialNumber;
    }
    
//    初始化定位
    private void initLocation() {
        locationClient = new LocationClient(this);
        locationOption.setLocationMode(LocationMode.Hight_Accuracy);
        locationOption.setOpenGps(true);
        locationOption.setCoorType("bd09ll");
        // Fixes are requested in the bd09ll latitude/longitude system, a new fix every 5000 ms,
        // with address details included.
        locationOption.setScanSpan(5000);
        locationOption.setIsNeedAddress(true);
        locationClient.setLocOption(locationOption);
        locationClient.registerLocationListener(locationListener);
    }
    
    private void reloadAgents() {
        loadingDialog.show();
        // Each call shows the dialog again and starts a new load thread for the current request.
        createRequestThread(buildRequestXml(request)).start();
    }
    private void readIntent() {
        activity = this;
        Intent it = getIntent();
        it.putExtra("title", "店铺选择");
        serialNumber = it.getStringExtra("serialNumber");
    }
    
    private void initList() {
        storeList = (ListView) findViewById(R.id.lvStoreChoose);
        storeAdapter = new StoreListAdapter(this, this, agents);
        storeList.setAdapter(storeAdapter);
    }
    
    /**
     * 重新请求店铺列表
     */
    public static void triggerReload(MallCommodityStoreChooseActivity activity) {
        activity.reloadAgents();
    }

//    传入店铺选择的监听器
    private void setListeners() {
        storeList.setOnItemClickListener(new StoreChooseItemClickListener(this));
    }
    
    public static void deliverAgentList(MallCommodityStoreChooseActivity activity, AgentListWithGlobal agents) {
        activity.onAgentListResult(agents);
    }
    
//    处理店铺列表请求结果
    private void onAgentListResult(AgentListWithGlobal agents) {
        // Results that arrive after the activity has begun finishing are dropped without a
        // message.
        if (!isFinishing()) {
            if (agents == null) {
                Toast.makeText(this, "无数据", Toast.LENGTH_SHORT).show();
            } else if ("1".equals(agents.getStatus()) && agents.getAgents() != null && agents.getAgents().size() > 0) {
                this.agents.clear();
                // Notifying right after clearing keeps the adapter in step with the emptied list
                // before it is refilled.
                storeAdapter.notifyDataSetChanged();

//                选出数量大于0的店铺
                List tmp = agents.getAgents();
                for (int i = 0; i < tmp.size(); i++) {
                    // Amounts are parsed with AppUtils.toInt, and stores whose amount parses to 0
                    // or less are left out; amounts 3, 0 and 5 keep the first and last store.
                    if (AppUtils.toInt(((Agent) tmp.get(i)).getAmount()) > 0) {
                        this.agents.add(tmp.get(i));
                    }
                }
                storeAdapter.notifyDataSetChanged();
                
                // Location updates stop once a list is shown; the next onResume registers the
                // listener and starts them again.
                locationClient.unRegisterLocationListener(locationListener);
                locationClient.stop();
            } else {
                Toast.makeText(activity, "获取数据失败", Toast.LENGTH_SHORT).show();
            }
        }
    }

//    重写Activity的生命周期等方法
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntent();
        setContentView(R.layout.activity_mall_commodity_store_choose);
        initList();
        showLoadingDialog();
        setListeners();
        initLocation();
    }
    
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            currentPressTime = System.currentTimeMillis();
            // Back is always consumed. The first press only records the time, and a second press
            // within 3000 ms dismisses the dialog and ends the process. Presses at 10000 ms and
            // 12500 ms differ by 2500, so the second one exits; a gap of 4000 ms just restarts the
            // window. The very first press never exits, because lastBackPressTime starts at 0.
            if (currentPressTime - lastBackPressTime > 3000L) {
                lastBackPressTime = System.currentTimeMillis();
            } else {
                if (loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                System.exit(0);
            }
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
    
    
    
    @Override
    protected void onPause() {
        locationClient.unRegisterLocationListener(locationListener); //注销掉监听
        locationClient.stop();  //停止定位服务
        super.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        if (locationClient == null) {
            locationClient = new LocationClient(this);
            locationClient.setLocOption(locationOption);
        }
        locationClient.registerLocationListener(locationListener); //注册监听
        locationClient.start();  //开始定位
        // When the client reports started, the dialog is dismissed and an immediate fix is
        // requested; otherwise only a debug message is logged and the dialog stays up.
        if (locationClient != null && locationClient.isStarted()) {
            loadingDialog.dismiss();
            locationClient.requestLocation();
        } else     
            DebugLog.info("LocSDK4", "locClient is null or not started");
    }
}
