/*
 * Parses the account data of a login reply and, when the base class commits it, copies selected
 * account facts into shared preferences. saveData writes three things: the managed city list as
 * JSON, a contract permission flag, and the account name encrypted with a key derived from
 * mContext. The base class sets mContext just before it calls saveData.
 */
package com.selrevik.forsell.dataservice.response;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.selrevik.forsell.dataservice.entity.Province;
import com.selrevik.forsell.utils.JsonUtils;
import com.selrevik.forsell.utils.CryptoUtils;

import json.JsonField;

import java.util.List;

public class AccountLoginResponse extends BaseResponse {

	public static class AccountData {
		private String user_id;

		private String user_account;
		private String email;
		private String mobile;
		private String user_name;
		private String gender;

		private String is_have_contract_manage;// 是否有合同签约权限，1有权限，0没有权限

		@JsonField(name = "managed_city_list")
		private List<Province> provinces;

		public String getUser_id() {
			return user_id;
		}

		public String getUser_account() {
			return user_account;
		}

		public String getEmail() {
			return email;
		}

		public String getMobile() {
			return mobile;
		}

		public String getUser_name() {
			return user_name;
		}

		public String getGender() {
			return gender;
		}

		public String getIs_have_contract_manage() {
			return is_have_contract_manage;
		}

		public List<Province> getProvinces() {
			return provinces;
		}
	}

	private AccountData data;

	@Override
	protected void saveData(final SharedPreferences.Editor editor) {
		super.saveData(editor);
		if (data != null) {

			if (data.getProvinces() != null)
				editor.putString("prefs_str_citys", JsonUtils.toJson(data.getProvinces()));

			// Only the exact string "1" gives true. Null, "0" or any other value stores false.
			editor.putBoolean("prefs_boolean_ishave_contract_manage", "1".equals(data.getIs_have_contract_manage()));

			try {
				// If getKey or encrypt throws, only the account entry is skipped. The city list
				// and permission flag are already in the editor and still get committed.
				if (!TextUtils.isEmpty(data.getUser_account()))
					editor.putString("prefs_str_useraccount", CryptoUtils.encrypt(data.getUser_account(), CryptoUtils.getKey(mContext)));
			} catch (Exception e) {

			}
		}
	}

	public AccountData getData() {
		return data;
	}

}
