/*
 * Confirms a member payment. The intent supplies an amount, a pay code and the shop's info. First
 * the member is looked up by pay code and their card, name, balance and the amount are shown;
 * then, when the user confirms, a deduction is posted. getVipInfo sets vipInfo, and both OnClick
 * and payMoney require it, so no deduction is sent until a lookup has succeeded. Network replies
 * arrive off the main thread and are moved onto it before any view or dialog is used. A successful
 * deduction, once the user confirms the dialog, calls ManagerListener's setClearMoney and closes
 * the screen.
 */
package com.dorvonia.gqcheck.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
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
import com.google.gson.reflect.TypeToken;
import com.dorvonia.gqcheck.R;
import com.dorvonia.gqcheck.bean.ShopInfo;
import com.dorvonia.gqcheck.bean.SuperModel;
import com.dorvonia.gqcheck.bean.VipInfo;
import com.dorvonia.gqcheck.callback.ManagerListener;
import com.dorvonia.gqcheck.dialog.ErrorDialog;
import com.dorvonia.gqcheck.dialog.SuccessDialog;
import com.dorvonia.gqcheck.httputil.OkHttp3;
import com.dorvonia.gqcheck.utils.GsonUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付信息确认界面
 */
public class InfoSureActivity extends XLActivity {
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.txt_card)
    TextView txt_card;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.txt_balance)
    TextView txt_balance;
    @BindView(R.id.txt_money)
    TextView txt_money;

    /**
     * The amount exactly as passed in the "money" extra. It is shown and sent as a string without
     * parsing.
     */
    private String money;
    /**
     * Read from the "shop_info" extra. payMoney calls its getters, so the extra must be present
     * before confirming.
     */
    private ShopInfo shopInfo;
    /**
     * The pay code from the "result" extra. It is used for both the member lookup and the
     * deduction.
     */
    private String result;
    /**
     * Null until a lookup returns a member, and it stays null after any failed lookup.
     */
    private VipInfo vipInfo;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_info_sure);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleBarTheme(TitleBarTheme.HideRight);
        leftIcon.setImageResource(R.mipmap.left_arrows);
        setTitleRes(R.string.vip_info);

        money = getIntent().getStringExtra("money");
        result = getIntent().getStringExtra("result");
        shopInfo = (ShopInfo) getIntent().getSerializableExtra("shop_info");
        // The lookup starts at once, and the confirm button only shows a prompt until it has
        // succeeded.
        getVipInfo(result);
    }

    @OnClick(R.id.btn_sure)
    public void OnClick(View view) {
        if (vipInfo == null) {
            XLToast.INSTANCE.showToast(mContext, "请先获取会员信息");
            return;
        }
        // payMoney repeats the vipInfo check, so it is safe to call from elsewhere.
        payMoney(shopInfo, result);
    }

    /**
     * 获取会员信息
     */
    private void getVipInfo(String payCode) {
        showLoadingProgressDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("payCode", payCode);
        OkHttp3.getInstance().getParams("https://api.example/settlement/consumption/getMemberInfoByPayCode", params,
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        XL.e("getVipInfo onFailure--------------->>>" + e.getMessage());
                        DefaultExecutorSupplier.getInstance().forMainThreadTasks()
                                .execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgressDialog();
                                        XLToast.INSTANCE.showToast(mContext, "用户信息请求失败");
                                    }
                                });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        final String body = response.body().string();
                        // The status code is captured on the network thread together with the body
                        // so the main-thread task can branch on it.
                        final int code = response.code();
                        XL.e("getVipInfo onSuccess--------------->>>" + body);
                        DefaultExecutorSupplier.getInstance().forMainThreadTasks()
                                .execute(new Runnable() {
                                    @Override
                                    public void run() {
                                        dismissProgressDialog();
                                        // A non-200 status is shown without parsing the body. For
                                        // example, 500 is shown as "服务异常:500".
                                        if (code != 200) {
                                            XLToast.INSTANCE.showToast(mContext, "服务异常:" + code);
                                            return;
                                        }
                                        Type type = new TypeToken<SuperModel<VipInfo>>() {
                                        }.getType();
                                        SuperModel<VipInfo> vipInfoSuperModel = GsonUtils.fromJson(body, type);
                                        // A null model is reported as a failed request and leaves
                                        // the screen open.
                                        if (vipInfoSuperModel == null) {
                                            XLToast.INSTANCE.showToast(mContext, "用户信息请求失败");
                                        } else if (vipInfoSuperModel.isSuccess()) {
                                            // Assigned before the null test. A success reply with
                                            // no member leaves vipInfo null and closes the screen.
                                            vipInfo = vipInfoSuperModel.getResult();
                                            if (vipInfo != null) {
                                                txt_card.setText("会员卡种：" + vipInfo.getCardName());
                                                txt_name.setText("会员姓名：" + vipInfo.getUserName());
                                                // The balance is printed as the server returned it,
                                                // followed by "元".
                                                txt_balance.setText("会员余额：" + vipInfo.getBalanceAmount() + "元");
                                                txt_money.setText("消费金额：" + money + "元");
                                                // Loads the head image with a corner radius of 10
                                                // and falls back to the error image.
                                                GlideUtils.loadWithRadius(mContext, vipInfo.getUserHeadImage(),
                                                        R.mipmap.xl_default_error,10, img_head);
                                            } else {
                                                XLToast.INSTANCE.showToast(mContext, "会员卡信息不存在");
                                                finish();
                                            }
                                        } else {
                                            // A refusal shows the server's message but keeps the
                                            // screen open.
                                            XLToast.INSTANCE.showToast(mContext, vipInfoSuperModel.getMessage());
                                        }
                                    }
                                });
                    }
                });
    }

    /**
     * 确认支付接口
     */
    private void payMoney(ShopInfo shopInfo, String payCode) {
        // Returning here skips the progress dialog, so nothing is shown to dismiss.
        if (vipInfo == null) {
            return;
        }
        showLoadingProgressDialog();
        // Unlike the lookup, the deduction sends a JSON body.
        JSONObject params = new JSONObject();
        try {
            params.put("amount", money);
            params.put("merchantId", shopInfo.getMerchantId());
            params.put("merchantName", shopInfo.getMerchantName());
            params.put("orderType", shopInfo.getOrderType());
            params.put("payCode", payCode);
            params.put("createUserId", shopInfo.getUserId());
            params.put("createUserName", shopInfo.getUserName());
            params.put("userId", vipInfo.getId());
            params.put("userName", vipInfo.getUserName());
            params.put("mobile", vipInfo.getUserPhone());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        XL.e("params------------------------->>>>" + params.toString());
        OkHttp3.getInstance().postBodyJson("https://api.example/settlement/consumption/confirmDeduction", params.toString(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XL.e("payMoney onFailure--------------->>>" + e.getMessage());
                DefaultExecutorSupplier.getInstance().forMainThreadTasks()
                        .execute(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                XLToast.INSTANCE.showToast(mContext, "扣款请求失败");
                                // A network failure shows both a toast and an error dialog.
                                ErrorDialog.create(mContext).init("扣款失败")
                                        .setMsg("交易失败").show();
                            }
                        });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final String body = response.body().string();
                final int code = response.code();
                XL.e("payMoney onSuccess--------------->>>" + body);
                DefaultExecutorSupplier.getInstance().forMainThreadTasks()
                        .execute(new Runnable() {
                            @Override
                            public void run() {
                                dismissProgressDialog();
                                // Uses the same non-200 handling as the lookup.
                                if (code != 200) {
                                    XLToast.INSTANCE.showToast(mContext, "服务异常:" + code);
                                    return;
                                }
                                try {
                                    JSONObject jsonObject = new JSONObject(body);
                                    boolean isSuccess = jsonObject.getBoolean("success");
                                    String message = jsonObject.getString("message");
                                    if (isSuccess) {
                                        // A missing "result" key throws into the catch below.
                                        // Success also requires the text to contain "扣款成功",
                                        // otherwise the failure dialog is shown.
                                        String ret = jsonObject.getString("result");
                                        if (!XL.isEmpty(ret) && ret.contains("扣款成功")) {
                                            SuccessDialog.create(mContext).init("扣款成功")
                                                    .setMsg("交易成功")
                                                    .setConfirmOnClickListener(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View view) {
                                                            // setClearMoney runs only after the user confirms
                                                            // the success dialog, and right before the screen
                                                            // closes.
                                                            ManagerListener.getInstance().setClearMoney();
                                                            finish();
                                                        }
                                                    }).show();
                                        } else {
                                            ErrorDialog.create(mContext).init("扣款失败")
                                                    .setMsg("交易失败").show();
                                        }
                                    } else {
                                        // A refusal from the server shows only its message, with
                                        // no dialog.
                                        XLToast.INSTANCE.showToast(mContext, message);
                                    }
                                } catch (JSONException e) {
                                    // An unparseable body is treated as a failed deduction and
                                    // shows both a toast and a dialog.
                                    e.printStackTrace();
                                    XLToast.INSTANCE.showToast(mContext, "扣款请求失败");
                                    ErrorDialog.create(mContext).init("扣款失败")
                                            .setMsg("交易失败").show();
                                }
                            }
                        });
            }
        });
    }
}
