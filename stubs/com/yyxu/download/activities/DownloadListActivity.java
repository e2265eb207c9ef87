// Small working replacement for DownloadListActivity of the com.yyxu.download library (not that
// library): it lists the app downloads the app has recorded (statistics table appinstalled, written
// when an APK download finishes) and opens the traffic screen.
package com.yyxu.download.activities;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvero.microearn.entity.AppInstalled;
import com.j256.ormlite.dao.Dao;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppStatsRecorder;
import unnamed.OpenTrafficClickListener;

public class DownloadListActivity extends Activity {

	private int urlIndex;
	private ListView listView;

	public static int getUrlIndex(DownloadListActivity activity) {
		return activity.urlIndex;
	}

	public static void incrementUrlIndex(DownloadListActivity activity) {
		activity.urlIndex++;
	}

	public static void setUrlIndex(DownloadListActivity activity, int index) {
		activity.urlIndex = index;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		Button traffic = new Button(this);
		traffic.setText("流量统计");
		traffic.setOnClickListener(new OpenTrafficClickListener(this));
		root.addView(traffic);
		TextView empty = new TextView(this);
		empty.setText("暂无下载记录");
		root.addView(empty);
		listView = new ListView(this);
		listView.setEmptyView(empty);
		root.addView(listView);
		setContentView(root);
	}

	@Override
	protected void onResume() {
		super.onResume();
		List<String> rows = new ArrayList<String>();
		try {
			Dao dao = AppStatsRecorder.getDao2(AppInstalled.class, this);
			for (Object row : dao.queryForAll()) {
				AppInstalled installed = (AppInstalled) row;
				rows.add(installed.getName() + "  " + installed.getLeftMoney() + "元");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, rows));
	}
}
