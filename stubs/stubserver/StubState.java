// Part of the stand-in server (see StubServer): what it holds, in memory.
package stubserver;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class StubState {
	/** Member area: session tokens a newer login replaced; a request still carrying one is answered -100 (signed in elsewhere). */
	public final java.util.Set<String> replacedTokens = java.util.Collections.synchronizedSet(new java.util.HashSet<String>());
	/** Apps area: the device-info JSON texts the statistics upload (1001) sent. */
	public final java.util.List<String> deviceInfos = new java.util.ArrayList<String>();

	/** Member area: the last SMS code texted to each phone; phones whose code request (199) was checked once; the published app version. */
	public final java.util.Map<String, String> smsCodes = new java.util.HashMap<String, String>();
	public final java.util.Set<String> codeChecked = new java.util.HashSet<String>();
	public final java.util.List<String> advices = new java.util.ArrayList<String>();
	public String appVersion = "1.0";
	public String appUpdateRecord = "";

	public static class Member {
		/** When the account was last moved to another phone (0: never). */
		public long reboundAt;
		public final int id;
		public String phone;
		public String password;
		public String imei;
		public String token;
		public String name;
		public String sex = "1";
		public String birthday = "";
		public String createtime;
		public String invitationCode;
		public String recommendCode = "";
		/** Money the member may spend or withdraw. */
		public double balance;
		/** All income ever credited, and today's. */
		public double grossIncome;
		public double todayIncome;
		public double inviteIncome;

		Member(int id) {
			this.id = id;
		}
	}

	public final List<Member> members = new ArrayList<Member>();

	public synchronized Member addMember(String phone, String password, String imei) {
		Member m = new Member(members.size() + 1);
		m.phone = phone;
		m.password = password;
		m.imei = imei;
		m.name = phone;
		m.createtime = Reply.now();
		m.invitationCode = String.valueOf(100000 + m.id);
		members.add(m);
		return m;
	}

	public synchronized Member byPhone(String phone) {
		for (Member m : members) {
			if (m.phone.equals(phone)) {
				return m;
			}
		}
		return null;
	}

	public synchronized Member byId(int id) {
		return id >= 1 && id <= members.size() ? members.get(id - 1) : null;
	}

	public synchronized Member byToken(String token) {
		for (Member m : members) {
			if (token != null && token.equals(m.token)) {
				return m;
			}
		}
		return null;
	}

	/** Gives the member a new session token. */
	public synchronized String newToken(Member m) {
		m.token = UUID.randomUUID().toString().replace("-", "");
		return m.token;
	}

	/** Adds income: to the balance, the gross figure and today's. */
	public synchronized void credit(Member m, double amount) {
		m.balance += amount;
		m.grossIncome += amount;
		m.todayIncome += amount;
	}
}
