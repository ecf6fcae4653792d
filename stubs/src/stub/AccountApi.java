// Stand-in for the backend's app, account, captcha and notice endpoints.
package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static stub.ShopApi.*;
import static stub.StubServer.*;

class AccountApi {
	private static final Random RANDOM = new Random();

	static void register(StubServer s) {
		s.route("api/app/login", AccountApi::appLogin);
		s.route("api/app/config", AccountApi::appConfig);
		s.route("api/account/login", AccountApi::login);
		s.route("api/account/modifypwd", AccountApi::modifyPwd);
		s.route("api/account/sendphonecode", AccountApi::sendPhoneCode);
		s.route("api/account/resetpwd", AccountApi::resetPwd);
		s.route("api/account/usercenter", AccountApi::userCenter);
		s.route("api/notice/dialog", AccountApi::noticeDialog);
		s.route("api/notice/list", AccountApi::noticeList);
		s.route("api/notice/detail", AccountApi::noticeDetail);
		s.route("api/notice/sourcelist", (store, session, req) -> ok(store.seed.get("sources").deepCopy()));
		// the upgrade package and the download QR images, served under images/
		s.store.images.put("forsell.apk", new byte[64 * 1024]);
		try {
			s.store.images.put("qr_merchant.png", png("merchant"));
			s.store.images.put("qr_sales.png", png("sales"));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** New session; the upgrade fields come from the seed's "app" object, read on every call. */
	private static JsonElement appLogin(Store store, Store.Session session, JsonObject req) {
		Store.Session s = store.newSession();
		JsonObject app = store.seed.getAsJsonObject("app");
		JsonObject d = new JsonObject();
		d.addProperty("sessionid", s.id);
		d.addProperty("uuid", str(req, "uuid").isEmpty() ? s.id : str(req, "uuid"));
		d.addProperty("upgrade", str(app, "upgrade"));
		d.addProperty("upgrade_address", store.imageUrl(str(app, "upgrade_address")));
		d.addProperty("upgrade_note", str(app, "upgrade_note"));
		return ok(d);
	}

	/** The seed's config, with the download QR image names made URLs of this server. */
	private static JsonElement appConfig(Store store, Store.Session session, JsonObject req) {
		JsonObject c = store.seed.getAsJsonObject("config").deepCopy();
		for (String k : new String[] {"download_merchant", "download_m"})
			c.getAsJsonObject(k).addProperty("url", store.imageUrl(str(c.getAsJsonObject(k), "url")));
		return ok(c);
	}

	/** GET api/checkcode/get: a new 4-digit code for the session and type, drawn as a PNG. */
	static byte[] checkCode(Store store, Store.Session session, JsonObject req) throws IOException {
		String code = String.format("%04d", RANDOM.nextInt(10000));
		if (session != null) synchronized (store) { session.checkCodes.put(str(req, "type"), code); }
		return png(code);
	}

	/** The text drawn as a small PNG. */
	private static byte[] png(String text) throws IOException {
		System.setProperty("java.awt.headless", "true");
		BufferedImage img = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 80, 30);
		g.setColor(Color.DARK_GRAY);
		g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 22));
		g.drawString(text, 10, 23);
		g.dispose();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/** True if the code matches the session's code of that type; the code is used up either way. */
	private static boolean checkCodeOk(Store store, Store.Session session, String type, String code) {
		synchronized (store) {
			String c = session.checkCodes.remove(type);
			return c != null && c.equalsIgnoreCase(code);
		}
	}

	private static JsonElement login(Store store, Store.Session session, JsonObject req) {
		if (session == null) return err("1001", "会话已失效，请重新打开应用");
		if (!checkCodeOk(store, session, "user_login", str(req, "check_code"))) return err("1002", "验证码错误");
		JsonObject u = store.find("users", "user_account", str(req, "account"));
		if (u == null || !str(u, "pwd").equals(str(req, "pwd"))) return err("1003", "账号或密码错误");
		session.userId = str(u, "user_id");
		JsonObject d = u.deepCopy();
		d.remove("pwd");
		d.add("managed_city_list", store.seed.get("provinces").deepCopy());
		return ok(d);
	}

