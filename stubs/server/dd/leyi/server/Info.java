package dd.leyi.server;

import static dd.leyi.server.Req.ok;
import static dd.leyi.server.State.str;

import java.util.Map;
import java.util.function.Function;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dd.leyi.server.Req.Fail;

/** The member server's functions for information: start page, config values, content pages, notices, feedback, client version. */
final class Info {

	private final State s;

	Info(State s) {
		this.s = s;
	}

	void addTo(Map<String, Function<Req, JsonObject>> f) {
		f.put("17", this::feedback);
		f.put("18", this::notices);
		f.put("25", r -> ok("contentList", value("contents", r.p("channelId"), "栏目不存在")));
		f.put("26", this::config);
		f.put("27", this::home);
		f.put("29", this::client);
	}

	private JsonElement value(String name, String key, String desc) {
		JsonElement v = s.get(name).get(key);
		if (v == null)
			throw new Fail(desc);
		return v;
	}

	private JsonObject config(Req r) {
		JsonObject o = ok("curValue", value("config", r.p("configId"), "配置项不存在"));
		o.addProperty("configId", r.p("configId"));
		return o;
	}

	/** The start page, its image an absolute URL. */
	private JsonObject home(Req r) {
		JsonObject o = s.get("home").deepCopy();
		o.addProperty("startPage", r.url + "/dd" + str(o, "startPage"));
		return o;
	}

	/** The latest client version and its download. */
	private JsonObject client(Req r) {
		JsonObject o = s.get("client").deepCopy();
		o.addProperty("dlurl", r.url + "/dd" + s.downloadPath());
		o.addProperty("fileSize", String.valueOf(s.download().length));
		return o;
	}

	/** The notices for everyone and for the member, newest first. */
	private JsonObject notices(Req r) {
		String id = str(s.member(r), "memberId");
		return ok("sysNotifyDetailList", r.page(s.all("notices").filter(n -> str(n, "memberId").isEmpty() || id.equals(str(n, "memberId")))
				.sorted(State.newest("createTime")).toList()));
	}

	/** The member's feedback with the member's photo and phone. */
	private JsonObject feedback(Req r) {
		JsonObject m = s.member(r);
		return ok("sysFeedbackList", r.page(s.newest("feedback", "memberId", str(m, "memberId"), "createTime"), f -> {
			JsonObject o = f.deepCopy();
			o.add("headPortrait", m.get("headPortrait"));
			o.add("mobilePhone", m.get("mobilePhone"));
			return o;
		}));
	}
}
