package com.fenvero.microearn.activity;

import android.content.Intent;
import android.os.Looper;
import com.fenvero.microearn.MicroEarnApplication;
import com.fenvero.microearn.R;
import com.fenvero.microearn.entity.MobileRechargeProductEntity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.FixMethodOrder;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import java.time.Duration;
import stubserver.TestServer;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ZzDiagTest {
	void run(String n) throws Exception {
		Await.login(TestServer.start(), "1380000030" + n, "123456").balance = 50;
		Intent intent = new Intent(MicroEarnApplication.getInstance(), ExchangedDetailFragment.class).putExtra("entity", new MobileRechargeProductEntity("32", "x", "3", "30", "30", "", "", "0", "1", "", "100"));
		ExchangedDetailFragment s = Robolectric.buildActivity(ExchangedDetailFragment.class, intent).setup().get();
		java.lang.reflect.Field f = com.nineoldandroids.animation.ValueAnimator.class.getDeclaredField("sAnimations"); f.setAccessible(true);
		java.lang.reflect.Field h = com.nineoldandroids.animation.ValueAnimator.class.getDeclaredField("sAnimationHandler"); h.setAccessible(true);
		Object handler = ((ThreadLocal) h.get(null)).get();
		System.out.println("DIAG " + n + " thread=" + Thread.currentThread() + " looper=" + Looper.getMainLooper() + " handlerLooper=" + (handler == null ? null : ((android.os.Handler) handler).getLooper()) + " anims=" + ((java.util.List)((ThreadLocal) f.get(null)).get()).size());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		System.out.println("DIAG " + n + " bound=" + s.findViewById(R.id.btn_exchangedetail_exchange).hasOnClickListeners() + " anims=" + ((java.util.List)((ThreadLocal) f.get(null)).get()).size());
	}
	@Test public void a() throws Exception { Await.login(TestServer.start(), "13800000399", "1"); Robolectric.buildActivity(MainActivity.class).setup().get(); Await.until(() -> false); }
	@Test public void b() throws Exception { run("2"); }
}