	private static JsonElement modifyPwd(Store store, Store.Session session, JsonObject req) {
		JsonObject u = store.user(session);
		if (u == null) return notLoggedIn();
		if (!checkCodeOk(store, session, "modify_pwd", str(req, "check_code"))) return err("1002", "验证码错误");
		if (!str(u, "pwd").equals(str(req, "old_pwd"))) return err("1004", "原密码错误");
		u.addProperty("pwd", str(req, "new_pwd"));
		return ok();
	}

	/** A 6-digit code for the phone, kept in table "phonecodes"; no SMS, it is printed. */
	private static JsonElement sendPhoneCode(Store store, Store.Session session, JsonObject req) {
		String phone = str(req, "phone"), code = String.format("%06d", RANDOM.nextInt(1000000));
		synchronized (store) {
			store.table("phonecodes").removeIf(r -> str(r, "phone").equals(phone));
			JsonObject r = new JsonObject();
			r.addProperty("phone", phone);
			r.addProperty("type", str(req, "type"));
			r.addProperty("code", code);
			store.table("phonecodes").add(r);
		}
		System.out.println("stub: phone code for " + phone + " (" + str(req, "type") + "): " + code);
		return ok();
	}

	private static JsonElement resetPwd(Store store, Store.Session session, JsonObject req) {
		JsonObject u = store.find("users", "user_account", str(req, "account"));
		if (u == null || !str(u, "mobile").equals(str(req, "phone"))) return err("1005", "账号与手机号不匹配");
		JsonObject c = store.find("phonecodes", "phone", str(req, "phone"));
		if (c == null || !str(c, "code").equals(str(req, "phone_check_code"))) return err("1006", "短信验证码错误");
		synchronized (store) { store.table("phonecodes").remove(c); }
		u.addProperty("pwd", str(req, "new_pwd"));
		return ok();
	}

	private static JsonElement userCenter(Store store, Store.Session session, JsonObject req) {
		if (store.user(session) == null) return notLoggedIn();
		JsonObject d = new JsonObject();
		synchronized (store) {
			d.addProperty("merchant_count", String.valueOf(rows(store, "merchants", "owner", session.userId).size()));
			d.addProperty("contract_count", String.valueOf(rows(store, "contracts", "creater", session.userId).size()));
		}
		return ok(d);
	}

	/** New notice flag, and the first dialog notice not yet shown (shown once). */
	private static JsonElement noticeDialog(Store store, Store.Session session, JsonObject req) {
		JsonObject d = new JsonObject();
		String hasNew = "0";
		JsonObject dialog = null;
		synchronized (store) {
			for (JsonObject n : store.table("notices")) {
				if (str(n, "notice_type").equals("1") && str(n, "remind").equals("true")) hasNew = "1";
				if (dialog == null && str(n, "dialog").equals("1")) dialog = n;
			}
			if (dialog != null) dialog.addProperty("dialog", "0");
		}
		d.addProperty("has_new_notice", hasNew);
		d.addProperty("has_dialog_notice", dialog != null ? "1" : "0");
		if (dialog != null) d.add("notice", dialog.deepCopy());
		return ok(d);
	}

	/** notice_type "1" notices / "2" knowledge; key matches title or content; source is a source id. */
	private static JsonElement noticeList(Store store, Store.Session session, JsonObject req) {
		String type = str(req, "notice_type"), key = str(req, "key"), source = str(req, "source");
		List<JsonObject> rows = new ArrayList<>();
		synchronized (store) {
			for (JsonObject n : store.table("notices"))
				if (str(n, "notice_type").equals(type) && (source.isEmpty() || str(n, "source_id").equals(source))
						&& (str(n, "title").contains(key) || str(n, "content").contains(key))) rows.add(n);
		}
		return ok(paged(rows, pageNo(req, "page_index"), "data"));
	}

	private static JsonElement noticeDetail(Store store, Store.Session session, JsonObject req) {
		JsonObject n = store.find("notices", "id", str(req, "id"));
		if (n == null) return err("1007", "公告不存在");
		n.addProperty("remind", "false");
		return ok(n.deepCopy());
	}
}
