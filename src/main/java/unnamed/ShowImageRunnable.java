/*
 * Runnable posted with a view and an index. For the two accepted indices, it sets the view's
 * relayout flag through a static accessor before requesting layout.
 */
package unnamed;

import com.fenvero.microearn.widget.Image3DSwitchView;

/**
 * 在index为0或1时通知Image3DSwitchView重新布局
 */
public class ShowImageRunnable implements Runnable {

	final Image3DSwitchView view;
	final int index;
	public ShowImageRunnable(Image3DSwitchView view,int index){
		this.view = view;
		this.index = index;
	}
	@Override
	public void run() {
		// Any other index makes run do nothing.
		if(index == 0 || index == 1){
			Image3DSwitchView.setNeedRelayout(view, true);
			//通知重新布局
			view.requestLayout();
		}	
	}
}
