/*
 * Extends ItemClickListener with binding to a ViewFlow and a layout-initialization callback.
 */
package unnamed;

import com.fenvero.microearn.widget.ViewFlow;

public interface ViewFlowInitializer extends ItemClickListener{
	/**
	 * 设置关联的ViewFlow
	 */
	void setViewFlow(ViewFlow viewFlow);

	void onInitialize(int count ,int width,int left ,int margin);
}
