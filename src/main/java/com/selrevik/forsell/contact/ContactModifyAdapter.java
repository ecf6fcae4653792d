package com.selrevik.forsell.contact;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Contact;

import java.util.List;

/**
 * Lists contacts for modification; each row's operate button opens a dialog with that contact's
 * own options.
 */
public class ContactModifyAdapter extends BaseAdapter {
	Context context;
	private List<Contact> contacts;
	Handler handler;
	private LayoutInflater inflater;
	private String label;
	String optionField;
	String optionValue;
	int requestCode;

	/**
	 * requestCode, optionField, optionValue and handler are not used here; they are only forwarded
	 * to the option dialog.
	 */
	public ContactModifyAdapter(String paramString, List<Contact> paramList,
			Context paramContext, int paramInt, String paramString1,
			String paramString2, Handler paramHandler) {
		this.label = paramString;
		this.contacts = paramList;
		this.context = paramContext;
		this.handler = paramHandler;
		this.optionField = paramString1;
		this.optionValue = paramString2;
		this.requestCode = paramInt;
		this.inflater = LayoutInflater.from(paramContext);
	}

	@Override
	public int getCount() {
		// A null list counts as empty so the adapter can be built before data arrives.
		if (this.contacts == null) {
			return 0;
		}
		return this.contacts.size();
	}

	@Override
	public Object getItem(int paramInt) {
		return this.contacts.get(paramInt);
	}

	@Override
	public long getItemId(int paramInt) {
		return paramInt;
	}

	@Override
	public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
		// Rows are reused; every field below is set again so a recycled row shows no stale data.
		if (paramView == null)
			paramView = this.inflater.inflate(
					R.layout.list_contact_modify_item, null);
		Contact localContact = this.contacts.get(paramInt);
		((TextView) paramView.findViewById(R.id.contact_name))
				.setText(localContact.getName());
		((TextView) paramView.findViewById(R.id.contact_tel))
				.setText(localContact.getMobile());
		((TextView) paramView.findViewById(R.id.contact_create_time))
				.setText(localContact.getCreatetime());
		TextView localTextView = (TextView) paramView
				.findViewById(R.id.contact_isKP);
		// Type "1" marks a key person; any other value, including null, shows "否".
		if ("1".equals(localContact.getType())) {
			localTextView.setText("是");
		} else {
			localTextView.setText("否");
		}
		TextView iscrtView = (TextView) paramView
				.findViewById(R.id.current);
		// 当前联系人 0 不是 1 是
		if ("0".equals(localContact.getIs_current_contacter())) {
			iscrtView.setVisibility(View.GONE);
		} else if ("1".equals(localContact.getIs_current_contacter())) {
			iscrtView.setVisibility(View.VISIBLE);
		}
		iscrtView.setText(localContact.getCurrentcontactertag());

		TextView operate = (TextView) paramView.findViewById(R.id.show_or_select);
		final List<String> options = localContact.getOperateoption();
		// A new listener is set each time so a reused row acts on its current contact.
		operate.setOnClickListener(new OperateOptionClickListener(this, options, localContact));
		return paramView;
	}
}
