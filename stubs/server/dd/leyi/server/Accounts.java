/*
 * Registers members, logs them in and out, and edits their profiles, addresses and referrals, all
 * directly in the shared in-memory State; each handler is stored under the l_ser number that
 * MemberServer looks up. Nothing leaves this process: the six-digit verification codes are only
 * returned in the reply, and a referral is only added to recommendations, although both replies
 * say that a message was sent.
 */
package dd.leyi.server;

import static dd.leyi.server.Req.ok;
import static dd.leyi.server.State.str;

import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonObject;

import dd.leyi.server.Req.Fail;

/** The member server's functions for accounts: register, log in and out, SMS codes, profile, passwords, addresses, referrals. */
final class Accounts {

	private static final SecureRandom RANDOM = new SecureRandom();

	private final State s;

	Accounts(State s) {
		this.s = s;
	}

	void addTo(Map<String, Function<Req, JsonObject>> f) {
		f.put("1", this::register);
		f.put("2", this::login);
		f.put("3", this::logout);
		f.put("9", r -> ok(ok("ddMember", s.user(s.member(r))), "获取成功"));
		f.put("11", this::addAddress);
		f.put("12", this::editAddress);
		f.put("13", r -> ok("addressList", r.page(s.newest("addresses", "memberId", str(s.member(r), "memberId"), "id"))));
		f.put("14", this::qrcode);
		f.put("15", this::recommend);
		f.put("19", this::update);
		f.put("20", r -> password(s.member(r), r, "密码重置成功"));
		f.put("21", this::changePassword);
		f.put("22", this::registerCode);
		f.put("23", this::deleteAddress);
		f.put("24", this::forgetCode);
		f.put("38", this::push);
	}

	private JsonObject register(Req r) {
		String phone = r.phone("mobilePhone");
		if (s.find("members", "mobilePhone", phone) != null)
			throw new Fail("该手机号已注册");
		JsonObject m = new JsonObject();
		String id = s.nextId("members", "memberId", "M");
		m.addProperty("memberId", id);
		m.addProperty("mobilePhone", phone);
		m.addProperty("password", r.need("password", "请输入密码"));
		m.addProperty("nickName", "");
		m.addProperty("sex", "");
		m.addProperty("headPortrait", "/upload/head/" + id + ".png");
		m.addProperty("amount", 0.0);
		m.addProperty("dcoin", "0");
		m.addProperty("creditScore", "100");
		m.addProperty("pushOnOff", "1");
		for (String k : new String[] { "devicetoken", "attachRegion", "coordinates", "refereePhone" })
			m.addProperty(k, r.p(k));
		s.arr("members").add(m);
		return ok(s.user(m), "注册成功");
	}

	private JsonObject login(Req r) {
		String id = r.need("memberId", "请输入手机号或会员号");
		JsonObject m = s.all("members").filter(o -> id.equals(str(o, "memberId")) || id.equals(str(o, "mobilePhone")))
				.findFirst().orElseThrow(() -> new Fail("该账号未注册"));
		if (!str(m, "password").equals(r.p("password")))
			throw new Fail("密码错误");
		m.addProperty("devicetoken", r.p("devicetoken"));
		return ok(s.user(m), "登录成功");
	}

	private JsonObject logout(Req r) {
		s.member(r).addProperty("devicetoken", "");
		return ok("退出成功");
	}

	private JsonObject registerCode(Req r) {
		String phone = r.phone("mobilePhone");
		if (s.find("members", "mobilePhone", phone) != null)
			throw new Fail("该手机号已注册");
		JsonObject o = ok("验证码已发送");
		o.addProperty("mobilePhone", phone);
		o.addProperty("validate_code", code());
		return o;
	}

	private JsonObject forgetCode(Req r) {
		String phone = r.phone("mobilePhone");
		JsonObject m = s.find("members", "mobilePhone", phone);
		if (m == null)
			throw new Fail("该手机号未注册");
		String code = code();
		JsonObject o = ok("验证码已发送");
		o.addProperty("memberId", str(m, "memberId"));
		o.addProperty("mobilePhone", phone);
		o.addProperty("validateCode", code);
		o.addProperty("validate_code", code);
		return o;
	}

	private static String code() {
		return String.format("%06d", RANDOM.nextInt(1000000));
	}

	private JsonObject changePassword(Req r) {
		JsonObject m = s.member(r);
		if (!str(m, "password").equals(r.p("oldPassword")))
			throw new Fail("原密码错误");
		return password(m, r, "密码修改成功");
	}

