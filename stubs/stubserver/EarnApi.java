// Part of the stand-in server (see StubServer): the requests of one area of the app.
// Earnings: the member's income and invitations, notices, adverts, app parameters, the exchange
// products (mobile top-up, Alipay cash), withdrawals and their histories, the travel booking pages
// (GET /flight, /hotel), and paying a shop or travel order with the balance or through the Alipay
// stand-in's notification.
package stubserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EarnApi {

	/** An exchange product: type "3" mobile top-up, "4" Alipay cash; value is the face value in yuan. */
	static final class Product {
		final String id, type, name, description, created;
		final int value;
		int inventory, exchanged;

		Product(String id, String type, String name, int value, int inventory, String description) {
			this.id = id;
			this.type = type;
			this.name = name;
			this.value = value;
			this.inventory = inventory;
			this.description = description;
			this.created = "2015-01-01 00:00:00";
		}
	}

	/** Type "0" marquee, "1" rotating one-liner. */
	static final class Notice {
		final String id, type, title, summary, content, created;

		Notice(String id, String type, String title, String summary, String content, String created) {
			this.id = id;
			this.type = type;
			this.title = title;
			this.summary = summary;
			this.content = content;
			this.created = created;
		}
	}

	final List<Product> products = new ArrayList<Product>();
	final List<Notice> notices = new ArrayList<Notice>();
	/** App parameters (110): key -> value. */
	final Map<String, String> params = new LinkedHashMap<String, String>();
	/** Per member id: exchange history (712), Alipay withdrawals (756), top-up orders (751), newest first. */
	final Map<Integer, List<Map<String, String>>> records = new LinkedHashMap<Integer, List<Map<String, String>>>();
	final Map<Integer, List<Map<String, String>>> withdrawals = new LinkedHashMap<Integer, List<Map<String, String>>>();
	final Map<Integer, List<Map<String, String>>> topUps = new LinkedHashMap<Integer, List<Map<String, String>>>();
	/** Unpaid travel orders of the booking pages: Id -> {type ("1" flight, "2" hotel), amount, subject}. */
	final Map<String, String[]> trips = new LinkedHashMap<String, String[]>();
	/** Unpaid recharge orders: order number -> {member, amount}; paying one credits the member's balance. */
	final Map<String, Object[]> recharges = new LinkedHashMap<String, Object[]>();
	private int nextId = 1;

	private EarnApi() {
		products.add(new Product("31", "3", "话费充值10元", 10, 100, "全国移动、联通、电信通用"));
		products.add(new Product("32", "3", "话费充值30元", 30, 100, "全国移动、联通、电信通用"));
		products.add(new Product("33", "3", "话费充值50元", 50, 0, "全国移动、联通、电信通用"));
		products.add(new Product("41", "4", "支付宝现金10元", 10, 100, "提现到支付宝账户"));
		products.add(new Product("42", "4", "支付宝现金50元", 50, 100, "提现到支付宝账户"));
		notices.add(new Notice("1", "0", "欢迎使用锁屏微赚", "锁屏看广告赚收益", "锁屏看广告、安装推荐应用即可赚取收益，收益可兑换话费、支付宝现金和实物商品。",
				"2015-03-01 09:00:00"));
		notices.add(new Notice("2", "1", "话费兑换上线", "话费兑换已上线", "在兑换页即可用收益兑换话费。", "2015-03-02 09:00:00"));
		notices.add(new Notice("3", "1", "邀请好友得奖励", "邀请好友即得奖励", "好友注册时填写你的邀请码，你即可获得奖励。", "2015-03-03 09:00:00"));
		params.put("param_commission_user_invite", "5");
		params.put("param_lockscreen_advert_change_time", "30");
		params.put("param_url_flight", "");
		params.put("param_url_hotel", "");
		params.put("param_statistics_submit_available", "1");
		params.put("param_statistics_submit_strategy", "1:");
	}

	private static final Map<StubServer, EarnApi> APIS = new java.util.WeakHashMap<StubServer, EarnApi>();

	/** Tests: n more products of the type (509) and n more exchange records (712) of the member, so lists run past a page. */
	public static void addProducts(StubServer s, String type, int n) {
		EarnApi api = APIS.get(s);
		synchronized (api) {
			for (int i = 0; i < n; i++) {
				api.products.add(new Product(type + "0" + i, type, "兑换商品" + i, 1, 100, ""));
			}
		}
	}

	public static void addRecords(StubServer s, StubState.Member m, int n) {
		EarnApi api = APIS.get(s);
		synchronized (api) {
			for (int i = 0; i < n; i++) {
				api.record(m, 1, "3", "话费充值");
			}
		}
	}

	static void register(StubServer s) {
		EarnApi api = new EarnApi();
		APIS.put(s, api);
		s.on("753", r -> api.withMember(r, m -> api.income(m)));
		s.on("754", r -> api.withMember(r, m -> api.invites(r, m)));
		s.on("107", r -> Reply.html("<h3>邀请规则</h3><p>好友注册时填写你的邀请码，每邀请一位好友即得" + api.params.get("param_commission_user_invite")
				+ "元。</p>"));
		s.on("108", r -> Reply.html("<p>扫描二维码下载锁屏微赚</p>" + (r.member() == null ? ""
				: "<p>我的邀请码：" + Reply.escape(r.member().invitationCode) + "</p>")));
		s.on("109", r -> Reply.html("[{\"Img\":\"" + r.server.url() + "files/ad" + r.field("Id") + ".png\",\"Lnk\":\""
				+ r.server.url() + "files/page/ad" + r.field("Id") + "\"}]"));
		s.on("110", api::params);
		s.on("111", api::notices);
		s.on("112", api::notice);
		s.on("509", api::products);
		s.on("750", r -> api.withMember(r, m -> api.topUp(r, m)));
		s.on("755", r -> api.withMember(r, m -> api.alipayCash(r, m)));
		// 705 also carries the shop's after-sale applications (AsType).
		StubServer.Handler other705 = s.handler("705");
		s.on("705", r -> r.fields.containsKey("AsType") && other705 != null ? other705.handle(r)
				: api.withMember(r, m -> api.bankWithdrawal(r, m)));
		s.on("756", r -> r.member() == null ? Reply.status("0", "-1") : api.page(r, api.withdrawals, r.member()));
		s.on("712", r -> api.withMember(r, m -> api.page(r, api.records, m)));
		s.on("751", r -> api.withMember(r, m -> api.page(r, api.topUps, m)));
		s.on("788", api::payData);
		s.on("790", r -> api.withMember(r, m -> api.payByBalance(r, m)));
		s.on("alipay_notify", api::alipayNotify);
		s.onGet("flight", (path, query) -> path.contains("/") ? null : api.tripPage(s, "flight", "1", 680, "机票订单"));
		s.onGet("hotel", (path, query) -> path.contains("/") ? null : api.tripPage(s, "hotel", "2", 298, "酒店订单"));
		// A member registering (200) with an invitation code earns its owner the invitation reward.
		StubServer.Handler registration = s.handler("200");
		if (registration != null) {
			s.on("200", r -> {
				String reply = registration.handle(r);
				StubState.Member inviter = null;
				synchronized (r.server.state) {
					for (StubState.Member m : r.server.state.members) {
						inviter = m.invitationCode.equals(r.field("RecommendCode")) ? m : inviter;
					}
				}
				if (reply.contains("<status>1</status>") && inviter != null) {
					double reward = Double.parseDouble(api.params.get("param_commission_user_invite"));
					inviter.inviteIncome += reward;
					r.server.state.credit(inviter, reward);
				}
				return reply;
			});
		}
	}

	interface MemberHandler {
		String handle(StubState.Member m) throws Exception;
	}

	private String withMember(Request r, MemberHandler h) throws Exception {
		StubState.Member m = r.member();
		return m == null ? Reply.status("0", "请先登录") : h.handle(m);
	}

	private static String xml(Map<String, String> fields) {
		StringBuilder sb = new StringBuilder("<r>");
		for (Map.Entry<String, String> e : fields.entrySet()) {
			sb.append(Reply.el(e.getKey(), e.getValue()));
		}
		return sb.append("</r>").toString();
	}

	private static Map<String, String> map(String... keysAndValues) {
		Map<String, String> map = new LinkedHashMap<String, String>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			map.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		return map;
	}

	private synchronized List<Map<String, String>> of(Map<Integer, List<Map<String, String>>> all, StubState.Member m) {
		List<Map<String, String>> list = all.get(m.id);
		if (list == null) {
			list = new ArrayList<Map<String, String>>();
			all.put(m.id, list);
		}
		return list;
	}

	/** 753: balance, all income, today's and from invitations. */
	private String income(StubState.Member m) {
		return Reply.ok(Reply.el("Item", Reply.enc(xml(map("Id", String.valueOf(m.id), "Amount", Reply.money(m.balance),
				"GrossAmount", Reply.money(m.grossIncome), "ToDayAmount", Reply.money(m.todayIncome), "InviteAmount",
				Reply.money(m.inviteIncome))))));
	}

	/** 754: the members who registered with this member's invitation code, and what they earned it. */
	private String invites(Request r, StubState.Member m) {
		int count = 0;
		synchronized (r.server.state) {
			for (StubState.Member other : r.server.state.members) {
				count += m.invitationCode.equals(other.recommendCode) ? 1 : 0;
			}
		}
		return Reply.ok(Reply.el("Item", Reply.enc(xml(map("Id", String.valueOf(m.id), "GrossCount",
				String.valueOf(count), "GrossAmount", Reply.money(m.inviteIncome))))));
	}

	/** 110: the asked parameters (Id = comma-separated keys) that are set. */
	private String params(Request r) {
		StringBuilder list = new StringBuilder("<r>");
		for (String key : r.field("Id").split(",")) {
			if (params.containsKey(key.trim())) {
				list.append("<p>").append(Reply.el("Keys", key.trim())).append(Reply.el("Value", params.get(key.trim())))
						.append(Reply.el("Description", "")).append("</p>");
			}
		}
		return Reply.ok(Reply.el("Item", Reply.enc(list + "</r>")));
	}

	private static String noticeXml(Notice n, String root) {
		return "<" + root + ">" + Reply.el("Type", n.type) + Reply.el("CreateTime", n.created) + Reply.el("Title", n.title)
				+ Reply.el("Content", n.content) + Reply.el("Id", n.id) + Reply.el("IsHomeDisplay", "1")
				+ Reply.el("RowOrder", n.id) + Reply.el("Status", "1") + Reply.el("Summary", n.summary) + "</" + root + ">";
	}

	/** 111: notices of type Category (-1 all), PageSize per Page. */
	private String notices(Request r) {
		List<String> items = new ArrayList<String>();
		for (Notice n : notices) {
			if (r.intField("Category", -1) < 0 || r.field("Category").equals(n.type)) {
				items.add(noticeXml(n, "n"));
			}
		}
		return Reply.ok(Reply.el("item", Reply.enc("<r>" + String.join("", slice(r, items)) + "</r>")));
	}

	/** 112: one notice by Id. */
	private String notice(Request r) {
		for (Notice n : notices) {
			if (n.id.equals(r.field("Id"))) {
				return Reply.ok(Reply.el("item", Reply.enc(noticeXml(n, "r"))));
			}
		}
		return Reply.status("0", "公告不存在");
	}

	private static List<String> slice(Request r, List<String> items) {
		int size = Math.max(1, r.intField("PageSize", 20)), page = Math.max(1, r.intField("Page", 1));
		return items.subList(Math.min(items.size(), (page - 1) * size), Math.min(items.size(), page * size));
	}

	/** 509: the products of Category ("3" top-up, "4" Alipay cash), paged, recordCount = all of them. */
	private synchronized String products(Request r) {
		List<String> items = new ArrayList<String>();
		for (Product p : products) {
			if (p.type.equals(r.field("Category"))) {
				items.add("<x>" + Reply.el("ID", p.id) + Reply.el("Type", p.type) + Reply.el("Name", p.name)
						+ Reply.el("ProdContent", p.value) + Reply.el("Commission", p.value) + Reply.el("ImageUrl",
								r.server.url() + "files/product" + p.id + ".png") + Reply.el("Description", p.description)
						+ Reply.el("ExchangeCount", p.exchanged) + Reply.el("Status", "1") + Reply.el("CreateTime", p.created)
						+ Reply.el("CurrentInventory", p.inventory) + "</x>");
			}
		}
		return Reply.ok(Reply.el("list", Reply.enc("<r>" + String.join("", slice(r, items)) + "</r>")),
				Reply.el("recordCount", items.size()));
	}

	/** The product ProductID of the given type with stock left that the balance covers, or an error reply. */
	private Object take(Request r, StubState.Member m, String type) {
		for (Product p : products) {
			if (p.id.equals(r.field("ProductID")) && p.type.equals(type)) {
				if (p.inventory < 1) {
					return Reply.status("0", "库存不足");
				}
				if (m.balance < p.value) {
					return Reply.status("0", "余额不足");
				}
				return p;
			}
		}
		return Reply.status("0", "商品不存在");
	}

	private void record(StubState.Member m, double amount, String type, String description) {
		of(records, m).add(0, map("Amount", Reply.money(amount), "CreateTime", Reply.now(), "Description", description, "Type", type,
				"UserID", String.valueOf(m.id)));
	}

	/** 750: top-up of MobilePhoneNumber with product ProductID; the face value leaves the balance. */
	private synchronized String topUp(Request r, StubState.Member m) {
		String phone = r.field("MobilePhoneNumber");
		if (!phone.matches("1\\d{10}")) {
			return Reply.status("0", "手机号码有误");
		}
		Object taken = take(r, m, "3");
		if (taken instanceof String) {
			return (String) taken;
		}
		Product p = (Product) taken;
		p.inventory--;
		p.exchanged++;
		m.balance -= p.value;
		of(topUps, m).add(0, map("Id", String.valueOf(nextId), "MobilePhoneNumber", phone, "OrderNumber", "HF" + nextId++,
				"ProdContent", String.valueOf(p.value), "ProdIsptype", "", "ProdPrice", Reply.money(p.value), "ProdType", p.type,
				"Provinces", r.field("Provinces"), "CreateTime", Reply.now(), "Status", "0", "UserID", String.valueOf(m.id),
				"UserName", m.name));
		record(m, p.value, "3", "话费充值 " + phone);
		return Reply.ok("");
	}

	/** 755: Alipay cash of product ProductID to Account (phone or e-mail) in PersonName's name. */
	private synchronized String alipayCash(Request r, StubState.Member m) {
		String account = r.field("Account");
		if (r.field("PersonName").trim().isEmpty() || !(account.matches("1\\d{10}") || account.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+"))) {
			return Reply.status("0", "支付宝账号或姓名有误");
		}
		Object taken = take(r, m, "4");
		if (taken instanceof String) {
			return (String) taken;
		}
		Product p = (Product) taken;
		p.inventory--;
		p.exchanged++;
		m.balance -= p.value;
		of(withdrawals, m).add(0, map("Id", String.valueOf(nextId), "OrderNumber", "TX" + nextId++, "Account", account,
				"Date", Reply.now(), "Operator", "", "Remark", "", "OperateDate", "", "PayAmount", Reply.money(p.value), "PersonName",
				r.field("PersonName"), "Status", "0", "Treated", "0", "UserID", String.valueOf(m.id), "UserName", m.name));
		record(m, p.value, "4", "提现到支付宝 " + account);
		return Reply.ok("");
	}

	/** 705 (bank): Amount to BankCardNumber at BankName/Bankofbranch in BankOfPersonName's name. */
	private synchronized String bankWithdrawal(Request r, StubState.Member m) {
		double amount;
		try {
			amount = Double.parseDouble(r.field("Amount").trim());
		} catch (NumberFormatException e) {
			return Reply.status("0", "提现金额有误");
		}
		if (r.field("BankOfPersonName").trim().isEmpty() || r.field("BankName").trim().isEmpty()
				|| !r.field("BankCardNumber").matches("\\d{12,19}") || r.field("Bankofbranch").trim().isEmpty()) {
			return Reply.status("0", "银行卡信息有误");
		}
		if (amount <= 0 || amount > m.balance) {
			return Reply.status("0", "余额不足");
		}
		m.balance -= amount;
		String card = r.field("BankCardNumber");
		record(m, amount, "4", "提现到" + r.field("BankName") + "(尾号" + card.substring(card.length() - 4) + ")");
		return Reply.ok("");
	}

	/** 756, 712, 751: the member's list, PageSize per Page, recordCount = all of them. */
	private synchronized String page(Request r, Map<Integer, List<Map<String, String>>> all, StubState.Member m) {
		List<String> items = new ArrayList<String>();
		for (Map<String, String> row : of(all, m)) {
			items.add(xml(row));
		}
		return Reply.ok(Reply.el("list", Reply.enc("<r>" + String.join("", slice(r, items)) + "</r>")),
				Reply.el("recordCount", items.size()));
	}

	/** GET /flight, /hotel: a booking page holding a new travel order and its OrderPay link (Id, Order = type). */
	private synchronized byte[] tripPage(StubServer s, String page, String type, double amount, String subject) {
		String id = "T" + nextId++;
		trips.put(id, new String[] { type, Reply.money(amount), subject });
		return ("<html><body><p>" + subject + " " + id + "：￥" + Reply.money(amount) + "</p><a href=\"" + s.url() + page
				+ "/OrderPay?Id=" + id + "&Order=" + type + "\">去支付</a></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
	}

	/** What is due on order Id: a travel order (of type Order where given), else a shop order; -1 if nothing. */
	private synchronized double due(Request r, String id) {
		String[] trip = trips.get(id);
		if (trip != null) {
			return r.field("Order").isEmpty() || trip[0].equals(r.field("Order")) ? Double.parseDouble(trip[1]) : -1;
		}
		OrderApi orders = OrderApi.of(r.server);
		return orders == null ? -1 : orders.due(id);
	}

	private synchronized boolean pay(Request r, String id) {
		OrderApi orders = OrderApi.of(r.server);
		Object[] recharge = recharges.remove(id);
		if (recharge != null) {
			((StubState.Member) recharge[0]).balance += (Double) recharge[1];
		}
		return recharge != null || trips.remove(id) != null || orders != null && orders.pay(id);
	}

	/**
	 * 788: what is due on order Id (a travel order, a submission number or an order id); without Id,
	 * a new recharge order of Amount for the member.
	 */
	private String payData(Request r) throws Exception {
		if (r.field("Id").isEmpty() && !r.field("Amount").isEmpty()) {
			return withMember(r, m -> recharge(r, m));
		}
		double due = due(r, r.field("Id"));
		if (due < 0) {
			return Reply.status("0", "订单不存在或已支付");
		}
		String[] trip = trips.get(r.field("Id"));
		return payItem(r, r.field("Id"), due, (trip == null ? "订单" : trip[2]) + r.field("Id"));
	}

	private static String payItem(Request r, String orderNo, double amount, String subject) {
		return Reply.ok("<item>" + Reply.el("orderno", orderNo) + Reply.el("amount", Reply.money(amount))
				+ Reply.el("subject", subject) + Reply.el("remark", "")
				+ Reply.el("notifyurl", r.server.url() + "alipay_notify") + Reply.el("returnurl", "") + "</item>");
	}

	private synchronized String recharge(Request r, StubState.Member m) {
		double amount;
		try {
			amount = Double.parseDouble(r.field("Amount").trim());
		} catch (NumberFormatException e) {
			amount = 0;
		}
		if (amount <= 0) {
			return Reply.status("0", "充值金额有误");
		}
		String no = "CZ" + nextId++;
		recharges.put(no, new Object[] { m, amount });
		return payItem(r, no, amount, "账户充值" + Reply.money(amount));
	}

	/** 790: pays order Id from the balance. */
	private String payByBalance(Request r, StubState.Member m) {
		double due = due(r, r.field("Id"));
		if (due < 0) {
			return Reply.status("0", "订单不存在或已支付");
		}
		synchronized (this) {
			if (m.balance < due) {
				return Reply.status("0", "账户余额不足");
			}
			m.balance -= due;
		}
		pay(r, r.field("Id"));
		return Reply.ok("");
	}

	/** Alipay's asynchronous notification (form out_trade_no, trade_status): a paid trade pays its order. */
	private String alipayNotify(Request r) {
		boolean paid = "TRADE_SUCCESS".equals(r.field("trade_status")) && pay(r, r.field("out_trade_no"));
		return paid ? "success" : "fail";
	}
}
