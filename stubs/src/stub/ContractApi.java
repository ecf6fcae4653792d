// Stand-in for the backend's contract and contract-change endpoints (mapi server).
package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static stub.ShopApi.*;
import static stub.StubServer.*;

/**
 * Contract rows: base_contract_id, merchant_id, creater, the sent contract fields and images. examine_status_flag:
 * "0" draft, "2" approved (nothing in the app approves, so submit approves at once), "4" revoked; "3" (rejected) never
 * arises. examine_status is what the detail screens read: "3" approved, "6" rejected. Contract changes are kept in
 * "changes" with kind "count" (change_type 1) or "device" (change_type 2).
 */
class ContractApi {
	static final String[] FIELDS = {"contract_service_type", "contract_number", "beacons_count", "is_alone", "contract_type",
			"effective_date", "end_date", "contacter_id", "cashier_type"};

	static void register(StubServer s) {
		s.route("api/contractv6/detail", (st, se, req) -> {
			JsonObject c = contract(st, str(req, "base_contract_id"));
			return c == null ? none() : ok(view(st, c));
		});
		s.route("api/contractv6/contract_merchant_valid", (st, se, req) -> ok());
		s.route("api/contract/contractbasevalid", (st, se, req) -> ok());
		s.route("api/contractv6/create", ContractApi::create);
		s.route("api/contractinfo/submit", (st, se, req) -> status(contract(st, str(req, "contract_id")), "2"));
		s.route("api/contractinfo/cancel", (st, se, req) -> status(contract(st, str(req, "contractid")), "4"));
		s.route("api/contract/list", (st, se, req) -> contracts(st, req, rows(st, "contracts", "creater", uid(st, se))));
		s.route("api/contract/manage", (st, se, req) -> contracts(st, req, new ArrayList<>(st.table("contracts"))));
		s.route("api/contractchange/beaconcount", (st, se, req) -> {
			JsonObject c = contract(st, str(req, "contract_id"));
			if (c == null) return none();
			JsonObject d = new JsonObject();
			d.addProperty("contract_beacon_num", str(c, "beacons_count"));
			d.addProperty("contract_beacon_use_num", String.valueOf(rows(st, "beacons", "contract_id", str(c, "base_contract_id")).size()));
			return ok(d);
		});
		s.route("api/contractchange/beaconamount", (st, se, req) -> {
			JsonObject c = contract(st, str(req, "contract_id"));
			if (c == null) return none();
			JsonObject r = ChangeApi.record(st, se, "count", str(c, "base_contract_id"), str(req, "reason"), new JsonArray()), a = new JsonObject();
			a.addProperty("beacon_amount_pre", str(c, "beacons_count"));
			a.addProperty("beacon_amount", str(req, "beacon_amount"));
			a.addProperty("beacon_img", url(st, str(req, "img")));
			r.add("beacon_amount_info", a);
			r.addProperty("change_content", "设备数量由" + str(c, "beacons_count") + "变更为" + str(req, "beacon_amount"));
			c.addProperty("beacons_count", str(req, "beacon_amount"));
			return ok();
		});
		s.route("api/contractchange/beaconadd", ContractApi::beacons);
		s.route("api/contractchange/beaconupdate", ContractApi::beacons);
		s.route("api/contractchange/list", (st, se, req) -> ChangeApi.records(st, req, "1".equals(str(req, "change_type")) ? "count" : "device", "list"));
		s.route("api/contractchange/detail", (st, se, req) -> {
			JsonObject r = st.find("changes", "change_id", str(req, "change_id"));
			return r == null ? err("1601", "变更记录不存在") : ok(r.deepCopy());
		});
	}

	static JsonObject contract(Store st, String id) { return st.find("contracts", "base_contract_id", id); }

	static JsonObject none() { return err("1301", "合同不存在"); }

	/** New contract for base_contract_id "0", else the draft/re-sign of that contract is written over it and is a draft again. */
	private static JsonElement create(Store st, Store.Session se, JsonObject req) {
		JsonObject c = contract(st, str(req, "base_contract_id"));
		if (c == null) {
			c = new JsonObject();
			c.addProperty("base_contract_id", st.nextId());
			c.addProperty("creater", uid(st, se));
			c.addProperty("creater_name", str(me(st, se), "user_name"));
			c.addProperty("create_time", now());
			st.table("contracts").add(c);
		}
		for (String k : FIELDS) if (req.has(k)) c.addProperty(k, str(req, k));
		if (req.get("merchant") != null && req.get("merchant").isJsonObject()) {
			c.addProperty("merchant_id", str(req.getAsJsonObject("merchant"), "merchant_id"));
			ChangeApi.mergeMerchant(st, req.getAsJsonObject("merchant"));
		}
		JsonObject im = new JsonObject();
		if (req.get("images") != null && req.get("images").isJsonObject())
			for (Map.Entry<String, JsonElement> e : req.getAsJsonObject("images").entrySet()) im.add(e.getKey(), imgs(st, e.getValue()));
		c.add("images", im);
		status(c, "0");
		JsonObject d = new JsonObject();
		d.addProperty("base_contract_id", str(c, "base_contract_id"));
		return ok(d);
	}

