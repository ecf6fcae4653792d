// Stand-in for the backend's audited change requests (api/change/*, api/changeshop/*) of the mapi server.
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Collections;
import java.util.List;

import static stub.ShopApi.*;
import static stub.StubServer.*;

/**
 * Nothing in the app approves a change, so a submitted change is applied at once and kept in "changes" as an
 * approved record (examine_status_value "2"; "1" pending and "3" rejected never arise), kind contacter, merchant,
 * beacon, account or shop, its changed fields named in data.change_fields. A shop change is a "shopdraft" record
 * (shop_ids) until changeshop/submit attaches its shops.
 */
class ChangeApi {
	static final String[] MERCHANT_FIELDS = {"merchant_name", "brand_name", "receptionist_tel", "address", "source", "corporationdeputy",
			"papertype", "paperno", "category", "province", "city", "scale", "area", "description"};

	static void register(StubServer s) {
		s.route("api/change/contacter", (st, se, req) -> {
			JsonObject k = ContractApi.contract(st, str(req, "contract_id")), d = obj(req, "data");
			if (k == null) return ContractApi.none();
			JsonObject c = st.find("contacts", "id", str(d, "id").isEmpty() ? str(d, "contacter_id") : str(d, "id"));
			if (c == null) c = MerchantApi.newContact(st, str(k, "merchant_id"));
			String f = merge(c, d, MerchantApi.CONTACT_FIELDS);
			for (String x : MerchantApi.CONTACT_FIELDS) if (!c.has(x)) c.addProperty(x, "");
			k.addProperty("contacter_id", str(c, "id"));
			JsonObject v = MerchantApi.contactView(st, c), r = record(st, se, "contacter", str(req, "contract_id"), req);
			v.addProperty("change_fields", f);
			r.add("data", v);
			r.addProperty("change_content", "变更联系人：" + str(c, "name"));
			return ok();
		});
		s.route("api/change/merchant", (st, se, req) -> {
			JsonObject m = obj(req, "data");
			String f = mergeMerchant(st, m);
			if (f == null) return err("1101", "商户不存在");
			JsonObject v = MerchantApi.view(st, st.find("merchants", "merchant_id", str(m, "merchant_id"))), r = record(st, se, "merchant", str(req, "contract_id"), req);
			v.addProperty("change_fields", f);
			r.add("data", v);
			r.addProperty("change_content", "变更商户信息：" + str(v, "merchant_name"));
			return ok();
		});
		s.route("api/change/beacon", (st, se, req) -> {
			JsonArray data = new JsonArray();
			if (req.get("data") != null && req.get("data").isJsonArray()) for (JsonElement e : req.getAsJsonArray("data")) {
				JsonObject b = e.getAsJsonObject(), row = st.find("beacons", "merchant_beacons_id", str(b, "merchant_beacons_id"));
				if (row != null) {
					String f = merge(row, b, BEACON_FIELDS);
					b = row.deepCopy();
					b.addProperty("change_fields", f);
				}
				data.add(b);
			}
			JsonObject r = record(st, se, "beacon", str(req, "contract_id"), req);
			r.add("data", data);
			r.addProperty("change_content", "变更设备信息" + data.size() + "个");
			return ok();
		});
		s.route("api/change/setmerchantaccount", (st, se, req) -> {
			record(st, se, "account", str(req, "contract_id"), req).addProperty("data", str(req, "data"));
			return ok();
		});
		for (String kind : new String[]{"contacter", "merchant", "beacon"}) {
			s.route("api/change/" + kind + "list", (st, se, req) -> records(st, req, kind, "data"));
			s.route("api/change/" + kind + "detail", (st, se, req) -> detail(st, req, kind));
		}
		s.route("api/changeshop/list", (st, se, req) -> records(st, req, "shop", "data"));
		s.route("api/changeshop/detail", (st, se, req) -> detail(st, req, "shop"));
		s.route("api/changeshop/create", (st, se, req) -> {
			JsonObject k = ContractApi.contract(st, str(req, "contract_id"));
			if (k == null) return ContractApi.none();
			JsonObject r = draft(st, str(k, "base_contract_id"));
			if (r == null) {
				r = record(st, se, "shopdraft", str(k, "base_contract_id"), new JsonObject());
				r.addProperty("examine_status", "待提交");
				r.addProperty("examine_status_value", "0");
				r.add("shop_ids", new JsonArray());
			}
			JsonObject d = new JsonObject();
			d.addProperty("change_id", str(r, "change_id"));
			d.add("change_shop_list", shops(st, r));
			JsonArray cur = new JsonArray();
			for (JsonObject sup : rows(st, "suppliers", "contract_id", str(k, "base_contract_id"))) {
				JsonObject o = supplierShop(st, sup);
				if (o != null) cur.add(o);
			}
			d.add("contract_shop_list", cur);
			return ok(d);
		});
		s.route("api/changeshop/shopadd", (st, se, req) -> {
			JsonObject r = st.find("changes", "change_id", str(req, "extra_contract_id"));
			if (r == null || !"shopdraft".equals(str(r, "kind"))) return err("1602", "变更不存在");
			List<JsonElement> ids = r.getAsJsonArray("shop_ids").asList();
			for (String id : list(req, "shop_id")) if (!ids.contains(new JsonPrimitive(id))) ids.add(new JsonPrimitive(id));
			return ok();
		});
		s.route("api/changeshop/shopdelete", (st, se, req) -> {
			JsonObject r = st.find("changes", "change_id", str(req, "extra_contract_id"));
			if (r == null || !"shopdraft".equals(str(r, "kind"))) return err("1602", "变更不存在");
			List<String> del = list(req, "shop_id");
			r.getAsJsonArray("shop_ids").asList().removeIf(e -> del.contains(e.getAsString()));
			return ok();
		});
		s.route("api/changeshop/submit", (st, se, req) -> {
			JsonObject k = ContractApi.contract(st, str(req, "contract_id"));
			JsonObject r = k == null ? null : draft(st, str(k, "base_contract_id"));
			if (r == null || r.getAsJsonArray("shop_ids").size() == 0) return err("1603", "请选择添加门店");
			JsonArray shops = shops(st, r);
			for (JsonElement id : r.getAsJsonArray("shop_ids")) addSupplier(st, k, id.getAsString());
			r.addProperty("kind", "shop");
			approve(st, se, r, str(req, "extra_reason"), imgs(st, req.get("extra_img")));
			r.add("data", shops);
			r.addProperty("change_content", "新增门店" + shops.size() + "家");
			return ok();
		});
	}

