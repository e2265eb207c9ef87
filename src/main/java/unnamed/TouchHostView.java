/*
 * A plain view that passes every touch event to a GestureDetector driven by TapGestureListener and
 * reports the detector's verdict as its own.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 把触摸交给GestureDetector（TapGestureListener）处理的视图
 */
public class TouchHostView extends View {

	private final GestureDetector detector;

	public TouchHostView(Context context) {
		this(context, null);
	}

	public TouchHostView(Context context, AttributeSet attrs) {
		super(context, attrs);
		detector = new GestureDetector(context, new TapGestureListener(this));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// If this returns false for the first touch-down, Android stops sending this view the rest
		// of that gesture.
		return detector.onTouchEvent(event);
	}
}
