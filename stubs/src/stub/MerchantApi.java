// Stand-in for the backend's merchant, contact and follow-up endpoints.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static stub.ShopApi.*;
import static stub.StubServer.*;

/** Merchant rows have "owner" = user_id, or "" in the public pool; contacts and follows carry merchant_id. */
class MerchantApi {
	private static final String[] MERCHANT_FIELDS = {"tel", "address", "area", "corporationdeputy", "paperno", "papertype",
			"category", "source", "scale", "province", "city", "receptionist_tel", "description"};
	static final String[] CONTACT_FIELDS = {"name", "mobile", "tel", "email", "department", "sex", "type"};

	static void register(StubServer s) {
		s.route("api/merchant/create", MerchantApi::create);
		s.route("api/merchant/list", MerchantApi::list);
		s.route("api/merchant/contractmerchantlist", MerchantApi::contractMerchantList);
		s.route("api/merchant/detail", MerchantApi::detail);
		s.route("api/merchant/into", MerchantApi::into);
		s.route("api/merchant/giveup", MerchantApi::giveup);
		s.route("api/merchant/booktime", MerchantApi::booktime);
		s.route("api/merchant/contact", MerchantApi::contacts);
		s.route("api/merchant/contactdetail", MerchantApi::contactDetail);
		s.route("api/merchant/createcontact", MerchantApi::createContact);
		s.route("api/merchantfollow/add", MerchantApi::followAdd);
		s.route("api/merchantfollow/list", MerchantApi::followList);
		s.route("api/merchantfollow/detail", MerchantApi::followDetail);
		s.route("api/contract/merchantbeaconslist", MerchantApi::beacons);
	}

	/** The merchant's latest contract row, or null. */
	static JsonObject contractOf(Store store, String merchantId) {
		synchronized (store) {
			JsonObject c = null;
			for (JsonObject r : store.table("contracts")) if (str(r, "merchant_id").equals(merchantId)) c = r;
			return c;
		}
	}

	/** A merchant row as the app reads it: contract fields, status and operate options filled in. */
	static JsonObject view(Store store, JsonObject m) {
		JsonObject v = m.deepCopy(), c = contractOf(store, str(m, "merchant_id"));
		String status = c == null ? "1" : "2";
		v.addProperty("cooperation_status", status);
		v.addProperty("contractstatus", label(store, "merchant", "cooperation_status", status));
		v.addProperty("contract_id", c == null ? "" : str(c, "base_contract_id"));
		v.addProperty("contract_type", c == null ? "" : str(c, "contract_type"));
		v.addProperty("source_value", str(m, "source"));
		JsonArray ops = new JsonArray();
		if (str(m, "owner").isEmpty()) ops.add("into");
		else {
			if (c == null) ops.add("giveup");
			ops.add("booktime");
			ops.add("detail");
			ops.add(c == null ? "createcontract" : "contractdetail");
			if (c != null) ops.add("shebeidetail");
			ops.add("follow");
		}
		v.add("operateoption", ops);
		return v;
	}

	private static JsonElement create(Store store, Store.Session session, JsonObject req) {
		if (store.user(session) == null) return notLoggedIn();
		JsonObject m = new JsonObject();
		String id = store.nextId();
		m.addProperty("id", id);
		m.addProperty("merchant_id", id);
		m.addProperty("merchantname", str(req, "merchantname"));
		m.addProperty("merchant_name", str(req, "merchantname"));
		m.addProperty("brandname", str(req, "brandname"));
		m.addProperty("brand_name", str(req, "brandname"));
		for (String f : MERCHANT_FIELDS) m.addProperty(f, str(req, f));
		m.addProperty("areadisplayname", str(req, "area"));
		m.addProperty("booktime", "");
		m.addProperty("drop", "");
		m.addProperty("owner", session.userId);
		m.addProperty("create_time", now());
		synchronized (store) { store.table("merchants").add(m); }
		JsonObject d = new JsonObject();
		d.addProperty("merchant_id", id);
		return ok(d);
	}

	/** Merchants of the owner ("" = public pool), newest first. */
	private static List<JsonObject> merchantsOf(Store store, String owner) {
		List<JsonObject> rows = new ArrayList<>();
		synchronized (store) { for (JsonObject m : rows(store, "merchants", "owner", owner)) rows.add(view(store, m)); }
		Collections.reverse(rows);
		return rows;
	}

