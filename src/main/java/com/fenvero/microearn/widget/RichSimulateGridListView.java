/*
 * A GridView with only a code constructor, so layout XML cannot inflate it.
 */
package com.fenvero.microearn.widget;

import android.content.Context;
import android.widget.GridView;

/**
 * 代码中创建的推荐商品网格
 */
public class RichSimulateGridListView extends GridView {

	public RichSimulateGridListView(Context context) {
		super(context);
	}
}
