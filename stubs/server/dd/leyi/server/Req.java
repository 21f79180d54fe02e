package dd.leyi.server;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** One call of the member server: its form fields (a bare name or a missing field reads as ""), and the server's base URL. */
final class Req {

	/** A refused request: its message is the rsp_desc the app shows. */
	static final class Fail extends RuntimeException {
		Fail(String desc) {
			super(desc, null, false, false);
		}
	}

	final String url;
	private final Map<String, String> form = new HashMap<>();

	Req(String body, String url) {
		this.url = url;
		for (String pair : body.split("&")) {
			if (pair.isEmpty())
				continue;
			int eq = pair.indexOf('=');
			form.put(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
		}
	}

	private static String decode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}

	boolean has(String name) {
		return form.containsKey(name);
	}

	String p(String name) {
		return form.getOrDefault(name, "").trim();
	}

	String need(String name, String desc) {
		String v = p(name);
		if (v.isEmpty())
			throw new Fail(desc);
		return v;
	}

	/** An 11-digit mobile number. */
	String phone(String name) {
		String v = need(name, "请输入手机号");
		if (!v.matches("1\\d{10}"))
			throw new Fail("请输入正确的手机号");
		return v;
	}

	/** "0" or "1". */
	String flag(String name, String desc) {
		String v = p(name);
		if (!v.equals("0") && !v.equals("1"))
			throw new Fail(desc);
		return v;
	}

	/** A sum of money, "" being 0. */
	double money(String name, String desc) {
		String v = p(name);
		try {
			double d = v.isEmpty() ? 0 : Double.parseDouble(v);
			if (d >= 0 && d < 1e7)
				return d;
		} catch (NumberFormatException e) {
			// refused below
		}
		throw new Fail(desc);
	}

	private int count(String name, int none) {
		String v = p(name);
		try {
			int n = v.isEmpty() ? none : Integer.parseInt(v);
			if (n >= 0)
				return n;
		} catch (NumberFormatException e) {
			// refused below
		}
		throw new Fail("分页参数不正确");
	}

	JsonArray page(List<JsonObject> all) {
		return page(all, o -> o);
	}

	/** The page of {@code all} that {@code skip} and {@code limit} name (all of it when they are missing), each in its {@code shape}. */
	JsonArray page(List<JsonObject> all, Function<JsonObject, JsonElement> shape) {
		int from = Math.min(count("skip", 0), all.size());
		JsonArray a = new JsonArray();
		all.subList(from, Math.min(all.size(), from + count("limit", all.size()))).forEach(o -> a.add(shape.apply(o)));
		return a;
	}

	static JsonObject ok(String desc) {
		return ok(new JsonObject(), desc);
	}

	static JsonObject ok(JsonObject reply, String desc) {
		reply.addProperty("rsp_desc", desc);
		return reply;
	}

	static JsonObject ok(String key, JsonElement value) {
		JsonObject o = new JsonObject();
		o.add(key, value);
		return o;
	}
}
