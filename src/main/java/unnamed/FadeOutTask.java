/*
 * Background timer that counts roughly one-millisecond sleeps until the count equals a value taken
 * from its CircleFlowIndicator. It then starts the platform fade-out animation on that indicator
 * on the UI thread. Calling resetCount while the loop runs restarts the count and so postpones the
 * fade.
 */
package unnamed;

import android.os.AsyncTask;
import android.view.animation.AnimationUtils;

import com.fenvero.microearn.widget.CircleFlowIndicator;

/**
 * 实现FadeOut功能的异步类，用作计时线程使用
 * 
 */
public class FadeOutTask extends AsyncTask<Void, Void, Void> {
    /**
     * Number of one-millisecond sleeps so far. Because sleep can take longer than 1 ms, this only
     * approximates elapsed time.
     */
    private int count = 0;		//计时的时间长短
    /**
     * Only set to false when the count matches. Nothing sets it back to true, so a finished task
     * reports false for good.
     */
    private boolean running = true;	//线程是否运行
    
    /**
     * 判断当前的FadeOutTask是否还在运行
     * @param task	判断的task
     * @return	task是否运行
     */
    public static boolean isRunning(FadeOutTask task) {
    	return task.running;
    }
    
    @Override	//在后台运行
	protected Void doInBackground(Void... params) {
    	while(running){
    		try {
				Thread.sleep(1);//睡眠1毫秒
				count++;
				// The loop stops only when count equals the value exactly, so the target must be
				// reached by counting up from the current count.
				if(count == indicator.a(indicator)){//计时达到淡出时间
					running = false;//完成计时
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
    	}
		return null;
	}
    
    /**
     * 重新载入该FadeOutTask
     */
    public void resetCount(){
    	count = 0;
    }

	@Override	//fadeout时调用，完成fadeout的效果
	protected void onPostExecute(Void result) {
		// Loads android.R.anim.fade_out and hands it to indicator.a. The animation returned by
		// indicator.b then gets listener a and is started on the indicator.
		indicator.a(indicator, AnimationUtils.loadAnimation(indicator.getContext(),
			        		      android.R.anim.fade_out));
			 		indicator.b(indicator).setAnimationListener(indicator.a);
			 		indicator.startAnimation(indicator.b(indicator));
	}

	final CircleFlowIndicator indicator;
    public FadeOutTask(CircleFlowIndicator indicator) {
    	this.indicator = indicator;
    }
}
