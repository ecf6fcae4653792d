// Stand-in for the backend's database: one in-memory store shared by all stub endpoints.
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class Store {
	/** Public so that tests in other packages can read the captcha codes. */
	public static class Session { public String id; public String userId; public Map<String, String> checkCodes = new HashMap<>(); /* by type */ }

	public final JsonObject seed;
	private final Map<String, List<JsonObject>> tables = new HashMap<>();
	private final Map<String, Session> sessions = new HashMap<>();
	final Map<String, byte[]> images = new HashMap<>();
	private int id = 1000;
	String baseUrl = "";

	Store() throws java.io.IOException {
		String p = System.getProperty("stub.seed");
		File f = p != null ? new File(p) : new File("stubs/seed.json");
		if (p == null && !f.exists()) f = new File("seed.json");
		if (p == null && !f.exists()) f = new File("../stubs/seed.json");
		seed = JsonParser.parseString(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
		// seed rows for tables named in "tables" (users, merchants, notices ...)
		if (seed.has("tables")) for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("tables").entrySet())
			for (JsonElement r : e.getValue().getAsJsonArray()) table(e.getKey()).add(r.getAsJsonObject().deepCopy());
	}

	public synchronized List<JsonObject> table(String name) { return tables.computeIfAbsent(name, k -> new ArrayList<>()); }

	public synchronized String nextId() { return String.valueOf(++id); }

	/** First row of the table whose field key equals value, or null. */
	public synchronized JsonObject find(String table, String key, String value) {
		for (JsonObject r : table(table)) if (r.has(key) && r.get(key).isJsonPrimitive() && r.get(key).getAsString().equals(value)) return r;
		return null;
	}

	public synchronized Session session(String sid) { return sid == null ? null : sessions.get(sid); }

	public synchronized Session newSession() {
		Session s = new Session();
		s.id = UUID.randomUUID().toString().replace("-", "");
		sessions.put(s.id, s);
		return s;
	}

	/** The logged-in user row of the session, or null. */
	public synchronized JsonObject user(Session s) { return s == null || s.userId == null ? null : find("users", "user_id", s.userId); }

	/** Absolute URL of a saved image. */
	public String imageUrl(String name) { return baseUrl + "images/" + name; }

	public synchronized String saveImage(byte[] bytes) {
		String name = "img" + nextId() + (bytes.length > 1 && bytes[0] == (byte) 0x89 ? ".png" : ".jpg");
		images.put(name, bytes);
		return name;
	}
}
