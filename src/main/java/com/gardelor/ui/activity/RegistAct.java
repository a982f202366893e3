/*
 * Registration screen: the user enters a phone number, asks for an SMS code, then submits the code
 * and a password. Asking for a code starts a 120-second countdown that greys out the code button.
 * The time of each request is saved in the default SharedPreferences, so initData can resume the
 * remaining wait when the screen is reopened. A Timer running RegistCountdownTask and a
 * RegistCountdownHandler drive the ticking. SendCodeResponseCallback and RegisterResponseCallback
 * read and change phoneNumber, password and countdown directly.
 */
package com.gardelor.ui.activity;

import android.content.SharedPreferences;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;

import com.gardelor.ui.base.BaseActivity;
import com.gardelor.util.ApiRequest;
import com.gardelor.util.ApiRequests;
import com.gardelor.util.RequestTask;
import com.gardelor.widget.ClearEditText;
import com.gardelor.widget.MyToast;
import com.kshow.ui.R;

import java.util.Timer;

/**
 * 注册页面
 *
 */
public class RegistAct extends BaseActivity implements View.OnClickListener {
    private ClearEditText phoneEdit;// 手机号
    private ClearEditText codeEdit;// 验证码
    private ClearEditText pswEdit;// 密码
    private ClearEditText pswConfirmEdit;// 确认密码
    /**
     * Seconds left before another code may be requested; RegistCountdownTask lowers it once per second
     * and 0 ends the countdown.
     */
    int countdown;
    Button codeButton;// 获取验证码
    private Button confirmButton;// 注册按钮
    String phoneNumber;
    private String verifyCode;
    String password;
    private final int codeIntervalSec = 120; // 获取验证码倒计时，单位秒
    Timer timer;
    private SharedPreferences prefs;
    private SharedPreferences.Editor prefsEditor;
    Handler handler = new RegistCountdownHandler(this);
    
    /**
     * On failure the saved time is moved back by the whole interval of 120000 ms, so on the next
     * open initData computes sec of at least 120 and sets countdown to 0. A new code can then be
     * requested at once. commit writes synchronously, and it uses the editor created in initData.
     */
    final void recordCodeSent(boolean success) {
        // 成功时记录现在的时间，失败时记录减去全部间隔时间的时间
        if (success) {
            prefsEditor.putLong("lastRegistCodeTime", System.currentTimeMillis());
        } else {
            prefsEditor.putLong("lastRegistCodeTime", System.currentTimeMillis() - codeIntervalSec * 1000);
        }
        prefsEditor.commit();
    }
    
    /**
     * When countdown is 0 this does nothing and leaves the button enabled. Otherwise it greys the
     * button and starts a new Timer whose task runs at once and then every 1000 ms.
     */
    private void startCountdown() {
        if (countdown > 0) {
            codeButton.setEnabled(false);
            codeButton.setBackgroundResource(R.drawable.big_gray_bg);
            codeButton.setTextColor(getResources().getColor(R.color.white));
            timer = new Timer();
            timer.schedule(new RegistCountdownTask(this), 0, 1000);
        }
    }

    @Override
    public final void initViews() {
        phoneEdit = (ClearEditText) findViewById(R.id.edit_regist_phonenum);
        codeEdit = (ClearEditText) findViewById(R.id.edit_regist_code);
        codeButton = (Button) findViewById(R.id.btn_regist_code);
        confirmButton = (Button) findViewById(R.id.btn_regist_confirm);
        pswEdit = (ClearEditText) findViewById(R.id.edit_regist_psw);
        pswConfirmEdit = (ClearEditText) findViewById(R.id.edit_regist_psw_confirm);
        phoneEdit.setOnClickListener(this);
        codeEdit.setOnClickListener(this);
        codeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

    }

    @Override
    public final String getTitleText() {
        return "注册";
    }

    @Override
    public final int getLayoutId() {
        return R.layout.act_regist;
    }

    @Override
    public final void initData() {
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefsEditor = prefs.edit();
        // 注册上次点击获取验证码的时间
        long lastSend = prefs.getLong("lastRegistCodeTime", 0);
        long now = System.currentTimeMillis();
        // 存在上次点击的时间记录
        if (lastSend != 0) {
            // For example, a request 30 s ago gives sec = 30 and countdown = 90, while one 150 s
            // ago exceeds 120 and gives 0. With no saved key the read returns 0, which also leads
            // to countdown 0.
            long millisec = now - lastSend;
            int sec = (int) (millisec / 1000);
            if (sec > codeIntervalSec) // 已超过时间间隔，可以获取验证码
                countdown = 0;
            else
                countdown = codeIntervalSec - sec;
        } else {
            countdown = 0;
        }
        startCountdown();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_regist_code:
            // The pattern needs exactly 11 digits starting with 13, 14, 15, 17 or 18. For example,
            // 13812345678 passes, while 12812345678 and any 10-digit number fail.
            if (phoneEdit.getText().toString().matches("^(13|14|15|17|18)[0-9]{9}$")) {
                phoneNumber = phoneEdit.getText().toString();
                ApiRequest req = ApiRequests.buildSendRegSms(phoneNumber);
                RequestTask.requestSilently(this, req.action, req.params, new SendCodeResponseCallback(this), false);
                // The countdown starts and the send time is saved as soon as the request is
                // issued, before any reply. If the send fails, SendCodeResponseCallback later
                // resets both.
                countdown = codeIntervalSec;
                startCountdown();
                recordCodeSent(true);
            } else {
                MyToast.makeText(this, "手机号码格式错误");
            }
            break;
        case R.id.btn_regist_confirm:
            phoneNumber = phoneEdit.getText().toString();
            if (!phoneNumber.matches("^(13|14|15|17|18)[0-9]{9}$")) {
                MyToast.makeText(this, "手机号码格式错误");
                break;
            }

            // The checks run in order, and the first one that fails shows its toast and stops. The
            // code must have exactly 4 characters and the password at least 6.
            verifyCode = codeEdit.getText().toString();
            if (verifyCode.length() != 4) {
                MyToast.makeText(this, "验证码格式错误");
                break;
            }

            password = pswEdit.getText().toString();
            if (password.length() < 6) {
                MyToast.makeText(this, "密码长度不足6位");
                break;
            }
            if (!(pswConfirmEdit.getText().toString().equals(password))) {
                MyToast.makeText(this, "两次输入的密码不一致");
                break;
            }

            // 请求
            ApiRequest req = ApiRequests.buildRegUser(phoneNumber, password, verifyCode);
            RequestTask.requestSilently(this, req.action, req.params, new RegisterResponseCallback(this), true);

            break;

        default:
            break;
        }
    }

    @Override
    public void onDestroy() {
        // timer stays null if no countdown was ever started. Cancelling it stops further ticks
        // from posting to the handler once the screen is gone.
        if (timer != null)
            timer.cancel();
        super.onDestroy();
    }

}