	/** {totalcount, nextpage, data:[Merchant]} at top level. */
	private static JsonObject merchantPage(List<JsonObject> rows, JsonObject req) {
		JsonObject o = okPage(rows, pageNo(req, "pageindex"));
		o.addProperty("totalcount", String.valueOf(rows.size()));
		return o;
	}

	/** type "1" mine / "2" public; merchantname, categoryfilter (trade keys), contractstatusfilter (cooperation keys), order. */
	private static JsonElement list(Store store, Store.Session session, JsonObject req) {
		if (store.user(session) == null) return notLoggedIn();
		boolean mine = !str(req, "type").equals("2");
		List<JsonObject> rows = merchantsOf(store, mine ? session.userId : "");
		String name = str(req, "merchantname");
		List<String> trades = StubServer.list(req, "categoryfilter"), statuses = StubServer.list(req, "contractstatusfilter");
		rows.removeIf(m -> !(str(m, "merchantname").contains(name) || str(m, "brandname").contains(name))
				|| !trades.isEmpty() && !trades.contains(str(m, "category"))
				|| !statuses.isEmpty() && !statuses.contains(str(m, "cooperation_status")));
		if (str(req, "order").equals("2"))
			rows.sort(mine ? Comparator.comparing((JsonObject m) -> str(m, "booktime").isEmpty() ? "~" : str(m, "booktime"))
					: Comparator.comparing((JsonObject m) -> str(m, "merchantname")));
		return merchantPage(rows, req);
	}

	/** My merchants, for picking one to sign a contract with. */
	private static JsonElement contractMerchantList(Store store, Store.Session session, JsonObject req) {
		if (store.user(session) == null) return notLoggedIn();
		return merchantPage(merchantsOf(store, session.userId), req);
	}

	private static JsonElement detail(Store store, Store.Session session, JsonObject req) {
		JsonObject m = store.find("merchants", "merchant_id", str(req, "id"));
		return m == null ? err("1101", "商户不存在") : ok(view(store, m));
	}

	/** Claim a merchant from the public pool. */
	private static JsonElement into(Store store, Store.Session session, JsonObject req) {
		if (store.user(session) == null) return notLoggedIn();
		synchronized (store) {
			JsonObject m = store.find("merchants", "merchant_id", str(req, "id"));
			if (m == null) return err("1101", "商户不存在");
			if (!str(m, "owner").isEmpty()) return err("1102", "该商户已被挑入");
			m.addProperty("owner", session.userId);
			store.table("merchants").remove(m);
			store.table("merchants").add(m);
		}
		return ok();
	}

	/** Give a merchant of mine back to the public pool. */
	private static JsonElement giveup(Store store, Store.Session session, JsonObject req) {
		if (store.user(session) == null) return notLoggedIn();
		synchronized (store) {
			JsonObject m = store.find("merchants", "merchant_id", str(req, "id"));
			if (m == null || !str(m, "owner").equals(session.userId)) return err("1103", "不是您的商户");
			m.addProperty("owner", "");
			m.addProperty("booktime", "");
			store.table("merchants").remove(m);
			store.table("merchants").add(m);
		}
		return ok();
	}

	private static JsonElement booktime(Store store, Store.Session session, JsonObject req) {
		JsonObject m = store.find("merchants", "merchant_id", str(req, "id"));
		if (m == null) return err("1101", "商户不存在");
		m.addProperty("booktime", str(req, "booktime"));
		return ok();
	}

	/** A contact row as the app reads it; current = the contacter of the merchant's latest contract. */
	static JsonObject contactView(Store store, JsonObject c) {
		JsonObject v = c.deepCopy(), k = contractOf(store, str(c, "merchant_id"));
		boolean current = k != null && str(k, "contacter_id").equals(str(c, "id"));
		v.addProperty("is_current_contacter", current ? "1" : "0");
		v.addProperty("currentcontactertag", current ? "当前联系人" : "");
		JsonArray ops = new JsonArray();
		ops.add("edit");
		v.add("operateoption", ops);
		return v;
	}

	/** id = merchant id; {iscanadd, nextpage, data:[Contact]} at top level. */
	private static JsonElement contacts(Store store, Store.Session session, JsonObject req) {
		List<JsonObject> rows = new ArrayList<>();
		synchronized (store) { for (JsonObject c : rows(store, "contacts", "merchant_id", str(req, "id"))) rows.add(contactView(store, c)); }
		JsonObject o = okPage(rows, pageNo(req, "pageindex"));
		o.addProperty("iscanadd", "1");
		return o;
	}

