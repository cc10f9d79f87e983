/*
 * Runs a member balance lookup screen. The user types a search keyword and taps the confirm
 * button; OnClick rejects blank input and otherwise calls getVipInfo. getVipInfo sends the keyword
 * to the balance endpoint while a loading dialog is shown. The reply is read on the HTTP callback
 * thread, and all view updates and dialog dismissal then run on the main thread. A successful
 * reply fills the card type, member name, balance and avatar views, and any other outcome shows a
 * toast.
 */
package com.dorvonia.gqcheck.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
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
import com.dorvonia.gqcheck.bean.BalanceInfo;
import com.dorvonia.gqcheck.bean.SuperModel;
import com.dorvonia.gqcheck.httputil.OkHttp3;
import com.dorvonia.gqcheck.utils.GsonUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class BalanceActivity extends XLActivity {

    @BindView(R.id.txt_num)
    EditText txt_num;

    @BindView(R.id.txt_card)
    TextView txt_card;

    @BindView(R.id.txt_name)
    TextView txt_name;

    @BindView(R.id.txt_money)
    TextView txt_money;

    @BindView(R.id.img_head)
    ImageView img_head;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_balance);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // The right title-bar item is hidden and the left icon becomes the back arrow; this screen
        // sets no other title-bar behaviour.
        setTitleBarTheme(TitleBarTheme.HideRight);
        setTitleRes(R.string.balance_look);
        leftIcon.setImageResource(R.mipmap.left_arrows);

    }

    /**
     * Wired through the generated binding with debouncing listeners, so a quick double tap on
     * confirm does not send two queries.
     */
    @OnClick({R.id.btn_sure,R.id.btn_back})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.btn_back: finish();
                break;
            // Trimming means whitespace-only input counts as empty and is rejected with the "query
            // condition cannot be empty" toast before any request is made.
            case R.id.btn_sure: String info = txt_num.getText().toString().trim();
                                if(XL.isEmpty(info)){
                                    XLToast.INSTANCE.showToast(mContext,"查询条件不能为空");
                                    return;
                                }
                                getVipInfo(info);
                break;
        }
    }

    /**
     * Shows the loading dialog first; every path through both callbacks dismisses it, so a new
     * branch added here must do the same.
     */
    private void getVipInfo(String  info) {
        showLoadingProgressDialog();
        HashMap<String, Object> params = new HashMap<>();
        params.put("keyWords",info);
        String getVipInfoApi = "https://api.example/settlement/consumption/getMemberBalanceAmountApp";
        // Unlike the HomeActivity requests, this call goes through getParams with no token header;
        // the only parameter is keyWords.
        OkHttp3.getInstance().getParams(getVipInfoApi, params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XL.e("getVipInfo onFailure--------------->>>"+e.getMessage());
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
                // The body is consumed here on the callback thread, and only the captured string
                // and status code are passed to the main-thread runnable.
                final String result = response.body().string();
                final int code = response.code();
                XL.e("getVipInfo onSuccess--------------->>>"+result);
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        // Any non-200 status is shown with its number, e.g. a 500 reply produces
                        // "服务异常:500", and the body is not parsed.
                        if (code != 200) {
                            XLToast.INSTANCE.showToast(mContext, "服务异常:" + code);
                        }else {
                            // The anonymous TypeToken subclass keeps the generic argument, so Gson
                            // builds BalanceInfo objects inside the wrapper instead of plain maps.
                            Type type = new TypeToken<SuperModel<BalanceInfo>>() {
                            }.getType();
                            SuperModel<BalanceInfo> model = GsonUtils.fromJson(result, type);
                            // A null model is treated the same as a network failure and shows the
                            // same "user info request failed" toast.
                            if(model == null){
                                XLToast.INSTANCE.showToast(mContext, "用户信息请求失败");
                            }else if(model.isSuccess()){
                                BalanceInfo object = model.getResult();
                                if(object!=null){
                                    txt_card.setText("会员卡种："+object.getMemberCardName());
                                    txt_name.setText("会员姓名："+object.getUserName());
                                    // The balance is shown exactly as the bean returns it, with
                                    // the yuan unit appended.
                                    txt_money.setText("余额："+object.getBalanceAmount()+"元");
                                    // The avatar is drawn with a corner radius of 10, and
                                    // xl_default_error is passed as the fallback image.
                                    GlideUtils.loadWithRadius(mContext,object.getAvatarUrl(),R.mipmap.xl_default_error,10,img_head);
                                }else {
                                    XLToast.INSTANCE.showToast(mContext,"会员卡信息不存在");
                                }
                            }else {
                                XLToast.INSTANCE.showToast(mContext,model.getMessage());
                            }
                        }
                    }
                });
            }

        });

    }
}
