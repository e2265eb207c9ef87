// Part of the stand-in server (see StubServer): the requests of one area of the app.
// Lock-screen adverts with their wallpapers (800) and the commissions claimed on them (714, credited
// to the member's income, refused while the wallpaper's padding time has not passed since the
// member's last claim); recommended apps (801) with an icon, intro pictures and a small package to
// download; device-info uploads (1001, kept in StubState.deviceInfos); feedback (231); the about and FAQ pages (105, 106).
// Images are solid-colour PNGs made here, served with the packages under GET /apps/... and /files/...
// (files/MicroEarn.apk is the update package the version check (103) points at).
package stubserver;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class AppsApi {

	/** GeneralizeType: 0 image, 1 web page, 2 app (ResourceId = app id), 3 phone call. */
	static final class Wallpaper {
		final int id, type;
		final String resourceId;

		Wallpaper(int id, int type, String resourceId) {
			this.id = id;
			this.type = type;
			this.resourceId = resourceId;
		}
	}

	static final class Advert {
		final int id;
		final double left, right;
		/** Seconds a member waits between two claims on one wallpaper, per side. */
		final long leftPadding, rightPadding;
		final List<Wallpaper> wallpapers = new ArrayList<Wallpaper>();

		Advert(int id, double left, double right, long leftPadding, long rightPadding, Wallpaper... wallpapers) {
			this.id = id;
			this.left = left;
			this.right = right;
			this.leftPadding = leftPadding;
			this.rightPadding = rightPadding;
			for (Wallpaper w : wallpapers) {
				this.wallpapers.add(w);
			}
		}
	}

	final List<Advert> adverts = new ArrayList<Advert>();
	/** Last accepted claim: "memberId:wallpaperId:direction" -> time (ms). */
	final Map<String, Long> claims = new HashMap<String, Long>();
	/** Accepted commissions: member id, advert id, wallpaper id, direction, amount, time. */
	final List<Object[]> commissions = new ArrayList<Object[]>();
	/** App id -> download count (801 shows it; each package download adds one). */
	final Map<String, Integer> downloads = new HashMap<String, Integer>();

	private final StubServer server;

	private AppsApi(StubServer server) {
		this.server = server;
		adverts.add(new Advert(1, 0.5, 0.1, 300, 60, new Wallpaper(11, 0, ""), new Wallpaper(12, 1, "")));
		adverts.add(new Advert(2, 2, 0.1, 300, 60, new Wallpaper(21, 2, "1")));
		adverts.add(new Advert(3, 0.2, 0.1, 300, 60, new Wallpaper(31, 3, "")));
		downloads.put("1", 12000);
	}

	static void register(StubServer s) {
		AppsApi api = new AppsApi(s);
		s.on("800", api::adverts);
		s.on("714", api::commission);
		s.on("801", api::appDetail);
		s.on("1001", api::deviceInfo);
		s.on("231", api::advice);
		s.on("105", r -> Reply.html("<h3>关于微赚</h3><p>锁屏看广告、下载推荐应用即可赚取佣金。</p><p>当前版本："
				+ Reply.escape(r.server.state.appVersion) + "</p>"));
		s.on("106", r -> Reply.html("<h3>常见问题</h3><p>问：怎样获得佣金？</p><p>答：锁屏时向右滑动解锁，或向左滑动查看广告。</p>"
				+ "<p>问：多久可以再次获得佣金？</p><p>答：同一壁纸右滑每" + api.adverts.get(0).rightPadding
				+ "秒、左滑每" + api.adverts.get(0).leftPadding + "秒可获得一次。</p>"));
		s.onGet("apps", api::file);
		s.onGet("files", api::file);
	}

	private Advert advert(String id) {
		for (Advert a : adverts) {
			if (String.valueOf(a.id).equals(id)) {
				return a;
			}
		}
		return null;
	}

	/** 800: every advert with its wallpapers and, for the asking member, the time of the last claim per side. */
	private synchronized String adverts(Request r) {
		StubState.Member m = r.member();
		String base = r.server.url() + "apps/";
		StringBuilder xml = new StringBuilder("<Adverts>");
		for (Advert a : adverts) {
			xml.append("<RandomAdvertEntity>").append(Reply.el("AdvertId", a.id)).append(Reply.el("LeftMoney", Reply.money(a.left)))
					.append(Reply.el("RightMoney", Reply.money(a.right))).append("<Wallpapers>");
			for (Wallpaper w : a.wallpapers) {
				String image = base + "wallpaper/" + w.id + ".png";
				String url = w.type == 0 ? image : w.type == 1 ? base + "page/" + w.id : w.type == 3 ? "tel:40080000" + w.id : "";
				xml.append("<Wallpaper>").append(Reply.el("Id", w.id)).append(Reply.el("GeneralizeType", w.type))
						.append(Reply.el("WallpaperAddress", image)).append(Reply.el("Url", url))
						.append(Reply.el("ResourceId", w.resourceId))
						.append(Reply.el("LeftLastTime", m == null ? 0 : lastClaim(m, w, "2")))
						.append(Reply.el("RightLastTime", m == null ? 0 : lastClaim(m, w, "1")))
						.append(Reply.el("LeftPaddingTime", a.leftPadding)).append(Reply.el("RightPaddingTime", a.rightPadding))
						.append(Reply.el("RightErrorTime", 0)).append("</Wallpaper>");
			}
			xml.append("</Wallpapers></RandomAdvertEntity>");
		}
		return Reply.ok(Reply.el("Item", Reply.enc(xml.append("</Adverts>").toString())));
	}

	private long lastClaim(StubState.Member m, Wallpaper w, String direction) {
		Long time = claims.get(m.id + ":" + w.id + ":" + direction);
		return time == null ? 0 : time;
	}

	/** 714 {UserId, AdvertId, Direction 1 right / 2 left, WallpaperId, Amount}: credits the advert's amount for that side. */
	private synchronized String commission(Request r) {
		StubState.Member m = r.member();
		if (m == null) {
			return Reply.status("0", "请先登录");
		}
		Advert a = advert(r.field("AdvertId"));
		Wallpaper w = null;
		for (int i = 0; a != null && i < a.wallpapers.size(); i++) {
			if (String.valueOf(a.wallpapers.get(i).id).equals(r.field("WallpaperId"))) {
				w = a.wallpapers.get(i);
			}
		}
		String direction = r.field("Direction");
		if (w == null || !("1".equals(direction) || "2".equals(direction))) {
			return Reply.status("0", "广告不存在");
		}
		long now = System.currentTimeMillis();
		long padding = ("1".equals(direction) ? a.rightPadding : a.leftPadding) * 1000L;
		if (now - lastClaim(m, w, direction) <= padding) {
			return Reply.status("0", "领取太频繁，请稍后再试");
		}
		double amount = "1".equals(direction) ? a.right : a.left;
		claims.put(m.id + ":" + w.id + ":" + direction, now);
		commissions.add(new Object[] { m.id, a.id, w.id, direction, amount, now });
		r.server.state.credit(m, amount);
		return Reply.ok(Reply.el("Item", Reply.enc("<ResponseUserCommissionEntity>" + Reply.el("Amount", Reply.money(amount))
				+ Reply.el("Msg", "获得佣金" + Reply.money(amount) + "元") + Reply.el("Status", "1") + "</ResponseUserCommissionEntity>")));
	}

	/** 801 {Id}: the recommended app. */
	private synchronized String appDetail(Request r) throws Exception {
		String id = r.field("Id");
		if (!downloads.containsKey(id)) {
			return Reply.status("0", "应用不存在");
		}
		String base = r.server.url() + "apps/";
		String xml = "<AppEntity>" + Reply.el("CreateTime", "2014-01-01 00:00:00") + Reply.el("DownloadCount", downloads.get(id))
				+ Reply.el("Icon", base + "icon/" + id + ".png") + Reply.el("Id", id) + Reply.el("Intro", "推荐应用" + id + "，下载安装即可获得佣金。")
				+ Reply.el("IntroImage", base + "intro/" + id + "_1.png," + base + "intro/" + id + "_2.png")
				+ Reply.el("Name", "推荐应用" + id) + Reply.el("ParentId", "0") + Reply.el("ReadCount", "0") + Reply.el("RefCount", "0")
				+ Reply.el("Remark", "") + Reply.el("RowOrder", id) + Reply.el("Size", apk("app" + id).length) + Reply.el("Status", "1")
				+ Reply.el("Url", base + "apk/app" + id + ".apk") + "</AppEntity>";
		return Reply.ok(Reply.el("Item", Reply.enc(xml)));
	}

	/** 1001 {Id = Base64(gzip(JSON))}: keeps the decoded device info (StubState.deviceInfos). */
	private String deviceInfo(Request r) throws Exception {
		byte[] packed = Base64.getMimeDecoder().decode(r.field("Id"));
		try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(packed))) {
			String json = new String(StubServer.readAll(in), StandardCharsets.UTF_8);
			synchronized (r.server.state) {
				r.server.state.deviceInfos.add(json);
			}
		}
		return Reply.ok("");
	}

	/** 231 {AdviceContent, UserId}: the information screen's feedback. */
	private String advice(Request r) {
		if (r.field("AdviceContent").trim().isEmpty()) {
			return Reply.status("0", "请输入您的宝贵意见");
		}
		StubState.Member m = r.member();
		synchronized (r.server.state) {
			r.server.state.advices.add((m == null ? 0 : m.id) + ":" + r.field("AdviceContent"));
		}
		return Reply.status("1", "");
	}

	/** GET /apps/{wallpaper,icon,intro}/name.png, /apps/page/id, /apps/apk/appN.apk; /files/MicroEarn.apk (the published update), /files/...png */
	private byte[] file(String path, Map<String, String> query) throws Exception {
		String[] parts = path.split("/");
		if ("files/MicroEarn.apk".equals(path)) {
			return apk("MicroEarn " + server.state.appVersion);
		}
		if (path.endsWith(".png")) {
			return png(path.hashCode());
		}
		if (parts.length != 3) {
			return null;
		}
		if ("page".equals(parts[1])) {
			return ("<html><body><h3>广告" + parts[2] + "</h3><img src=\"../wallpaper/" + parts[2] + ".png\"/></body></html>")
					.getBytes(StandardCharsets.UTF_8);
		}
		if ("apk".equals(parts[1]) && parts[2].matches("app\\d+\\.apk")) {
			String id = parts[2].replaceAll("\\D", "");
			synchronized (this) {
				if (!downloads.containsKey(id)) {
					return null;
				}
				downloads.put(id, downloads.get(id) + 1);
			}
			return apk("app" + id);
		}
		return null;
	}

	/** A small package: a zip holding one text entry naming the app. */
	private static byte[] apk(String name) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
			ZipEntry entry = new ZipEntry("assets/app.txt");
			entry.setTime(0);
			zip.putNextEntry(entry);
			zip.write(name.getBytes(StandardCharsets.UTF_8));
			zip.closeEntry();
		}
		return bytes.toByteArray();
	}

	/** A 64x64 PNG of one colour. */
	private static byte[] png(int seed) throws Exception {
		BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		int rgb = new Color(Math.abs(seed) % 200 + 30, Math.abs(seed / 7) % 200 + 30, Math.abs(seed / 49) % 200 + 30).getRGB();
		for (int x = 0; x < 64; x++) {
			for (int y = 0; y < 64; y++) {
				image.setRGB(x, y, rgb);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}
}
