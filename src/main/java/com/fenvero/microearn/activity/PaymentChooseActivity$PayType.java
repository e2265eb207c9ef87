package com.fenvero.microearn.activity;

/**
 * ACOUNT is the account-balance option. dispatchPayment handles each constant.
 */
public enum PaymentChooseActivity$PayType
 {
      ALIPAY, UNIONPAY, ACOUNT
 }
