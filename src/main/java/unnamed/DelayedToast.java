/*
 * Shows a single shared toast and hides it through a scheduled cancel task once a caller-given
 * delay in milliseconds has passed. Each call reuses that toast, replaces its text and restarts
 * the timer.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

public class DelayedToast
{  
    private static Context context;
    protected static Toast toast;
    private static long startTime;
    private static long lastDuration;
    private static Handler handler;
    private static Runnable hideTask;  
    
    static
    {
    	context = null;
    	toast = null;
        startTime = 0;
        lastDuration = 0;
        handler = new Handler();
        hideTask = new ToastCancelTask();

    }
    
    public static void showDelayed( Context context, String text, int duration )
    {
        // Removing the pending cancel first means a new call extends the display rather than being
        // cut short by the previous timer.
        handler.removeCallbacks(hideTask);
    	if( toast != null ){
            toast.setText(text);
        }else{ 
        	toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        }
        handler.postDelayed(hideTask, duration);
    	toast.show();
    }  
}
