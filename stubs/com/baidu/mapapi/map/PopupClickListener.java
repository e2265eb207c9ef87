// Stand-in for the Baidu Map SDK 2.x PopupClickListener (not the real SDK).
package com.baidu.mapapi.map;

public interface PopupClickListener {

	void onClickedPopup(int index);
}
