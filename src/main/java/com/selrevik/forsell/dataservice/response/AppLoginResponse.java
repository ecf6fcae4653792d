/*
 * Moves the session id and uuid from a login reply into preferences, and exposes upgrade fields
 * from the same flat map. The upgrade getters give an empty string when the map is absent.
 */
package com.selrevik.forsell.dataservice.response;

import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Map;

public class AppLoginResponse extends BaseResponse {
	private Map<String, String> data;

	@Override
	protected void saveData(final SharedPreferences.Editor editor) {
		super.saveData(editor);
		if (data != null) {
			final String sessionId = data.get("sessionid");
			// Empty or missing values are skipped, so a stored session id or uuid survives a reply
			// that lacks it.
			if (!TextUtils.isEmpty(sessionId))
				editor.putString("prefs_str_sessionid", sessionId);
			final String uuid = data.get("uuid");
			if (!TextUtils.isEmpty(uuid))
				editor.putString("prefs_str_uuid", uuid);
		}
	}

	public String getUpgrade() {
		return data != null ? data.get("upgrade") : "";
	}

	public String getUpgrade_address() {
		return data != null ? data.get("upgrade_address") : "";
	}

	public String getUpgrade_note() {
		return data != null ? data.get("upgrade_note") : "";
	}
}
