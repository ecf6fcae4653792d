/*
 * Holds NoticeData and, when its state is saved, records whether a new notice exists.
 */
package com.selrevik.forsell.dataservice.response;

import android.content.SharedPreferences;

import com.selrevik.forsell.dataservice.entity.NoticeData;

public class NoticeDialogResponse extends BaseResponse {
    private NoticeData data;

    public NoticeData getData() {
        return data;
    }

    @Override
    protected void saveData(SharedPreferences.Editor editor) {
        super.saveData(editor);
        if (data != null) {
            editor.putBoolean("prefs_boolean_hasnewmsg", "1".equals(data.getHas_new_notice()));
        }
    }
}
