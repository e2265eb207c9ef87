/*
 * Robolectric tests that drive the app's information screens against a stub server, which setUp
 * starts and logs a member into before each test and tearDown stops. The page helper waits for a
 * WebView to receive HTML and returns it. The advert helper builds one advert that both the web
 * advert test and the image advert test use. Tests check shown text, toasts, the activities and
 * services that get started, and what the server recorded. The last test only checks that the
 * search and uninstall screens open in their starting state.
 */
package com.fenvero.microearn.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.LuckScreenWallpaperEntity;
import com.fenvero.microearn.entity.NoticeEntity;
import com.fenvero.microearn.entity.RandomAdvertEntity;
import com.fenvero.microearn.lockscreen.LockScreenService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;
import stubserver.StubState;
import stubserver.TestServer;
import unnamed.AppUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** About (105), FAQ (106), a notice (112), feedback (231), the web screens and the image advert. */
@RunWith(RobolectricTestRunner.class)
public class InfoScreensTest {
	/**
	 * Robolectric's application context, used to build intents and to read the services the
	 * screens start.
	 */
	private Application app;
	private StubServer server;
	/**
	 * The member logged in for the test; tests compare its id and income with what the server
	 * recorded.
	 */
	private StubState.Member member;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		server = TestServer.start();
		// Each test starts with this member logged in against a freshly started server.
		member = Await.login(server, "13800000072", "123456");
	}

	@After
	public void tearDown() {
		// Stops the server that setUp started, so each test gets one server of its own.
		server.stop();
	}

	/**
	 * Polls until the WebView's shadow has recorded a loadDataWithBaseURL call, then returns the
	 * HTML of the last such call; a screen that never loads data keeps Await.until waiting.
	 */
	private static String page(Activity screen, int id) {
		WebView web = screen.findViewById(id);
		// The HTML reaches the WebView only after the screen has its data, so reading the shadow
		// straight after setup could find nothing.
		Await.until(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
		return shadowOf(web).getLastLoadDataWithBaseURL().data;
	}

	@Test
	public void aboutAndFaqShowTheServersPages() {
		// Both screens put their page in the same WebView id; each check passes when the page
		// contains the expected heading.
		assertTrue(page(Robolectric.buildActivity(AboutUsActivity.class).setup().get(), R.id.webView1).contains("关于微赚"));
		assertTrue(page(Robolectric.buildActivity(FAQActivity.class).setup().get(), R.id.webView1).contains("常见问题"));
	}

	@Test
	public void noticeDetailShowsTheNoticeOrRefusesOneWithoutId() {
		// The notice carries only its id, so the title, content and date asserted below must come
		// from the server.
		NoticeEntity notice = new NoticeEntity();
		notice.setId("2");
		Intent intent = new Intent(app, NoticeDetailActivity.class).putExtra("entity", notice);
		NoticeDetailActivity screen = Robolectric.buildActivity(NoticeDetailActivity.class, intent).setup().get();
		assertTrue(page(screen, R.id.txt_noticedetail_noticecontent).contains("在兑换页即可用收益兑换话费"));
		assertEquals("话费兑换上线", ((TextView) screen.findViewById(R.id.txt_noticedetail_largenotice)).getText().toString());
		assertEquals("发布时间:  2015-03-02", ((TextView) screen.findViewById(R.id.txt_noticedetail_createtime)).getText().toString());
		// putExtra replaces the earlier entity with one that has no id; that screen must refuse
		// with an error toast instead of showing a page.
		Robolectric.buildActivity(NoticeDetailActivity.class, intent.putExtra("entity", new NoticeEntity())).setup();
		Await.toast("出现错误,请重新进入");
	}

	@Test
	public void adviceIsSentAndEmptyAdviceRefused() {
		AdviceAndSuggestActivity screen = Robolectric.buildActivity(AdviceAndSuggestActivity.class).setup().get();
		// The first send, with the field still empty, is refused with a toast and leaves the
		// screen open.
		Await.click(screen, R.id.button1);
		Await.toast("请输入您的宝贵意见");
		Await.type(screen, R.id.etAdvise, "锁屏很好用");
		Await.click(screen, R.id.button1);
		Await.toast("感谢你的支持,我们会尽快处理");
		assertTrue(screen.isFinishing());
		// The server stores each piece of advice as "memberId:text", so the first entry pairs this
		// member's id with the typed text.
		assertEquals(member.id + ":锁屏很好用", server.state.advices.get(0));
	}

	@Test
	public void webScreenLoadsItsUrlAndLinksGoThroughTheInterceptor() {
		// The url extra is loaded as-is, which the next assertion checks.
		Intent intent = new Intent(app, WebActivity.class).putExtra("url", server.url() + "apps/page/12");
		WebActivity screen = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
		WebView web = screen.findViewById(R.id.webView1);
		assertEquals(server.url() + "apps/page/12", shadowOf(web).getLastLoadedUrl());
		// Returning false lets the WebView load an ordinary link itself; the custom-scheme link
		// returns true and opens the about screen.
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://travel.example/list"));
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "egoos://?type=about_microearn"));
		assertEquals(AboutUsActivity.class.getName(), Await.started(screen).getComponent().getClassName());
		// The login token is handed to the travel site only, never to another site's links.
		String order = server.url() + "order/flight?token=";
		// A link to the server's order path that ends in "token=" is consumed and reloaded with
		// the saved token appended, e.g. ".../order/flight?token=" + token; the same path on
		// another host returns false and nothing is appended.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, order));
		assertEquals(order + AppUtils.getLoginToken(app), shadowOf(web).getLastLoadedUrl());
		assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://other.example/order/flight?token="));
		// Expected auth page: authUrl + "?returnUrl=" + returnUrl + "&token=" + token, loaded only
		// when authUrl is on the server's host.
		String auth = server.url() + "auth?returnUrl=back&token=" + AppUtils.getLoginToken(app);
		shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "egoos://?type=login_check&returnUrl=back&authUrl=" + server.url() + "auth");
		assertEquals(auth, shadowOf(web).getLastLoadedUrl());
		// A login check whose authUrl is on another host is still consumed, but the last loaded
		// URL stays the earlier auth page, so nothing new is loaded.
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web,
				"egoos://?type=login_check&returnUrl=back&authUrl=http://other.example/auth"));
		assertEquals(auth, shadowOf(web).getLastLoadedUrl());
		// With the token cleared, a login check opens the login screen and loads no auth page.
		AppUtils.saveToken(app, "");
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "egoos://?type=login_check"));
		assertEquals(LoginActivity.class.getName(), Await.started(screen).getComponent().getClassName());
	}

	/**
	 * Builds advert 1, whose wallpaper (id 11, type "1") links to url and takes its picture from
	 * the stub server; the left amount of 0.50 is the 0.5 income the image advert test expects.
	 */
	private RandomAdvertEntity advert(String url) {
		LuckScreenWallpaperEntity w = new LuckScreenWallpaperEntity();
		w.setId(11);
		w.setGeneralizeType("1");
		w.setUrl(url);
		w.setWallpaperAddress(server.url() + "apps/wallpaper/11.png");
		RandomAdvertEntity a = new RandomAdvertEntity();
		a.setAdvertId(1);
		a.setLeftMoney("0.50");
		a.setRightMoney("0");
		a.setWallpaper(w);
		return a;
	}

	@Test
	public void advertPageClaimsTheLeftCommissionOnceLoaded() {
		// "net" makes the screen load the wallpaper's url; canGetCommission lets it claim.
		Intent intent = new Intent(app, WallPaperWebActivity.class).putExtra("type", "net")
				.putExtra("canGetCommission", true).putExtra("entity", advert(server.url() + "apps/page/12"));
		WallPaperWebActivity screen = Robolectric.buildActivity(WallPaperWebActivity.class, intent).setup().get();
		WebView web = screen.findViewById(R.id.webView1);
		assertEquals(server.url() + "apps/page/12", shadowOf(web).getLastLoadedUrl());
		// Robolectric's WebView loads nothing, so the test calls onPageFinished itself; after that
		// the screen starts LockScreenService with direction "left".
		shadowOf(web).getWebViewClient().onPageFinished(web, server.url() + "apps/page/12");
		// The service may start after a background step, so the test waits for it before taking
		// it.
		Await.until(() -> shadowOf(app).peekNextStartedService() != null);
		Intent claim = shadowOf(app).getNextStartedService();
		assertEquals(LockScreenService.class.getName(), claim.getComponent().getClassName());
		assertEquals("left", claim.getStringExtra("direction"));
	}

	@Test
	public void imageAdvertShowsItsPictureClaimsAndOpensItsLink() {
		Intent intent = new Intent(app, ImageAdActivity.class).putExtra("entity", advert("http://landing.example/1"));
		ImageAdActivity screen = Robolectric.buildActivity(ImageAdActivity.class, intent).setup().get();
		// Opening the image advert claims at once: a success toast appears and the member's income
		// rises by the left amount, 0.50.
		Await.toast("获取佣金成功");
		assertEquals(0.5, member.grossIncome, 1e-9);
		ImageView picture = screen.findViewById(R.id.imageView1);
		// The picture is fetched from the wallpaper address, so the drawable shows up only after a
		// wait.
		Await.until(() -> picture.getDrawable() != null);
		picture.performClick();
		// Tapping the picture hands the advert's link to another app through ACTION_VIEW.
		Intent open = Await.started(screen);
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals(Uri.parse("http://landing.example/1"), open.getData());
	}

	@Test
	public void searchAndUninstallScreensOpen() {
		SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
		ListView list = search.findViewById(R.id.listView1);
		// On opening, the search list has one footer view and textView1 is visible.
		assertEquals(1, list.getFooterViewsCount());
		assertEquals(View.VISIBLE, search.findViewById(R.id.textView1).getVisibility());
		assertFalse(Robolectric.buildActivity(UninstallActivity.class).setup().get().isFinishing());
	}
}
