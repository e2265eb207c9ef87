/*
 * Click listener that opens NoticeDetailActivity for the one notice it was built with, passing
 * that notice as the "entity" extra.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.fenvero.microearn.activity.IncomeFragement;
import com.fenvero.microearn.activity.NoticeDetailActivity;
import com.fenvero.microearn.entity.NoticeEntity;

/**
 * 点击滚动公告：打开公告详情。
 */
public class NoticeClickListener implements View.OnClickListener {
	final IncomeFragement fragment;
	final NoticeEntity notice;

	public NoticeClickListener(IncomeFragement fragment, NoticeEntity notice) {
		this.fragment = fragment;
		this.notice = notice;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), NoticeDetailActivity.class);
		intent.putExtra("entity", notice);
		// Started from the fragment, so the fragment must be attached to an activity when the
		// click comes.
		fragment.startActivity(intent);
	}
}
