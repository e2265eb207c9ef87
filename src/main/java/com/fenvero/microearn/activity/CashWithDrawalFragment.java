/*
 * Collects bank account details and a withdrawal amount, then sends them through
 * ApiRequests.submitWithdrawal. submit checks that all five fields are filled in a fixed order and
 * stops at the first empty one. Only when all are filled does it show the host activity's progress
 * indicator and send the request. onProgress and onResult hide that indicator, and onResult shows
 * the server's reply, which it treats as a String. onAttach requires a BaseActivity host and
 * arguments carrying the "entity" key.
 */
package com.fenvero.microearn.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.CashWithdraw;

import unnamed.ApiRequests;
import unnamed.ResultCallback;

// 提现
public class CashWithDrawalFragment extends BaseFragment implements View.OnClickListener, ResultCallback {
    private EditText eReOutRealName;
    private EditText eReOutAccountID;
    private EditText eReOutAccountName;
    private EditText eReOutAccountSubName;
    private EditText eReOutMoney;

    private Button btnReOut;

    /**
     * Assigned in onAttach; the cast throws ClassCastException if the host activity is not a
     * BaseActivity.
     */
    private BaseActivity activity;

    /**
     * Read from the "entity" argument in onAttach.
     */
    private CashWithdraw w;

    private void setListeners() {
        btnReOut.setOnClickListener(this);
    }

    private void initView(View view) {
        eReOutRealName = (EditText) view.findViewById(R.id.reout_realname);
        eReOutAccountID = (EditText) view.findViewById(R.id.reout_accountid);
        eReOutAccountName = (EditText) view.findViewById(R.id.reout_accountname);
        // 提现金额
        eReOutMoney = (EditText) view.findViewById(R.id.reout_money);
        // 支行名称
        eReOutAccountSubName = (EditText) view.findViewById(R.id.reout_accountsubname);

        // Uses the same button id that onClick switches on; any other id is ignored.
        btnReOut = (Button) view.findViewById(R.id.btn_exchangedetail_exchange);

    }

    /**
     * The toasts follow the order of the checks, so only the first empty field is reported per
     * tap.
     */
    private void submit() {
        String realName = eReOutRealName.getText().toString();
        String accountID = eReOutAccountID.getText().toString();
        String accountName = eReOutAccountName.getText().toString();
        String accountSubName = eReOutAccountSubName.getText().toString();
        String money = eReOutMoney.getText().toString();
        if (TextUtils.isEmpty(realName)) {
            Toast.makeText(
                    this.getActivity(), "请输入开户名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(accountID)) {
            Toast.makeText(
                    this.getActivity(), "请输入银行卡号", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(accountName)) {
            Toast.makeText(
                    this.getActivity(), "请输入银行卡类型", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(accountSubName)) {
            Toast.makeText(
                    this.getActivity(), "请输入支行名", Toast.LENGTH_SHORT).show();
        } else if (TextUtils.isEmpty(money)) {
            Toast.makeText(
                    this.getActivity(), "请输入提现金额", Toast.LENGTH_SHORT).show();
        } else {
            (activity).showProgress();
            // 请求服务器提现
            ApiRequests.submitWithdrawal(
                    this.getActivity(),
                    (ResultCallback) this,
                    money,
                    realName,
                    accountName,
                    accountID,
                    accountSubName
            );
        }
    }

    @Override
    public void onProgress(int taskCode, int percent) {
        activity.hideProgress();
    }

    @Override
    public void onResult(int taskCode, Object o) {
        (activity).hideProgress();
        if (o == null) {
            Toast.makeText(this.getActivity(), "解析服务器出错", 2000).show();
            return;
        }

        // The result is cast straight to String; any other type throws ClassCastException here.
        String Msg = (String) o;
        Toast.makeText(this.getActivity(), Msg, 2000).show();
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (BaseActivity) activity;

        // The fragment must be given arguments before it is attached, or getArguments() returns
        // null and the next line throws.
        Bundle b = getArguments();
        w = (CashWithdraw) b.getSerializable("entity");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_exchangedetail_exchange:
                submit();
                break;
            default:
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initView must run before setListeners, because setListeners uses btnReOut.
        View view = inflater.inflate(R.layout.fragment_withdraw, null);
        initView(view);
        setListeners();
        return view;
    }

}
