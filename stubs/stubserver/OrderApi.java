// Part of the stand-in server (see StubServer): the requests of one area of the app, the shop's
// buying side: addresses, orders and their states, after-sales, uploads and portraits.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

public final class OrderApi {

	/** An order of one store. status: 1 placed, 3 paid (to ship), 4 shipped, 9 received, 6 cancelled. */
	static final class Order {
		int id;
		/** The number of the submission the order came from; payment is by this number. */
		String no;
		int member;
		String agentId;
		String agentName;
		int status = 1;
		boolean paid;
		boolean deleted;
		long date = System.currentTimeMillis();
		final List<Goods> goods = new ArrayList<Goods>();

		double amount() {
			double sum = 0;
			for (Goods g : goods) {
				sum += g.price * g.quantity;
			}
			return sum;
		}
	}

	static final class Goods {
		int id;
		Order order;
		String specId;
		String pid;
		String name;
		String portrait;
		String sku;
		double price;
		int quantity;
		int afterSale;
	}

	static final class AfterSale {
		int id;
		int member;
		int type;
		int status = 1;
		long date = System.currentTimeMillis();
		Order order;
		Goods goods;
		Map<String, String> fields;
		final List<String[]> logs = new ArrayList<String[]>();
	}

	private static final Map<StubServer, OrderApi> APIS = new WeakHashMap<StubServer, OrderApi>();

	private final StubServer server;
	private final Map<Integer, List<Map<String, String>>> addresses = new LinkedHashMap<Integer, List<Map<String, String>>>();
	private final List<Order> orders = new ArrayList<Order>();
	private final List<AfterSale> afterSales = new ArrayList<AfterSale>();
	private final List<byte[]> files = new ArrayList<byte[]>();
	private int nextId = 1;
	private final String operatorKey = java.util.UUID.randomUUID().toString();

	private OrderApi(StubServer server) {
		this.server = server;
	}

	static synchronized OrderApi of(StubServer s) {
		return APIS.get(s);
	}

	static void register(StubServer s) {
		OrderApi api = new OrderApi(s);
		synchronized (OrderApi.class) {
			APIS.put(s, api);
		}
		s.on("225", req -> {
			String reply = MemberApi.memberInfoOf(req);
			return req.member() == null ? reply : reply.replace("</item>", api.figures(req.member()) + "</item>");
		});
		s.on("204", api::addressList);
		s.on("206", api::addressSave);
		s.on("700", api::submit);
		s.on("702", api::orderList);
		s.on("222", req -> api.orderAction(req, false));
		s.on("721", req -> api.orderAction(req, true));
		s.on("705", api::afterSaleApply);
		s.on("722", api::afterSaleList);
		s.on("723", api::afterSaleLog);
		s.on("706", api::lastOrder);
		s.on("Upload", api::upload);
		s.onGet("uploads", (path, query) -> api.file(path));
		s.on("ship", api::shipRequest);
		System.out.println("[stub] operator key for POST /ship <key>: " + api.operatorKey);
	}

	// ---- addresses ----

	private static final String[] ADDRESS_FIELDS = { "Id", "CityId", "CityName", "CityParentIdRoute",
			"CityParentNameRoute", "Address", "Postcode", "Contact", "Mobile", "Telphone" };

	private synchronized List<Map<String, String>> addressesOf(StubState.Member m) {
		List<Map<String, String>> list = addresses.get(m.id);
		if (list == null) {
			list = new ArrayList<Map<String, String>>();
			addresses.put(m.id, list);
		}
		return list;
	}

	private String addressList(Request req) {
		StubState.Member m = req.member();
		if (m == null) {
			return Reply.status("-1", "请先登录");
		}
		StringBuilder items = new StringBuilder();
		List<Map<String, String>> list = addressesOf(m);
		synchronized (this) {
			for (int i = 0; i < list.size() && i < req.intField("RecordCount", 20); i++) {
				items.append("<item>");
				for (String f : ADDRESS_FIELDS) {
					items.append(Reply.el(f.toLowerCase(Locale.ROOT), list.get(i).get(f)));
				}
				items.append("</item>");
			}
		}
		return Reply.ok("<list>" + items + "</list>");
	}

