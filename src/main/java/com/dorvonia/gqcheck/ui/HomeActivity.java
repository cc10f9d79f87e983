/*
 * Runs the merchant home screen. On start it launches MyService and fetches the merchant's info
 * using the stored token. The reply supplies the tenant id, which is saved and later sent with the
 * message requests, and four shop lists, one for each category button. Each button opens
 * MainActivity with a category code and its list. Once the tenant is known, one of two paths runs.
 * If the activity was opened from a notification, it calls changMessage for that message id.
 * Otherwise, after a 2-second delay, a background thread polls every 10 minutes for unread
 * messages and posts a notification for the first unread one.
 */
package com.dorvonia.gqcheck.ui;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chi.hiramlibrary.dialog.XLDialog;
import com.chi.hiramlibrary.entity.TitleBarTheme;
import com.chi.hiramlibrary.thread.DefaultExecutorSupplier;
import com.chi.hiramlibrary.ui.XLActivity;
import com.chi.hiramlibrary.utils.XL;
import com.chi.hiramlibrary.utils.XLToast;
import com.google.gson.reflect.TypeToken;
import com.dorvonia.gqcheck.R;
import com.dorvonia.gqcheck.app.AppContext;
import com.dorvonia.gqcheck.bean.MessageInfo;
import com.dorvonia.gqcheck.bean.ShopInfo;
import com.dorvonia.gqcheck.bean.SuperListModel;
import com.dorvonia.gqcheck.bean.Superinfo;
import com.dorvonia.gqcheck.httputil.OkHttp3;
import com.dorvonia.gqcheck.services.MyService;
import com.dorvonia.gqcheck.utils.Account;
import com.dorvonia.gqcheck.utils.GsonUtils;
import com.ycbjie.notificationlib.NotificationParams;
import com.ycbjie.notificationlib.NotificationUtils;

