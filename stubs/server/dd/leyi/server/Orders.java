/*
 * Maps each order function code to a handler that reads the form fields through Req, checks the
 * member, order or deliverer against State, and reads or changes State's in-memory arrays, so a
 * new order, tip, cancel or rating shows in later lists and beans at once.
 */
package dd.leyi.server;

import static dd.leyi.server.Req.ok;
import static dd.leyi.server.State.str;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import dd.leyi.server.Req.Fail;

/** The member server's functions for errand orders: fees, placing, lists, tips, cancelling, deliverers and their ratings. */
final class Orders {

	private final State s;

	Orders(State s) {
		this.s = s;
	}

	void addTo(Map<String, Function<Req, JsonObject>> f) {
		f.put("4", r -> ok("errandMoney", fee(r).get("errandMoney")));
		f.put("5", this::create);
		f.put("6", this::tip);
		f.put("7", this::mine);
		f.put("8", this::received);
		f.put("28", r -> s.bean(order(r.p("id"))));
		f.put("30", this::cancel);
		f.put("32", r -> s.deliver(deliverer(r), r.need("coordinates", "无法获取您的位置")));
		f.put("33", this::near);
		f.put("34", r -> ok("complainList", s.arr("evaluateOptions")));
		f.put("35", this::rate);
		f.put("36", r -> ok("ddStarLevelList", r.page(s.newest("reviews", "jobNumber", str(deliverer(r), "jobNumber"), "createTime"))));
		f.put("37", this::fee);
	}

	private JsonObject fee(Req r) {
		s.member(r);
		return s.fee(r);
	}

	private JsonObject order(String id) {
		JsonObject o = s.find("orders", "id", id);
		if (o == null)
			throw new Fail("订单不存在");
		return o;
	}

	/** The order whose id is the field {@code key}, if it is the member's or, when {@code received}, sent to the member's phone. */
	private JsonObject own(Req r, String key, boolean received) {
		JsonObject o = order(r.p(key)), m = s.member(r);
		if (!str(o, "memberId").equals(str(m, "memberId")) && !(received && str(o, "recePhone").equals(str(m, "mobilePhone"))))
			throw new Fail("订单不存在");
		return o;
	}

	private JsonObject deliverer(Req r) {
		JsonObject d = s.find("deliverers", "jobNumber", r.p("jobNumber"));
		if (d == null)
			throw new Fail("D哥不存在");
		return d;
	}

	/** A new order in state 0 with all the fields sent, its fee computed and the coupon (if any) used. */
	private JsonObject create(Req r) {
		JsonObject m = s.member(r);
		JsonObject fee = s.fee(r);
		String recePhone = r.need("recePhone", "请输入收件人电话");
		double tip = r.money("tipMoney", "小费金额不正确");
		String couponId = r.p("couponId");
		JsonObject coupon = couponId.isEmpty() ? null : s.coupons(str(m, "memberId"), true)
				.filter(c -> couponId.equals(str(c, "id"))).findFirst().orElseThrow(() -> new Fail("代金券不可用"));
		JsonObject o = new JsonObject();
		String id = s.nextId("orders", "id", "O");
		o.addProperty("id", id);
		o.addProperty("orderId", "DD" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id.substring(2));
		o.addProperty("memberId", str(m, "memberId"));
		for (String k : new String[] { "serviceType", "runType", "scheduledDate", "iscouveuse", "isoverweight" })
			o.addProperty(k, Integer.parseInt(r.flag(k, "订单信息不完整")));
		o.addProperty("scheduledTime", r.p("runType").equals("1") ? r.need("scheduledTime", "请选择预约时间") : r.p("scheduledTime"));
		o.addProperty("payforsbType", r.p("payforsbType"));
		o.addProperty("payforsb", r.money("payforsb", "代付金额不正确"));
		o.addProperty("attachRegion", r.p("attachRegion"));
		o.addProperty("orderTime", System.currentTimeMillis());
		for (String k : new String[] { "fromPlace", "fromName", "fromDetail", "fromCoordinate", "dest", "destName", "destDetail",
				"destCoordinate", "remarks" })
			o.addProperty(k, r.p(k));
		o.addProperty("recePhone", recePhone);
		double errand = Double.parseDouble(str(fee, "errandMoney"));
		o.addProperty("errandMoney", errand);
		o.addProperty("tipMoney", tip);
		o.addProperty("payAmount", Math.max(0, errand + tip - (coupon == null ? 0 : coupon.get("amount").getAsDouble())));
		o.addProperty("twoDistince", str(fee, "distance"));
		o.addProperty("couponId", couponId);
		o.addProperty("orderState", "0");
		if (coupon != null)
			coupon.addProperty("used", true);
		s.arr("orders").add(o);
		return ok(s.bean(o), "下单成功");
	}

