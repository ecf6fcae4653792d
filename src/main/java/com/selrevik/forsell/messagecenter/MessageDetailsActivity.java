/*
 * Shows one notice fetched by the id in the "msgid" extra. loadData sends a NoticeDetailRequest,
 * MessageDetailCallback passes the result to showNotice, and showNotice fills the views. The
 * content area is hidden in initViews and revealed only when a non-null notice arrives.
 */
package com.selrevik.forsell.messagecenter;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.entity.Notice;
import com.selrevik.forsell.dataservice.request.NoticeDetailRequest;
import com.selrevik.forsell.image.AsyncImageView;

public class MessageDetailsActivity extends BaseActivity {
	private String msgId;
	private String msgType;//1 公告，2知识库
	private TextView noticeTitleView;
	private TextView noticeContentView;
	private TextView timeView;
	private TextView sourceView;
	private AsyncImageView imageView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messagedetails);
		initViews();
	}

	@Override
	public void loadData() {
		super.loadData();
		Intent intent = getIntent();
		if (intent!=null) {
			// Both extras are kept in fields; the id goes into the detail request, and the type is
			// read by initViews when choosing the title.
			msgId = intent.getStringExtra("msgid");
			msgType = intent.getStringExtra("msgtype");
			NoticeDetailRequest request = new NoticeDetailRequest(context);
			request.setId(msgId);
			request.doRequest(new MessageDetailCallback(this));
		} 
	}
	
	void showNotice(Notice notice) {
		// A null notice returns early and leaves the content hidden.
		if (notice==null) {
			return;
		}
		// This reveals the content area that initViews hid.
		contentView.setVisibility(View.VISIBLE);
		noticeTitleView.setText(notice.getTitle());
		timeView.setText(notice.getShow_time());
		sourceView.setText(notice.getSource());
		String imgUrl = notice.getNotice_pic();
		// The image loads and shows only for a non-empty URL. Otherwise it is GONE, so it takes no
		// space.
		if (!TextUtils.isEmpty(imgUrl)) {
			imageView.loadImage(imgUrl);
			imageView.setVisibility(View.VISIBLE);
		} else {
			imageView.setVisibility(View.GONE);
		}
		noticeContentView.setText(notice.getContent());
	}

	private void initViews() {
		if ("1".equals(msgType)) {
			setTitleText("公告详情");
		} else if ("2".equals(msgType)) {
			setTitleText("知识详情");
		}
		// Kept hidden until showNotice has data, so empty views are never shown.
		contentView.setVisibility(View.GONE);
		noticeTitleView = (TextView) findViewById(R.id.tv_title);
		timeView = (TextView) findViewById(R.id.tv_time);
		sourceView = (TextView) findViewById(R.id.tv_source);
		imageView = (AsyncImageView) findViewById(R.id.iv_img);
		noticeContentView = (TextView) findViewById(R.id.tv_content);
	}
}
