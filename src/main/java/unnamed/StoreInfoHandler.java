/*
 * Shows store info on the main thread when message 101 arrives with an AgentWithGlobal in obj,
 * hiding the loading bar first; other codes are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.fenvero.microearn.activity.mall.StoreInfoActivity;
import com.fenvero.microearn.entity.mall.Agent;
import com.fenvero.microearn.entity.mall.AgentWithGlobal;

public class StoreInfoHandler extends Handler {
	private final StoreInfoActivity activity;
	
	public StoreInfoHandler(StoreInfoActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 101:
			StoreInfoActivity.getLoadingBar(activity).setVisibility(View.GONE);
			AgentWithGlobal data = (AgentWithGlobal) msg.obj;
			if (data != null) {//请求数据不为空
				// Status "1" fills the logo, name, creation time and favourite count from the
				// agent. Any other status shows the error text, where "" + turns a null error into
				// the string "null".
				if ("1".equals(data.getStatus())) {//数据有效
					Agent storeData = data.getAgent();
					StoreInfoActivity.getImageLoader(activity).displayImage(storeData.getLogo(), StoreInfoActivity.getLogoView(activity));
					StoreInfoActivity.getNameView(activity).setText(storeData.getName());
					StoreInfoActivity.getCreateDateView(activity).setText(storeData.getCreateTime());
					StoreInfoActivity.getCollectionHeatView(activity).setText(storeData.getFavCount());
				}else {//数据无效
					Toast.makeText(StoreInfoActivity.getActivity(activity), "" + data.getError(), Toast.LENGTH_SHORT).show();
				}
			}else {//请求数据为空
				// A null obj, as StoreInfoLoadThread posts when the fetch yields null, gives the
				// no-data toast.
				Toast.makeText(StoreInfoActivity.getActivity(activity), "无店铺数据", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}
}