	private static JsonElement status(JsonObject c, String flag) {
		if (c == null) return none();
		c.addProperty("examine_status_flag", flag);
		c.addProperty("examine_status", "2".equals(flag) ? "3" : flag);
		c.addProperty("examine_name", "0".equals(flag) ? "待提交" : "2".equals(flag) ? "审核通过" : "已撤销");
		c.addProperty("examine_note", "");
		c.addProperty("examine_time", "0".equals(flag) ? "" : now());
		return ok();
	}

	/** A contract row as the app reads it: merchant, contact, labels, images, beacons and the operate options of its status. */
	static JsonObject view(Store st, JsonObject c) {
		JsonObject o = c.deepCopy(), mr = st.find("merchants", "merchant_id", str(c, "merchant_id"));
		JsonObject m = mr == null ? new JsonObject() : MerchantApi.view(st, mr);
		o.add("merchant", m);
		o.addProperty("merchant_name", str(m, "merchant_name"));
		o.addProperty("merchant_brand", str(m, "brand_name"));
		o.addProperty("merchant_legal_person", str(m, "corporationdeputy"));
		o.addProperty("merchant_papers_type", str(m, "papertype"));
		o.addProperty("merchant_papers_number", str(m, "paperno"));
		JsonObject k = st.find("contacts", "id", str(c, "contacter_id"));
		if (k != null) {
			o.add("merchant_contracter", MerchantApi.contactView(st, k));
			for (String f : new String[]{"name", "mobile", "email", "department", "sex", "type"}) o.addProperty("contacter_" + f, str(k, f));
			o.addProperty("contacter_telephone", str(k, "tel"));
		}
		o.addProperty("contract_service_type_name", label(st, "contract", "contractservicetype", str(c, "contract_service_type")));
		o.addProperty("cashier_type_name", label(st, "contract", "cashiertype", str(c, "cashier_type")));
		for (Map.Entry<String, JsonElement> e : c.getAsJsonObject("images").entrySet()) o.add(e.getKey() + "_imgs", e.getValue().deepCopy());
		JsonArray b = new JsonArray();
		for (JsonObject r : rows(st, "beacons", "contract_id", str(c, "base_contract_id"))) b.add(r.deepCopy());
		o.add("beaconslist", b);
		String flag = str(c, "examine_status_flag");
		o.add("operateoption", "0".equals(flag) ? arr("details", "resign", "addsupplier", "cancelaudit")
				: "2".equals(flag) ? arr("details", "resign", "addbeacon", "changebeaconinfo", "changebeaconcount", "viewbeaconrecord", "changemerchant",
				"changemerchantcontacter", "applybeaconsadd", "applybeaconsdel", "changeshop", "viewchange") : arr("details", "resign"));
		return o;
	}

	/** {nextpage, data:[Contract]} at top level: merchantname, selectoptions (status flags), order "2" = ending soonest, else newest. */
	private static JsonElement contracts(Store st, JsonObject req, List<JsonObject> cs) {
		List<String> sel = list(req, "selectoptions");
		List<JsonObject> rows = new ArrayList<>();
		for (JsonObject c : cs) {
			JsonObject o = view(st, c);
			if ((str(o, "merchant_name").contains(str(req, "merchantname")) || str(o, "merchant_brand").contains(str(req, "merchantname")))
					&& (sel.isEmpty() || sel.contains(str(c, "examine_status_flag")))) rows.add(o);
		}
		Collections.reverse(rows);
		if ("2".equals(str(req, "order"))) rows.sort(Comparator.comparing(o -> str(o, "end_date")));
		return okPage(rows, pageNo(req, "pageindex"));
	}

	/** beaconadd / beaconupdate: list[Beacon] with action "1" add (also none), "2" modify, "3" delete; kept as a "device" change. */
	private static JsonElement beacons(Store st, Store.Session se, JsonObject req) {
		JsonObject c = contract(st, str(req, "contract_id"));
		if (c == null) return none();
		String id = str(c, "base_contract_id");
		JsonArray info = new JsonArray();
		if (req.get("list") != null && req.get("list").isJsonArray()) for (JsonElement e : req.getAsJsonArray("list")) {
			JsonObject b = e.getAsJsonObject(), row = st.find("beacons", "merchant_beacons_id", str(b, "merchant_beacons_id"));
			String act = str(b, "action");
			if ("2".equals(act) || "3".equals(act)) {
				if (row == null) continue;
				if ("3".equals(act)) st.table("beacons").remove(row);
				else ChangeApi.merge(row, b, BEACON_FIELDS);
				b = row.deepCopy();
			} else {
				JsonObject n = new JsonObject();
				for (String k : BEACON_FIELDS) n.addProperty(k, str(b, k));
				n.addProperty("shop_id", str(b, "shop_id"));
				n.addProperty("contract_id", id);
				n.addProperty("merchant_id", str(c, "merchant_id"));
				n.addProperty("creater", str(me(st, se), "user_name"));
				install(st, n, supplier(st, id, str(b, "shop_id")));
				b = n.deepCopy();
			}
			b.addProperty("action", act.isEmpty() ? "1" : act);
			info.add(b);
		}
		JsonObject r = ChangeApi.record(st, se, "device", id, "", new JsonArray());
		r.add("beacon_info", info);
		r.addProperty("change_content", "变更设备" + info.size() + "个");
		return ok();
	}
}
