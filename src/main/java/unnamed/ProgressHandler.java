/*
 * Updates a WithProgressButton from messages whose what field carries a percentage. Below 100 it
 * sizes the progress view to that share of the button's width and shows the percentage as text. At
 * 100 or more it hides the progress view and shows the finished label and style.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;

import com.fenvero.microearn.R;
import com.fenvero.microearn.widget.WithProgressButton;

public class ProgressHandler extends Handler {

	final WithProgressButton button;
	public ProgressHandler(WithProgressButton button) {
		this.button = button;
	}
	
	@SuppressLint("NewApi")
	@Override
    public void handleMessage(Message msg) {
		
		int percent = msg.what;
		// Converts the percentage to a fraction for the width; 45 gives 0.45, so the bar is 45% of
		// the button's width.
		float laterScale = (percent*1.0f) / 100f;
		
		if(percent < 100){
			ViewGroup.LayoutParams params = button.progressView.getLayoutParams();
			params.width = (int)(button.getWidth() * laterScale);
			params.height = button.textView.getMeasuredHeight();
			button.progressView.setLayoutParams(params);
			button.progressView.setVisibility(View.VISIBLE);

			// The fraction is turned back into a whole-number string by cutting at the decimal
			// point, so "45.0" becomes "45"; digits are truncated, not rounded.
			String numberFormatStr = String.valueOf(laterScale*100);
			if(numberFormatStr.contains(".")){
				numberFormatStr = numberFormatStr.substring(0, numberFormatStr.indexOf("."));
			}
			button.textView.setText(numberFormatStr + "%");
			button.progressView.setAlpha(0.3f);
		}else{
			button.progressView.setVisibility(View.GONE);
			button.textView.setText("下载完成");
			button.textView.setTextColor(Color.WHITE);
			button.textView.setBackgroundResource(R.drawable.frg_notexchange_btn);
		}
	}

}
