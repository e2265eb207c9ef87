// Part of the stand-in server (see StubServer): the requests of one area of the app.
// Members: log in / rebind (201, also the shop login), register (203, 233, 236, 200), forgotten
// password (235, 199), password change (230), profile (225, 232), version (103), feedback (724/725).
package stubserver;

import java.util.Locale;
import java.util.Random;

final class MemberApi {

	/** 225 as answered here; OrderApi answers 225 with this plus the shop's order figures. */
	static String memberInfoOf(Request r) {
		return memberInfo(r);
	}

	private static final long MONTH = 30L * 24 * 60 * 60 * 1000;
	private static final Random RANDOM = new Random();

	private MemberApi() {
	}

	static void register(StubServer s) {
		s.on("201", MemberApi::login);
		s.on("203", r -> r.server.state.byPhone(r.field("Mobile")) == null ? Reply.ok("")
				: Reply.status("0", "该手机号码已注册"));
		s.on("233", MemberApi::sendSmsCode);
		s.on("236", r -> codeMatches(r, r.field("Key"), r.field("Id")) ? Reply.ok("")
				: Reply.status("0", "验证码错误"));
		s.on("200", MemberApi::registerMember);
		s.on("235", MemberApi::resetPassword);
		s.on("230", MemberApi::changePassword);
		s.on("225", MemberApi::memberInfo);
		s.on("232", MemberApi::modifyProfile);
		s.on("103", MemberApi::version);
		s.on("199", MemberApi::validateCode);
		s.on("725", MemberApi::submitAdvice);
		s.on("724", r -> r.member() == null ? Reply.status("-1", "登录已失效")
				: r.server.state.advices.stream().anyMatch(a -> a.startsWith(r.member().id + ":"))
						? Reply.status("1", "反馈已收到") : Reply.status("-2", "没有反馈"));
	}

	/** 201 {IMEI,IMSI,Mobile,Password,VerifyCode}: the account logs in on the phone it is bound to. */
	private static String login(Request r) {
		StubState state = r.server.state;
		StubState.Member m = state.byPhone(r.field("Mobile"));
		if (m == null || !m.password.equals(r.field("Password"))) {
			return Reply.status("-1", "用户名或密码错误");
		}
		String imei = r.field("IMEI");
		if (m.imei != null && !m.imei.equals(imei)) {
			if (r.field("VerifyCode").isEmpty() || !codeMatches(r, m.phone, r.field("VerifyCode"))) {
				return Reply.status("2", "该帐号已在别的设备上绑定");
			}
			if (System.currentTimeMillis() - m.reboundAt < MONTH) {
				return Reply.status("-4", "一个月只能重新绑定一次");
			}
			state.smsCodes.remove(m.phone);
			m.imei = imei;
			m.reboundAt = System.currentTimeMillis();
		}
		if (m.token != null) {
			state.replacedTokens.add(m.token);
		}
		return Reply.ok("", Reply.el("token", state.newToken(m)));
	}

	/** 233 {Key,RecordCount,Status}: RecordCount 1 registers a new number, 0 resets a known one. */
	private static String sendSmsCode(Request r) {
		String phone = r.field("Key");
		boolean known = r.server.state.byPhone(phone) != null;
		if ("1".equals(r.field("RecordCount")) && known) {
			return Reply.status("0", "该手机号码已注册");
		}
		if (!"1".equals(r.field("RecordCount")) && !known) {
			return Reply.status("0", "号码不存在");
		}
		text(r.server.state, phone);
		return Reply.ok("");
	}

