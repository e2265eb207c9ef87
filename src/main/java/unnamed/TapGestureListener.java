/*
 * Gesture listener for a TouchHostView that claims every single tap-up by returning true and
 * leaves other gestures to the defaults.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
	final TouchHostView host;
	TapGestureListener(TouchHostView host) {
		this.host = host;
	}
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		return true;
	}
}
