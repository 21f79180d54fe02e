/*
 * Replacement of the app's member server (/dd/appMemberSer and /api/appMemberSer): answers every l_ser function the app
 * calls (shared/ref/protocol.md) from a state held in memory, seeded from stubs/server/seed.json and changed by the
 * requests; serves the files its replies name under /dd/: generated images, the referral QR codes, the update download.
 */
package dd.leyi.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.regex.Matcher;

import javax.imageio.ImageIO;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class MemberServer {

	/** The list each list function answers with, sent empty with its errors too. */
	private static final Map<String, String> LISTS = Map.ofEntries(Map.entry("7", "runOrderList"), Map.entry("8", "runOrderList"),
			Map.entry("10", "couponList"), Map.entry("13", "addressList"), Map.entry("17", "sysFeedbackList"),
			Map.entry("18", "sysNotifyDetailList"), Map.entry("25", "contentList"), Map.entry("31", "sysCreditRecordList"),
			Map.entry("33", "ddDeliverList"), Map.entry("34", "complainList"), Map.entry("36", "ddStarLevelList"),
			Map.entry("40", "ddMemRechargeList"), Map.entry("41", "ddBillRecordList"));

	private final State state;
	private final Map<String, Function<Req, JsonObject>> functions = new HashMap<>();
	private final HttpServer server;

	private MemberServer(int port) throws IOException {
		state = new State(JsonParser.parseString(Files.readString(Path.of("stubs/server/seed.json"))).getAsJsonObject());
		new Accounts(state).addTo(functions);
		new Orders(state).addTo(functions);
		new Wallet(state).addTo(functions);
		new Info(state).addTo(functions);
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts the server on 127.0.0.1 at {@code port} (0: a free port). */
	public static MemberServer start(int port) {
		try {
			return new MemberServer(port);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public String url() {
		return "http://127.0.0.1:" + port();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) {
		System.out.println("MemberServer " + start(args.length > 0 ? Integer.parseInt(args[0]) : 18012).url());
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if (ex.getRequestMethod().equals("POST") && (path.equals("/dd/appMemberSer") || path.equals("/api/appMemberSer"))) {
				byte[] body = answer(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).toString()
						.getBytes(StandardCharsets.UTF_8);
				send(ex, 200, "application/json;charset=UTF-8", body);
			} else if (ex.getRequestMethod().equals("GET") && path.startsWith("/dd/")) {
				file(ex, path.substring(3));
			} else {
				send(ex, 404, "text/plain", new byte[0]);
			}
		} finally {
			ex.close();
		}
	}

	/** The reply to one call: rsp_code "00" with the function's answer, "01" with the reason it was refused, "99" if it broke. */
	private JsonObject answer(String body) {
		Req req = new Req(body, url());
		String lSer = req.p("l_ser");
		JsonObject reply = new JsonObject();
		try {
			Function<Req, JsonObject> f = functions.get(lSer);
			if (f == null)
				throw new Req.Fail("没有这个服务：" + lSer);
			JsonObject answer = f.apply(req);
			reply.addProperty("rsp_code", "00");
			reply.addProperty("rsp_desc", "操作成功");
			answer.entrySet().forEach(e -> reply.add(e.getKey(), e.getValue()));
			return reply;
		} catch (Req.Fail e) {
			reply.addProperty("rsp_code", "01");
			reply.addProperty("rsp_desc", e.getMessage());
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply.addProperty("rsp_code", "99");
			reply.addProperty("rsp_desc", "系统繁忙，请稍后再试！");
		}
		if (LISTS.containsKey(lSer))
			reply.add(LISTS.get(lSer), new JsonArray());
		if (lSer.equals("9"))
			reply.add("ddMember", reply.deepCopy());
		return reply;
	}

	/** A file a reply names: a referral QR code, the update download, or a solid-colour image. */
	private void file(HttpExchange ex, String path) throws IOException {
		Matcher qr = State.QRCODE.matcher(path);
		JsonObject member = qr.matches() ? state.find("members", "memberId", qr.group(1)) : null;
		if (member != null) {
			send(ex, 200, "image/png", png(qrcode(url() + "/dd/recommend?rtype=" + qr.group(2) + "&refereePhone="
					+ State.str(member, "mobilePhone"))));
		} else if (path.equals(state.downloadPath())) {
			byte[] data = state.download();
			String range = ex.getRequestHeaders().getFirst("Range");
			int from = range != null && range.matches("bytes=\\d+-") ? Integer.parseInt(range.replaceAll("\\D", "")) : 0;
			if (from > 0 && from < data.length) {
				ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
				send(ex, 206, "application/vnd.android.package-archive", Arrays.copyOfRange(data, from, data.length));
			} else {
				send(ex, 200, "application/vnd.android.package-archive", data);
			}
		} else if (state.images().contains(path)) {
			boolean page = path.equals(State.str(state.get("home"), "startPage"));
			BufferedImage img = new BufferedImage(page ? 360 : 96, page ? 640 : 96, BufferedImage.TYPE_INT_RGB);
			Graphics2D g = img.createGraphics();
			g.setColor(Color.getHSBColor((path.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f));
			g.fillRect(0, 0, img.getWidth(), img.getHeight());
			g.dispose();
			send(ex, 200, "image/png", png(img));
		} else {
			send(ex, 404, "text/plain", new byte[0]);
		}
	}

	private static BufferedImage qrcode(String text) {
		try {
			BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
			BufferedImage img = new BufferedImage(m.getWidth(), m.getHeight(), BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < m.getWidth(); x++)
				for (int y = 0; y < m.getHeight(); y++)
					img.setRGB(x, y, m.get(x, y) ? 0x000000 : 0xffffff);
			return img;
		} catch (WriterException e) {
			throw new IllegalStateException(e);
		}
	}

	private static byte[] png(BufferedImage img) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
	}
}
