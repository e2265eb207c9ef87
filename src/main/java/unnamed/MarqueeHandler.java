/*
 * Drives a MarqueeTextView by rescheduling message 0 to itself. Each tick shifts the scroll offset
 * by 1 and redraws, and the loop continues only while the view is not stopped.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.fenvero.microearn.widget.MarqueeTextView;

public class MarqueeHandler extends Handler {

	final MarqueeTextView view;
	public MarqueeHandler(MarqueeTextView view){
		this.view = view;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			// With a text width of 300, the offset is reset once its absolute value exceeds 400.
			// The next tick then waits 2000 ms instead of 30 ms.
			if (Math.abs(MarqueeTextView.getScrollOffset(view)) > MarqueeTextView.getTextWidth(view) + 100.0F)
           {
				MarqueeTextView.setScrollOffset(view, 0.0F);
				view.invalidate();
				if (!MarqueeTextView.isStopped(view))
				sendEmptyMessageDelayed(0, 2000L);
				break;
           }
			// Each 30 ms tick moves 1 pixel, so about 33 pixels per second.
			MarqueeTextView.moveScrollOffset(view, 1.0F);
			view.invalidate();
			if (!MarqueeTextView.isStopped(view))
				sendEmptyMessageDelayed(0, 30L);
			break;
		}
		super.handleMessage(msg);
	}

}
