/*
 * Loads a hotel order by the hand code passed in the "result" extra, shows its details and
 * residents, and lets staff submit the order as checked. initData reads the "type" extra and the
 * saved user, then calls getOrderInfo. When that lookup succeeds, setOrderInfo fills the views and
 * records orderId. Pressing btn_check calls orderCheck, which sends orderId, type and the user's
 * id and name. Both requests reply on an OkHttp thread and move to the main thread through
 * DefaultExecutorSupplier before touching views or dialogs. A failed lookup, a server refusal or
 * an empty "{}" result closes the screen, while a failed check only reports the failure.
 */
package com.dorvonia.gqcheck.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chi.hiramlibrary.entity.TitleBarTheme;
import com.chi.hiramlibrary.thread.DefaultExecutorSupplier;
import com.chi.hiramlibrary.ui.XLActivity;
import com.chi.hiramlibrary.utils.XL;
import com.chi.hiramlibrary.utils.XLToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvonia.gqcheck.R;
import com.dorvonia.gqcheck.bean.OrderInfo;
import com.dorvonia.gqcheck.bean.ShopInfo;
import com.dorvonia.gqcheck.dialog.ErrorDialog;
import com.dorvonia.gqcheck.dialog.SuccessDialog;
import com.dorvonia.gqcheck.httputil.OkHttp3;
import com.dorvonia.gqcheck.ui.adapter.PeopleAdapter;
import com.dorvonia.gqcheck.utils.Account;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 酒店订单核验界面
 */
public class HotelCheckActivity extends XLActivity {
    @BindView(R.id.txt_amount)
    TextView txt_amount;
    @BindView(R.id.order_num)
    TextView order_num;
    @BindView(R.id.hotel_name)
    TextView hotel_name;
    @BindView(R.id.hotel_type)
    TextView hotel_type;
    @BindView(R.id.check_time)
    TextView check_time;
    @BindView(R.id.people_name)
    TextView people_name;
    @BindView(R.id.people_phone)
    TextView people_phone;
    @BindView(R.id.txt_sku)
    TextView txt_sku;
    @BindView(R.id.hotel_num)
    TextView hotel_num;
    @BindView(R.id.people_list)
    ListView people_list;

