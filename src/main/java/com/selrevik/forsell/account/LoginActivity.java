/*
 * Login screen that restores a saved account and password, collects account, password and
 * verification code, and sends the login request. The three text watchers write into the
 * package-private account, password and checkCode fields and call updateLoginButton, which
 * controls whether the login button is enabled. On login the account is saved encrypted, the
 * password is saved only when the save-password toggle is selected, and the request is sent with
 * an AccountLoginCallback. Back presses are counted in backPressCount, and a LoginCooldownTask is
 * scheduled three seconds after the first one.
 */
package com.selrevik.forsell.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.request.AccountLoginRequest;
import com.selrevik.forsell.dataservice.request.AppLoginRequest;
import com.selrevik.forsell.image.AsyncImageView;
import com.selrevik.forsell.utils.AppConfig;
import com.selrevik.forsell.utils.CryptoUtils;
import com.selrevik.forsell.view.ClearEditText;

import java.util.Timer;

import network.RequestSender;

public class LoginActivity extends BaseActivity
{

    /**
     * Relative path for the verification image; a tap prepends AppConfig.serverUrl and appends the
     * stored session id.
     */
    private static final String LOGIN_CHECK_CODE_PATH = "api/checkcode/get?type=user_login&sessionid=";
    AsyncImageView verifyImage;
    ClearEditText verifyCodeEdit;
    private Button loginButton;
    String account;
    String password;
    String checkCode;
    boolean exitHintShown;
    /**
     * Number of back presses counted so far; onKeyDown reads it and then increments it.
     */
    int backPressCount;
    private TextView savePwdCheckBox;

    public LoginActivity()
    {
        super();
        exitHintShown = false;
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Both URL preferences are blanked each time the login screen is created, and each is
        // committed on its own.
        prefs.edit().putString("prefs_str_urlforeing", "").commit();
        prefs.edit().putString("prefs_str_urlupimage", "").commit();
        initViews();
    }

    private void initViews()
    {
        setupViews();
    }

