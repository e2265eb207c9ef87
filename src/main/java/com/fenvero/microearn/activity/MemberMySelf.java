/*
 * Profile screen that requests member data on every resume, fills the form, and lets the user
 * change name, sex and birthday. Loading and saving both go through ApiRequests with this activity
 * as the ResultCallback. In onResult, id 14 stores the loaded MemberInfoEntity locally and in
 * MicroEarnApplication, and id 25 reports a save and then reloads. The date picker writes the
 * chosen birthday back through onDateSelected. submitChanges depends on memberInfo having been
 * loaded first.
 */
package com.fenvero.microearn.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.MemberInfoEntity;

import java.util.HashMap;

import unnamed.ApiRequests;
import unnamed.DateTimeDialog;
import unnamed.MemberBirthdayClickListener;
import unnamed.OnDateSelectedListener;
import unnamed.ResultCallback;

public class MemberMySelf extends BaseActivity implements View.OnClickListener, ResultCallback, OnDateSelectedListener {
	TextView birthDateView;
	private EditText nameInput;
	private EditText provinceInput;
	private EditText countryInput;
	private EditText districtInput;
	private EditText addressInput;

	private TextView phoneView;

	private RadioGroup sexGroup;
	private TextView inviteCodeView;

	public DateTimeDialog presenter;
	private MemberInfoEntity memberInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature must be called before setContentView; Android throws an exception
		// if it comes after.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_mebermyself);
		getIntent().putExtra("title", "我的信息");

		initViews();

		bindListeners();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on first show and again on every return to this screen, so the form is refilled
		// from the server each time and can overwrite unsaved edits.
		ApiRequests.fetchBalance(this, this);
	}

	private void bindListeners() {
		findViewById(R.id.changepwd).setOnClickListener(this);
		findViewById(R.id.button1).setOnClickListener(this);
		// A failure while creating or setting the birthday listener is only logged, and the field
		// is left without a click handler.
		try {
			birthDateView.setOnClickListener(new MemberBirthdayClickListener(this));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	private void initViews() {
		nameInput = (EditText) findViewById(R.id.userName);
		phoneView = (TextView) findViewById(R.id.usertelphone);

		birthDateView = (TextView) findViewById(R.id.userborndate);
		sexGroup = (RadioGroup) findViewById(R.id.usersex);

		provinceInput = (EditText) findViewById(R.id.txtprovince);
		countryInput = (EditText) findViewById(R.id.txtcountry);
		districtInput = (EditText) findViewById(R.id.txtquxian);
		addressInput = (EditText) findViewById(R.id.txtaddress);
		inviteCodeView = (TextView) findViewById(R.id.invideNumber);
	}

	/**
	 * Checks run in order and stop at the first one that fails: member data loaded with an id, a
	 * non-empty name, a non-empty birthday, and at least one of name, sex or birthday differing
	 * from the loaded values. Only name, sex and birthday are sent, along with the member id.
	 */
	private void submitChanges() {
		if (memberInfo == null || TextUtils.isEmpty(memberInfo.getId())) {
			showToast("获取会员信息失败请稍后重试");
			return;
		}
		String memberId = memberInfo.getId();
		
		String userName = nameInput.getText().toString();
		if(TextUtils.isEmpty(userName)){
			showToast("用户名不能为空");
			return;
		}
		
		String sex = "0";

		// Any checked button other than rbMale, including none at all, maps to "0".
		if (sexGroup.getCheckedRadioButtonId() == R.id.rbMale) {
			sex = "1";
		} else {
			sex = "0";
		}

		String birthday = birthDateView.getText().toString();
		if (TextUtils.isEmpty(birthday)) {
			showToast("日期不能为空");
			return;
		}

		// The update is refused when name, sex and birthday all match the loaded data.
		if (userName.equals(memberInfo.getName())
				&& sex.equals(memberInfo.getSex()) && birthday.equals(memberInfo.getBirthday())) {
			showToast("请进行修改再提交");
			return;
		}
		// The progress indicator is hidden again in onProgress or onResult.
		showProgress();
		ApiRequests.updateProfile(this, this, memberId, userName, sex, birthday);
	}

	@Override
	public void onProgress(int height, int pos) {
		hideProgress();
	}

	@Override
	public void onResult(int id, Object result) {
		hideProgress();
		// A null result only hides progress; no message is shown.
		if (result == null) {
			return;
		}
		@SuppressWarnings("unchecked")
		HashMap<String, Object> data = (HashMap<String, Object>) result;
		String status = (String) data.get("status");
		String error = (String) data.get("error");
		switch (id) {
		case 14:
			if ("1".equals(status) && data.get("item") != null) {
				MemberInfoEntity item = (MemberInfoEntity) data.get("item");
				memberInfo = item;
				MicroEarnApplication.setMemberInfo(item);
				nameInput.setText(memberInfo.getName());
				phoneView.setText(memberInfo.getMobile());
				String birthday = item.getBirthday();
				birthDateView.setText(birthday);

				// Sex "1" checks the group's first child and any other value checks the second, so
				// the first child is expected to be the rbMale button that submitChanges reads
				// back.
				boolean isMale = "1".equals(memberInfo.getSex());
				if (isMale) {
					RadioButton rb = (RadioButton) sexGroup.getChildAt(0);
					rb.setChecked(true);
				} else {
					RadioButton rb = (RadioButton) sexGroup.getChildAt(1);
					rb.setChecked(true);
				}
				inviteCodeView.setText(item.getRecommendcode());
			} else {
				showToast("获取会员信息失败！" + error);
			}
			break;
		case 25:
			if ("1".equals(status)) {
				showToast("修改成功");
				// After a successful save the member data is fetched again, so memberInfo matches
				// the server and a second submit made at once without edits is refused.
				showProgress();
				ApiRequests.fetchBalance(this, this);
			} else {
				showToast("修改失败" + error);
			}
			break;
		}

	}

	@Override
	public void onDateSelected(String date) {
		birthDateView.setText(date);
	}

	public void onClick(View aArg0) {
		switch (aArg0.getId()) {
		case R.id.changepwd:
			Intent changeIntent = new Intent(this,
					MemberPasswordChangeActivity.class);
			this.startActivity(changeIntent);
			break;
		case R.id.button1:
			submitChanges();
			break;
		}
	}
}