	private JsonObject password(JsonObject m, Req r, String desc) {
		m.addProperty("password", r.need("password", "请输入新密码"));
		return ok(desc);
	}

	/** One of nickName, sex or birthday ("yyyy-MM-dd"); the reply is the member. */
	private JsonObject update(Req r) {
		JsonObject m = s.member(r);
		if (r.has("nickName")) {
			m.addProperty("nickName", r.need("nickName", "请输入昵称"));
		} else if (r.has("sex")) {
			m.addProperty("sex", r.flag("sex", "请选择性别"));
		} else if (r.has("birthday")) {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
			f.setLenient(false);
			long birthday;
			try {
				birthday = f.parse(r.p("birthday")).getTime();
			} catch (ParseException e) {
				throw new Fail("出生日期格式不正确");
			}
			if (birthday > System.currentTimeMillis())
				throw new Fail("出生日期不能晚于今天");
			m.addProperty("birthday", birthday);
		} else {
			throw new Fail("请选择要修改的资料");
		}
		return ok(s.user(m), "修改成功");
	}

	private JsonObject push(Req r) {
		JsonObject m = s.member(r);
		String on = r.flag("pushOnOff", "推送开关参数不正确");
		m.addProperty("pushOnOff", on);
		return ok(on.equals("1") ? "推送消息已打开" : "推送消息已关闭");
	}

	private JsonObject addAddress(Req r) {
		JsonObject a = new JsonObject();
		a.addProperty("id", s.nextId("addresses", "id", "A"));
		a.addProperty("memberId", str(s.member(r), "memberId"));
		fill(a, r);
		s.arr("addresses").add(a);
		return ok(a.deepCopy(), "地址已保存");
	}

	/** The address of {@code id}, if it belongs to the member of {@code mobilePhone}. */
	private JsonObject editAddress(Req r) {
		JsonObject a = s.find("addresses", "id", r.p("id"));
		JsonObject m = s.find("members", "mobilePhone", r.p("mobilePhone"));
		if (a == null || m == null || !str(m, "memberId").equals(str(a, "memberId")))
			throw new Fail("地址不存在");
		fill(a, r);
		return ok(a.deepCopy(), "地址已修改");
	}

	/** Sets the address from the request, once every field is checked. */
	private static void fill(JsonObject a, Req r) {
		String place = r.need("fromPlace", "请选择地址"), linkMan = r.need("linkMan", "请输入联系人"),
				linkPhone = r.need("linkPhone", "请输入联系电话"), location = r.need("coordinates", "请选择地址");
		State.lonLat(location);
		a.addProperty("fromCity", r.p("fromCity"));
		a.addProperty("fromPlace", place);
		a.addProperty("fromName", r.p("fromName"));
		a.addProperty("fromDetail", r.p("fromDetail"));
		a.addProperty("linkMan", linkMan);
		a.addProperty("linkPhone", linkPhone);
		a.addProperty("location", location);
	}

	private JsonObject deleteAddress(Req r) {
		JsonObject a = s.find("addresses", "id", r.p("id"));
		if (a == null)
			throw new Fail("地址不存在");
		s.arr("addresses").remove(a);
		return ok("地址已删除");
	}

	/** The QR code of the member's referral link, for a user (rtype 0) or a deliverer (1); the file handler draws it. */
	private JsonObject qrcode(Req r) {
		String id = str(s.member(r), "memberId");
		JsonObject o = ok("获取成功");
		o.addProperty("qrcode", r.url + "/dd" + State.qrPath(id, r.flag("rtype", "推荐类型不正确")));
		return o;
	}

	private JsonObject recommend(Req r) {
		JsonObject m = s.member(r);
		String rtype = r.flag("rtype", "推荐类型不正确");
		String name = r.need("userName", "请输入您的姓名");
		String phone = r.phone("mobilePhone");
		if (rtype.equals("0") && s.find("members", "mobilePhone", phone) != null)
			throw new Fail("该手机号已注册");
		JsonObject o = new JsonObject();
		o.addProperty("memberId", str(m, "memberId"));
		o.addProperty("rtype", rtype);
		o.addProperty("userName", name);
		o.addProperty("mobilePhone", phone);
		o.addProperty("createTime", System.currentTimeMillis());
		s.arr("recommendations").add(o);
		return ok("推荐短信已发送");
	}
}
