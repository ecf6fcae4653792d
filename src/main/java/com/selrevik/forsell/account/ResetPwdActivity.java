/*
 * Forgotten-password screen. Text watchers are attached to the account, phone, SMS code and new
 * password fields, and updateResetButton enables reset only when all four values are non-empty.
 * The send-code button checks the phone number on the device before sending a SendPhoneCodeRequest
 * of type "reset_pwd". The reset button sends an AccountResetPwdRequest with all four values, and
 * SendCodeTimer drives the send-code button's countdown label.
 */
package com.selrevik.forsell.account;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.selrevik.forsell.BaseActivity;
import com.selrevik.forsell.R;
import com.selrevik.forsell.dataservice.request.AccountResetPwdRequest;
import com.selrevik.forsell.dataservice.request.SendPhoneCodeRequest;
import com.selrevik.forsell.view.ClearEditText;

public class ResetPwdActivity extends BaseActivity
{
    /**
     * Inner countdown that writes into the activity's sendCodeButton. While it runs, the button is
     * disabled and shows the whole seconds left; when it ends, the button is re-enabled with the
     * request-code label.
     */
    class SendCodeTimer extends CountDownTimer {

        public void onFinish()
        {
            sendCodeButton.setText("获取短信验证码");
            sendCodeButton.setEnabled(true);
        }

        public void onTick(long millisUntilFinished)
        {
            sendCodeButton.setEnabled(false);
            // Integer division truncates: 60999 ms left shows "60S", and 1500 ms shows "1S".
            sendCodeButton.setText((new StringBuilder(String.valueOf(millisUntilFinished / 1000L))).append("S").toString());
        }

        public SendCodeTimer(long millisInFuture, long countDownInterval)
        {
            super(millisInFuture, countDownInterval);
        }
    }


    /**
     * With a 1000 ms interval, the first tick sees close to 60999 ms and so shows 60.
     */
    private static final int COUNTDOWN_MILLIS = 60999;
    String account;
    String phone;
    String phoneCode;
    String newPwd;
    private Button sendCodeButton;
    private Button resetButton;
    SendCodeTimer countDownTimer;

    public ResetPwdActivity()
    {
        super();
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resetpwd);
        initViews();
    }

    private void initViews()
    {
        setupViews();
    }

    private void setupViews()
    {
        setTitleText("忘记密码");
        ((ClearEditText)findViewById(R.id.edt_account)).addTextChangedListener(new ResetPwdFirstInputWatcher(this));
        ((ClearEditText)findViewById(R.id.edt_phone)).addTextChangedListener(new ResetPwdSecondInputWatcher(this));
        ((ClearEditText)findViewById(R.id.edt_phone_verify)).addTextChangedListener(new ResetPwdThirdInputWatcher(this));
        sendCodeButton = (Button)findViewById(R.id.bt_sendverify);
        sendCodeButton.setOnClickListener(this);
        ((ClearEditText)findViewById(R.id.edt_newpwd)).addTextChangedListener(new ResetPwdFourthInputWatcher(this));
        resetButton = (Button)findViewById(R.id.bt_resetpwd);
        resetButton.setEnabled(false);
        resetButton.setOnClickListener(this);
        // The timer is only created here with a one-second interval; nothing in this method starts
        // it.
        countDownTimer = new SendCodeTimer(COUNTDOWN_MILLIS, 1000L);
    }

    public void onClick(View view)
    {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.bt_resetpwd)
        {
            showProgressDialog("正在载入...");
            AccountResetPwdRequest request = new AccountResetPwdRequest(context);
            request.setAccount(account);
            request.setPhone(phone);
            request.setPhone_check_code(phoneCode);
            request.setNew_pwd(newPwd);
            // All four values go into the request exactly as typed.
            request.doRequest(new ResetPwdCallback(this));
        } else
        if (id == R.id.bt_sendverify)
            if (!TextUtils.isEmpty(phone) && phone.length() >= 11 && phone.startsWith("1"))
            {
                // Reached only when phone is non-empty, at least 11 characters long and starts
                // with "1". For example, "13800000000" passes, while "2380000000" or the
                // 7-character "1380000" get the format toast.
                showProgressDialog("发送中...");
                SendPhoneCodeRequest request = new SendPhoneCodeRequest(context);
                request.setPhone(phone);
                request.setType("reset_pwd");
                request.doRequest(new SendPhoneCodeCallback(this));
            }
            else
            {
                showToast("手机号格式不正确");
            }
    }

    /**
     * Enables reset only when account, phone, phoneCode and newPwd are all non-empty;
     * TextUtils.isEmpty counts null as empty.
     */
    final void updateResetButton()
    {
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(phoneCode) && !TextUtils.isEmpty(phone) && !TextUtils.isEmpty(newPwd))
            resetButton.setEnabled(true);
        else
            resetButton.setEnabled(false);
    }
}