    /**
     * Set only in setOrderInfo from the first ticket's SKU, so orderCheck depends on a successful
     * lookup having run first.
     */
    private String orderId;
    /**
     * Starting list for PeopleAdapter. The residents shown later come from setOrderInfo through
     * update, not from this list.
     */
    private List<OrderInfo.Residents> datas = new ArrayList<>();
    private PeopleAdapter peopleAdapter;
    private ShopInfo shopInfo;
    /**
     * Order type taken from the "type" extra, defaulting to 0, and sent as "orderType" with both
     * requests.
     */
    private int type = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_hotel_check);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleBarTheme(TitleBarTheme.HideRight);
        leftIcon.setImageResource(R.mipmap.left_arrows);
        setTitleRes(R.string.order_check);

        // Read before getOrderInfo because that request includes the type.
        type = getIntent().getIntExtra("type", 0);
        shopInfo = Account.getUserInfo(mContext);
        String handCode = getIntent().getStringExtra("result");
        // setOrderInfo uses peopleAdapter, which is created two lines below. This relies on the
        // response being handled on the main thread only after initData has returned.
        getOrderInfo(handCode);
        peopleAdapter = new PeopleAdapter(mContext, datas, R.layout.item_people_info);
        people_list.setAdapter(peopleAdapter);
    }

    @OnClick(R.id.btn_check)
    public void onClick(View v) {
        // Only btn_check is bound to this method, so the id test guards the single action.
        if (v.getId() == R.id.btn_check) {
            orderCheck();
        }
    }

    /**
     * 订单数据设置
     */
    private void setOrderInfo(OrderInfo order) {
        // Only the first ticket is used. An empty ticket list throws here before any view is
        // filled.
        OrderInfo.TicketInfo ticketInfo = order.getTicketInfo().get(0);
        OrderInfo.SkuInfo skuInfo = ticketInfo.getSkuInfo();
        orderId = skuInfo.getOrderId();
        txt_amount.setText("¥" + order.getTotalPrice());
        order_num.setText(order.getOrderCode());
        hotel_name.setText(skuInfo.getHotelName());
        hotel_type.setText(skuInfo.getSpuName());
        // Joins the dates and night count with fixed labels. For example, a stay of 2 nights gives
        // "<check-in>入住  共2晚  <departure>离店".
        check_time.setText(skuInfo.getCheckInDate() + "入住" + "  " + "共" + skuInfo.getCheckInDay() + "晚" + "  " + skuInfo.getDepartureDate() + "离店");
        // Room count with the unit appended, so 3 becomes "3间".
        hotel_num.setText(skuInfo.getHomeNumber() + "间");
        txt_sku.setText(skuInfo.getSkuName());
        // The residents from the SKU replace what the list shows.
        peopleAdapter.update(skuInfo.getResidents());
    }

    private void orderCheck() {
        // With no saved user this returns without any message, and no progress dialog is shown.
        if (shopInfo == null) return;
        // Every callback path below dismisses this dialog, including the JSON error path.
        showLoadingProgressDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("orderType", type);
        params.put("createUserId", shopInfo.getUserId());
        params.put("createUserName", shopInfo.getUserName());
        // Parameters go through OkHttp3.getParams; the callback runs off the main thread.
        OkHttp3.getInstance().getParams("https://api.example/settlement/consumption/handset", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XL.e("orderCheck onFailure------------------->>>" + e.getMessage());
                DefaultExecutorSupplier.getInstance().forMainThreadTasks()
                        .execute(new Runnable() {
                            @Override
                            public void run() {
                                // Dialog and toast calls are made inside the main-thread task,
                                // never directly in the OkHttp callback.
                                dismissProgressDialog();
                                XLToast.INSTANCE.showToast(mContext, "核验请求失败");
                            }
                        });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read once, here on the network thread, and captured as a final value
                // for the main-thread task.
                final String body = response.body().string();
                XL.e("orderCheck onSuccess------------------->>>" + body);
                DefaultExecutorSupplier.getInstance().forMainThreadTasks()
                        .execute(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    // Both keys are required; if either is missing, a
                                    // JSONException is thrown and the catch below reports it as a
                                    // failed request. This is true even when the check succeeded.
                                    boolean isSuccess = jsonObject.getBoolean("success");
                                    String message = jsonObject.getString("message");
                                    if (isSuccess) {
                                        SuccessDialog.create(mContext).init("核验成功")
                                                .setMsg("成功")
                                                .setConfirmOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // The screen closes only after the user confirms the
                                                        // success dialog.
                                                        finish();
                                                    }
                                                }).show();
                                    } else {
                                        // The server's message becomes the dialog title, and the
                                        // screen stays open so the check can be tried again.
                                        ErrorDialog.create(mContext).init(message).setMsg("失败").show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    XLToast.INSTANCE.showToast(mContext, "核验请求失败");
                                }
                            }
                        });
            }
        });
    }

    private void getOrderInfo(String handCode) {
        showLoadingProgressDialog();
        HashMap<String, Object> params = new HashMap<>();
        // The hand code comes straight from the "result" extra and is null if that extra was not
        // supplied.
        params.put("handCode", handCode);
        params.put("orderType", type);
        XL.e("params---------------------------->>>" + params);
        OkHttp3.getInstance().getParams("https://api.example/settlement/consumption/getOrderInfo", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XL.e("getOrderInfo onFailure------------------->>>" + e.getMessage());
                DefaultExecutorSupplier.getInstance().forMainThreadTasks()
                        .execute(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                XLToast.INSTANCE.showToast(mContext, "订单信息获取失败");
                                // Nothing can be checked without an order, so a network failure
                                // closes the screen.
                                finish();
                            }
                        });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                XL.e("getOrderInfo onSuccess------------------->>>" + body);
                DefaultExecutorSupplier.getInstance().forMainThreadTasks()
                        .execute(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    boolean isSuccess = jsonObject.getBoolean("success");
                                    String message = jsonObject.getString("message");
                                    if (isSuccess) {
                                        String result = jsonObject.getString("result");
                                        XL.e("getOrderInfo result------------------->>>" + result);
                                        // A success reply whose result is exactly "{}" means no
                                        // order was found. Any other text goes on to Gson.
                                        if ("{}".equals(result)) {
                                            XLToast.INSTANCE.showToast(mContext, "暂无订单信息");
                                            finish();
                                            return;
                                        }
                                        // This local `type` hides the order-type field. It is the
                                        // reflective target type for Gson, not the order type sent
                                        // to the server.
                                        Type type = new TypeToken<OrderInfo>() {
                                        }.getType();
                                        OrderInfo order = new Gson().fromJson(result, type);
                                        // A null parse result leaves the screen open with empty
                                        // fields.
                                        if (order != null) {
                                            setOrderInfo(order);
                                        }
                                    } else {
                                        // A refusal shows the server's message and then closes the
                                        // screen.
                                        XLToast.INSTANCE.showToast(mContext, message);
                                        finish();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    XLToast.INSTANCE.showToast(mContext, "订单信息获取失败");
                                    // A body that is not the expected JSON is treated the same way
                                    // as a network failure.
                                    finish();
                                }
                            }
                        });
            }
        });
    }
}