    private void setupViews()
    {
        setTitleText("登录");
        hideLeftButton();
        
        try {
            // Saved credentials are decrypted with the key from CryptoUtils.getKey. If a call
            // throws, the catch skips the rest, so the password, or both values, stay null and
            // setText shows an empty field.
            account = CryptoUtils.decrypt(prefs.getString("prefs_str_account", ""), CryptoUtils.getKey(context));
            password = CryptoUtils.decrypt(prefs.getString("prefs_str_pwd", ""), CryptoUtils.getKey(context));
        } catch (Exception e) {

        }
       

        ClearEditText accountEdit = (ClearEditText)findViewById(R.id.edt_account);
        accountEdit.setText(account);
        // Filters run in array order: LengthFilter first cuts the account to 30 characters, then
        // AccountInputFilter rejects input that contains illegal characters.
        accountEdit.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(30), new AccountInputFilter(this, accountEdit)
        });

        // The watcher is attached after setText, so restoring a saved account does not call
        // updateLoginButton; the button stays disabled until a field is edited.
        accountEdit.addTextChangedListener(new AccountTextWatcher(this));
        ClearEditText pwdEdit = (ClearEditText)findViewById(R.id.edt_pwd);
        pwdEdit.setText(password);
        // Passwords are cut to 12 characters before PwdInputFilter checks them.
        pwdEdit.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(12), new PwdInputFilter(this, pwdEdit)
        });
        pwdEdit.addTextChangedListener(new PwdTextWatcher(this));
        verifyCodeEdit = (ClearEditText)findViewById(R.id.edt_verify);
        verifyCodeEdit.addTextChangedListener(new CheckCodeTextWatcher(this));
        verifyImage = (AsyncImageView)findViewById(R.id.iv_verify_code);
        verifyImage.setOnClickListener(this);
        AppLoginRequest appLoginRequest = new AppLoginRequest(context);
        // An app-level request goes out as soon as the views are built and is handled by
        // LoginUpgradeCallback; it does not wait for any input.
        RequestSender.send(context, appLoginRequest, new LoginUpgradeCallback(this));
        savePwdCheckBox = (TextView)findViewById(R.id.check_savepwd);
        boolean savePwd = prefs.getBoolean("prefs_boolean_savepwd", false);
        // The toggle's selected state matches the stored preference, which defaults to false when
        // nothing is stored.
        savePwdCheckBox.setSelected(savePwd);
        savePwdCheckBox.setOnClickListener(this);
        loginButton = (Button)findViewById(R.id.bt_login);
        loginButton.setOnClickListener(this);
        loginButton.setEnabled(false);
        ((Button)findViewById(R.id.bt_findpwd)).setOnClickListener(this);
        ((TextView)findViewById(R.id.tv_version)).setText((new StringBuilder("版本: V")).append(CryptoUtils.getVersionName(context, getPackageName())).toString());
    }

    /**
     * Enables login only when account, password and checkCode are all non-empty. TextUtils.isEmpty
     * treats null as empty, so a field that has never been typed in keeps the button disabled.
     */
    final void updateLoginButton()
    {
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(checkCode))
            loginButton.setEnabled(true);
        else
            loginButton.setEnabled(false);
    }

    /**
     * BaseActivity handles the click first, then this method acts on the view id.
     */
    public void onClick(View view)
    {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.bt_login)
        {
            AccountLoginRequest loginRequest = new AccountLoginRequest(context);
            loginRequest.setAccount(account);
            loginRequest.setCheck_code(checkCode);
            loginRequest.setPwd(password);
            showProgressDialog("正在载入...");
            
            try {
                // The account is always saved encrypted, but it is put without a commit; the
                // commit in either branch below writes it together with the password entry. If
                // encryption throws, the catch skips the remaining saves and the request is still
                // sent.
                editor.putString("prefs_str_account", CryptoUtils.encrypt(account, CryptoUtils.getKey(context)));
                if (savePwdCheckBox.isSelected())
                {
                    editor.putString("prefs_str_pwd", CryptoUtils.encrypt(password, CryptoUtils.getKey(context))).commit();
                }
                else
                {
                    // With saving off, the stored password is overwritten with an empty string, so
                    // no password from an earlier login is kept.
                    editor.putString("prefs_str_pwd", "").commit();
                }
            } catch (Exception e) {

            }
            
            loginRequest.doRequest(new AccountLoginCallback(this));
        } else
        if (id == R.id.bt_findpwd)
        {
            startActivity(new Intent(this, com.selrevik.forsell.account.ResetPwdActivity.class));
        } else
        if (id == R.id.iv_verify_code)
        {
            // Each tap reloads the verification image; the URL ends with the stored session id, or
            // with nothing if no id is stored.
            verifyImage.loadImage((new StringBuilder(String.valueOf(AppConfig.serverUrl))).append(LOGIN_CHECK_CODE_PATH).append(prefs.getString("prefs_str_sessionid", "")).toString());
        } else
        if (id == R.id.check_savepwd)
        {
            // The new state is the stored value flipped, not the view's state. It is committed at
            // once, so a tap takes effect even if login is never pressed.
            boolean savePwd = prefs.getBoolean("prefs_boolean_savepwd", false);
            savePwdCheckBox.setSelected(!savePwd);
            editor.putBoolean("prefs_boolean_savepwd", !savePwd).commit();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean handled;
        // Back key: the first press shows a hint, the second one closes the screen
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            // The switch reads the old count and then increments it. A count of 0 shows the hint
            // and schedules LoginCooldownTask for 3000 ms, 1 finishes the screen, and 2 or more
            // matches no case, though the key is still consumed.
            switch (backPressCount++)
            {
                case 1: // '\001'
                    finish();
                    break;

                case 0: // '\0'
                    Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
                    (new Timer()).schedule(new LoginCooldownTask(this), 3000L);
                    break;
            }
            handled = true;
        } else
        {
            // Keys other than back are passed to BaseActivity's handling.
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }
}
