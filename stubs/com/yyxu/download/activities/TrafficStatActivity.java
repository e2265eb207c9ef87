// Small working replacement for TrafficStatActivity of the com.yyxu.download library (not that
// library): it shows the bytes the platform counts for this app's uid (android.net.TrafficStats);
// the button reads them again.
package com.yyxu.download.activities;

import android.app.Activity;
import android.net.TrafficStats;
import android.os.Bundle;
import android.text.format.Formatter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.TrafficStatClickListener;

public class TrafficStatActivity extends Activity {

	private TextView statText;

	public static void handleButtonClick(TrafficStatActivity activity) {
		activity.showTraffic();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		statText = new TextView(this);
		root.addView(statText);
		Button refresh = new Button(this);
		refresh.setText("刷新");
		refresh.setOnClickListener(new TrafficStatClickListener(this));
		root.addView(refresh);
		setContentView(root);
		showTraffic();
	}

	private void showTraffic() {
		int uid = getApplicationInfo().uid;
		statText.setText("接收: " + format(TrafficStats.getUidRxBytes(uid)) + "\n发送: " + format(TrafficStats.getUidTxBytes(uid)));
	}

	private String format(long bytes) {
		return bytes < 0 ? "不支持" : Formatter.formatFileSize(this, bytes);
	}
}