import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class HomeActivity extends XLActivity {

    /**
     * Set only in getUserInfo's success path; getMessage and changMessage put it in their
     * requests, so they are called only after it is set.
     */
    private String tenantId; //商户ID

    /**
     * The four category lists start empty and are replaced with the server lists in getUserInfo; a
     * replacement list may be null or empty.
     */
    public List<ShopInfo> hotel = new ArrayList<>();
    private List<ShopInfo> repast = new ArrayList<>();
    private List<ShopInfo> shopping = new ArrayList<>();
    private List<ShopInfo> ticket = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleBarTheme(TitleBarTheme.HideRight);
        setTitleRes(R.string.first_name);
        startService(new Intent(mContext, MyService.class));
        getUserInfo();
    }

    /**
     * Category codes passed to MainActivity: shopping is 1, repast is 2, hotel is 3 and ticket is
     * 4. The switch order does not follow this numbering.
     */
    @OnClick({R.id.btn_shopping, R.id.btn_hotel, R.id.btn_repast, R.id.btn_ticket, R.id.btn_exit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_shopping:
                // An empty or missing list shows a category-specific "no data" toast and opens
                // nothing.
                if (XL.isEmpty(shopping)) {
                    XLToast.INSTANCE.showToast(mContext, "暂无零售信息");
                    return;
                }
                Intent intent1 = new Intent(mContext, MainActivity.class);
                intent1.putExtra("type", 1);
                // The list is cast to Serializable to fit putExtra; the cast relies on the runtime
                // list type, which here is either the initial ArrayList or whatever Gson built.
                intent1.putExtra("data", (Serializable) shopping);
                startActivity(intent1);
                break;
            case R.id.btn_hotel:
                if (XL.isEmpty(hotel)) {
                    XLToast.INSTANCE.showToast(mContext, "暂无酒店信息");
                    return;
                }
                Intent intent3 = new Intent(mContext, MainActivity.class);
                intent3.putExtra("type", 3);
                intent3.putExtra("data", (Serializable) hotel);
                startActivity(intent3);
                break;
            case R.id.btn_repast:
                if (XL.isEmpty(repast)) {
                    XLToast.INSTANCE.showToast(mContext, "暂无餐饮信息");
                    return;
                }
                Intent intent2 = new Intent(mContext, MainActivity.class);
                intent2.putExtra("type", 2);
                intent2.putExtra("data", (Serializable) repast);
                startActivity(intent2);
                break;
            case R.id.btn_ticket:
                if (XL.isEmpty(ticket)) {
                    XLToast.INSTANCE.showToast(mContext, "暂无景区信息");
                    return;
                }
                Intent intent4 = new Intent(mContext, MainActivity.class);
                intent4.putExtra("type", 4);
                intent4.putExtra("data", (Serializable) ticket);
                startActivity(intent4);
                break;
            case R.id.btn_exit:
                // The logout steps run only after the user confirms in the dialog. They clear the
                // login flag, user info and saved shop result, call exitApp, then open
                // LoginActivity.
                XLDialog.showMsg(mContext, "确认退出当前账号吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Account.setIsLogin(mContext,false);
                        Account.saveUserInfo(mContext,null);
                        Account.saveShopResult(mContext,null);
                        AppContext.getmInstance().exitApp();
                        toActivity(LoginActivity.class);
                    }
                });
                break;
        }
    }

    /**
     * Sends no query parameters; the merchant is identified only by the stored token, sent in the
     * "token" header.
     */
    private void getUserInfo() {
        showLoadingProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        String getUserInfoApi = "https://api.example/settlement/consumption/getMerchantInfoByToken";
        OkHttp3.getInstance().getParamsHead(getUserInfoApi, "token", Account.getToken(mContext), params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XL.e("getUserInfo onFailure--------------->>>" + e.getMessage());
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        XLToast.INSTANCE.showToast(mContext, "用户信息请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread, and all UI work, including dismissing
                // the dialog started above, is posted to the main thread.
                final String result = response.body().string();
                final int code = response.code();
                XL.e("getUserInfo onSuccess--------------->>>" + result);
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();

                        // A non-200 status ends here with a toast showing the code. The lists stay
                        // as they were and no message handling starts.
                        if (code != 200) {
                            XLToast.INSTANCE.showToast(mContext, "服务异常:" + code);
                        } else {
                            Type type = new TypeToken<Superinfo>() {
                            }.getType();
                            Superinfo superinfo = GsonUtils.fromJson(result, type);
                            if (superinfo == null) {
                                XLToast.INSTANCE.showToast(mContext, "用户信息请求失败");
                            } else if (superinfo.isSuccess()) {
                                Superinfo.ShopResult object = superinfo.getResult();
                                // A success reply without a result returns silently. The tenant is
                                // not saved, the lists stay empty and neither message path starts.
                                if(object==null){
                                    return;
                                }
                                tenantId = object.getTenantId();
                                Account.saveEntrance(mContext,tenantId);
                                // The message calls send the tenant, so they start once it is known.
                                String what = getIntent().getStringExtra("what");
                                XL.e("id------------------>>>"+what);
                                if(!XL.isEmpty(what)){
                                    changMessage(what);
                                }else {
                                    // The poll thread starts 2 seconds later. The isDestroyed
                                    // check matters because onDestroy interrupts only a thread
                                    // that already exists; a thread started after destruction
                                    // would keep polling forever.
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            if(isDestroyed()){
                                                return;
                                            }
                                            queryThread = new QueryThread();
                                            queryThread.start();
                                        }
                                    },2000);
                                }
                                // Only element 0 of each non-empty list gets the user name, user
                                // id and tenant id copied from the merchant result.
                                hotel = object.getHotelInfoVoList();
                                if (!XL.isEmpty(hotel)) {
                                    hotel.get(0).setUserName(object.getUserName());
                                    hotel.get(0).setUserId(object.getUserId());
                                    hotel.get(0).setTenantId(object.getTenantId());
                                }
                                repast = object.getFabInfoVoList();
                                if (!XL.isEmpty(repast)) {
                                    repast.get(0).setUserName(object.getUserName());
                                    repast.get(0).setUserId(object.getUserId());
                                    repast.get(0).setTenantId(object.getTenantId());
                                }
                                shopping = object.getRetailInfoVoList();
                                if (!XL.isEmpty(shopping)) {
                                    shopping.get(0).setUserName(object.getUserName());
                                    shopping.get(0).setUserId(object.getUserId());
                                    shopping.get(0).setTenantId(object.getTenantId());
                                }
                                ticket = object.getScenicInfoVoList();
                                if (!XL.isEmpty(ticket)) {
                                    ticket.get(0).setUserName(object.getUserName());
                                    ticket.get(0).setUserId(object.getUserId());
                                    ticket.get(0).setTenantId(object.getTenantId());
                                }

                            } else {
                                XLToast.INSTANCE.showToast(mContext, superinfo.getMessage());
                            }

                        }
                    }
                });
            }

        });

    }

    /**
     * Written only on the main thread, inside the delayed runnable, and read by onDestroy to stop
     * polling.
     */
    private QueryThread queryThread;
    /**
     * Holds the id of the last message turned into a notification, so a poll that finds the same
     * first unread message again posts nothing.
     */
    private String notifiedId; //已通知的消息ID

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(queryThread!=null){
            // Interrupting wakes the thread from its sleep. The catch below restores the flag, and
            // the while test then ends the loop.
            queryThread.interrupt();
        }
    }

    /**
     * Each pass calls getMessage and then sleeps 1000*60*10 = 600000 ms, which is 10 minutes. The
     * first poll happens as soon as the thread starts.
     */
    private class QueryThread extends Thread {

        @Override
        public void run() {
            super.run();
            while (!isInterrupted()) {
                try {
                    getMessage();
                    try {
                        Thread.sleep(1000*60*10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // restore the flag cleared by sleep so the loop ends
                        interrupt();
                    }
                } catch (Throwable e) {
                    // Any Throwable thrown from the loop body ends the polling for good; nothing
                    // restarts the thread.
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    /**
     * No loading dialog is shown here, since this runs as a background poll. Failures only show a
     * toast.
     */
    private void getMessage() {
        HashMap<String, String> params = new HashMap<>();
        String getMessageApi = "https://api.example/settlement/consumption/queryMyMessage";
        params.put("tenantId", tenantId);
        OkHttp3.getInstance().getParamsHead(getMessageApi, "token", Account.getToken(mContext), params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XL.e("getMessage onFailure--------------->>>" + e.getMessage());
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        XLToast.INSTANCE.showToast(mContext, "消息请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                final int code = response.code();
                XL.e("getMessage onSuccess--------------->>>" + result);
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {

                        if (code != 200) {
                            XLToast.INSTANCE.showToast(mContext, "服务异常:" + code);
                        } else {
                            Type type = new TypeToken<SuperListModel<MessageInfo>>() {
                            }.getType();
                            SuperListModel<MessageInfo> model = GsonUtils.fromJson(result, type);
                            if (model == null) {
                                XLToast.INSTANCE.showToast(mContext, "消息请求失败");
                            } else if (model.isSuccess()) {
                                List<MessageInfo> infos = model.getResult();
                                // An empty or missing message list is a normal result and produces
                                // no toast.
                                if(XL.isEmpty(infos)){
                                    return;
                                }
                                // notify only the first unread message, once
                                for (MessageInfo info : infos) {
                                    // Only the first unread message in the list is considered. If
                                    // it matches notifiedId, the method returns without looking at
                                    // any later unread messages.
                                    if(!info.isRead()){
                                        if(info.getId().equals(notifiedId)){
                                            return;
                                        }
                                        notifiedId = info.getId();
                                        // The numeric notification id is built from the message id
                                        // by removing ASCII letters, keeping the first six
                                        // characters and parsing them. For example, "ab123456789"
                                        // becomes "123456789", then "123456", then 123456.
                                        String id = info.getId().replaceAll("[a-zA-Z]","");
                                        sendNotification2(Integer.valueOf(id.substring(0,6)), info.getId(),info.getMessageTitle(),info.getMessageContent());
                                        return;
                                    }
                                }
                            } else {
                                XLToast.INSTANCE.showToast(mContext, model.getMessage());
                            }

                        }
                    }
                });
            }

        });

    }

    private void changMessage(String id){
        HashMap<String, String> params = new HashMap<>();
        String changMessageApi = "https://api.example/settlement/consumption/updateMessageStatus";
        // Sends the tenant together with the message id taken from the notification extra.
        params.put("tenantId", tenantId);
        params.put("messageId", id);
        OkHttp3.getInstance().getParamsHead(changMessageApi, "token", Account.getToken(mContext), params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XL.e("changMessage onFailure--------------->>>" + e.getMessage());
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        XLToast.INSTANCE.showToast(mContext, "消息请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String result = response.body().string();
                final int code = response.code();
                XL.e("changMessage onSuccess--------------->>>" + result);
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {

                        // A 200 reply is logged and otherwise ignored; only a non-200 status
                        // reaches the user.
                        if (code != 200) {
                            XLToast.INSTANCE.showToast(mContext, "服务异常:" + code);
                        }
                    }
                });
            }

        });
    }

    /**
     * The number "what" is used both as the PendingIntent request code and as the notification id.
     * Different messages therefore get separate intents and separate notifications, while a
     * repeated number replaces the earlier ones.
     */
    private void sendNotification2(int what, String id, String title, String message) {
        Intent intent = new Intent(this,HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("what",id);
        XL.e("msss------------------>>>"+id);
        // FLAG_UPDATE_CURRENT means that if a PendingIntent with the same request code already
        // exists, its "what" extra is replaced with this message id.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, what, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationUtils utils = new NotificationUtils(this, "channel_2", "通知2");
        // Notification channels exist only from Android O on. When the library reports channel_2
        // as having no importance, the channel settings screen is opened so the user can enable
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel2 = utils.getNotificationChannel("channel_2");
            if (utils.isNoImportance(channel2)) {
                utils.openChannelSetting(channel2);
            }
        }
        NotificationParams params = new NotificationParams();
        params.setContentIntent(pendingIntent);
        utils.setNotificationParams(params).sendNotificationCompat(what, title, message, R.mipmap.icon_log);
    }

    /**
     * Posts a notification with fixed text under id 2564. It uses the one-argument
     * NotificationUtils constructor and attaches no content intent.
     */
    private void sendNotification15() {

        NotificationUtils utils = new NotificationUtils(this);
        utils.sendNotification(2564,"新消息来了","周末到了，不用上班了",R.mipmap.ic_launcher);

    }
}
