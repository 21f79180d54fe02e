package dd.leyi.server;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dd.leyi.server.Req.Fail;

/** The member server's data, seeded from stubs/server/seed.json, and the shapes the app reads it in. */
final class State {

	static final Pattern QRCODE = Pattern.compile("/qrcode/(M\\d+)_([01])\\.png");

	private final JsonObject d;

	State(JsonObject seed) {
		d = seed;
	}

	JsonObject get(String name) {
		return d.getAsJsonObject(name);
	}

	double number(String name) {
		return d.get(name).getAsDouble();
	}

	JsonArray arr(String name) {
		return d.getAsJsonArray(name);
	}

	Stream<JsonObject> all(String name) {
		return arr(name).asList().stream().map(JsonElement::getAsJsonObject);
	}

	/** The records of {@code name} whose {@code key} is {@code value}, newest first by {@code time}. */
	List<JsonObject> newest(String name, String key, String value, String time) {
		return all(name).filter(o -> value.equals(str(o, key))).sorted(newest(time)).toList();
	}

	/** Newest first by {@code time}: epoch ms, ids or "yyyy-MM-dd HH:mm" texts, all of one length. */
	static Comparator<JsonObject> newest(String time) {
		return Comparator.comparing((JsonObject o) -> str(o, time)).reversed();
	}

	JsonObject find(String name, String key, String value) {
		return all(name).filter(o -> value.equals(str(o, key))).findFirst().orElse(null);
	}

	static String str(JsonObject o, String key) {
		JsonElement e = o.get(key);
		return e == null || e.isJsonNull() ? "" : e.getAsString();
	}

	/** The next id of {@code name}: the prefix and one more than the highest number used. */
	String nextId(String name, String key, String prefix) {
		return prefix + (all(name).map(o -> str(o, key)).filter(id -> id.startsWith(prefix))
				.mapToInt(id -> Integer.parseInt(id.substring(prefix.length()))).max().orElse(1000) + 1);
	}

	JsonObject member(Req r) {
		JsonObject m = find("members", "memberId", r.p("memberId"));
		if (m == null)
			throw new Fail("会员不存在，请重新登录");
		return m;
	}

	/** The member as the app's User: no password, with the usable coupons counted and the age from the birthday. */
	JsonObject user(JsonObject m) {
		JsonObject u = m.deepCopy();
		u.remove("password");
		u.addProperty("couponCount", String.valueOf(coupons(str(m, "memberId"), true).count()));
		u.addProperty("age", m.has("birthday") ? String.valueOf(Period.between(Instant.ofEpochMilli(
				m.get("birthday").getAsLong()).atZone(ZoneId.systemDefault()).toLocalDate(), LocalDate.now()).getYears()) : "");
		return u;
	}

	/** The member's unused coupons; only those not expired when {@code valid}. */
	Stream<JsonObject> coupons(String memberId, boolean valid) {
		long now = System.currentTimeMillis();
		return all("coupons").filter(c -> memberId.equals(str(c, "memberId")) && !c.get("used").getAsBoolean()
				&& (!valid || c.get("expDate").getAsLong() > now));
	}

	/** A deliverer with the star level and the share of good reviews computed from the reviews. */
	JsonObject deliver(JsonObject d) {
		JsonObject o = d.deepCopy();
		double[] stars = all("reviews").filter(r -> str(r, "jobNumber").equals(str(d, "jobNumber")))
				.mapToDouble(r -> r.get("starLevel").getAsDouble()).toArray();
		o.addProperty("personStar", Math.round(Arrays.stream(stars).average().orElse(5) * 10) / 10f);
		o.addProperty("reputationRate", (stars.length == 0 ? 100
				: Math.round(100.0 * Arrays.stream(stars).filter(s -> s >= 4).count() / stars.length)) + "%");
		return o;
	}

