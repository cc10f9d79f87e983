/*
 * Looks up a ticket order from a scanned code and lets staff verify it. initData reads the order
 * type and the code from the intent extra "result" and calls getOrderInfo, which queries the order
 * endpoint. A valid reply goes to setOrderInfo, which fills the views and stores the voucher code
 * in orderId and the use date in time. Tapping the check button compares time with today and, when
 * allowed, calls orderCheck, which posts the voucher code along with the signed-in user's id and
 * name. Each network callback does its view work on the main thread, and any failure while loading
 * the order closes the screen.
 */
package com.dorvonia.gqcheck.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chi.hiramlibrary.entity.TitleBarTheme;
import com.chi.hiramlibrary.thread.DefaultExecutorSupplier;
import com.chi.hiramlibrary.ui.XLActivity;
import com.chi.hiramlibrary.utils.GlideUtils;
import com.chi.hiramlibrary.utils.XL;
import com.chi.hiramlibrary.utils.XLToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorvonia.gqcheck.R;
import com.dorvonia.gqcheck.bean.OrderInfo;
import com.dorvonia.gqcheck.bean.OrderTicket;
import com.dorvonia.gqcheck.bean.ShopInfo;
import com.dorvonia.gqcheck.dialog.ErrorDialog;
import com.dorvonia.gqcheck.dialog.SuccessDialog;
import com.dorvonia.gqcheck.httputil.OkHttp3;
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
 * 门票订单核验
 */
public class OrderTicketkActivity extends XLActivity {

