/*
 * Signs a user in. initData restores the remember-password choice and any saved account or
 * password from Account, and the login button checks the input before doLogin posts the
 * credentials. The HTTP callback runs off the main thread, so each outcome is posted to the
 * main-thread executor. There the progress dialog is closed, and then either a toast is shown or
 * the token, login flag, account and, if remembered, the password are stored before HomeActivity
 * opens and this activity finishes.
 */
package com.dorvonia.gqcheck.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chi.hiramlibrary.entity.TitleBarTheme;
import com.chi.hiramlibrary.thread.DefaultExecutorSupplier;
import com.chi.hiramlibrary.ui.XLActivity;
import com.chi.hiramlibrary.utils.XL;
import com.chi.hiramlibrary.utils.XLToast;
import com.dorvonia.gqcheck.R;
import com.dorvonia.gqcheck.httputil.OkHttp3;
import com.dorvonia.gqcheck.utils.Account;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends XLActivity {

    @BindView(R.id.edit_account)
    EditText et_username;
    @BindView(R.id.edit_password)
    EditText et_password;
    @BindView(R.id.remember_check)
    AppCompatCheckBox remember_check;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleBarTheme(TitleBarTheme.HideSelf);
        remember_check.setChecked(Account.isChecked(mContext));
        // Saves the checkbox on every toggle, so doLogin's success path reads the current choice
        // from Account rather than from the view.
        remember_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Account.setIsChecked(mContext, b);
            }
        });
        // The account name is restored whatever the checkbox says, but the password only when
        // remembering is on.
        if (!XL.isEmpty(Account.getAccount(mContext))) {
            et_username.setText(Account.getAccount(mContext));
        }
        if (Account.isChecked(mContext)) {
            if (!XL.isEmpty(Account.getPassword(mContext))) {
                et_password.setText(Account.getPassword(mContext));
            }
        }

    }

    @OnClick({R.id.btn_login})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                String account = et_username.getText().toString().trim();
                String password = et_password.getText().toString().trim();
                // doLogin runs only when both fields are non-empty and the network is reported
                // available. An empty password shows its toast and falls through to break.
                if (XL.isEmpty(account)) {
                    XL.toastInfo("账号不能为空！");
                    return;
                } else if (XL.isEmpty(password)) {
                    XL.toastInfo("密码不能为空！");
                }else if(!XL.isNetworkAvailable(mActivity)){
                    XL.toastInfo("网络不可用，请连接网络!");
                    return;
                }else {
                    doLogin(account, password);
                }
                break;

        }
    }

    private void doLogin(String account, String password) {
        showLoadingProgressDialog();
        Map<String, String> params = new HashMap<>();
        params.put("accountNumber", account);
        // Fixed values sent with every login alongside the credentials.
        params.put("accountSource", "2");
        params.put("checkFlag", "1");
        params.put("password", password);
        // Only the account is logged, and the password stays out of the log.
        XL.e("params--------------->>>accountNumber=" + account);
        OkHttp3.getInstance().postBody("https://settlement.example/syscenter/sys/login", params, new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                XL.e("doLogin onFailure--------------->>>" + e.getMessage());
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        XLToast.INSTANCE.showToast(mContext, "登录请求失败");
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the callback thread and can be read only once, so the
                // string and status code are captured before switching to the main thread.
                final String body = response.body().string();
                final int code = response.code();
                XL.e("doLogin onSuccess--------------->>>" + code);
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        // Any non-200 status stops here with the code shown, before the body is
                        // parsed.
                        if (code != 200) {
                            XLToast.INSTANCE.showToast(mContext, "服务异常:" + code);
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(body);
                            boolean success = jsonObject.getBoolean("success");
                            // Read before success is checked, so a reply without "message" lands
                            // in the JSONException branch even when success is true.
                            String message = jsonObject.getString("message");
                            if (success) {
                                // On success the "result" field is taken as the token string.
                                String token = jsonObject.getString("result");
                                Account.saveToken(mContext, token);
                                Account.setIsLogin(mContext, true);
                                Account.saveAccount(mContext, account);
                                // With remembering off, an empty password is saved, overwriting
                                // any earlier stored one.
                                if (Account.isChecked(mContext)) {
                                    Account.savePassWord(mContext, password);
                                } else {
                                    Account.savePassWord(mContext, "");
                                }
                                toActivity(HomeActivity.class);
                                // Finishing removes the login screen, so going back from
                                // HomeActivity does not return here.
                                finish();
                            } else {
                                XLToast.INSTANCE.showToast(mContext, message);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            XLToast.INSTANCE.showToast(mContext, "登录请求失败");
                        }

                    }
                });

            }
        });

    }

}
