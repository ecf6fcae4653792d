/*
 * Holds the fields shared by every reply, plus a commit step in which each subclass writes its own
 * values into one private preference file.
 */
package com.selrevik.forsell.dataservice.response;

import android.content.Context;
import android.content.SharedPreferences;

public class BaseResponse {

	private String code;
	private String msg;
	protected Context mContext;

	private boolean noData;
	private String nextpage;
	private SharedPreferences.Editor editor;

	/**
	 * 由子类实现，决定哪些数据是需要保存到shareprefer里的
	 * @param editor
	 */
	protected void saveData(final SharedPreferences.Editor editor) {

	}

	/**
	 * mContext is assigned before saveData, because subclasses may use it there. A null context
	 * skips saving entirely. Editor.commit writes synchronously.
	 */
	public void commit(final Context context) {
		if (context != null) {
			mContext = context;
			editor = context.getSharedPreferences("fctxPrefs", Context.MODE_PRIVATE).edit();
			saveData(editor);
			editor.commit();
		}
	}

	public String getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}

	public boolean isNoData() {
		return noData;
	}

	public String getNextpage() {
		// Example: "0" yields "", "3" stays "3", and null stays null.
		return "0".equals(nextpage) ? "" : nextpage;
	}

}
