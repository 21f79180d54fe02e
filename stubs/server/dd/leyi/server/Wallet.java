/*
 * Maps the wallet function codes to handlers that read the member's coupons and records from
 * State, and that add recharge records which are never marked paid here.
 */
package dd.leyi.server;

import static dd.leyi.server.Req.ok;
import static dd.leyi.server.State.str;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HexFormat;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;
import java.util.stream.Collectors;

import com.google.gson.JsonObject;

import dd.leyi.server.Req.Fail;

/** The member server's functions for the wallet: coupons, credit records, recharges (left unpaid) and the statements. */
final class Wallet {

	private static final SecureRandom RANDOM = new SecureRandom();

	private final State s;

	Wallet(State s) {
		this.s = s;
	}

	void addTo(Map<String, Function<Req, JsonObject>> f) {
		f.put("10", this::coupons);
		f.put("31", r -> ok("sysCreditRecordList", r.page(s.newest("creditRecords", "memberId", id(r), "createTime"))));
		f.put("39", this::recharge);
		f.put("40", r -> ok("ddMemRechargeList", r.page(s.newest("recharges", "memberId", id(r), "createTime").stream()
				.filter(o -> o.get("paid").getAsBoolean()).toList())));
		f.put("41", r -> ok("ddBillRecordList", r.page(s.newest("bills", "memberId", id(r), "createTime"))));
	}

	private String id(Req r) {
		return str(s.member(r), "memberId");
	}

	/** The member's unused coupons: all of them (couponFlag 0) or those usable now (1). */
	private JsonObject coupons(Req r) {
		String id = id(r);
		long now = System.currentTimeMillis();
		return ok("couponList", r.page(s.coupons(id, r.flag("couponFlag", "代金券类型不正确").equals("1"))
				.sorted(State.newest("expDate")).toList(), c -> {
					JsonObject o = new JsonObject();
					o.add("id", c.get("id"));
					o.add("amount", c.get("amount"));
					o.add("expDate", c.get("expDate"));
					o.addProperty("expDateFlag", c.get("expDate").getAsLong() > now ? "0" : "1");
					return o;
				}));
	}

	/** An unpaid recharge record; the reply is its id (Alipay, paymode 0) or the signed WeChat pay request (1). */
	private JsonObject recharge(Req r) {
		String id = id(r), paymode = r.flag("paymode", "请选择支付方式");
		double amount = r.money("amount", "充值金额不正确");
		if (amount <= 0)
			throw new Fail("请选择或者输入充值金额");
		String rechargeId = s.nextId("recharges", "rechargeId", "R");
		JsonObject o = new JsonObject();
		o.addProperty("rechargeId", rechargeId);
		o.addProperty("memberId", id);
		o.addProperty("amount", State.num(amount));
		o.addProperty("paymode", paymode);
		o.addProperty("createTime", System.currentTimeMillis());
		o.addProperty("paid", false);
		s.arr("recharges").add(o);
		JsonObject reply = ok("充值订单已生成");
		if (paymode.equals("0")) {
			reply.addProperty("rechargeId", rechargeId);
			return reply;
		}
		JsonObject wx = s.get("wxpay");
		byte[] nonce = new byte[16];
		RANDOM.nextBytes(nonce);
		// WeChat Pay issues the prepay id from its own order call; here it is only "wx" plus the
		// recharge id, with no call to WeChat, so the signed request starts no real payment.
		Map<String, String> req = new TreeMap<>(Map.of("appid", str(wx, "appid"), "partnerid", str(wx, "mch_id"),
				"prepayid", "wx" + rechargeId, "package", "Sign=WXPay", "noncestr", HexFormat.of().formatHex(nonce),
				"timestamp", String.valueOf(System.currentTimeMillis() / 1000)));
		String text = req.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("&"))
				+ "&key=" + str(wx, "key");
		try {
			reply.addProperty("sign", HexFormat.of().withUpperCase()
					.formatHex(MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))));
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		reply.addProperty("appid", req.get("appid"));
		reply.addProperty("mch_id", req.get("partnerid"));
		reply.addProperty("prepay_id", req.get("prepayid"));
		reply.addProperty("nonce_str", req.get("noncestr"));
		reply.addProperty("packages", req.get("package"));
		reply.addProperty("package", req.get("package"));
		reply.addProperty("timestamp", req.get("timestamp"));
		return reply;
	}
}
