/*
 * Decides how the app handles a URL a page tries to load: it parses the URL with java.net.URI,
 * reads its query through AppUtils.parseQuery, and returns a map whose "intercepted" entry says
 * whether the app took over, plus "redirect" and "redirectUrl" when the caller should load another
 * address. The "egoos" scheme carries a type parameter that picks login, login check, payment or
 * the about screen, while flight order and order-pay URLs are matched on their path. Activities
 * start straight from the given context, and the method returns early once it has opened the login
 * screen for lack of a stored token.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.activity.AboutUsActivity;
import com.fenvero.microearn.activity.LoginActivity;
import com.fenvero.microearn.activity.PaymentChooseActivity;
import com.fenvero.microearn.activity.mall.MemberLoginActivity;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UrlInterceptor {
	/**
	 * The authUrl parameter arrives percent-encoded and is decoded, while returnUrl and the token
	 * are encoded so each stays a single query value.
	 */
	private static String buildAuthUrl(Map params, String token) {
		String returnUrl = (String) params.get("returnUrl");
		String authUrl = (String) params.get("authUrl");
		try {
			authUrl = URLDecoder.decode(authUrl, "utf-8");
			returnUrl = URLEncoder.encode(returnUrl, "utf-8");
			token = URLEncoder.encode(token, "utf-8");
		} catch(UnsupportedEncodingException e) {
			e.printStackTrace();
			// If encoding fails, the token is sent empty rather than raw.
			token = "";
		}
		System.out.println("authUrl = " + authUrl);
		return authUrl + "?" + "returnUrl=" + returnUrl + "&" + "token=" + token;
	}

	/** The login token goes only to the travel site the app opens: the flight and hotel addresses. */
	private static boolean isTravelSite(Context context, String url) {
		// Allowed hosts come from both the application's fields and the saved "AppGlobalParams"
		// preferences, so either source can admit a site.
		Map prefs = context.getSharedPreferences("AppGlobalParams", Context.MODE_PRIVATE).getAll();
		String host = Uri.parse(url).getHost();
		for (Object site : new Object[] { MicroEarnApplication.flightUrl, MicroEarnApplication.hotelUrl,
				prefs.get("param_url_flight"), prefs.get("param_url_hotel") }) {
			// Only hosts are compared, ignoring case, and a URL without a host never matches.
			if (host != null && host.equalsIgnoreCase(Uri.parse(String.valueOf(site).trim()).getHost())) {
				return true;
			}
		}
		return false;
	}

	public static Map intercept(Context context, String url) {
		Map result = new HashMap();
		result.put("intercepted", "false");
		// A malformed URL skips every check and returns the map with "intercepted" still "false".
		try{
			URI uri = new URI(url);
			String scheme = uri.getScheme();
			uri.getHost();
			String path = uri.getPath();
			AppLogger.debug("URLInterceptor", "intercept Scheme = " + uri.getScheme() + "; host= " + uri.getHost() + "; path= " + uri.getPath());
			Map params = AppUtils.parseQuery(uri.getQuery(), "&");

			if ("egoos".equals(scheme)){
				result.put("intercepted", "true");
				String type = (String) params.get("type");

				if ("login".equals(type)) {
					startLogin(context);
				} else if ("login_check".equals(type)) {
					String token = AppUtils.getLoginToken(context.getApplicationContext());

					// Without a stored token the login screen opens and no redirect is offered.
					if (TextUtils.isEmpty(token)) {
						Intent loginIntent = new Intent(context, LoginActivity.class);
						context.startActivity(loginIntent);
						return result;
					} else {
						String authUrl = buildAuthUrl(params, token);
						// The redirect is offered only when the decoded authUrl points to a flight
						// or hotel host, and otherwise the URL is still marked intercepted but
						// nothing loads.
						if (isTravelSite(context, authUrl)) {
							result.put("redirect", "true");
							result.put("redirectUrl", authUrl);
						}
					}
				} else if ("pay".equals(type)) {
					startPayment(context, params);
				} else if ("about_microearn".equals(type)) {
					context.startActivity(new Intent(context, AboutUsActivity.class));
				}
			}

			// Unlike the scheme branch, this check runs for any scheme, and the stored token is
			// appended to the URL as it stands.
			if ("/order/flight".equals(path) && isTravelSite(context, url)){
				result.put("intercepted", "true");

				String token = AppUtils.getLoginToken(context.getApplicationContext());
				if (TextUtils.isEmpty(token)) {
					Intent loginIntent = new Intent(context, LoginActivity.class);
					context.startActivity(loginIntent);
					return result;
				} else {
					result.put("redirect", "true");
					result.put("redirectUrl", url + token);
				}
			}

			// Payment paths match on any host.
			if ("/flight/OrderPay".equals(path)){
				result.put("intercepted", "true");
				startPayment(context, params);
			}

			if ("/hotel/OrderPay".equals(path)){
				result.put("intercepted", "true");
				startPayment(context, params);
			}
		}catch(URISyntaxException e){
			e.printStackTrace();
		}
		return result;
	}

	private static void startLogin(Context context) {
		Intent login = new Intent();
		login.setClass(context, MemberLoginActivity.class);
		context.startActivity(login);
	}

	private static void startPayment(Context context, Map params) {
		// Order id and type come from the "Id" and "Order" query parameters, and an absent one
		// yields a null extra.
		String orderId = (String) params.get("Id");
		String orderType = (String) params.get("Order");

		Intent intent = new Intent();
		intent.setClass(context, PaymentChooseActivity.class);
		intent.putExtra("isStartedForPay", true);
		intent.putExtra("orderId", orderId);
		intent.putExtra("orderType", orderType);
		context.startActivity(intent);
	}
}