	private static JsonElement contactDetail(Store store, Store.Session session, JsonObject req) {
		JsonObject c = store.find("contacts", "id", str(req, "id"));
		return c == null ? err("1104", "联系人不存在") : ok(contactView(store, c));
	}

	/** Creates a contact of merchant_id (also read as merchantid or id), or edits contacter_id; answers contacter_id at top level. */
	private static JsonElement createContact(Store store, Store.Session session, JsonObject req) {
		JsonObject c = store.find("contacts", "id", str(req, "contacter_id"));
		if (c == null) {
			String mid = !str(req, "merchant_id").isEmpty() ? str(req, "merchant_id") : !str(req, "merchantid").isEmpty() ? str(req, "merchantid") : str(req, "id");
			if (store.find("merchants", "merchant_id", mid) == null) return err("1101", "商户不存在");
			c = newContact(store, mid);
		}
		for (String f : CONTACT_FIELDS) c.addProperty(f, str(req, f));
		JsonObject o = ok();
		o.addProperty("contacter_id", str(c, "id"));
		return o;
	}

	/** A new contact row of the merchant, added to "contacts". */
	static JsonObject newContact(Store store, String merchantId) {
		JsonObject c = new JsonObject();
		String id = store.nextId();
		c.addProperty("id", id);
		c.addProperty("contacter_id", id);
		c.addProperty("merchant_id", merchantId);
		c.addProperty("createtime", now());
		synchronized (store) { store.table("contacts").add(c); }
		return c;
	}

	private static JsonElement followAdd(Store store, Store.Session session, JsonObject req) {
		JsonObject u = store.user(session);
		if (u == null) return notLoggedIn();
		JsonObject c = store.find("contacts", "id", str(req, "contacter_id"));
		JsonObject f = new JsonObject();
		f.addProperty("id", store.nextId());
		for (String k : new String[]{"merchant_id", "contacter_id", "intention_id", "compete_id", "longitude", "latitude", "addr",
				"content", "xdlx", "xdfs", "yjqylx", "yjsftime", "yjsfmoney"}) f.addProperty(k, str(req, k));
		f.addProperty("intention_name", label(store, "merchant", "intention", str(req, "intention_id")));
		f.addProperty("compete_name", str(req, "compete_name").isEmpty() ? label(store, "merchant", "compete", str(req, "compete_id")) : str(req, "compete_name"));
		f.addProperty("xdlx_name", label(store, "merchant", "action_type", str(req, "xdlx")));
		f.addProperty("xdfs_name", label(store, "merchant", "action_mode", str(req, "xdfs")));
		f.addProperty("yjqylx_name", label(store, "merchant", "sign_type", str(req, "yjqylx")));
		for (String k : new String[]{"name", "mobile", "tel", "department", "sex"}) f.addProperty("contacter_" + k, str(c, k));
		f.addProperty("sale_name", str(u, "user_name"));
		f.addProperty("create_date", now().substring(0, 10));
		f.addProperty("follow_time", now().substring(0, 16));
		f.addProperty("isvalid", "1");
		synchronized (store) { store.table("follows").add(f); }
		return ok();
	}

	/** d{nextpage, data:[FollowListItem]}, newest first. */
	private static JsonElement followList(Store store, Store.Session session, JsonObject req) {
		List<JsonObject> rows;
		synchronized (store) { rows = rows(store, "follows", "merchant_id", str(req, "merchant_id")); }
		Collections.reverse(rows);
		return ok(paged(rows, pageNo(req, "page_index"), "data"));
	}

	private static JsonElement followDetail(Store store, Store.Session session, JsonObject req) {
		JsonObject f = store.find("follows", "id", str(req, "id"));
		return f == null ? err("1105", "跟进记录不存在") : ok(f.deepCopy());
	}

	/** d{merchantbeacons:[Beacon]}: the rows of table "beacons" with that merchant_id. */
	private static JsonElement beacons(Store store, Store.Session session, JsonObject req) {
		JsonArray a = new JsonArray();
		synchronized (store) { for (JsonObject b : rows(store, "beacons", "merchant_id", str(req, "merchant_id"))) a.add(b.deepCopy()); }
		JsonObject d = new JsonObject();
		d.add("merchantbeacons", a);
		return ok(d);
	}
}
