// Part of the stand-in server (see StubServer): the requests of one area of the app.
// Shop browsing: a catalogue of categories, brands, goods (SKUs and specs), stores with
// coordinates and stock, banners, comments; favourites per member. Lists are computed from it
// (paging, price range, keyword, category, distance).
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class MallApi {

	/** Top category: id, name, sub-categories id -> name. */
	static final class Category {
		final String id, name;
		final Map<String, String> children = new LinkedHashMap<String, String>();

		Category(String id, String name, String... subs) {
			this.id = id;
			this.name = name;
			for (int i = 0; i < subs.length; i += 2) {
				children.put(subs[i], subs[i + 1]);
			}
		}
	}

	/** One sellable spec of a good: its SKU values ("base:item" pairs) and serial number. */
	static final class Spec {
		final String id, skuCode, skuName, serial;
		final double price;

		Spec(String id, String skuCode, String skuName, double price) {
			this.id = id;
			this.skuCode = skuCode;
			this.skuName = skuName;
			this.price = price;
			this.serial = "SN" + id;
		}
	}

	static final class Good {
		final String id, name, brand, category, created;
		final int sells, grade;
		final double price;
		/** SKU dimensions: base key, base val, then item key/val pairs. */
		final List<String[]> sku = new ArrayList<String[]>();
		final List<Spec> specs = new ArrayList<Spec>();
		final List<String[]> comments = new ArrayList<String[]>();

		Good(String id, String name, String brand, String category, double price, int sells, int grade, String created) {
			this.id = id;
			this.name = name;
			this.brand = brand;
			this.category = category;
			this.price = price;
			this.sells = sells;
			this.grade = grade;
			this.created = created;
		}
	}

	static final class Store {
		final String id, name, region, addr, phone, services, created;
		final double lat, lng;
		/** Stock by spec serial number. */
		final Map<String, Integer> stock = new LinkedHashMap<String, Integer>();

		Store(String id, String name, String region, String addr, String phone, String services, String created,
				double lat, double lng) {
			this.id = id;
			this.name = name;
			this.region = region;
			this.addr = addr;
			this.phone = phone;
			this.services = services;
			this.created = created;
			this.lat = lat;
			this.lng = lng;
		}
	}

	/** A favourite of a member: category 1 goods, 2 stores. */
	static final class Favorite {
		final int id, member;
		final String oid, category, date;

		Favorite(int id, int member, String oid, String category) {
			this.id = id;
			this.member = member;
			this.oid = oid;
			this.category = category;
			this.date = Reply.now();
		}
	}

	final List<Category> categories = new ArrayList<Category>();
	final Map<String, String> brands = new LinkedHashMap<String, String>();
	final List<Good> goods = new ArrayList<Good>();
	final List<Store> stores = new ArrayList<Store>();
	final List<String[]> banners = new ArrayList<String[]>();
	final List<Favorite> favorites = new ArrayList<Favorite>();
	private int nextFavorite = 1;

	private MallApi() {
		categories.add(new Category("1", "食品", "11", "零食", "12", "饮料"));
		categories.add(new Category("2", "日用品", "21", "洗护", "22", "纸品"));
		categories.add(new Category("3", "数码", "31", "手机配件"));
		brands.put("1", "良品坊");
		brands.put("2", "清泉");
		brands.put("3", "洁丽");
		brands.put("4", "速联");
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		Good g = good("1001", "坚果礼盒", "1", "11", 88, 120, 5, today);
		sku(g, "规格(spec)", "s", "500g", "1", "1000g", "2");
		addSpec(g, "10011", "s:1", "500g", 88);
		addSpec(g, "10012", "s:2", "1000g", 158);
		g.comments.add(new String[] { "13800000001", "5", "很新鲜，包装也好", "2015-03-02" });
		g.comments.add(new String[] { "13800000002", "4", "味道不错", "2015-03-05" });
		g = good("1002", "苏打饼干", "1", "11", 12.5, 300, 4, "2015-01-10");
		sku(g, "口味(taste)", "t", "原味", "1", "葱香", "2");
		addSpec(g, "10021", "t:1", "原味", 12.5);
		addSpec(g, "10022", "t:2", "葱香", 13.5);
		g = good("1003", "矿泉水", "2", "12", 2, 900, 5, "2015-01-10");
		sku(g, "规格(spec)", "s", "550ml", "1");
		addSpec(g, "10031", "s:1", "550ml", 2);
		g = good("1004", "鲜榨橙汁", "2", "12", 9.9, 80, 4, today);
		sku(g, "颜色(color)", "c", "橙色", "1");
		sku(g, "容量(size)", "v", "300ml", "1", "1L", "2");
		addSpec(g, "10041", "c:1;v:1", "橙色 300ml", 9.9);
		addSpec(g, "10042", "c:1;v:2", "橙色 1L", 25);
		g = good("1005", "洗发水", "3", "21", 45, 60, 4, "2015-02-01");
		sku(g, "规格(spec)", "s", "400ml", "1");
		addSpec(g, "10051", "s:1", "400ml", 45);
		g = good("1006", "抽纸", "3", "22", 19.9, 500, 5, "2015-02-01");
		sku(g, "规格(spec)", "s", "3包", "1", "10包", "2");
		addSpec(g, "10061", "s:1", "3包", 19.9);
		addSpec(g, "10062", "s:2", "10包", 59);
		g = good("1007", "数据线", "4", "31", 29, 150, 3, "2015-02-15");
		sku(g, "长度(length)", "l", "1m", "1", "2m", "2");
		addSpec(g, "10071", "l:1", "1m", 29);
		addSpec(g, "10072", "l:2", "2m", 39);

		// Stores around Shenzhen (the list screens query from there), one far away.
		Store s = store("10000117", "微赚便利店(科技园店)", "南山区", "深圳市南山区科技园科苑路8号", "0755-86000117",
				"送货上门,24小时营业", "2014-06-01 09:00:00", 22.5905, 113.8720);
		stock(s, "SN10011", 20, "SN10012", 5, "SN10021", 50, "SN10022", 0, "SN10031", 200, "SN10041", 10,
				"SN10042", 3, "SN10051", 8, "SN10061", 40, "SN10071", 12, "SN10072", 0);
		s = store("10000177", "微赚便利店(西乡店)", "宝安区", "深圳市宝安区西乡大道101号", "0755-27000177", "送货上门",
				"2014-08-01 09:00:00", 22.5800, 113.8800);
		stock(s, "SN10011", 2, "SN10031", 60, "SN10061", 10, "SN10062", 6);
		s = store("888888", "锁屏微赚", "福田区", "深圳市福田区深南大道1号", "0755-88888888", "自提", "2014-01-01 09:00:00",
				22.5400, 114.0500);
		stock(s, "SN10012", 4, "SN10072", 7);
		s = store("10000300", "微赚便利店(北京店)", "东城区", "北京市东城区东长安街1号", "010-65000300", "送货上门",
				"2014-09-01 09:00:00", 39.9087, 116.3975);
		stock(s, "SN10011", 100, "SN10071", 100);

		banners.add(new String[] { "banner1.png", "type=goods_detail&id=1001" });
		banners.add(new String[] { "banner2.png", "type=goods_list&brand=0&category=12&keyword=" });
		banners.add(new String[] { "banner3.png", "SaleTheme/" });
	}

	private Good good(String id, String name, String brand, String category, double price, int sells, int grade,
			String created) {
		Good g = new Good(id, name, brand, category, price, sells, grade, created);
		goods.add(g);
		return g;
	}

	private static void sku(Good g, String... baseAndItems) {
		g.sku.add(baseAndItems);
	}

	private static void addSpec(Good g, String id, String code, String name, double price) {
		g.specs.add(new Spec(id, code, name, price));
	}

	private Store store(String id, String name, String region, String addr, String phone, String services,
			String created, double lat, double lng) {
		Store s = new Store(id, name, region, addr, phone, services, created, lat, lng);
		stores.add(s);
		return s;
	}

	private static void stock(Store s, Object... serialAndAmount) {
		for (int i = 0; i < serialAndAmount.length; i += 2) {
			s.stock.put((String) serialAndAmount[i], (Integer) serialAndAmount[i + 1]);
		}
	}

	/** Each server's catalogue, for the order area (agentName, spec). */
	private static final Map<StubServer, MallApi> CATALOGUES = new WeakHashMap<StubServer, MallApi>();

	/** Tests: n more snacks (sub-category 11) in stock at the nearest store, so the list (512) runs past a page. */
	public static void addGoods(StubServer s, int n) {
		MallApi api = CATALOGUES.get(s);
		for (int i = 0; i < n; i++) {
			Good g = api.good(String.valueOf(2000 + i), "零食" + i, "1", "11", 5, 0, 3, "2015-01-10");
			addSpec(g, "2000" + i, "", "", 5);
			api.stores.get(0).stock.put("SN2000" + i, 1);
		}
	}

	static void register(StubServer s) {
		MallApi api = new MallApi();
		CATALOGUES.put(s, api);
		s.on("101", api::banners);
		s.on("102", api::brands);
		s.on("501", api::store);
		s.on("502", r -> api.goodsList(r, api.filter(r, null)));
		s.on("503", api::detail);
		s.on("504", api::pictureText);
		s.on("505", api::attributes);
		s.on("506", api::storesWithStock);
		// 509 also carries the earn area's product list (PageSize/Page/Category); the store form
		// sends agentId.
		StubServer.Handler other509 = s.handler("509");
		s.on("509", r -> r.fields.containsKey("agentId") ? api.storeClasses(r)
				: other509 != null ? other509.handle(r) : Reply.status("0", "参数错误"));
		s.on("510", api::storeGoods);
		s.on("511", api::categories);
		s.on("512", api::nearby);
		s.on("221", api::comments);
		s.on("223", api::favoriteAction);
		s.on("224", api::favoriteList);
		s.onGet("SaleTheme", (path, query) -> api.saleTheme().getBytes("UTF-8"));
	}

	// ---- catalogue lookups ----

	/** A store's name ("" if unknown). */
	static String agentName(StubServer server, String agentId) {
		Store s = CATALOGUES.get(server).storeById(agentId);
		return s == null ? "" : s.name;
	}

	/** A spec as {good id, good name, portrait, spec name, price}, or null. */
	static String[] spec(StubServer server, String specId) {
		for (Good g : CATALOGUES.get(server).goods) {
			for (Spec s : g.specs) {
				if (s.id.equals(specId)) {
					return new String[] { g.id, g.name, server.url() + "files/mall/goods" + g.id + ".png", s.skuName,
							Reply.money(s.price) };
				}
			}
		}
		return null;
	}

	private Good goodById(String id) {
		for (Good g : goods) {
			if (g.id.equals(id)) {
				return g;
			}
		}
		return null;
	}

	private Store storeById(String id) {
		for (Store s : stores) {
			if (s.id.equals(id)) {
				return s;
			}
		}
		return null;
	}

	private Category categoryOf(String subId) {
		for (Category c : categories) {
			if (c.id.equals(subId) || c.children.containsKey(subId)) {
				return c;
			}
		}
		return null;
	}

	private static int stockOf(Store s, Good g) {
		int n = 0;
		for (Spec spec : g.specs) {
			Integer a = s.stock.get(spec.serial);
			n += a == null ? 0 : a;
		}
		return n;
	}

	private static String image(Request r, String name) {
		return r.server.url() + "files/mall/" + name;
	}

	/** Metres between two points (haversine). */
	static double distance(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	private static double number(String s, double fallback) {
		try {
			return Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return fallback;
		}
	}

	/** Stores within the request's distance of its point, nearest first; null without a point. */
	private List<Store> near(Request r, String latKey, String lngKey, String distanceKey) {
		double lat = number(r.field(latKey), Double.NaN), lng = number(r.field(lngKey), Double.NaN);
		if (Double.isNaN(lat) || Double.isNaN(lng)) {
			return null;
		}
		double max = number(r.field(distanceKey), Double.MAX_VALUE);
		List<Store> list = new ArrayList<Store>();
		for (Store s : stores) {
			if (distance(lat, lng, s.lat, s.lng) <= max) {
				list.add(s);
			}
		}
		list.sort(Comparator.comparingDouble(s -> distance(lat, lng, s.lat, s.lng)));
		return list;
	}

	private static String page(List<String> items, Request r, String pageKey, String sizeKey) {
		int size = Math.max(1, r.intField(sizeKey, 10)), page = Math.max(1, r.intField(pageKey, 1));
		StringBuilder list = new StringBuilder();
		for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
			list.append(items.get(i));
		}
		return Reply.el("count", items.size()) + "<list>" + list + "</list>";
	}

	private String goodItem(Request r, Good g) {
		return "<item>" + Reply.el("id", g.id) + Reply.el("name", g.name) + Reply.el("price", Reply.money(g.price))
				+ Reply.el("portrait", image(r, "goods" + g.id + ".png")) + Reply.el("sells", g.sells)
				+ Reply.el("grade", g.grade) + "</item>";
	}

	private String storeItem(Request r, Store s, double lat, double lng, int amount) {
		return "<item>" + Reply.el("userid", s.id) + Reply.el("name", s.name) + Reply.el("createtime", s.created)
				+ Reply.el("region", s.region) + Reply.el("addr", s.addr) + Reply.el("telphone", s.phone)
				+ Reply.el("distance", Math.round(distance(lat, lng, s.lat, s.lng)))
				+ Reply.el("longitude", s.lng) + Reply.el("latitude", s.lat)
				+ Reply.el("logo", image(r, "store" + s.id + ".png")) + Reply.el("services", s.services)
				+ Reply.el("bhstart", "08:00") + Reply.el("bhend", "22:00") + Reply.el("amount", amount) + "</item>";
	}

	// ---- goods lists ----

	/** Goods matching keyword (Key), brand (Id), category (Category, top or sub), price range. */
	private List<Good> filter(Request r, List<Store> sellers) {
		String key = r.field("Key").trim(), brand = r.field("Id"), category = r.field("Category");
		double min = number(r.field("MinPrice"), 0), max = number(r.field("MaxPrice"), 0);
		List<Good> list = new ArrayList<Good>();
		for (Good g : goods) {
			boolean sold = sellers == null;
			for (int i = 0; !sold && i < sellers.size(); i++) {
				sold = stockOf(sellers.get(i), g) > 0;
			}
			if (sold && g.name.contains(key) && (brand.isEmpty() || "0".equals(brand) || brand.equals(g.brand))
					&& (category.isEmpty() || "0".equals(category) || category.equals(g.category)
							|| category.equals(categoryOf(g.category).id))
					&& g.price >= min && (max <= 0 || g.price <= max)) {
				list.add(g);
			}
		}
		// OrderBy 7 (look around): best sellers first.
		if ("7".equals(r.field("OrderBy"))) {
			list.sort(Comparator.comparingInt((Good g) -> g.sells).reversed());
		}
		return list;
	}

	private String goodsList(Request r, List<Good> list) {
		List<String> items = new ArrayList<String>();
		for (Good g : list) {
			items.add(goodItem(r, g));
		}
		return Reply.ok(page(items, r, "Page", "Pagesize"));
	}

	/** 512: with AgentId, goods sold by the stores near Lng/Lat (type 1); else those stores (type 2). */
	private String nearby(Request r) {
		List<Store> near = near(r, "Lat", "Lng", "Distance");
		if (near == null) {
			return Reply.status("0", "无法获取位置");
		}
		if (r.fields.containsKey("AgentId")) {
			List<String> items = new ArrayList<String>();
			for (Good g : filter(r, near)) {
				items.add(goodItem(r, g));
			}
			return Reply.ok(Reply.el("type", 1) + page(items, r, "Page", "Pagesize"));
		}
		double lat = number(r.field("Lat"), 0), lng = number(r.field("Lng"), 0);
		StringBuilder list = new StringBuilder();
		for (Store s : near) {
			int total = 0;
			for (int n : s.stock.values()) {
				total += n;
			}
			list.append(storeItem(r, s, lat, lng, total));
		}
		return Reply.ok(Reply.el("type", 2) + Reply.el("count", near.size()) + "<list>" + list + "</list>");
	}

	/** 102: brands, PageIndex/PageSize. */
	private String brands(Request r) {
		List<String> items = new ArrayList<String>();
		for (Map.Entry<String, String> b : brands.entrySet()) {
			items.add("<item>" + Reply.el("id", b.getKey()) + Reply.el("name", b.getValue())
					+ Reply.el("logo", image(r, "brand" + b.getKey() + ".png")) + "</item>");
		}
		return Reply.ok(page(items, r, "PageIndex", "PageSize"));
	}

	/** 101: home banners. */
	private String banners(Request r) {
		StringBuilder list = new StringBuilder();
		for (String[] b : banners) {
			list.append("<item>" + Reply.el("img", image(r, b[0]))
					+ Reply.el("tag", b[1].startsWith("type=") ? b[1] : r.server.url() + b[1]) + "</item>");
		}
		return Reply.ok(Reply.el("count", banners.size()) + "<list>" + list + "</list>");
	}

	/** 511 (and the category screens): top categories with "name^id|..." children; agentId keeps those it stocks. */
	private String categories(Request r) {
		String wanted = r.field("categoryId");
		Store store = storeById(r.field("agentId"));
		StringBuilder list = new StringBuilder();
		for (Category c : categories) {
			boolean stocked = store == null;
			for (Good g : goods) {
				stocked |= store != null && categoryOf(g.category) == c && stockOf(store, g) > 0;
			}
			if (!stocked || !(wanted.isEmpty() || "0".equals(wanted) || categoryOf(wanted) == c)) {
				continue;
			}
			StringBuilder child = new StringBuilder();
			for (Map.Entry<String, String> e : c.children.entrySet()) {
				child.append(child.length() > 0 ? "|" : "").append(e.getValue()).append('^').append(e.getKey());
			}
			list.append("<item>" + Reply.el("id", c.id) + Reply.el("name", c.name) + Reply.el("child", child)
					+ Reply.el("ico", image(r, "category" + c.id + ".png")) + "</item>");
		}
		return Reply.ok("<list>" + list + "</list>");
	}

	// ---- one good ----

	/** 503: detail with the sku and specs JSON (Amount = stock over all stores). */
	private String detail(Request r) {
		Good g = goodById(r.field("Id"));
		if (g == null) {
			return Reply.status("0", "商品不存在");
		}
		StringBuilder sku = new StringBuilder("[");
		for (String[] d : g.sku) {
			sku.append(sku.length() > 1 ? "," : "").append("{\"base\":{\"key\":\"").append(d[0]).append("\",\"val\":\"")
					.append(d[1]).append("\"},\"items\":[");
			for (int i = 2; i < d.length; i += 2) {
				sku.append(i > 2 ? "," : "").append("{\"key\":\"").append(d[i]).append("\",\"val\":\"").append(d[i + 1])
						.append("\"}");
			}
			sku.append("]}");
		}
		StringBuilder specs = new StringBuilder("[");
		for (Spec s : g.specs) {
			int amount = 0;
			for (Store store : stores) {
				Integer n = store.stock.get(s.serial);
				amount += n == null ? 0 : n;
			}
			specs.append(specs.length() > 1 ? "," : "").append("{\"Amount\":\"").append(amount)
					.append("\",\"BarCode\":\"69").append(s.id).append("\",\"Price\":\"").append(Reply.money(s.price))
					.append("\",\"Id\":\"").append(s.id).append("\",\"SKUCode\":\"").append(s.skuCode)
					.append("\",\"SKUName\":\"").append(s.skuName).append("\",\"Sales\":\"").append(g.sells / g.specs.size())
					.append("\",\"SerialNumber\":\"").append(s.serial).append("\"}");
		}
		StringBuilder photos = new StringBuilder();
		for (int i = 1; i <= 3; i++) {
			photos.append(i > 1 ? "," : "").append(image(r, "goods" + g.id + "_" + i + ".png"));
		}
		return Reply.ok(Reply.el("sku", sku + "]") + Reply.el("specs", specs + "]") + "<item>" + Reply.el("id", g.id)
				+ Reply.el("name", g.name) + Reply.el("portrait", image(r, "goods" + g.id + ".png"))
				+ Reply.el("photos", photos) + Reply.el("sells", g.sells) + Reply.el("classid", g.category)
				+ Reply.el("url", "") + Reply.el("urlrewrite", "") + Reply.el("grade", g.grade) + "</item>");
	}

	/** 504: picture-text HTML. */
	private String pictureText(Request r) {
		Good g = goodById(r.field("Id"));
		return g == null ? Reply.status("0", "商品不存在")
				: Reply.ok("<item>" + Reply.el("id", g.id) + Reply.el("content", "<h3>" + g.name + "</h3><img src=\""
						+ image(r, "goods" + g.id + ".png") + "\"/><p>" + brands.get(g.brand) + "</p>") + "</item>");
	}

	/** 505: attributes JSON [{"key","val"}]. */
	private String attributes(Request r) {
		Good g = goodById(r.field("Id"));
		if (g == null) {
			return Reply.status("0", "商品不存在");
		}
		Category c = categoryOf(g.category);
		String attr = "[{\"key\":\"品牌\",\"val\":\"" + brands.get(g.brand) + "\"},{\"key\":\"分类\",\"val\":\"" + c.name
				+ "/" + c.children.get(g.category) + "\"},{\"key\":\"上架时间\",\"val\":\"" + g.created + "\"}]";
		return Reply.ok(Reply.el("attr", attr));
	}

	/** 221: comments of the good, Page/Pagesize. */
	private String comments(Request r) {
		Good g = goodById(r.field("Id"));
		List<String> items = new ArrayList<String>();
		if (g != null) {
			for (String[] c : g.comments) {
				items.add("<item>" + Reply.el("pid", g.id) + Reply.el("proname", g.name) + Reply.el("username", c[0])
						+ Reply.el("scores", c[1]) + Reply.el("agrees", 0) + Reply.el("against", 0)
						+ Reply.el("remark", c[2]) + Reply.el("data", c[3]) + "</item>");
			}
		}
		return Reply.ok(page(items, r, "Page", "Pagesize"));
	}

	// ---- stores ----

	/** 506: stores near lng/Lat within distance with their stock of SerialNumber. */
	private String storesWithStock(Request r) {
		List<Store> near = near(r, "Lat", "lng", "distance");
		if (near == null) {
			return Reply.status("0", "无法获取位置");
		}
		double lat = number(r.field("Lat"), 0), lng = number(r.field("lng"), 0);
		StringBuilder list = new StringBuilder();
		for (Store s : near) {
			Integer n = s.stock.get(r.field("SerialNumber"));
			list.append(storeItem(r, s, lat, lng, n == null ? 0 : n));
		}
		return Reply.ok(Reply.el("count", near.size()) + "<list>" + list + "</list>");
	}

	/** 501: one store, with its goods count, new goods (last 30 days) and favourite count. */
	private String store(Request r) {
		Store s = storeById(r.field("Id"));
		if (s == null) {
			return Reply.status("0", "店铺不存在");
		}
		int count = 0, fresh = 0, favs = 0;
		String since = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 30L * 86400000));
		for (Good g : goods) {
			if (stockOf(s, g) > 0) {
				count++;
				fresh += g.created.compareTo(since) >= 0 ? 1 : 0;
			}
		}
		synchronized (favorites) {
			for (Favorite f : favorites) {
				favs += "2".equals(f.category) && f.oid.equals(s.id) ? 1 : 0;
			}
		}
		return Reply.ok("<item>" + Reply.el("name", s.name) + Reply.el("createtime", s.created)
				+ Reply.el("favcount", favs) + Reply.el("procount", count) + Reply.el("newcount", fresh)
				+ Reply.el("addr", s.addr) + Reply.el("logo", image(r, "store" + s.id + ".png"))
				+ Reply.el("bhstart", "08:00") + Reply.el("bhend", "22:00") + "</item>");
	}

	/** 509 {agentId}: the categories the store has goods in. */
	private String storeClasses(Request r) {
		Store s = storeById(r.field("agentId"));
		StringBuilder list = new StringBuilder();
		for (Category c : categories) {
			boolean has = false;
			for (Good g : goods) {
				has |= s != null && categoryOf(g.category) == c && stockOf(s, g) > 0;
			}
			if (has) {
				list.append("<item>" + Reply.el("id", c.id) + Reply.el("categorydesc", c.name) + "</item>");
			}
		}
		return Reply.ok("<list>" + list + "</list>");
	}

	/** 510: a store's goods in stock, ClassId (0 = all), Keyword, Page/Pagesize. */
	private String storeGoods(Request r) {
		Store s = storeById(r.field("AgentId"));
		if (s == null) {
			return Reply.status("0", "店铺不存在");
		}
		String classId = r.field("ClassId"), key = r.field("Keyword");
		List<Good> list = new ArrayList<Good>();
		for (Good g : goods) {
			if (stockOf(s, g) > 0 && ("0".equals(classId) || classId.isEmpty() || classId.equals(categoryOf(g.category).id))
					&& ("null".equals(key) || g.name.contains(key))) {
				list.add(g);
			}
		}
		return goodsList(r, list);
	}

	// ---- favourites ----

	/** 223: add <OID/><Category/> ("-1" when already there) or remove <Id/> (a favourite's id or the good's id). */
	private String favoriteAction(Request r) {
		StubState.Member m = r.member();
		if (m == null) {
			return Reply.status("0", "请先登录");
		}
		synchronized (favorites) {
			if (r.fields.containsKey("OID")) {
				for (Favorite f : favorites) {
					if (f.member == m.id && f.oid.equals(r.field("OID")) && f.category.equals(r.field("Category"))) {
						return Reply.status("-1", "已收藏");
					}
				}
				favorites.add(new Favorite(nextFavorite++, m.id, r.field("OID"), r.field("Category")));
				return Reply.ok("");
			}
			for (Favorite f : favorites) {
				if (f.member == m.id && (String.valueOf(f.id).equals(r.field("Id"))
						|| "1".equals(f.category) && f.oid.equals(r.field("Id")))) {
					favorites.remove(f);
					return Reply.ok("");
				}
			}
		}
		return Reply.status("0", "收藏不存在");
	}

	/** 224: the member's favourites of a Category, Page/Pagesize. */
	private String favoriteList(Request r) {
		StubState.Member m = r.member();
		if (m == null) {
			return Reply.status("0", "请先登录");
		}
		List<String> items = new ArrayList<String>();
		synchronized (favorites) {
			for (Favorite f : favorites) {
				if (f.member != m.id || !f.category.equals(r.field("Category"))) {
					continue;
				}
				Good g = "1".equals(f.category) ? goodById(f.oid) : null;
				Store s = "2".equals(f.category) ? storeById(f.oid) : null;
				items.add("<item>" + Reply.el("id", f.id) + Reply.el("userid", m.id) + Reply.el("oid", f.oid)
						+ Reply.el("name", g != null ? g.name : s != null ? s.name : "") + Reply.el("category", f.category)
						+ Reply.el("data", f.date)
						+ Reply.el("logo", image(r, (g != null ? "goods" : "store") + f.oid + ".png"))
						+ Reply.el("price", g != null ? Reply.money(g.price) : "") + "</item>");
			}
		}
		return Reply.ok(page(items, r, "Page", "Pagesize"));
	}

	/** GET /SaleTheme/: the promotion page, linking into the app. */
	private String saleTheme() {
		StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"/></head><body><h2>促销活动</h2>");
		String since = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 30L * 86400000));
		for (Good g : goods) {
			if (g.created.compareTo(since) >= 0) {
				html.append("<p><a href=\"egoos://app?type=goods_detail&id=").append(g.id).append("\">").append(g.name)
						.append("</a></p>");
			}
		}
		for (Category c : categories) {
			html.append("<p><a href=\"egoos://app?type=goods_list&brand=0&category=").append(c.id)
					.append("&keyword=\">").append(c.name).append("</a></p>");
		}
		return html.append("</body></html>").toString();
	}
}
