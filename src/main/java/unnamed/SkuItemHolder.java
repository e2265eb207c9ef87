/*
 * Holds the four text views of one SKU row so SkuItemAdapter can reuse them through the view tag.
 */
package unnamed;

import android.widget.TextView;

/**
 * SkuItem适配器持有者
 * 
 */
class SkuItemHolder {
	/** 规格项键值 */
	TextView keyView;
	/** 规格项画面顶头值 */
	TextView headerView;
	/** 规格项真实保存值 */
	TextView valueView;
	/** 规格项位置参考值 */
	TextView positionView;
	
	final SkuItemAdapter adapter;
	
	SkuItemHolder(SkuItemAdapter adapter) {
		this.adapter = adapter;
	}
}
