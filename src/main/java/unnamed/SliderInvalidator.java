/*
 * Runnable that redraws the held SliderRelativeLayout by invalidating it, for posting to the
 * layout's thread.
 */
package unnamed;

import com.fenvero.microearn.lockscreen.SliderRelativeLayout;

public class SliderInvalidator implements Runnable {

    final SliderRelativeLayout layout;

    public SliderInvalidator(SliderRelativeLayout sliderRelativeLayout) {
        this.layout = sliderRelativeLayout;
    }

    @Override
    public void run() {
        layout.invalidate();
    }

}
