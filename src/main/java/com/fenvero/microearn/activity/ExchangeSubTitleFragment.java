/*
 * Inflates the fixed subtitle layout shown between list sections; it holds no state and needs no
 * data.
 */
package com.fenvero.microearn.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenvero.microearn.R;

/**
 * 列表项之间的标题项的Fragment
 */
public class ExchangeSubTitleFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //引入可以兑换的标题的View
        View v = inflater.inflate(R.layout.exchangesubtitle, null);
        return v;
    }
}