	/** A deliverer with the distance from {@code coordinates} in km. */
	JsonObject deliver(JsonObject d, String coordinates) {
		JsonObject o = deliver(d);
		o.addProperty("distance", num(km(coordinates, str(d, "coordinates"))));
		return o;
	}

	JsonObject review(JsonObject order) {
		return find("reviews", "runId", str(order, "id"));
	}

	/** An order as the app's RunOrder: its deliverer, its rating (if rated) and the cancel reasons. */
	JsonObject order(JsonObject o) {
		JsonObject r = o.deepCopy();
		JsonObject d = find("deliverers", "jobNumber", str(o, "jobNumber"));
		if (d != null)
			r.add("ddDeliver", deliver(d));
		JsonObject review = review(o);
		if (review != null)
			r.add("ddStarLevel", review);
		JsonArray reasons = new JsonArray();
		arr("complainReasons").forEach(e -> reasons.add(Req.ok("complainValue", e)));
		r.add("ddComplainList", reasons);
		return r;
	}

	/** An order and its deliverer, as the app's RunOrderBean. */
	JsonObject bean(JsonObject o) {
		JsonObject r = order(o);
		JsonObject b = Req.ok("runOrder", r);
		if (r.has("ddDeliver"))
			b.add("ddDeliver", r.get("ddDeliver"));
		return b;
	}

	/** The errand fee between the two coordinates: the start price for the first km, then the step price per km begun. */
	JsonObject fee(Req r) {
		double km = km(r.need("fromCoordinate", "请选择起点"), r.need("destCoordinate", "请选择终点"));
		JsonObject f = get("fee");
		double startKm = f.get("startKm").getAsDouble(), startPrice = f.get("startPrice").getAsDouble(),
				incBase = f.get("incBase").getAsDouble();
		JsonObject o = new JsonObject();
		o.addProperty("errandMoney", num(startPrice + Math.max(0, Math.ceil(km - startKm)) * incBase));
		o.addProperty("startPrice", num(startPrice));
		o.addProperty("startKm", num(startKm));
		o.addProperty("incBase", num(incBase));
		o.addProperty("distance", num(km));
		return o;
	}

	/** The distance between two "lon,lat" points in km, to 0.1 km. */
	static double km(String a, String b) {
		double[] p = lonLat(a), q = lonLat(b);
		double dLat = Math.toRadians(q[1] - p[1]), dLon = Math.toRadians(q[0] - p[0]);
		double h = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(Math.toRadians(p[1])) * Math.cos(Math.toRadians(q[1])) * Math.pow(Math.sin(dLon / 2), 2);
		return Math.round(2 * 6371.0 * Math.asin(Math.sqrt(h)) * 10) / 10.0;
	}

	static double[] lonLat(String s) {
		String[] p = s.split(",");
		try {
			double lon = Double.parseDouble(p[0]), lat = Double.parseDouble(p[1]);
			if (p.length == 2 && Math.abs(lon) <= 180 && Math.abs(lat) <= 90)
				return new double[] { lon, lat };
		} catch (RuntimeException e) {
			// refused below
		}
		throw new Fail("位置坐标不正确");
	}

	static String num(double v) {
		return BigDecimal.valueOf(v).stripTrailingZeros().toPlainString();
	}

	static String qrPath(String memberId, String rtype) {
		return "/qrcode/" + memberId + "_" + rtype + ".png";
	}

	String downloadPath() {
		return "/download/dd_leyi_member_" + str(get("client"), "clientVersion") + ".apk";
	}

	byte[] download() {
		return ("dd.leyi.member " + str(get("client"), "clientVersion") + "\n").getBytes(StandardCharsets.UTF_8);
	}

	/** The paths of the images the replies name. */
	Set<String> images() {
		Set<String> s = new HashSet<>();
		s.add(str(get("home"), "startPage"));
		Stream.of("members", "deliverers").flatMap(this::all).forEach(o -> s.add(str(o, "headPortrait")));
		all("feedback").forEach(f -> s.addAll(List.of(str(f, "images").split(","))));
		return s;
	}
}
