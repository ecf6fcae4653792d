// Stand-in for the app's backend (the mapi HTTP server and its upload server): routes every path the app calls.
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StubServer {
	static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
	static final int PAGE_SIZE = 10;

	public final Store store;
	private final HttpServer http;
	private final Map<String, Api> routes = new HashMap<>();

	private StubServer() throws IOException {
		store = new Store();
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::serve);
		store.baseUrl = baseUrl();
		route("upload", StubServer::upload);
		AccountApi.register(this);
		MerchantApi.register(this);
		ShopApi.register(this);
		ContractApi.register(this);
		ChangeApi.register(this);
	}

	public static StubServer start() throws IOException {
		StubServer s = new StubServer();
		s.http.start();
		return s;
	}

	public String baseUrl() { return "http://127.0.0.1:" + http.getAddress().getPort() + "/"; }

	public String uploadUrl() { return baseUrl() + "upload"; }

	public void stop() { http.stop(0); }

	void route(String path, Api api) { routes.put(path, api); }

	static JsonObject ok() { return err("0", "成功"); }

	static JsonObject ok(JsonElement data) {
		JsonObject o = ok();
		o.add("data", data);
		return o;
	}

	static JsonObject err(String code, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("code", code);
		o.addProperty("msg", msg);
		return o;
	}

	/** Answer for a call that needs a logged-in session. */
	static JsonObject notLoggedIn() { return err("1001", "请先登录"); }

	/** Current time as "yyyy-MM-dd HH:mm:ss". */
	static String now() { return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()); }

	/** String value of a request/row field, "" if absent. */
	static String str(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	/** Values of a list field: a JSON array, repeated form fields, or one value ("" = none). */
	static List<String> list(JsonObject req, String key) {
		List<String> l = new java.util.ArrayList<>();
		JsonElement e = req.get(key);
		if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
		else if (!str(req, key).isEmpty()) l.add(str(req, key));
		return l;
	}

	/** Page number of the request field: "0", "" or null = page 1. */
	static int pageNo(JsonObject req, String key) {
		String p = str(req, key);
		int n = p.isEmpty() ? 1 : Integer.parseInt(p);
		return n < 1 ? 1 : n;
	}

	/** The rows of page n (copies), PAGE_SIZE a page. */
	static JsonArray page(List<JsonObject> rows, int n) {
		JsonArray a = new JsonArray();
		for (int i = (n - 1) * PAGE_SIZE; i < rows.size() && i < n * PAGE_SIZE; i++) a.add(rows.get(i).deepCopy());
		return a;
	}

	/** Next page number after page n, or "" at the end. */
	static String nextPage(List<?> rows, int n) { return rows.size() > n * PAGE_SIZE ? String.valueOf(n + 1) : ""; }

	/** ok with page n of rows as data and nextpage, at top level. */
	static JsonObject okPage(List<JsonObject> rows, int n) {
		JsonObject o = ok(page(rows, n));
		o.addProperty("nextpage", nextPage(rows, n));
		return o;
	}

	/** Label of key k in list of the seed config's section (merchant, contract ...), "" if none. */
	static String label(Store store, String section, String list, String k) {
		for (JsonElement e : store.seed.getAsJsonObject("config").getAsJsonObject(section).getAsJsonArray(list))
			if (str(e.getAsJsonObject(), "k").equals(k)) return str(e.getAsJsonObject(), "v");
		return "";
	}

	/** POST upload: type, img (base64) → top-level url/file/thumbnail/thumbnail_url. */
	private static JsonElement upload(Store store, Store.Session session, JsonObject req) {
		String img = str(req, "img");
		if (img.startsWith("data:")) img = img.substring(img.indexOf(',') + 1);
		String file = store.saveImage(java.util.Base64.getMimeDecoder().decode(img));
		JsonObject o = ok();
		o.addProperty("url", store.imageUrl(file));
		o.addProperty("file", file);
		o.addProperty("thumbnail", file);
		o.addProperty("thumbnail_url", store.imageUrl(file));
		return o;
	}

	private void serve(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
			if (path.startsWith("images/")) {
				byte[] b = store.images.get(path.substring(7));
				if (b == null) send(ex, 404, "text/plain", "not found".getBytes());
				else send(ex, 200, path.endsWith(".png") ? "image/png" : "image/jpeg", b);
				return;
			}
			JsonObject req = request(ex);
			if (path.equals("api/checkcode/get")) {
				send(ex, 200, "image/png", AccountApi.checkCode(store, store.session(str(req, "sessionid")), req));
				return;
			}
			Api api = routes.get(path);
			if (api == null) {
				send(ex, 404, "application/json;charset=utf-8", GSON.toJson(err("404", "no such path: " + path)).getBytes(StandardCharsets.UTF_8));
				return;
			}
			JsonElement r;
			try {
				r = api.handle(store, store.session(str(req, "sessionid")), req);
			} catch (Exception e) {
				e.printStackTrace();
				r = err("500", String.valueOf(e.getMessage()));
			}
			send(ex, 200, "application/json;charset=utf-8", GSON.toJson(r).getBytes(StandardCharsets.UTF_8));
		} catch (Exception e) {
			e.printStackTrace();
			send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	/** Query, form and JSON body parameters merged into one object. */
	private static JsonObject request(HttpExchange ex) throws IOException {
		JsonObject req = new JsonObject();
		form(req, ex.getRequestURI().getRawQuery());
		String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
		if (body.startsWith("{")) {
			for (Map.Entry<String, JsonElement> e : JsonParser.parseString(body).getAsJsonObject().entrySet()) req.add(e.getKey(), e.getValue());
		} else form(req, body);
		return req;
	}

	private static void form(JsonObject req, String q) {
		if (q == null || q.isEmpty()) return;
		for (String kv : q.split("&")) {
			int i = kv.indexOf('=');
			String k = URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), StandardCharsets.UTF_8).replace("[]", "");
			String v = i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8);
			JsonElement old = req.get(k);
			if (old == null) req.addProperty(k, v);
			else {
				JsonArray a = old.isJsonArray() ? old.getAsJsonArray() : new JsonArray();
				if (!old.isJsonArray()) a.add(old);
				a.add(v);
				req.add(k, a);
			}
		}
	}

	private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, b.length);
		try (OutputStream o = ex.getResponseBody()) { o.write(b); }
	}

	public static void main(String[] args) throws Exception {
		StubServer s = start();
		System.out.println(s.baseUrl());
		Thread.currentThread().join();
	}
}
