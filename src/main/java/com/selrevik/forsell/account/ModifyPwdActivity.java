/*
 * Change-password screen. Text watchers are attached to four input fields, and updateCommitButton
 * enables commit only when oldPwd, newPwd, confirmPwd and checkCode are all non-empty. The
 * verification image loads on creation and reloads on each tap, using the stored session id. On
 * commit the new password is checked on the device first; if it passes, an AccountModifyPwdRequest
 * carrying the decrypted stored account is sent with ModifyPwdCallback.
 */
package com.selrevik.forsell.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.request.AccountModifyPwdRequest;
import com.selrevik.forsell.image.AsyncImageView;
import com.selrevik.forsell.utils.CryptoUtils;
import com.selrevik.forsell.utils.AppConfig;
import com.selrevik.forsell.view.ClearEditText;

public class ModifyPwdActivity extends BaseActivity
{

    /**
     * Appended to AppConfig.serverUrl and followed by the stored session id to build the
     * verification image URL.
     */
    private static final String MODIFY_PWD_CHECK_CODE_PATH = "api/checkcode/get?type=modify_pwd&sessionid=";
    AsyncImageView verifyImage;
    String oldPwd;
    String newPwd;
    String confirmPwd;
    String checkCode;
    private Button commitButton;

    public ModifyPwdActivity()
    {
        super();
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modifypwd);
        initViews();
    }

    private void initViews()
    {
        setTitleText("修改密码");
        ((ClearEditText)findViewById(R.id.edt_oldpwd)).addTextChangedListener(new ModifyPwdFirstInputWatcher(this));
        ((ClearEditText)findViewById(R.id.edt_newpwd)).addTextChangedListener(new ModifyPwdSecondInputWatcher(this));
        ((ClearEditText)findViewById(R.id.edt_renewpwd)).addTextChangedListener(new ModifyPwdThirdInputWatcher(this));
        ((ClearEditText)findViewById(R.id.edt_verify)).addTextChangedListener(new ModifyPwdFourthInputWatcher(this));
        verifyImage = (AsyncImageView)findViewById(R.id.iv_verify_code);
        // Unlike the login screen, this screen fetches the verification image as soon as its views
        // are set up.
        verifyImage.loadImage((new StringBuilder(String.valueOf(AppConfig.serverUrl))).append(MODIFY_PWD_CHECK_CODE_PATH).append(prefs.getString("prefs_str_sessionid", "")).toString());
        verifyImage.setOnClickListener(this);
        commitButton = (Button)findViewById(R.id.bt_commit);
        // Commit starts disabled; only updateCommitButton enables it, and only when all four
        // fields are non-empty.
        commitButton.setEnabled(false);
        commitButton.setOnClickListener(this);
    }

    public void onClick(View view)
    {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.bt_commit)
        {
            // The new password must be 8-12 characters, and the two new entries must match before
            // anything is sent.
            if (newPwd.length() < 8 || newPwd.length() > 12)
            {
                // A 6-character entry such as "abc123" gets this toast, and so does a 13-character
                // one. No return is needed here because the else branch holds the rest.
                showToast("请输入8-12位密码");
            } else
            {
                if (!newPwd.equals(confirmPwd))
                {
                    // A mismatch returns before the progress dialog is shown, so no dialog is left
                    // open.
                    showToast("两次输入密码不一致");
                    return;
                }
                showProgressDialog("正在载入...");
                AccountModifyPwdRequest request = new AccountModifyPwdRequest(context);
                try {
                    // The account comes from the encrypted preference, not from user input; if
                    // decryption throws, the request is sent without an account set.
                    request.setAccount(CryptoUtils.decrypt(prefs.getString("prefs_str_useraccount", ""), CryptoUtils.getKey(context)));
                } catch (Exception e) {
                    
                }
                request.setOld_pwd(oldPwd);
                request.setNew_pwd(newPwd);
                request.setCheck_code(checkCode);
                request.doRequest(new ModifyPwdCallback(this));
            }
        } else
        if (id == R.id.iv_verify_code)
            verifyImage.loadImage((new StringBuilder(String.valueOf(AppConfig.serverUrl))).append(MODIFY_PWD_CHECK_CODE_PATH).append(prefs.getString("prefs_str_sessionid", "")).toString());
    }

    /**
     * TextUtils.isEmpty counts null as empty, so any field not yet typed in keeps commit disabled.
     */
    final void updateCommitButton()
    {
        if (!TextUtils.isEmpty(oldPwd) && !TextUtils.isEmpty(newPwd) && !TextUtils.isEmpty(confirmPwd) && !TextUtils.isEmpty(checkCode))
            commitButton.setEnabled(true);
        else
            commitButton.setEnabled(false);
    }
}