	/** Saves an address (Id 0 adds one) or, for a lone lower-case id, deletes one. */
	private synchronized String addressSave(Request req) {
		StubState.Member m = req.member();
		if (m == null) {
			return Reply.status("-1", "请先登录");
		}
		List<Map<String, String>> list = addressesOf(m);
		if (req.fields.containsKey("id")) {
			Map<String, String> found = find(list, req.field("id"));
			if (found == null) {
				return Reply.status("0", "地址不存在");
			}
			list.remove(found);
			return Reply.ok("");
		}
		Map<String, String> address = new LinkedHashMap<String, String>();
		for (String f : ADDRESS_FIELDS) {
			String v = req.field(f);
			address.put(f, "null".equals(v) ? "" : v);
		}
		if (address.get("CityId").isEmpty() || address.get("Contact").isEmpty() || address.get("Mobile").isEmpty()) {
			return Reply.status("0", "地址信息不全");
		}
		if ("0".equals(address.get("Id"))) {
			address.put("Id", String.valueOf(nextId++));
			list.add(address);
		} else {
			Map<String, String> old = find(list, address.get("Id"));
			if (old == null) {
				return Reply.status("0", "地址不存在");
			}
			list.set(list.indexOf(old), address);
		}
		return Reply.ok("");
	}

	private static Map<String, String> find(List<Map<String, String>> list, String id) {
		for (Map<String, String> a : list) {
			if (a.get("Id").equals(id)) {
				return a;
			}
		}
		return null;
	}

	// ---- orders ----

