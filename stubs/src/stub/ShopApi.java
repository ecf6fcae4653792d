// Stand-in for the backend's shop, supplier, beacon and install-job endpoints (mapi server).
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import static stub.StubServer.*;

/**
 * Shops are free-standing; a supplier row attaches one to a contract. The "beacons" table holds installed beacons
 * (merchant_beacons_id, merchant_id, shop_id, supplier_id, contract_id, state "1"). A job keeps its own beacons in
 * its "beacons" array: staged ones for an add job, removed ones for a delete job. Jobs are audited at once.
 */
class ShopApi {
	static final String[] SHOP_FIELDS = {"shop_name", "shop_sname", "province_id", "city_id", "addr", "gd_lat", "gd_lon", "mobile",
			"reception_call", "bussiness_status", "category_id", "shop_area"};
	static final String[] BEACON_FIELDS = {"beacons_code", "location", "building", "floor", "houseno", "lng", "lat", "address_note"};

	static void register(StubServer s) {
		s.route("api/shop/add", (st, se, req) -> saveShop(st, se, req, null));
		s.route("api/shop/edit", (st, se, req) -> {
			JsonObject r = st.find("shops", "shop_id", str(req, "shop_id"));
			return r == null ? err("1201", "门店不存在") : saveShop(st, se, req, r);
		});
		s.route("api/shop/detail", (st, se, req) -> {
			JsonObject r = st.find("shops", "shop_id", str(req, "shop_id"));
			return r == null ? err("1201", "门店不存在") : ok(shop(st, r));
		});
		s.route("api/shop/list", (st, se, req) -> {
			List<String> cats = list(req, "category_id_list");
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject r : st.table("shops")) {
				JsonObject o = shop(st, r);
				JsonArray c = o.getAsJsonArray("catetory_info_list");
				if (named(r, str(req, "shop_name")) && (str(req, "city_id").isEmpty() || str(req, "city_id").equals(str(r, "city_id")))
						&& (cats.isEmpty() || c.size() > 0 && cats.contains(str(c.get(0).getAsJsonObject(), "k")))) rows.add(o);
			}
			if ("2".equals(str(req, "order_by_type"))) Collections.reverse(rows);
			else near(rows, req);
			return ok(paged(rows, pageNo(req, "pageindex"), "shop_list"));
		});
		s.route("api/shop/list_all", (st, se, req) -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject r : st.table("shops"))
				if (named(r, str(req, "shop_name")) && supplier(st, str(req, "exclude_contract_id"), str(r, "shop_id")) == null) rows.add(shop(st, r));
			near(rows, req);
			return ok(paged(rows, pageNo(req, "pageindex"), "shop_list"));
		});
		s.route("api/supplier/add", (st, se, req) -> {
			JsonObject c = st.find("contracts", "base_contract_id", str(req, "contract_id"));
			if (c == null) return err("1301", "合同不存在");
			for (String id : list(req, "shop_id")) addSupplier(st, c, id);
			return ok();
		});
		s.route("api/supplier/del", (st, se, req) -> {
			JsonObject r = st.find("suppliers", "supplier_id", str(req, "supplier_id"));
			if (r == null) return err("1202", "门店不存在");
			st.table("suppliers").remove(r);
			st.table("beacons").removeIf(b -> str(b, "supplier_id").equals(str(r, "supplier_id")));
			return ok();
		});
		s.route("api/supplier/shop_list", (st, se, req) -> {
			List<JsonObject> rows = new ArrayList<>();
			for (JsonObject r : rows(st, "suppliers", "contract_id", str(req, "contract_id"))) {
				JsonObject o = supplierShop(st, r);
				if (o != null && named(o, str(req, "shop_name"))) rows.add(o);
			}
			JsonObject d = paged(rows, pageNo(req, "pageindex"), "shop_list");
			d.addProperty("totalcount", String.valueOf(rows.size()));
			return ok(d);
		});
		s.route("api/supplier/beacon_list", (st, se, req) -> beaconPage(rows(st, "beacons", "supplier_id", str(req, "supplier_id")), req, "totalcount"));
		s.route("api/beacon/checkcode", (st, se, req) -> {
			boolean taken = codeTaken(st, str(req, "beacons_code"), "");
			JsonObject d = new JsonObject();
			d.addProperty("is_valid", taken ? "0" : "1");
			d.addProperty("result_msg", taken ? "该设备已被使用" : "该设备可以使用");
			return ok(d);
		});
		s.route("api/beacon/valid", (st, se, req) -> codeTaken(st, str(req, "beacons_code"), "") ? err("1401", "该设备已被使用") : ok());
		s.route("api/beacon/beaconslist", (st, se, req) -> {
			String q = str(req, "shopnameorcode");
			List<JsonObject> rows = rows(st, "beacons", "contract_id", str(req, "contractid"));
			rows.removeIf(b -> !str(b, "shop_name").contains(q) && !str(b, "beacons_code").contains(q));
			JsonObject o = beaconPage(rows, req, "totalcount");
			JsonObject d = o.getAsJsonObject("data");
			d.addProperty("ishavenextpage", str(d, "nextpage").isEmpty() ? "0" : "1");
			return o;
		});
		s.route("api/job/add", (st, se, req) -> {
			JsonObject sup = st.find("suppliers", "supplier_id", str(req, "supplier_id"));
			if (sup == null) return err("1202", "门店不存在");
			JsonObject u = me(st, se), j = new JsonObject();
			String id = st.nextId();
			j.addProperty("job_id", id);
			j.addProperty("job_number", "GD" + id);
			j.addProperty("job_type", "2".equals(str(req, "job_type")) ? "delete" : "add");
			for (String k : new String[]{"supplier_id", "shop_id", "contract_id", "merchant_id"}) j.addProperty(k, str(sup, k));
			j.addProperty("apply_beacons_num", str(req, "apply_beacon_num"));
			j.addProperty("apply_note", str(req, "apply_note"));
			j.add("apply_img_list", imgs(st, req.get("apply_img_list")));
			j.addProperty("apply_user_id", str(u, "user_id"));
			j.addProperty("apply_account", str(u, "user_account"));
			j.addProperty("apply_user_name", str(u, "user_name"));
			j.addProperty("create_time", now());
			j.addProperty("audit_status", "audited");
			j.addProperty("audit_status_desc", "审核通过");
			j.addProperty("audit_note", "");
			j.addProperty("exec_note", "");
			j.add("exec_img_list", new JsonArray());
			j.add("beacons", new JsonArray());
			operate(j, "undetermined");
			st.table("jobs").add(j);
			return ok();
		});
		s.route("api/job/list_apply", (st, se, req) -> jobList(st, req, rows(st, "jobs", "apply_user_id", uid(st, se))));
		s.route("api/job/list_operate", (st, se, req) -> jobList(st, req, rows(st, "jobs", "audit_status", "audited")));
		s.route("api/job/detail", (st, se, req) -> {
			JsonObject j = st.find("jobs", "job_id", str(req, "job_id"));
			return j == null ? err("1501", "工单不存在") : ok(job(st, j));
		});
		s.route("api/job/cancel", (st, se, req) -> {
			JsonObject j = st.find("jobs", "job_id", str(req, "job_id"));
			if (j == null) return err("1501", "工单不存在");
			j.add("beacons", new JsonArray());
			operate(j, "undetermined");
			return ok();
		});
		s.route("api/job/beacon_list", (st, se, req) -> {
			JsonObject j = st.find("jobs", "job_id", str(req, "job_id"));
			if (j == null) return err("1501", "工单不存在");
			List<JsonObject> rows = new ArrayList<>();
			for (JsonElement e : j.getAsJsonArray("beacons")) rows.add(e.getAsJsonObject());
			return beaconPage(rows, req, "total_count");
		});
		s.route("api/job/beacon_save", (st, se, req) -> {
			// Device-add scans save with no job: the beacon goes on in the app and comes back with contractchange/beaconadd.
			JsonObject j = st.find("jobs", "job_id", str(req, "job_id"));
			if (j == null) return ok();
			String id = str(req, "merchant_beacon_id");
			if (codeTaken(st, str(req, "beacons_code"), id)) return err("1401", "该设备已被使用");
			JsonObject b = null;
			for (JsonElement e : j.getAsJsonArray("beacons")) if (str(e.getAsJsonObject(), "merchant_beacons_id").equals(id)) b = e.getAsJsonObject();
			if (b == null) {
				b = new JsonObject();
				b.addProperty("merchant_beacons_id", st.nextId());
				b.addProperty("creater", str(me(st, se), "user_name"));
				b.addProperty("create_time", now());
				j.getAsJsonArray("beacons").add(b);
			}
			for (String k : BEACON_FIELDS) b.addProperty(k, str(req, k));
			b.addProperty("shop_id", str(j, "shop_id"));
			b.addProperty("shop_name", str(st.find("shops", "shop_id", str(j, "shop_id")), "shop_name"));
			b.addProperty("state", "0");
			operate(j, "excuting");
			return ok();
		});
		s.route("api/job/beacon_del", (st, se, req) -> {
			String id = str(req, "merchant_beacon_id");
			JsonObject j = st.find("jobs", "job_id", str(req, "job_id"));
			// a staged beacon of the job, else the installed one (a store's beacon list deletes those with the shop's open job)
			if (j == null || !j.getAsJsonArray("beacons").asList().removeIf(e -> str(e.getAsJsonObject(), "merchant_beacons_id").equals(id)))
				st.table("beacons").removeIf(b -> str(b, "merchant_beacons_id").equals(id));
			return ok();
		});
		s.route("api/job/submit", (st, se, req) -> {
			JsonObject j = st.find("jobs", "job_id", str(req, "job_id"));
			if (j == null) return err("1501", "工单不存在");
			JsonObject sup = st.find("suppliers", "supplier_id", str(j, "supplier_id"));
			if ("add".equals(str(j, "job_type"))) {
				for (JsonElement e : j.getAsJsonArray("beacons")) {
					JsonObject b = e.getAsJsonObject().deepCopy();
					b.addProperty("job_id", str(j, "job_id"));
					install(st, b, sup);
				}
			} else {
				JsonArray gone = new JsonArray();
				List<String> ids = list(req, "merchant_beacons_id_list");
				for (JsonObject b : st.table("beacons")) if (ids.contains(str(b, "merchant_beacons_id"))) gone.add(b.deepCopy());
				st.table("beacons").removeIf(b -> ids.contains(str(b, "merchant_beacons_id")));
				j.add("beacons", gone);
			}
			j.addProperty("exec_note", str(req, "operation_note"));
			j.add("exec_img_list", imgs(st, req.get("operate_img_list")));
			operate(j, "audited");
			return ok();
		});
	}

	/* ---- shared helpers (also used by ContractApi and ChangeApi) ---- */

	/** The session's user row, or an empty object. */
	static JsonObject me(Store st, Store.Session se) {
		JsonObject u = st.user(se);
		return u == null ? new JsonObject() : u;
	}

	static String uid(Store st, Store.Session se) { return str(me(st, se), "user_id"); }

	/** The rows of a table whose key equals value. */
	static List<JsonObject> rows(Store st, String table, String key, String value) {
		List<JsonObject> l = new ArrayList<>();
		for (JsonObject r : st.table(table)) if (str(r, key).equals(value)) l.add(r);
		return l;
	}

	/** {nextpage, key:[page n of rows]}; nextpage "" at the end. */
	static JsonObject paged(List<JsonObject> rows, int n, String key) {
		JsonObject d = new JsonObject();
		d.addProperty("nextpage", nextPage(rows, n));
		d.add(key, page(rows, n));
		return d;
	}

	/** ok(d{nextpage, countKey, beacons}) for pageindex. */
	static JsonObject beaconPage(List<JsonObject> rows, JsonObject req, String countKey) {
		JsonObject d = paged(rows, pageNo(req, "pageindex"), "beacons");
		d.addProperty(countKey, String.valueOf(rows.size()));
		return ok(d);
	}

	static JsonArray arr(String... a) {
		JsonArray r = new JsonArray();
		for (String s : a) r.add(s);
		return r;
	}

	/** A sent image list with image/thumbnail made absolute URLs (senders give URLs or upload file names). */
	static JsonArray imgs(Store st, JsonElement e) {
		JsonArray a = new JsonArray();
		if (e == null || !e.isJsonArray()) return a;
		for (JsonElement x : e.getAsJsonArray()) {
			if (!x.isJsonObject()) continue;
			JsonObject i = x.getAsJsonObject().deepCopy();
			for (String k : new String[]{"image", "thumbnail"}) i.addProperty(k, url(st, str(i, k)));
			a.add(i);
		}
		return a;
	}

	static String url(Store st, String f) { return f.isEmpty() || f.contains("://") ? f : st.imageUrl(f); }

	/** True if an installed beacon, or a staged beacon of an open job, other than exceptId has the code. */
	static boolean codeTaken(Store st, String code, String exceptId) {
		for (JsonObject b : st.table("beacons")) if (str(b, "beacons_code").equals(code) && !str(b, "merchant_beacons_id").equals(exceptId)) return true;
		for (JsonObject j : st.table("jobs"))
			if ("add".equals(str(j, "job_type")) && !"audited".equals(str(j, "operate_status")))
				for (JsonElement e : j.getAsJsonArray("beacons"))
					if (str(e.getAsJsonObject(), "beacons_code").equals(code) && !str(e.getAsJsonObject(), "merchant_beacons_id").equals(exceptId)) return true;
		return false;
	}

	/** Adds beacon b (fields of BEACON_FIELDS) to the installed beacons, at supplier sup if given. */
	static void install(Store st, JsonObject b, JsonObject sup) {
		if (str(b, "merchant_beacons_id").isEmpty() || "0".equals(str(b, "merchant_beacons_id"))) b.addProperty("merchant_beacons_id", st.nextId());
		if (sup != null) for (String k : new String[]{"supplier_id", "shop_id", "contract_id", "merchant_id"}) b.addProperty(k, str(sup, k));
		b.addProperty("shop_name", str(st.find("shops", "shop_id", str(b, "shop_id")), "shop_name"));
		b.addProperty("state", "1");
		if (str(b, "create_time").isEmpty()) b.addProperty("create_time", now());
		st.table("beacons").add(b);
	}

	/** The supplier row attaching shop shopId to contract contractId, or null. */
	static JsonObject supplier(Store st, String contractId, String shopId) {
		for (JsonObject r : st.table("suppliers")) if (str(r, "contract_id").equals(contractId) && str(r, "shop_id").equals(shopId)) return r;
		return null;
	}

	static void addSupplier(Store st, JsonObject contract, String shopId) {
		if (st.find("shops", "shop_id", shopId) == null || supplier(st, str(contract, "base_contract_id"), shopId) != null) return;
		JsonObject r = new JsonObject();
		r.addProperty("supplier_id", st.nextId());
		r.addProperty("shop_id", shopId);
		r.addProperty("contract_id", str(contract, "base_contract_id"));
		r.addProperty("merchant_id", str(contract, "merchant_id"));
		r.addProperty("create_time", now());
		st.table("suppliers").add(r);
	}

	/** A shop row as the app reads it. */
	static JsonObject shop(Store st, JsonObject r) {
		JsonObject o = r.deepCopy();
		o.addProperty("mobile_mask", mask(str(r, "mobile")));
		o.addProperty("reception_call_mask", mask(str(r, "reception_call")));
		String bs = str(r, "bussiness_status");
		o.addProperty("bussiness_status_desc", "NormalBus".equals(bs) ? "正常营业" : "OfficiallyClosed".equals(bs) ? "正式停业" : "");
		String city = "";
		for (JsonElement p : st.seed.getAsJsonArray("provinces"))
			for (JsonElement c : p.getAsJsonObject().getAsJsonArray("city_list"))
				if (str(c.getAsJsonObject(), "id").equals(str(r, "city_id"))) city = str(c.getAsJsonObject(), "city_name");
		o.addProperty("city_name", city);
		// category_id is a comma list of second-level keys: served as their first-level entry with those children
		List<String> ids = List.of(str(r, "category_id").split(","));
		JsonArray cats = new JsonArray();
		for (JsonElement e : st.seed.getAsJsonObject("config").getAsJsonObject("shop").getAsJsonArray("shop_category_list")) {
			JsonObject c = e.getAsJsonObject().deepCopy();
			c.getAsJsonArray("child_list").asList().removeIf(x -> !ids.contains(str(x.getAsJsonObject(), "k")));
			if (cats.size() == 0 && c.getAsJsonArray("child_list").size() > 0) cats.add(c);
		}
		o.add("catetory_info_list", cats);
		o.addProperty("shop_category", cats.size() == 0 ? "" : str(cats.get(0).getAsJsonObject(), "v"));
		o.add("operateoption", arr("detail", "edit"));
		String n = String.valueOf(rows(st, "beacons", "shop_id", str(r, "shop_id")).size());
		o.addProperty("install_count", n);
		o.addProperty("beacon_count", n);
		return o;
	}

	/** The shop of a supplier row with the supplier's ids, its install count and its open job, or null. */
	static JsonObject supplierShop(Store st, JsonObject sup) {
		JsonObject r = st.find("shops", "shop_id", str(sup, "shop_id"));
		if (r == null) return null;
		JsonObject o = shop(st, r);
		for (String k : new String[]{"supplier_id", "contract_id", "merchant_id"}) o.addProperty(k, str(sup, k));
		String n = String.valueOf(rows(st, "beacons", "supplier_id", str(sup, "supplier_id")).size());
		o.addProperty("install_count", n);
		o.addProperty("beacon_count", n);
		String job = "";
		for (JsonObject j : rows(st, "jobs", "supplier_id", str(sup, "supplier_id"))) if (!"audited".equals(str(j, "operate_status"))) job = str(j, "job_id");
		o.addProperty("job_id", job);
		return o;
	}

	private static JsonElement saveShop(Store st, Store.Session se, JsonObject req, JsonObject r) {
		if (r == null) {
			r = new JsonObject();
			r.addProperty("shop_id", st.nextId());
			r.addProperty("creater", uid(st, se));
			r.addProperty("create_time", now());
			st.table("shops").add(r);
		}
		for (String k : SHOP_FIELDS) if (req.has(k)) r.addProperty(k, str(req, k));
		if (req.has("shop_pics")) r.add("shop_pics", imgs(st, req.get("shop_pics")));
		return ok();
	}

	private static boolean named(JsonObject shop, String q) { return str(shop, "shop_name").contains(q) || str(shop, "shop_sname").contains(q); }

	private static String mask(String s) { return s.length() < 7 ? s : s.substring(0, 3) + "****" + s.substring(s.length() - 4); }

	/** Nearest first to the request's gd_lat/gd_lon; shops without a position last. */
	private static void near(List<JsonObject> rows, JsonObject req) {
		double la = num(str(req, "gd_lat")), lo = num(str(req, "gd_lon"));
		rows.sort(Comparator.comparingDouble(o -> Math.pow(num(str(o, "gd_lat")) - la, 2) + Math.pow(num(str(o, "gd_lon")) - lo, 2)));
	}

	private static double num(String s) {
		try { return Double.parseDouble(s); } catch (NumberFormatException e) { return 1e6; }
	}

	private static void operate(JsonObject j, String status) {
		j.addProperty("operate_status", status);
		j.addProperty("operate_status_desc", "undetermined".equals(status) ? "待执行" : "excuting".equals(status) ? "执行中" : "已完成");
		boolean open = !"audited".equals(status);
		j.addProperty("can_operate", open ? "1" : "0");
		j.add("operateoption", open ? arr("detail", "operate") : arr("detail"));
	}

	/** A job row as the app reads it: its shop, the shop's beacon count, without the job's own beacons. */
	private static JsonObject job(Store st, JsonObject j) {
		JsonObject o = j.deepCopy(), sup = st.find("suppliers", "supplier_id", str(j, "supplier_id"));
		o.remove("beacons");
		JsonObject shop = sup == null ? null : supplierShop(st, sup);
		if (shop == null) shop = new JsonObject();
		o.add("shop_info", shop);
		o.addProperty("shop_name", str(shop, "shop_name"));
		o.addProperty("addr", str(shop, "addr"));
		o.addProperty("shop_beacon_num", str(shop, "install_count"));
		return o;
	}

	/** Jobs filtered by shop_name and the status/type lists, newest first unless order_by_type "2". */
	private static JsonElement jobList(Store st, JsonObject req, List<JsonObject> jobs) {
		List<String> audit = list(req, "audit_status_list"), type = list(req, "job_type_list"), op = list(req, "operate_status_list");
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject j : jobs) {
			JsonObject o = job(st, j);
			if (str(o, "shop_name").contains(str(req, "shop_name")) && (audit.isEmpty() || audit.contains(str(j, "audit_status")))
					&& (type.isEmpty() || type.contains(str(j, "job_type"))) && (op.isEmpty() || op.contains(str(j, "operate_status")))) rows.add(o);
		}
		if (!"2".equals(str(req, "order_by_type"))) Collections.reverse(rows);
		return ok(paged(rows, pageNo(req, "pageindex"), "job_list"));
	}
}
