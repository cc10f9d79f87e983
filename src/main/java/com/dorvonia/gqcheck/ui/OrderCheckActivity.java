/*
 * Loads one order, using a code passed in the "result" extra, shows its details and goods, and
 * submits a verification when btn_check is pressed. initData reads the type, loads the saved
 * ShopInfo, attaches the list adapter and then calls getOrderInfo. That response goes to
 * setOrderInfo, which stores the orderId later sent by orderCheck. OkHttp calls back off the main
 * thread, so each callback reads the body there and posts the UI work to the main-thread executor.
 * A failed load closes the screen, while a failed verification shows a message and keeps the
 * screen open.
 */
package com.dorvonia.gqcheck.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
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
import com.dorvonia.gqcheck.ui.adapter.OrderGoodsAdapter;
import com.dorvonia.gqcheck.utils.Account;
import com.dorvonia.gqcheck.widget.MyListView;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderCheckActivity extends XLActivity {
    @BindView(R.id.goods_list)
    MyListView goods_list;
    @BindView(R.id.order_num)
    TextView order_num;
    @BindView(R.id.phone_num)
    TextView phone_num;
    @BindView(R.id.order_time)
    TextView order_time;
    @BindView(R.id.pay_time)
    TextView pay_time;
    @BindView(R.id.send_type)
    TextView send_type;
    @BindView(R.id.total_money)
    TextView total_money;
    @BindView(R.id.discounts_money)
    TextView discounts_money;
    @BindView(R.id.pay_money)
    TextView pay_money;
    @BindView(R.id.layout_address)
    RelativeLayout layout_address;
    @BindView(R.id.view_address)
    View view_address;
    @BindView(R.id.send_address)
    TextView send_address;

    /**
     * Saved shop record from Account; its user id and name are sent as the verifier, and
     * orderCheck does nothing while it is null.
     */
    private ShopInfo shopInfo;
    private OrderGoodsAdapter orderGoodsAdapter;
    /**
     * Starts empty and is handed to the adapter; later rows arrive through update or removeAll.
     */
    private List<OrderInfo.OrderGoodsVOList> datas = new ArrayList<>();
    /**
     * Assigned only in setOrderInfo, so it stays null until an order has loaded.
     */
    private String orderId;
    /**
     * Defaults to 0 here if no extra is given, and is sent as orderType by both requests.
     */
    private int type = 0;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_check);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleBarTheme(TitleBarTheme.HideRight);
        leftIcon.setImageResource(R.mipmap.left_arrows);
        setTitleRes(R.string.order_check);
        type = getIntent().getIntExtra("type", 0);

        shopInfo = Account.getUserInfo(mContext);
        // This string is sent unchanged as handCode to look up the order.
        String result = getIntent().getStringExtra("result");
        // The adapter is attached before the request, so the response only has to refill it.
        orderGoodsAdapter = new OrderGoodsAdapter(mContext, datas, R.layout.item_order_check);
        goods_list.setAdapter(orderGoodsAdapter);
        getOrderInfo(result);
    }

    private void setOrderInfo(OrderInfo orderInfo) {
        // Kept for orderCheck, which posts it as orderId.
        orderId = orderInfo.getId();

        // The nested OrderInfoVO must be present; it supplies the four detail rows and the three
        // amounts.
        OrderInfo.OrderInfoVO orderInfoVO = orderInfo.getOrderInfoVO();
        //订单编号
        order_num.setText(orderInfoVO.getOrderNo());
        //联系电话
        phone_num.setText(orderInfoVO.getMobile());
        //下单时间
        order_time.setText(orderInfoVO.getCreateOrderTime());
        //付款时间
        pay_time.setText(orderInfoVO.getPayTime());
        //发送类型
        if ("1".equals(orderInfo.getDeliveryType())) {
            send_type.setText("到店");
            // Store pickup ("1") hides both the divider and the address row, and delivery ("2")
            // shows them.
            view_address.setVisibility(View.GONE);
            layout_address.setVisibility(View.GONE);
        } else if ("2".equals(orderInfo.getDeliveryType())) {
            send_type.setText("配送");
            view_address.setVisibility(View.VISIBLE);
            layout_address.setVisibility(View.VISIBLE);
        }else {
            // Any other delivery type blanks the label and leaves both address views as they were.
            send_type.setText("");
        }
        //配送地址
        send_address.setText(orderInfo.getDeliveryAddress());

        // Values are shown as plain text after a yen sign; for example, a total of 58.00 displays
        // as "¥58.00".
        total_money.setText("¥" + orderInfoVO.getTotalPrice());
        discounts_money.setText("¥" + orderInfoVO.getTotalSales());
        pay_money.setText("¥" + orderInfoVO.getPaidInAmount());
    }

    /**
     * Only btn_check is bound to this handler.
     */
    @OnClick(R.id.btn_check)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_check:
                orderCheck();
                break;
        }
    }

    /**
     * 核销
     */
    private void orderCheck() {
        // Without a saved shop there is no verifier to send, so the tap is ignored without any
        // message.
        if (shopInfo == null) {
            return;
        }
        showLoadingProgressDialog();
        // The order id from the loaded order, the screen's type and the saved user form the
        // verification request.
        Map<String, Object> para = new HashMap<>();
        para.put("orderId", orderId);
        para.put("orderType", type);
        para.put("createUserId", shopInfo.getUserId());
        para.put("createUserName", shopInfo.getUserName());

        XL.e("para--------------->>>" + para);
        OkHttp3.getInstance().getParams("https://settlement.example/settlement/consumption/handset", para, new Callback() {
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
            public void onResponse(Call call, final Response response) throws IOException {
                // The body is read on the callback thread before posting, because string() does
                // blocking I/O and the body can be read only once.
                final String result = response.body().string();
                XL.e("orderCheck onSuccess------------------->>>" + result);
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        try {
                            JSONObject json = new JSONObject(result);
                            // Both "success" and "message" must exist, even on success; a missing
                            // key throws JSONException, and the catch shows the generic failure
                            // toast.
                            boolean success = json.getBoolean("success");
                            String msg = json.getString("message");
                            if (success) {
                                // Confirming the success dialog closes this screen.
                                SuccessDialog.create(mContext)
                                        .init("核验成功").setMsg("成功")
                                        .setConfirmOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        finish();
                                    }
                                }).show();
                            } else {
                                // The server's message is shown and the screen stays open, so the
                                // user can press verify again.
                                ErrorDialog.create(mContext)
                                        .init(msg)
                                        .setMsg("失败")
                                        .show();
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
     * 获取订单信息
     */
    private void getOrderInfo(String result) {
        showLoadingProgressDialog();
        // The lookup sends the code from the Intent together with the type.
        Map<String, Object> params = new HashMap<>();
        params.put("handCode", result);
        params.put("orderType", type);

        XL.e("params---------------------------->>>" + params);

        OkHttp3.getInstance().getParams("https://settlement.example/settlement/consumption/getOrderInfo", params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XL.e("getOrderInfo onFailure------------------->>>" + e.getMessage());

                // With no order to show, a network failure closes the screen.
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        XLToast.INSTANCE.showToast(mContext, "订单信息获取失败");
                        finish();
                    }
                });
            }

            @Override
            public void onResponse(Call call, final Response response) throws IOException {
                // As in orderCheck, the body is read here before the UI work is posted.
                final String result = response.body().string();
                XL.e("getOrderInfo onSuccess------------------->>>" + result);
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();

                        try {
                            JSONObject json = new JSONObject(result);
                            boolean success = json.getBoolean("success");
                            String msg = json.getString("message");
                            if (success) {
                                // getString returns the nested object's JSON text, which Gson then
                                // maps onto OrderInfo.
                                String re = json.getString("result");
                                Type type = new TypeToken<OrderInfo>() {
                                }.getType();
                                Gson gson = new Gson();
                                OrderInfo orderInfo = gson.fromJson(re, type);
                                // If the result parses to null, the screen keeps its empty fields
                                // and no message is shown.
                                if(orderInfo!=null) {
                                    setOrderInfo(orderInfo);
                                    List<OrderInfo.OrderGoodsVOList> orderGoodsVOList = orderInfo.getOrderGoodsVOList();
                                    // An empty or missing goods list clears the adapter instead of
                                    // leaving earlier rows.
                                    if (XL.isEmpty(orderGoodsVOList)) {
                                        orderGoodsAdapter.removeAll();
                                    } else {
                                        orderGoodsAdapter.update(orderGoodsVOList);
                                    }
                                }
                            } else {
                                // A refusal from the server shows its message and closes the
                                // screen.
                                XLToast.INSTANCE.showToast(mContext, msg);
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
