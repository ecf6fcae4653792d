/*
 * Shows a download QR code. It reads the "desc" and "url" extras from the starting intent, labels
 * the screen with the description prefixed by "扫一扫", and loads the image at the URL into an
 * AsyncImageView.
 */
package com.selrevik.forsell.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.image.AsyncImageView;

public class ScanDownloadActivity extends BaseActivity
{

    public ScanDownloadActivity()
    {
        super();
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scandownload);
        initViews();
    }

    private void initViews()
    {
        setTitleText("扫一扫下载");
        Intent intent = getIntent();
        // If desc is missing, the label is left empty instead of showing the prefix alone.
        String desc = intent.getStringExtra("desc");
        String url = intent.getStringExtra("url");
        ((TextView)findViewById(R.id.tv_scandesc)).setText(desc == null ? "" : (new StringBuilder("扫一扫")).append(desc).toString());
        AsyncImageView qrCodeView = (AsyncImageView)findViewById(R.id.iv_qrcode);
        qrCodeView.setPlaceholderMode(1);
        // The URL is passed on as received, even when the extra was absent.
        qrCodeView.loadImage(url);
    }
}