	/** 700: the body is the order JSON {"Address":{..},"Order":[{"Agent":id,"Goos":[{"Amount":n,"Id":spec}]}]}. */
	@SuppressWarnings("unchecked")
	private synchronized String submit(Request req) {
		StubState.Member m = req.member();
		if (m == null) {
			return Reply.status("-1", "请先登录");
		}
		Map<String, Object> json = (Map<String, Object>) Json.parse(req.body);
		Map<String, Object> address = (Map<String, Object>) json.get("Address");
		if (address == null || address.get("Contact") == null || address.get("Mobile") == null) {
			return Reply.status("0", "请选择收货地址");
		}
		List<Object> agents = (List<Object>) json.get("Order");
		if (agents == null || agents.isEmpty()) {
			return Reply.status("0", "订单没有商品");
		}
		String no = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ROOT).format(new Date()) + (nextId++);
		List<Order> made = new ArrayList<Order>();
		for (Object a : agents) {
			Map<String, Object> agent = (Map<String, Object>) a;
			Order o = new Order();
			o.no = no;
			o.member = m.id;
			o.agentId = String.valueOf(agent.get("Agent"));
			o.agentName = MallApi.agentName(server, o.agentId);
			List<Object> goods = (List<Object>) agent.get("Goos");
			for (Object x : goods == null ? Collections.emptyList() : goods) {
				Map<String, Object> line = (Map<String, Object>) x;
				Goods g = new Goods();
				g.specId = String.valueOf(line.get("Id"));
				g.quantity = Integer.parseInt(String.valueOf(line.get("Amount")));
				String[] spec = MallApi.spec(server, g.specId);
				if (spec == null || g.quantity < 1) {
					return Reply.status("0", "商品不存在或数量有误");
				}
				g.pid = spec[0];
				g.name = spec[1];
				g.portrait = spec[2];
				g.sku = spec[3];
				g.price = Double.parseDouble(spec[4]);
				g.order = o;
				o.goods.add(g);
			}
			if (o.goods.isEmpty()) {
				return Reply.status("0", "订单没有商品");
			}
			made.add(o);
		}
		for (Order o : made) {
			o.id = nextId++;
			for (Goods g : o.goods) {
				g.id = nextId++;
			}
			orders.add(o);
		}
		return Reply.ok(Reply.el("Id", no));
	}

	private synchronized List<Order> ordersOf(StubState.Member m) {
		List<Order> list = new ArrayList<Order>();
		for (Order o : orders) {
			if (o.member == m.id && !o.deleted) {
				list.add(0, o);
			}
		}
		return list;
	}

	/** 702: Status 99 all, 2 unpaid, 98 received (to review), otherwise that status. */
	private String orderList(Request req) {
		StubState.Member m = req.member();
		List<Order> list = new ArrayList<Order>();
		int status = req.intField("Status", 99);
		for (Order o : m == null ? new ArrayList<Order>() : ordersOf(m)) {
			if (status == 99 || (status == 2 ? !o.paid && o.status != 6 : o.status == (status == 98 ? 9 : status))) {
				list.add(o);
			}
		}
		int size = Math.max(1, req.intField("Pagesize", 20));
		int from = Math.max(0, (req.intField("Page", 1) - 1) * size);
		StringBuilder json = new StringBuilder("[");
		synchronized (this) {
			for (int i = from; i < list.size() && i < from + size; i++) {
				json.append(i > from ? "," : "").append(orderJson(list.get(i)));
			}
		}
		return Reply.ok(Reply.el("count", list.size()) + Reply.el("orders", json.append("]")));
	}

	private static String orderJson(Order o) {
		StringBuilder goods = new StringBuilder();
		for (Goods g : o.goods) {
			goods.append(goods.length() > 0 ? "," : "").append('{')
					.append(Json.pair("Amount", Reply.money(g.price * g.quantity))).append(',')
					.append(Json.pair("Price", Reply.money(g.price))).append(',')
					.append(Json.pair("Id", Json.str(String.valueOf(g.id)))).append(',')
					.append(Json.pair("Name", Json.str(g.name))).append(',')
					.append(Json.pair("No", Json.str(o.no))).append(',')
					.append(Json.pair("OrderID", Json.str(String.valueOf(o.id)))).append(',')
					.append(Json.pair("PID", Json.str(g.pid))).append(',')
					.append(Json.pair("Portrait", Json.str(g.portrait))).append(',')
					.append(Json.pair("Quantity", g.quantity)).append(',')
					.append(Json.pair("SKU", Json.str(g.sku))).append(',')
					.append(Json.pair("UID", Json.str(String.valueOf(o.member)))).append(',')
					.append(Json.pair("isDenyAfSale", 0)).append(',')
					.append(Json.pair("isAfterSale", g.afterSale)).append('}');
		}
		int afterSale = 0;
		for (Goods g : o.goods) {
			afterSale |= g.afterSale;
		}
		return "{\"order\":{" + Json.pair("Amount", Reply.money(o.amount())) + ','
				+ Json.pair("Date", Json.str("/Date(" + o.date + "+0800)/")) + ','
				+ Json.pair("Id", Json.str(String.valueOf(o.id))) + ',' + Json.pair("No", Json.str(o.no)) + ','
				+ Json.pair("Status", o.status) + ',' + Json.pair("TransportAmount", Reply.money(0)) + ','
				+ Json.pair("Paid", o.paid) + ',' + Json.pair("AgentID", Json.str(o.agentId)) + ','
				+ Json.pair("AgentName", Json.str(o.agentName)) + ',' + Json.pair("isDenyAfSale", 0) + ','
				+ Json.pair("isAfterSale", afterSale) + "},\"goods\":[" + goods + "]}";
	}

	private synchronized Order order(StubState.Member m, String id) {
		for (Order o : orders) {
			if (m != null && o.member == m.id && !o.deleted && String.valueOf(o.id).equals(id)) {
				return o;
			}
		}
		return null;
	}

	/** 222 deletes a cancelled, received or unpaid order; 721 confirms receipt of a shipped one. */
	private synchronized String orderAction(Request req, boolean confirm) {
		Order o = order(req.member(), req.field("OrderNumber"));
		if (o == null) {
			return Reply.status("0", "订单不存在");
		}
		if (confirm) {
			if (o.status != 4) {
				return Reply.status("-1", "订单未发货");
			}
			o.status = 9;
		} else {
			if (o.status != 6 && o.status != 9 && o.paid) {
				return Reply.status("-1", "订单不能删除");
			}
			o.deleted = true;
		}
		return Reply.ok("");
	}

	/** The stand-in's operator: marks a paid order shipped (tests and the start command call this). */
	public static boolean ship(StubServer s, String orderId) {
		return of(s).markShipped(orderId);
	}

	private synchronized boolean markShipped(String orderId) {
		for (Order o : orders) {
			if (String.valueOf(o.id).equals(orderId) && o.status == 3) {
				o.status = 4;
				return true;
			}
		}
		return false;
	}

	/** POST /ship, the operator's way in over HTTP: {@code <key>} must be the key printed at start. */
	private String shipRequest(Request req) {
		if (!operatorKey.equals(req.field("key"))) {
			return Reply.status("-1", "无权操作");
		}
		return markShipped(req.field("Id")) ? Reply.ok("") : Reply.status("0", "订单不能发货");
	}

	/** Marks every unpaid order of a submission (by its number) or the order (by its id) paid. */
	synchronized boolean pay(String idOrNo) {
		boolean any = false;
		for (Order o : orders) {
			if (!o.paid && !o.deleted && o.status == 1 && (idOrNo.equals(o.no) || idOrNo.equals(String.valueOf(o.id)))) {
				o.paid = true;
				o.status = 3;
				any = true;
			}
		}
		return any;
	}

	/** What is still to pay for a submission number or order id, or -1 if nothing is. */
	synchronized double due(String idOrNo) {
		double sum = -1;
		for (Order o : orders) {
			if (!o.paid && !o.deleted && o.status == 1 && (idOrNo.equals(o.no) || idOrNo.equals(String.valueOf(o.id)))) {
				sum = Math.max(sum, 0) + o.amount();
			}
		}
		return sum;
	}

	/** The shop figures of the member tab (225). */
	synchronized String figures(StubState.Member m) {
		int[] n = new int[5];
		for (Order o : ordersOf(m)) {
			n[0] += !o.paid && o.status != 6 ? 1 : 0;
			n[1] += o.status == 3 ? 1 : 0;
			n[2] += o.status == 4 ? 1 : 0;
			n[3] += o.status == 9 ? 1 : 0;
		}
		for (AfterSale a : afterSales) {
			n[4] += a.member == m.id ? 1 : 0;
		}
		return Reply.el("waitpay", n[0]) + Reply.el("waitingdelivery", n[1]) + Reply.el("delivered", n[2])
				+ Reply.el("waitevel", n[3]) + Reply.el("exchange", n[4]);
	}

	/** 706: the goods of the member's latest order. */
	private synchronized String lastOrder(Request req) {
		StubState.Member m = req.member();
		if (m == null) {
			return Reply.status("-1", "请先登录");
		}
		StringBuilder items = new StringBuilder();
		List<Order> list = ordersOf(m);
		if (!list.isEmpty()) {
			Order o = list.get(0);
			for (Goods g : o.goods) {
				items.append("<item>").append(Reply.el("pid", g.pid)).append(Reply.el("no", o.no))
						.append(Reply.el("id", g.id)).append(Reply.el("name", g.name))
						.append(Reply.el("quantity", g.quantity)).append(Reply.el("price", Reply.money(g.price)))
						.append(Reply.el("amount", Reply.money(g.price * g.quantity))).append(Reply.el("sku", g.sku))
						.append(Reply.el("uid", m.id)).append(Reply.el("portrait", g.portrait))
						.append(Reply.el("orderid", o.id)).append(Reply.el("agent", o.agentId))
						.append(Reply.el("agentname", o.agentName)).append(Reply.el("skuid", g.specId))
						.append("</item>");
			}
		}
		return Reply.ok("<list>" + items + "</list>");
	}

	// ---- after-sales ----

	/** 705: AsType 3 cancels an order (OrderNumber = order id); 1 return, 2 exchange a received goods line. */
	private synchronized String afterSaleApply(Request req) {
		StubState.Member m = req.member();
		if (m == null) {
			return Reply.status("-1", "请先登录");
		}
		AfterSale a = new AfterSale();
		a.member = m.id;
		a.type = req.intField("AsType", 0);
		a.fields = req.fields;
		if (a.type == 3) {
			a.order = order(m, req.field("OrderNumber"));
			if (a.order == null || (a.order.status != 1 && a.order.status != 3)) {
				return Reply.status("0", "订单当前不能取消");
			}
			if (a.order.paid) {
				m.balance += a.order.amount();
			}
			a.order.status = 6;
			a.status = 2;
		} else if (a.type == 1 || a.type == 2) {
			for (Order o : ordersOf(m)) {
				for (Goods g : o.goods) {
					a.goods = String.valueOf(g.id).equals(req.field("OrderNumber")) ? g : a.goods;
				}
			}
			int count = req.intField("ReturnsCount", 0);
			if (a.goods == null || a.goods.order.status != 9 || a.goods.afterSale != 0 || count < 1
					|| count > a.goods.quantity || (a.type == 2 && req.field("exchangeAddress").isEmpty())) {
				return Reply.status("0", "该商品不能申请售后");
			}
			a.order = a.goods.order;
			a.goods.afterSale = 1;
		} else {
			return Reply.status("0", "售后类型有误");
		}
		a.id = nextId++;
		a.logs.add(new String[] { String.valueOf(nextId++), Reply.now(), a.type == 3 ? "订单已取消" : "售后申请已提交，等待处理", "0",
				String.valueOf(a.status) });
		afterSales.add(a);
		return Reply.ok("", "<text>200</text>");
	}

	/** 722: the member's after-sales, newest first, Pagesize a page. */
	private synchronized String afterSaleList(Request req) {
		StubState.Member m = req.member();
		if (m == null) {
			return Reply.status("-1", "请先登录");
		}
		List<AfterSale> list = new ArrayList<AfterSale>();
		for (AfterSale a : afterSales) {
			if (a.member == m.id) {
				list.add(0, a);
			}
		}
		int size = Math.max(1, req.intField("Pagesize", 20));
		int from = Math.max(0, (req.intField("Page", 1) - 1) * size);
		StringBuilder items = new StringBuilder();
		for (int i = from; i < list.size() && i < from + size; i++) {
			AfterSale a = list.get(i);
			Goods g = a.goods != null ? a.goods : a.order.goods.get(0);
			double paid = a.goods != null ? g.price * Integer.parseInt(a.fields.get("ReturnsCount")) : a.order.amount();
			items.append("<item>").append(Reply.el("id", a.id)).append(Reply.el("userid", m.id))
					.append(Reply.el("astype", a.type)).append(Reply.el("asid", a.id));
			for (String f : new String[] { "ContactName", "ContactPhone", "problemDesc", "ProblemImages", "exchangeName",
					"exchangeAddress", "exchangePhone", "ReturnsCount", "C_ReturnsType", "C_isQuality" }) {
				items.append(Reply.el(f.toLowerCase(Locale.ROOT), a.fields.get(f)));
			}
			items.append(Reply.el("proid", g.pid)).append(Reply.el("proname", g.name))
					.append(Reply.el("proimage", g.portrait)).append(Reply.el("proagent", a.order.agentId))
					.append(Reply.el("proagentname", a.order.agentName)).append(Reply.el("proskuname", g.sku))
					.append(Reply.el("ordernumber", a.order.id)).append(Reply.el("transactionnumber", a.order.no))
					.append(Reply.el("proprice_paid", Reply.money(paid))).append(Reply.el("proprice_initial", Reply.money(paid)))
					.append(Reply.el("status", a.status)).append(Reply.el("statustext", a.status == 1 ? "处理中" : "已完成"))
					.append(Reply.el("createdate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date(a.date))))
					.append("</item>");
		}
		return Reply.ok(Reply.el("count", list.size()) + "<list>" + items + "</list>");
	}

	/** 723: the log of one after-sale (Id = asid). */
	private synchronized String afterSaleLog(Request req) {
		StubState.Member m = req.member();
		for (AfterSale a : afterSales) {
			if (m != null && a.member == m.id && String.valueOf(a.id).equals(req.field("Id"))) {
				StringBuilder items = new StringBuilder();
				for (String[] log : a.logs) {
					items.append("<item>").append(Reply.el("id", log[0])).append(Reply.el("operatorid", 0))
							.append(Reply.el("operatorname", "系统")).append(Reply.el("logstype", 1))
							.append(Reply.el("asid", a.id)).append(Reply.el("logscontext", log[2]))
							.append(Reply.el("createdate", log[1])).append(Reply.el("prestatus", log[3]))
							.append(Reply.el("nowstatus", log[4])).append(Reply.el("issystem", 1)).append("</item>");
				}
				return Reply.ok(Reply.el("count", a.logs.size()) + "<list>" + items + "</list>");
			}
		}
		return Reply.status("0", "售后单不存在");
	}

	// ---- uploads ----

	/** Upload: a multipart form (file part Filedata; JSON reply) or an envelope with base64 Filedata (XML reply). */
	private String upload(Request req) {
		String type = req.contentType == null ? "" : req.contentType;
		if (type.startsWith("multipart/")) {
			String boundary = "--" + type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
			String all = new String(req.bytes, StandardCharsets.ISO_8859_1);
			byte[] data = null;
			String token = null;
			for (String part : all.split(java.util.regex.Pattern.quote(boundary))) {
				int head = part.indexOf("\r\n\r\n");
				if (head < 0) {
					continue;
				}
				String content = part.substring(head + 4, Math.max(head + 4, part.lastIndexOf("\r\n")));
				if (part.substring(0, head).contains("name=\"Filedata\"")) {
					data = content.getBytes(StandardCharsets.ISO_8859_1);
				} else if (part.substring(0, head).contains("name=\"token\"")) {
					token = content;
				}
			}
			if (data == null || data.length == 0 || server.state.byToken(token) == null) {
				return "{\"status\":0,\"error\":\"上传失败\",\"url\":\"\"}";
			}
			return "{\"status\":1,\"error\":\"\",\"url\":\"" + store(data) + "\"}";
		}
		String data = req.field("Filedata").replaceAll("\\s", "");
		if (req.member() == null || data.isEmpty()) {
			return Reply.status("0", "上传失败");
		}
		return "<content><global><status>1</status><error></error></global>"
				+ Reply.el("url", store(Base64.getDecoder().decode(data))) + "<body></body></content>";
	}

	private synchronized String store(byte[] data) {
		files.add(data);
		return server.url() + "uploads/" + files.size() + ".jpg";
	}

	private synchronized byte[] file(String path) {
		try {
			return files.get(Integer.parseInt(path.replaceAll("\\D", "")) - 1);
		} catch (RuntimeException e) {
			return null;
		}
	}
	/** Just enough JSON for the order body the app sends and the order list it reads. */
	static final class Json {
		private static final Gson GSON = new GsonBuilder()
				.setObjectToNumberStrategy(ToNumberPolicy.LAZILY_PARSED_NUMBER).create();

		private Json() {
		}

		/** Objects become maps, arrays lists, numbers keep their text. */
		static Object parse(String text) {
			return GSON.fromJson(text, Object.class);
		}

		static String str(String v) {
			return v == null ? "null" : "\"" + v.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
		}

		static String pair(String name, Object value) {
			return str(name) + ":" + value;
		}
	}
}
