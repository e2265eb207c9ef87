/*
 * Caches one SKU row's visible option label and its three hidden data views, which are looked up
 * once per inflated row.
 */
package unnamed;

import android.widget.TextView;

class SkuViewHolder
{
	TextView keyView;// 分类名
	TextView valueView; // 分类名+值
	TextView keyPairView;// 分组名+值
	TextView positionView;// 此数据位于数组中的位置
	
	
	final SkuAdapter adapter; 
	
	SkuViewHolder(SkuAdapter adapter) { 
		super(); 
		this.adapter = adapter; 
	} 
}
