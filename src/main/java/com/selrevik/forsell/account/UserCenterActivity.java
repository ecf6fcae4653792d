/*
 * Personal-center screen. On creation it reads the stored app config to get the title and URL for
 * two download entries, then builds the menu; on every resume it sends an AccountUserCenterRequest
 * handled by UserCenterCallback. A menu tap either broadcasts a tab-change intent with a tab
 * index, opens ScanDownloadActivity with the matching title and URL, opens the change-password
 * screen, or asks for logout confirmation.
 */
package com.selrevik.forsell.account;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.request.AccountUserCenterRequest;
import com.selrevik.forsell.dataservice.response.AppConfigResponse;
import com.selrevik.forsell.utils.JsonUtils;
import com.selrevik.forsell.view.ConfirmDialog;

import java.util.Map;

public class UserCenterActivity extends BaseActivity
{

    TextView vendorCountView;
    TextView contractCountView;
    /**
     * Titles and URLs stay null when the config or its entry is missing; the labels then show
     * empty text and the download screen gets null extras.
     */
    private String vendorDownloadTitle;
    private String vendorDownloadUrl;
    private String sallerDownloadTitle;
    private String sallerDownloadUrl;

    public UserCenterActivity()
    {
        super();
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_usercenter);
        
        // Reads the config stored as JSON; if the parse returns null, no download entry is set.
        AppConfigResponse.AppconfigData configData = JsonUtils.fromJson(prefs.getString("prefs_str_configs", ""), AppConfigResponse.AppconfigData.class);
        // The download_merchant map feeds the vendor entry.
        Map<String, String> downloadInfo = configData != null ? configData.getDownload_merchant() : null;
        if (downloadInfo != null)
        {
            vendorDownloadUrl = downloadInfo.get("url");
            vendorDownloadTitle = downloadInfo.get("title");
        }
        // The same variable is reused for the download_m map, which feeds the saller entry.
        downloadInfo = configData != null ? configData.getDownload_m() : null;
        if (downloadInfo != null)
        {
            sallerDownloadUrl = downloadInfo.get("url");
            sallerDownloadTitle = downloadInfo.get("title");
        }
        
        // initViews must run after the config is read, because it sets the two download labels
        // from these fields.
        initViews();
    }

    protected void onResume()
    {
        super.onResume();
        // Sending the request in onResume refreshes the data each time the screen comes back into
        // view, not only on creation.
        AccountUserCenterRequest request = new AccountUserCenterRequest(context);
        request.doRequest(new UserCenterCallback(this));
    }

    private void initViews()
    {
        setTitleText("个人中心");
        ((LinearLayout)findViewById(R.id.layout_myvendor)).setOnClickListener(this);
        vendorCountView = (TextView)findViewById(R.id.tv_vendorcount);
        ((LinearLayout)findViewById(R.id.layout_mycontract)).setOnClickListener(this);
        contractCountView = (TextView)findViewById(R.id.tv_contractcount);
        ((TextView)findViewById(R.id.tv_downmerchant_desc)).setText(vendorDownloadTitle == null ? "" : vendorDownloadTitle);
        ((LinearLayout)findViewById(R.id.layout_downvendor)).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_downm_desc)).setText(sallerDownloadTitle == null ? "" : sallerDownloadTitle);
        ((LinearLayout)findViewById(R.id.layout_downsaller)).setOnClickListener(this);
        ((LinearLayout)findViewById(R.id.layout_modifypwd)).setOnClickListener(this);
        ((Button)findViewById(R.id.bt_logout)).setOnClickListener(this);
    }

    public void onClick(View view)
    {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.layout_myvendor)
        {
            // The tab is switched by a broadcast rather than directly; the vendor entry uses index
            // 0 and the contract entry below uses 2.
            Intent intent = new Intent("com.selrevik.forsell.broadcast_changetab");
            intent.putExtra("index", 0);
            sendBroadcast(intent);
        } else
        if (id == R.id.layout_mycontract)
        {
            Intent intent = new Intent("com.selrevik.forsell.broadcast_changetab");
            intent.putExtra("index", 2);
            sendBroadcast(intent);
        } else
        if (id == R.id.layout_downvendor)
        {
            // Both download entries open the same QR screen and differ only in their desc and url
            // extras.
            Intent intent = new Intent(context, com.selrevik.forsell.account.ScanDownloadActivity.class);
            intent.putExtra("desc", vendorDownloadTitle);
            intent.putExtra("url", vendorDownloadUrl);
            startActivity(intent);
        } else
        if (id == R.id.layout_downsaller)
        {
            Intent intent = new Intent(context, com.selrevik.forsell.account.ScanDownloadActivity.class);
            intent.putExtra("desc", sallerDownloadTitle);
            intent.putExtra("url", sallerDownloadUrl);
            startActivity(intent);
        } else
        if (id == R.id.layout_modifypwd)
            startActivity(new Intent(context, com.selrevik.forsell.account.ModifyPwdActivity.class));
        else
        if (id == R.id.bt_logout)
        {
            // Logout asks first: the positive button goes to UserCenterLogoutClickListener, and
            // the negative listener is given the dialog itself as well.
            ConfirmDialog dialog = new ConfirmDialog(context);
            dialog.build();
            dialog.setMessage("是否退出客户端?");
            dialog.setPositiveButton("确定", new UserCenterLogoutClickListener(this));
            dialog.setNegativeButton("取消", new UserCenterDismissClickListener(this, dialog));
            dialog.show();
        }
    }
}