	private JsonObject tip(Req r) {
		JsonObject o = own(r, "id", false);
		double add = r.money("tipMoney", "小费金额不正确");
		if (add <= 0)
			throw new Fail("请输入小费金额");
		if (!Set.of("0", "1", "2").contains(str(o, "orderState")))
			throw new Fail("当前订单状态不能加小费");
		o.addProperty("tipMoney", o.get("tipMoney").getAsDouble() + add);
		o.addProperty("payAmount", o.get("payAmount").getAsDouble() + add);
		JsonObject x = ok("小费已添加");
		x.add("memberId", o.get("memberId"));
		x.add("tipMoney", o.get("tipMoney"));
		x.add("grabOrderTime", o.get("grabOrderTime"));
		return x;
	}

	/** Cancels an order of state 0 or 1 with its reason, giving its coupon back. */
	private JsonObject cancel(Req r) {
		JsonObject o = own(r, "id", false);
		if (!Set.of("0", "1").contains(str(o, "orderState")))
			throw new Fail("当前订单状态不能取消");
		o.addProperty("cancelReason", r.need("reason", "请选择取消原因"));
		o.addProperty("orderState", "4");
		JsonObject c = s.find("coupons", "id", str(o, "couponId"));
		if (c != null)
			c.addProperty("used", false);
		return ok(s.bean(o), "订单已取消");
	}

	/** The member's orders by orderState (one or several, comma-separated), or those whose receiver's or deliverer's phone holds the text given. */
	private JsonObject mine(Req r) {
		String memberId = str(s.member(r), "memberId"), rece = r.p("recePhone"), deliverPhone = r.p("deliverPhone");
		Stream<JsonObject> os = s.all("orders").filter(o -> memberId.equals(str(o, "memberId")));
		if (r.has("orderState"))
			os = os.filter(inStates(r.p("orderState")));
		if (!rece.isEmpty())
			os = os.filter(o -> str(o, "recePhone").contains(rece));
		if (!deliverPhone.isEmpty())
			os = os.filter(o -> {
				JsonObject d = s.find("deliverers", "jobNumber", str(o, "jobNumber"));
				return d != null && str(d, "mobilePhone").contains(deliverPhone);
			});
		return list(r, os);
	}

	/** The orders sent to the phone {@code recePhone}, by orderState. */
	private JsonObject received(Req r) {
		String rece = r.phone("recePhone");
		return list(r, s.all("orders").filter(o -> rece.equals(str(o, "recePhone"))).filter(inStates(r.p("orderState"))));
	}

	private static Predicate<JsonObject> inStates(String csv) {
		List<String> states = Arrays.stream(csv.split(",")).map(String::trim).toList();
		if (!states.stream().allMatch(Set.of("0", "1", "2", "3", "4")::contains))
			throw new Fail("订单状态不正确");
		return o -> states.contains(str(o, "orderState"));
	}

	private JsonObject list(Req r, Stream<JsonObject> orders) {
		return ok("runOrderList", r.page(orders.sorted(State.newest("orderTime")).toList(), s::order));
	}

	/** The deliverers within nearKm of {@code coordinates}, nearest first. */
	private JsonObject near(Req r) {
		String at = r.need("coordinates", "无法获取您的位置");
		double within = s.number("nearKm");
		JsonArray list = new JsonArray();
		s.all("deliverers").map(d -> s.deliver(d, at)).filter(d -> d.get("distance").getAsDouble() <= within)
				.sorted(Comparator.comparingDouble(d -> d.get("distance").getAsDouble())).forEach(list::add);
		return ok("ddDeliverList", list);
	}

	/** A rating of a delivered order of the member or sent to the member: it becomes rated and its deliverer's reviews grow. */
	private JsonObject rate(Req r) {
		JsonObject o = own(r, "runId", true);
		if (!str(o, "orderState").equals("3"))
			throw new Fail("订单未送达，暂不能评价");
		if (s.review(o) != null)
			throw new Fail("该订单已评价");
		float star;
		try {
			star = Float.parseFloat(r.p("starLevel"));
		} catch (NumberFormatException e) {
			star = 0;
		}
		if (!(star > 0 && star <= 5))
			throw new Fail("请选择评分");
		Map<String, String> names = s.all("evaluateOptions").collect(Collectors.toMap(e -> str(e, "codeValue"), e -> str(e, "codeName")));
		List<String> options = Arrays.stream(r.p("option").split(",")).map(String::trim).filter(v -> !v.isEmpty()).toList();
		if (!names.keySet().containsAll(options))
			throw new Fail("评价选项不正确");
		String content = r.p("content");
		JsonObject v = new JsonObject();
		v.add("jobNumber", o.get("jobNumber"));
		v.addProperty("runId", str(o, "id"));
		v.addProperty("content", content.isEmpty() ? options.stream().map(names::get).collect(Collectors.joining("，")) : content);
		v.addProperty("orderPhone", str(s.member(r), "mobilePhone"));
		v.addProperty("createTime", System.currentTimeMillis());
		v.addProperty("starLevel", star);
		v.addProperty("option", String.join(",", options));
		s.arr("reviews").add(v);
		return ok("评价成功");
	}
}
