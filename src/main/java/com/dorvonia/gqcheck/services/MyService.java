/*
 * Background service that polls the server for messages every ten seconds on its own thread and
 * raises a system notification for the first unread message not yet notified. onCreate starts the
 * polling thread and onDestroy interrupts it. Each poll sends the stored token and tenant id to
 * the message endpoint. The callback passes the status and body to the main-thread executor, which
 * alone reads and writes notifiedId. Tapping the notification opens HomeActivity with the message
 * id, and the service cannot be bound because onBind returns null.
 */
package com.dorvonia.gqcheck.services;

import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.chi.hiramlibrary.thread.DefaultExecutorSupplier;
import com.chi.hiramlibrary.utils.XL;
import com.google.gson.reflect.TypeToken;
import com.dorvonia.gqcheck.R;
import com.dorvonia.gqcheck.app.AppContext;
import com.dorvonia.gqcheck.bean.MessageInfo;
import com.dorvonia.gqcheck.bean.SuperListModel;
import com.dorvonia.gqcheck.httputil.API;
import com.dorvonia.gqcheck.httputil.OkHttp3;
import com.dorvonia.gqcheck.ui.HomeActivity;
import com.dorvonia.gqcheck.utils.Account;
import com.dorvonia.gqcheck.utils.GsonUtils;
import com.ycbjie.notificationlib.NotificationParams;
import com.ycbjie.notificationlib.NotificationUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MyService extends Service {

    /**
     * Created and started in onCreate. onDestroy uses it to stop polling.
     */
    private QueryThread queryThread;
    /**
     * The message last notified: a message that stays unread is notified once, not at every poll.
     */
    private String notifiedId;

    @Override
    public void onCreate() {
        super.onCreate();
        queryThread = new QueryThread();
        queryThread.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (queryThread != null) {
            // The interrupt either ends the loop at its next check or wakes the sleep, whose catch
            // sets the flag again.
            queryThread.interrupt();
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps the base Service restart behaviour. Polling starts in onCreate, not here, so
        // repeated start requests do not add threads.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private class QueryThread extends Thread {
        @Override
        public void run() {
            super.run();
            while (!isInterrupted()) {
                try {
                    // The request is handed to OkHttp with a callback, so the sleep below spaces
                    // out the requests, not their responses.
                    getMessage();
                    try {
                        Thread.sleep(10 * 1000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // sleep clears the flag; restore it so the loop ends
                        interrupt();
                    }
                } catch (Throwable e) {
                    // Any other throwable ends the loop for good. Polling does not resume until
                    // the service is created again.
                    e.printStackTrace();
                    break;
                }
            }
        }
    }

    private void getMessage() {
        HashMap<String, String> map = new HashMap<>();
        // The tenant id is the only request parameter. The token is passed separately under the
        // name "token".
        map.put("tenantId", Account.getEntrance(AppContext.getmInstance()));
        OkHttp3.getInstance().getParamsHead(API.ACTION_MESSAGE_DATA, "token", Account.getToken(AppContext.getmInstance()), map, new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                XL.e("getMessage onFailure--------------->>>" + e.getMessage());
                // A failed request is only logged. The posted runnable does nothing, and the next
                // attempt comes after the usual sleep.
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the callback thread. Only the string and the status code
                // cross to the main thread.
                final String str = response.body().string();
                final int code = response.code();
                XL.e("getMessage onSuccess--------------->>>" + str);
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 200) {
                            // The TypeToken keeps the generic type, so Gson builds MessageInfo
                            // items rather than plain maps.
                            Type type = new TypeToken<SuperListModel<MessageInfo>>() {
                            }.getType();
                            SuperListModel<MessageInfo> authModel = GsonUtils.fromJson(str, type);
                            // An empty or malformed body is dropped like any other failed poll.
                            if (authModel != null && authModel.isSuccess()) {
                                List<MessageInfo> result = authModel.getResult();
                                // An empty or null result ends the poll without touching
                                // notifiedId.
                                if (XL.isEmpty(result)) return;

                                // notify only the first unread message, once
                                for (MessageInfo info : result) {
                                    if (info.isRead() == true){
                                        continue;
                                    }
                                    // Only the first unread message is compared, so a later unread
                                    // message is not notified while an earlier one stays unread.
                                    if (info.getId().equals(notifiedId)) {
                                        return;
                                    }
                                    notifiedId = info.getId();
                                    // Letters are stripped from the id, and its first six digits
                                    // become the notification id. For example, "ab12345678"
                                    // becomes "12345678", which gives 123456.
                                    String substring = info.getId().replaceAll("[a-zA-Z]", "");
                                    sendNotification2(Integer.valueOf(substring.substring(0,6)),info.getId(),info.getMessageTitle(),info.getMessageContent());
                                    return;
                                }
                            }
                        }
                    }
                });
            }
        });

    }

    /**
     * Builds the tap intent and posts the notification on channel_2 under the given id, with the
     * title and content as text.
     */
    private void sendNotification2(int id,String messageId,String title,String cont) {
        //1.创建一个intent对象
        //2.创建pendingIntent封装Intent 对象
        Intent i = new Intent(this, HomeActivity.class);
        // Needed because the activity is started from a service context, not from an activity.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.putExtra("what",messageId);
        XL.e("msss------------------>>>"+messageId);
        // The notification id is the request code, so each notification opens HomeActivity with
        // its own message id in "what".
        PendingIntent pi = PendingIntent.getActivity(this, id, i, PendingIntent.FLAG_UPDATE_CURRENT);
        //3.创建通知工具对象
        NotificationUtils notificationUtils= new NotificationUtils(this,"channel_2","通知2");
        //判断手机是否能够支持8.0新特性
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O) {
            //获取通知渠道
            NotificationChannel notificationChannel =
                    notificationUtils.getNotificationChannel("channel_2");
            // On Android 8.0+ a channel with no importance would hide the notification, so the
            // user is sent to its settings, once for each message notified.
            if (notificationUtils.isNoImportance(notificationChannel)) {
                notificationUtils.openChannelSetting(notificationChannel);
            }
        }
        // The parameters carry only the pending intent. The id, title, text and icon are passed to
        // the send call.
        NotificationParams notificationParams = new NotificationParams();
        notificationParams.setContentIntent(pi);
        notificationUtils
                .setNotificationParams(notificationParams)
                .sendNotificationCompat(id, title, cont, R.mipmap.icon_log);
    }
}