	/** A new approved change record of the contract, with extra_reason and extra_img of the request. */
	static JsonObject record(Store st, Store.Session se, String kind, String contractId, JsonObject req) {
		return record(st, se, kind, contractId, str(req, "extra_reason"), imgs(st, req.get("extra_img")));
	}

	static JsonObject record(Store st, Store.Session se, String kind, String contractId, String reason, JsonArray img) {
		JsonObject r = new JsonObject();
		String id = st.nextId();
		r.addProperty("change_id", id);
		r.addProperty("extra_contract_id", id); // the record lists send this as the change_id of the detail
		r.addProperty("kind", kind);
		r.addProperty("contract_id", contractId);
		r.addProperty("change_content", "");
		r.addProperty("examine_reason", "");
		approve(st, se, r, reason, img);
		st.table("changes").add(r);
		return r;
	}

	/** Marks record r submitted by the session's user now, and approved. */
	static void approve(Store st, Store.Session se, JsonObject r, String reason, JsonArray img) {
		r.addProperty("create_person", str(me(st, se), "user_name"));
		r.addProperty("create_time", now());
		r.addProperty("change_reason", reason);
		r.add("img", img);
		r.addProperty("examine_status", "审核通过");
		r.addProperty("examine_status_value", "2");
	}

	/** Writes the sent (non-null) fields into row; the names of those that differed, comma-separated. */
	static String merge(JsonObject row, JsonObject sent, String[] fields) {
		StringBuilder b = new StringBuilder();
		for (String f : fields)
			if (sent.get(f) != null && !sent.get(f).isJsonNull() && !str(sent, f).equals(str(row, f))) {
				b.append(b.length() == 0 ? "" : ",").append(f);
				row.addProperty(f, str(sent, f));
			}
		return b.toString();
	}

	/** Applies a sent Merchant to its row (keeping merchantname/brandname in step); changed field names, or null without a row. */
	static String mergeMerchant(Store st, JsonObject m) {
		JsonObject row = st.find("merchants", "merchant_id", str(m, "merchant_id"));
		if (row == null) return null;
		String f = merge(row, m, MERCHANT_FIELDS);
		row.addProperty("merchantname", str(row, "merchant_name"));
		row.addProperty("brandname", str(row, "brand_name"));
		row.addProperty("areadisplayname", str(row, "area"));
		return f;
	}

	private static JsonObject obj(JsonObject req, String key) {
		return req.get(key) != null && req.get(key).isJsonObject() ? req.getAsJsonObject(key) : new JsonObject();
	}

	private static JsonObject draft(Store st, String contractId) {
		for (JsonObject r : rows(st, "changes", "contract_id", contractId)) if ("shopdraft".equals(str(r, "kind"))) return r;
		return null;
	}

	private static JsonArray shops(Store st, JsonObject draft) {
		JsonArray a = new JsonArray();
		for (JsonElement id : draft.getAsJsonArray("shop_ids")) {
			JsonObject r = st.find("shops", "shop_id", id.getAsString());
			if (r != null) a.add(shop(st, r));
		}
		return a;
	}

	/** d{nextpage, key:[record]} of the contract's records of that kind, newest first. */
	static JsonElement records(Store st, JsonObject req, String kind, String key) {
		List<JsonObject> rows = rows(st, "changes", "contract_id", str(req, "contract_id"));
		rows.removeIf(r -> !str(r, "kind").equals(kind));
		Collections.reverse(rows);
		return ok(paged(rows, pageNo(req, "page_index"), key));
	}

	private static JsonElement detail(Store st, JsonObject req, String kind) {
		JsonObject r = st.find("changes", "change_id", str(req, "change_id"));
		return r == null || !str(r, "kind").equals(kind) ? err("1601", "变更记录不存在") : ok(r.deepCopy());
	}
}