	private static String text(StubState state, String phone) {
		String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1000000));
		synchronized (state) {
			state.smsCodes.put(phone, code);
		}
		System.out.println("[stub] SMS to " + phone + ": " + code);
		return code;
	}

	private static boolean codeMatches(Request r, String phone, String code) {
		synchronized (r.server.state) {
			return code.equals(r.server.state.smsCodes.get(phone));
		}
	}

	/** 200 {IMEI,IMSI,Mobile,Password,Sex,Name,RecommendCode,VerifyCode} */
	private static String registerMember(Request r) {
		StubState state = r.server.state;
		String phone = r.field("Mobile");
		if (state.byPhone(phone) != null) {
			return Reply.status("0", "该手机号码已注册");
		}
		if (!codeMatches(r, phone, r.field("VerifyCode"))) {
			return Reply.status("0", "验证码错误");
		}
		state.smsCodes.remove(phone);
		StubState.Member m = state.addMember(phone, r.field("Password"), r.field("IMEI"));
		m.sex = r.field("Sex");
		m.name = r.field("Name");
		m.recommendCode = r.field("RecommendCode");
		return Reply.ok("", Reply.el("token", state.newToken(m)));
	}

	/** 235 {Mobile,Password,VerifyCode} */
	private static String resetPassword(Request r) {
		StubState.Member m = r.server.state.byPhone(r.field("Mobile"));
		if (m == null) {
			return Reply.status("0", "号码不存在");
		}
		if (!codeMatches(r, m.phone, r.field("VerifyCode"))) {
			return Reply.status("0", "验证码错误");
		}
		r.server.state.smsCodes.remove(m.phone);
		m.password = r.field("Password");
		return Reply.ok("");
	}

	/** 230 {IMEI,IMSI,newPassword,oldPassword} for the member of the token. */
	private static String changePassword(Request r) {
		StubState.Member m = r.member();
		if (m == null) {
			return Reply.status("0", "请先登录");
		}
		if (!m.password.equals(r.field("oldPassword"))) {
			return Reply.status("0", "原密码错误");
		}
		m.password = r.field("newPassword");
		return Reply.ok("");
	}

	/** 225: the member of the token, with the fields both of the app's parsers read; a replaced token gets -100. */
	private static String memberInfo(Request r) {
		StubState.Member m = r.member();
		if (m == null) {
			return r.server.state.replacedTokens.contains(r.token) ? Reply.status("-100", "帐号已在别处登录")
					: Reply.status("0", "请先登录");
		}
		return Reply.ok("<item>" + Reply.el("id", m.id) + Reply.el("name", m.name) + Reply.el("sex", m.sex)
				+ Reply.el("mobile", m.phone) + Reply.el("portrait", "") + Reply.el("integral", "0")
				+ Reply.el("amount", String.format(Locale.ROOT, "%.2f", m.balance)) + Reply.el("grade", "1")
				+ Reply.el("createtime", m.createtime) + Reply.el("birthday", m.birthday)
				+ Reply.el("invitationcode", m.invitationCode) + "</item>");
	}

	/** 232 {Id,Name,Sex,Birthday} */
	private static String modifyProfile(Request r) {
		StubState.Member m = r.member();
		if (m == null || !String.valueOf(m.id).equals(r.field("Id"))) {
			return Reply.status("0", "请先登录");
		}
		m.name = r.field("Name");
		m.sex = r.field("Sex");
		m.birthday = r.field("Birthday");
		return Reply.ok("");
	}

	/** 103: the version published on this server. */
	private static String version(Request r) {
		StubState state = r.server.state;
		return Reply.ok("<item>" + Reply.el("id", "1") + Reply.el("vercode", state.appVersion)
				+ Reply.el("downloadurl", r.server.url() + "files/MicroEarn.apk")
				+ Reply.el("updaterecord", state.appUpdateRecord) + Reply.el("issuetime", "")
				+ Reply.el("type", "2") + "</item>");
	}

	/**
	 * 199 {IMEI,IMSI,Mobile,Mold}: a wrong number gives -2, an unknown one 1 without a code; a known
	 * one is first confirmed (-1), then asked again it is texted a code, returned as body/code.
	 */
	private static String validateCode(Request r) {
		StubState state = r.server.state;
		String phone = r.field("Mobile");
		if (!phone.matches("1\\d{10}")) {
			return Reply.status("-2", "请输入正确的手机号码");
		}
		if (state.byPhone(phone) == null) {
			return Reply.ok("");
		}
		synchronized (state) {
			if (state.codeChecked.add(phone)) {
				return Reply.status("-1", "");
			}
			state.codeChecked.remove(phone);
		}
		return Reply.ok(Reply.el("code", text(state, phone)));
	}

	/** 725 {AdviceContent,UserId} for the member of the token. */
	private static String submitAdvice(Request r) {
		StubState.Member m = r.member();
		if (m == null) {
			return Reply.status("-1", "登录已失效");
		}
		if (r.field("AdviceContent").isEmpty()) {
			return Reply.status("-2", "请输入内容");
		}
		synchronized (r.server.state) {
			r.server.state.advices.add(m.id + ":" + r.field("AdviceContent"));
		}
		return Reply.status("1", "提交成功");
	}
}
