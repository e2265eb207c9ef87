package com.fenvero.microearn.activity;

/**
 * 登录: the login form of the start screen, opened whenever the member must log in again. A
 * successful login goes on to MainActivity as from the start screen.
 */
public class LoginActivity extends SplashActivity {
}
