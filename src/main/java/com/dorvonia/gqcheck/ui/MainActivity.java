/*
 * Runs the home screen for one verification type: it reads a merchant list and a type code from
 * the launching Intent, treats the first merchant as the current shop, and shows its name in the
 * header. The current ShopInfo is given the user id and name taken from the first entry and saved
 * with Account.saveUserInfo, which is where OrderCheckActivity reads it back. A drop-down on
 * btn_shop swaps the current shop and saves it again. The other buttons open the scan,
 * amount-entry, order-list and balance screens, or log out after a confirmation. initData writes
 * into txt_shopping, so it relies on the binding done in initView.
 */
package com.dorvonia.gqcheck.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chi.hiramlibrary.dialog.XLDialog;
import com.chi.hiramlibrary.dialog.dialogview.XLDropDownMenu;
import com.chi.hiramlibrary.entity.TitleBarTheme;
import com.chi.hiramlibrary.thread.DefaultExecutorSupplier;
import com.chi.hiramlibrary.ui.XLActivity;
import com.chi.hiramlibrary.utils.XL;
import com.chi.hiramlibrary.utils.XLToast;
import com.google.gson.reflect.TypeToken;
import com.dorvonia.gqcheck.R;
import com.dorvonia.gqcheck.app.AppContext;
import com.dorvonia.gqcheck.bean.ShopInfo;
import com.dorvonia.gqcheck.bean.SuperShopinfo;
import com.dorvonia.gqcheck.httputil.OkHttp3;
import com.dorvonia.gqcheck.utils.Account;
import com.dorvonia.gqcheck.utils.GsonUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class MainActivity extends XLActivity {
    /**
     * Merchant list taken from the Intent in initData; its order is also the order of the
     * drop-down names, so a drop-down position indexes straight into it.
     */
    private List<ShopInfo> data = new ArrayList<>();
    @BindView(R.id.txt_shopping)
    TextView txt_shopping;

    /**
     * The user identity is read once from the first merchant entry and copied onto whichever shop
     * is later selected.
     */
    private String userName;
    private String userId;
    private SuperShopinfo.ShopResult shopResult;
    //购物商户的信息
    private ShopInfo shop;

    /**
     * A type code of 1 to 4 picks the screen title; 1 is used when the extra is absent, and the
     * value is passed on to the scan and order screens.
     */
    private int type = 1;//核销类型
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleBarTheme(TitleBarTheme.HideRight);
        leftIcon.setImageResource(R.mipmap.left_arrows);
        type = getIntent().getIntExtra("type", 1);
        // A type outside 1 to 4 matches no case, so no title is set here.
        switch (type) {
            case 1:
                setTitleRes(R.string.txt_shopping);
                break;
            case 2:
                setTitleRes(R.string.txt_repast);
                break;
            case 3:
                setTitleRes(R.string.txt_hotel);
                break;
            case 4:
                setTitleRes(R.string.txt_ticket);
                break;
        }
        // The extra must hold a List of ShopInfo; the cast is unchecked, and the get(0) calls
        // below require at least one entry, so a missing or empty list throws here.
        data = (List<ShopInfo>) getIntent().getSerializableExtra("data");
        userName = data.get(0).getUserName();
        userId = data.get(0).getUserId();
        String merchantName = data.get(0).getMerchantName();

        // Long names are cut for display: a 12-character name shows its first 10 characters plus
        // "...", while a name of exactly 10 characters is shown whole.
        if (merchantName.length() > 10) {
            txt_shopping.setText(merchantName.substring(0, 10) + "...");
        } else {
            txt_shopping.setText(merchantName);
        }
        // For this first entry, the id and name written back are its own values; the save persists
        // it as the current shop for other screens.
        shop = data.get(0);
        shop.setUserId(userId);
        shop.setUserName(userName);
        Account.saveUserInfo(mContext, shop);
    }


    /**
     * One handler serves all six buttons and branches on the view id.
     */
    @OnClick({R.id.btn_shop, R.id.btn_check, R.id.btn_buy, R.id.btn_order, R.id.btn_money, R.id.btn_exit})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_shop:
                // Names are filled in data order so that the position reported by the menu maps
                // back to data.get(position).
                final String[] names = new String[data.size()];
                for (int i = 0; i < data.size(); i++) {
                    names[i] = data.get(i).getMerchantName();
                }
                // The menu is anchored to the header text view, so the picked name replaces that
                // text in place.
                XLDropDownMenu.newInstance(mActivity, names).show(txt_shopping, 60, -5)
                        .setOnOptionClickListener(new XLDropDownMenu.OnOptionItemClickListener() {
                            @Override
                            public void optionItemClick(int position) {
                                String name = names[position];
                                // Same 10-character cut as in initData.
                                if (name.length() > 10) {
                                    txt_shopping.setText(name.substring(0, 10) + "...");
                                } else {
                                    txt_shopping.setText(name);
                                }
                                // Picking an entry replaces the current shop and overwrites the
                                // previously saved one, after copying in the same user id and
                                // name.
                                shop = data.get(position);
                                shop.setUserId(userId);
                                shop.setUserName(userName);
                                Account.saveUserInfo(mContext, shop);
                            }
                        });
                break;
            case R.id.btn_check:
                Intent intent = new Intent(mContext, ScanActivity.class);
                // Only the type is forwarded here; the buy and order screens also receive the
                // current shop under "shop_info".
                intent.putExtra("type", type);
                startActivity(intent);
                break;
            case R.id.btn_buy:
                // Without a current shop, a prompt is shown and no screen is opened.
                if (shop == null) {
                    XLToast.INSTANCE.showToast(mContext, "请先选择商户");
                    return;
                }
                Intent intent_buy = new Intent(mContext, InputMoneyActivity.class);
                intent_buy.putExtra("shop_info", shop);
                startActivity(intent_buy);
                break;
            case R.id.btn_order:
                if (shop == null) {
                    XLToast.INSTANCE.showToast(mContext, "请先选择商户");
                    return;
                }
                Intent intent_order = new Intent(mContext, OrderInfoActivity.class);
                intent_order.putExtra("shop_info", shop);
                intent_order.putExtra("type", type);
                startActivity(intent_order);
                break;
            case R.id.btn_money:
                toActivity(BalanceActivity.class);
                break;
            case R.id.btn_exit:
                // On confirm, the login flag, the saved shop and the saved shop result are cleared
                // before the app exits, so a later launch finds no signed-in state.
                XLDialog.showMsg(mContext, "确认退出当前账号吗?", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Account.setIsLogin(mContext, false);
                        Account.saveUserInfo(mContext, null);
                        Account.saveShopResult(mContext, null);
                        AppContext.getmInstance().exitApp();
                    }
                });
                break;
        }
    }

    /**
     * 获取用户信息
     */
    private void getUserInfo() {
        showLoadingProgressDialog();
        Map<String, String> paramas = new HashMap<>();
        OkHttp3.getInstance().getParamsHead("https://settlement.example/settlement/consumption/getMerchantInfoByToken", "token", Account.getToken(mContext), paramas, new Callback() {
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
            public void onResponse(Call call, final Response response) throws IOException {
                final String result = response.body().string();
                final int code = response.code();
                XL.e("getUserInfo onSuccess--------------->>>" + result);
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();

                        if (code != 200) {
                            XLToast.INSTANCE.showToast(mContext, "服务异常:" + code);
                            return;
                        }

                        Type type = new TypeToken<SuperShopinfo>() {
                        }.getType();
                        SuperShopinfo shopinfo = GsonUtils.fromJson(result, type);
                        if (shopinfo == null) {
                            XLToast.INSTANCE.showToast(mContext, "用户信息请求失败");
                        } else if (shopinfo.isSuccess()) {
                            shopResult = shopinfo.getResult();
                            data = shopResult.getMerchantInfoVoList();
                            userId = shopResult.getUserId();
                            userName = shopResult.getUserName();
                            Account.saveShopResult(mContext, shopResult);
                        } else {
                            XLToast.INSTANCE.showToast(mContext, shopinfo.getMessage());
                        }
                    }
                });
            }
        });
    }
}