    @BindView(R.id.txt_amount)
    TextView txt_amount;
    @BindView(R.id.order_num)
    TextView order_num;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_sku)
    TextView txt_sku;
    @BindView(R.id.txt_price)
    TextView txt_price;
    @BindView(R.id.check_time)
    TextView check_time;
    @BindView(R.id.img_view)
    ImageView img_view;
    @BindView(R.id.relative_four)
    RelativeLayout relative_four;
    private ShopInfo shopInfo;
    /**
     * Voucher code of the first ticket, set by setOrderInfo and sent to the check endpoint as
     * orderId.
     */
    private String orderId;
    private List<OrderInfo.Residents> datas = new ArrayList<>();
    /**
     * Trimmed use date of the first ticket, set by setOrderInfo; the click handler treats an empty
     * value as no date limit.
     */
    private String time;
    /**
     * Order type from the intent, 0 by default; sent with both the lookup and the check request.
     */
    private int type = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_ticket_check);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleBarTheme(TitleBarTheme.HideRight);
        leftIcon.setImageResource(R.mipmap.left_arrows);
        setTitleRes(R.string.order_check);
        type = getIntent().getIntExtra("type", 0);
        // The user id and name that the check request records come from the signed-in user's
        // stored info, not from the intent.
        shopInfo = Account.getUserInfo(mContext);
        String result = getIntent().getStringExtra("result");
        // The scanned code goes straight to the lookup, and the views stay blank until it answers.
        getOrderInfo(result);
    }

    /**
     * 核验
     */
    @OnClick({R.id.btn_check})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_check:
                // No use date: verification may go ahead at once.
                if (XL.isEmpty(time)) {
                    orderCheck();
                } else {
                    // With a use date, verification goes ahead only when the date equals the
                    // string XL.time gives for now; any other date, earlier or later, brings the
                    // usage-period toast instead.
                    if (XL.time(System.currentTimeMillis()).equals(time)) {
                        orderCheck();
                    } else {
                        XLToast.INSTANCE.showToast(mContext, "请在使用期内验票");
                    }
                }
                break;
        }
    }

    private void setOrderInfo(OrderTicket orderTicket) {
        // Only the first ticket supplies the image, names, price, use date and voucher code, so
        // the ticket list must not be empty.
        List<OrderTicket.TicketInfoTicket> ticketInfoTicketList = orderTicket.getTicketInfo();
        OrderTicket.SkuInfoTicket skuInfoTicket = ticketInfoTicketList.get(0).getSkuInfo();
        orderId = ticketInfoTicketList.get(0).getVoucherCode().getVoucherCode();
        txt_amount.setText("¥" + orderTicket.getTotalPrice());
        order_num.setText(orderTicket.getOrderCode());
        GlideUtils.loadWithRadius(mContext, skuInfoTicket.getSkuImg(), R.mipmap.xl_default_error, 5, img_view);
        txt_name.setText(skuInfoTicket.getSpuName());
        txt_sku.setText(skuInfoTicket.getSkuName());
        txt_price.setText(skuInfoTicket.getSkuPrice() + "元");
        // Only the stored copy is trimmed, so the date comparison ignores surrounding spaces while
        // the label shows the date exactly as received.
        time = skuInfoTicket.getUseDate().trim();
        if (XL.isEmpty(time)) {
            // INVISIBLE hides the use-date row but keeps its space in the layout, unlike GONE.
            relative_four.setVisibility(View.INVISIBLE);
        } else {
            relative_four.setVisibility(View.VISIBLE);
            check_time.setText(skuInfoTicket.getUseDate());
        }
    }

    /**
     * 核验
     */
    private void orderCheck() {
        // Without a signed-in user, nothing is sent and no message is shown.
        if (null == shopInfo) {
            return;
        }
        showLoadingProgressDialog();
        // Object values let orderType go in as an int next to the string fields.
        HashMap<String, Object> params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("orderType", type);
        params.put("createUserId", shopInfo.getUserId());
        params.put("createUserName", shopInfo.getUserName());
        // This call sends no token header, and the HTTP status is never checked: the body is
        // parsed whatever the code is.
        OkHttp3.getInstance().getParams("https://backend.example/settlement/consumption/handset", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XL.e("orderCheck onFailure------------------->>>" + e.getMessage());
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        XLToast.INSTANCE.showToast(mContext, "核验请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read on the network thread; a body that is not JSON ends in the
                // JSONException branch with the failure toast.
                final String json = response.body().string();
                XL.e("orderCheck onSuccess------------------->>>" + json);
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            boolean success = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");
                            if (success) {
                                // On success, the dialog's confirm button closes the screen and
                                // ends this verification.
                                SuccessDialog.create(mContext).init("核验成功").setMsg("成功").setConfirmOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                    }
                                }).show();
                            } else {
                                // On failure, the server's message is shown and the screen stays
                                // open, so the check can be tried again.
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

    /**
     * 根据核验码获取订单
     */
    private void getOrderInfo(String result) {
        showLoadingProgressDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("handCode", result);
        params.put("orderType", type);
        XL.e("params---------------------------->>>" + params);
        OkHttp3.getInstance().getParams("https://backend.example/settlement/consumption/getOrderInfo", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XL.e("getOrderInfo onFailure------------------->>>" + e.getMessage());
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        XLToast.INSTANCE.showToast(mContext, "订单信息获取失败");
                        // With no order there is nothing to verify, so each failure path of the
                        // lookup closes the screen after its toast.
                        finish();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String json = response.body().string();
                XL.e("getOrderInfo onSuccess------------------->>>" + json);
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            boolean success = jsonObject.getBoolean("success");
                            String message = jsonObject.getString("message");
                            if (success) {
                                String result = jsonObject.getString("result");
                                XL.e("getOrderInfo result------------------->>>" + result);
                                // A result of exactly "{}" means there is no order for this code:
                                // show the toast and close the screen.
                                if ("{}".equals(result)) {
                                    XLToast.INSTANCE.showToast(mContext, "暂无订单信息");
                                    finish();
                                } else {
                                    Type ticketType = new TypeToken<OrderTicket>() {
                                    }.getType();
                                    OrderTicket orderTicket = new Gson().fromJson(result, ticketType);
                                    // If Gson yields null, the views stay blank and the screen
                                    // stays open.
                                    if (null != orderTicket) {
                                        setOrderInfo(orderTicket);
                                    }
                                }
                            } else {
                                XLToast.INSTANCE.showToast(mContext, message);
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            XLToast.INSTANCE.showToast(mContext, "订单信息获取失败");
                            finish();
                        }
                    }
                });
            }
        });
    }
}
