/*
 * Shows a paged order list for one shop, taking the shop and the order type from the launching
 * intent. getRecord asks the order-list endpoint for ten records per page, with the stored token
 * sent as a header. initData, pull-to-refresh and load-more all go through getRecord, which reads
 * the response on the network thread and then posts all view work to the main thread. A refresh
 * replaces the list and a load-more appends to it. The shared page counter is raised before a
 * load-more request and lowered by loadFailed when that request fails, so a retry asks for the
 * same page.
 */
package com.dorvonia.gqcheck.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chi.hiramlibrary.entity.TitleBarTheme;
import com.chi.hiramlibrary.thread.DefaultExecutorSupplier;
import com.chi.hiramlibrary.ui.XLActivity;
import com.chi.hiramlibrary.utils.XL;
import com.chi.hiramlibrary.utils.XLToast;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorvonia.gqcheck.R;
import com.dorvonia.gqcheck.bean.OrderList;
import com.dorvonia.gqcheck.bean.ShopInfo;
import com.dorvonia.gqcheck.bean.SuperRecordList;
import com.dorvonia.gqcheck.httputil.OkHttp3;
import com.dorvonia.gqcheck.ui.adapter.OrderInfoAdapter;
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
 * 订单明细页面
 */
public class OrderInfoActivity extends XLActivity implements XRecyclerView.LoadingListener {

    @BindView(R.id.order_list)
    XRecyclerView order_list;
    @BindView(R.id.txt_hint)
    TextView txt_hint;

    /**
     * Order type from the intent, 0 when absent; sent as orderType on every request and handed to
     * the adapter.
     */
    private int type;
    private ShopInfo shopInfo;
    /**
     * Number of the page last asked for: 1 after a refresh, raised before each load-more and
     * lowered again when a load-more fails.
     */
    private int page = 1;
    /**
     * Records on screen; a successful refresh replaces this list and a successful load-more
     * extends it in place.
     */
    private List<OrderList> datas = new ArrayList<>();
    private OrderInfoAdapter orderInfoAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_order_info);
        ButterKnife.bind(this);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initData() {
        setTitleBarTheme(TitleBarTheme.HideRight);
        leftIcon.setImageResource(R.mipmap.left_arrows);
        setTitleRes(R.string.order_info);
        // getRecord reads the tenant id from this object on every request, so the launching screen
        // has to supply it.
        shopInfo = (ShopInfo) getIntent().getSerializableExtra("shop_info");
        type = getIntent().getIntExtra("type", 0);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        order_list.setLayoutManager(linearLayoutManager);
        order_list.setRefreshProgressStyle(22);//设置刷新样式
        order_list.setLoadingMoreProgressStyle(25);//设置加载更多刷新样式
        order_list.setLoadingListener(this);
        // The adapter starts with the empty datas list and gets the order type before it is
        // attached.
        orderInfoAdapter = new OrderInfoAdapter(mContext, datas, R.layout.item_order_info);
        orderInfoAdapter.setType(type);
        order_list.setAdapter(orderInfoAdapter);
        page = 1;
        // The first load is a refresh of page 1, so it fills the list or shows the empty hint just
        // as a pull-to-refresh would.
        getRecord(page, true);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always starts again from page 1 and replaces the list.
        page = 1;
        getRecord(page, true);
    }

    @Override
    public void onLoadMore() {
        // The counter moves before the request is sent: from page 2 this asks for page 3, and
        // loadFailed takes it back to 2 if that request fails.
        page += 1;
        getRecord(page, false);
    }

    /**
     * 获取账单记录
     */
    private void getRecord(int currentPage, boolean isRefresh) {
        // Every request shows the progress dialog, and every callback path below dismisses it
        // first on the main thread.
        showLoadingProgressDialog();
        HashMap<String, String> params = new HashMap<>();
        // All values are sent as strings: type 1 and page 3 become "1" and "3", and the page size
        // is fixed at 10.
        params.put("orderType", "" + type);
        params.put("tenantId", shopInfo.getTenantId());
        params.put("pageNo", currentPage + "");
        params.put("pageSize", "10");
        XL.e("params--------------------->>>" + params);
        // OkHttp runs both callbacks on a background thread, so views are touched only inside the
        // Runnables posted to the main-thread executor.
        OkHttp3.getInstance().getParamsHead("https://backend.example/settlement/consumption/orderList", "token", Account.getToken(mContext), params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XL.e("getRecord onFailure--------------->>>" + e.getMessage());
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        loadFailed(isRefresh);
                        XLToast.INSTANCE.showToast(mContext, "扣款明细请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                // The body is read here on the network thread and kept in a final local so the
                // main-thread Runnable can parse it.
                final String json = response.body().string();
                XL.e("getRecord onSuccess--------------->>>" + json);
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        // Only HTTP 200 is parsed; any other status ends the loading state and
                        // shows the code, so a 500 gives "服务异常:500".
                        if (code == 200) {
                            try {
                                JSONObject jsonObject = new JSONObject(json);
                                // getBoolean and getString throw JSONException when success or
                                // message is missing, which leads to the catch below with the
                                // generic failure toast.
                                boolean success = jsonObject.getBoolean("success");
                                String message = jsonObject.getString("message");
                                if (success) {
                                    String result = jsonObject.getString("result");
                                    // An empty result field counts as a failed load and shows no
                                    // toast.
                                    if (XL.isEmpty(result)) {
                                        loadFailed(isRefresh);
                                        return;
                                    } else {
                                        // The TypeToken keeps the generic element type, so Gson
                                        // builds OrderList objects inside the page wrapper.
                                        Type listType = new TypeToken<SuperRecordList<OrderList>>() {
                                        }.getType();
                                        if (isRefresh) {
                                            // Stopping the refresh spinner before parsing covers
                                            // both the empty and the non-empty outcome below.
                                            order_list.refreshComplete();
                                            SuperRecordList<OrderList> superRecordList = new Gson().fromJson(result, listType);
                                            // A refresh swaps in the new page's list instead of
                                            // merging it with the old one.
                                            datas = superRecordList.getRecords();
                                            if (XL.isEmpty(datas)) {
                                                // Page 1 has no records: show the empty-state hint
                                                // and clear the adapter.
                                                txt_hint.setVisibility(View.VISIBLE);
                                                orderInfoAdapter.removeAll();
                                            } else {
                                                txt_hint.setVisibility(View.GONE);
                                                orderInfoAdapter.update(datas);
                                                // Turns load-more back on, since an earlier empty
                                                // page may have switched it off.
                                                order_list.setIsnomore(false);
                                            }
                                        } else {
                                            order_list.loadMoreComplete();
                                            SuperRecordList<OrderList> superRecordList = new Gson().fromJson(result, listType);
                                            List<OrderList> orderLists = superRecordList.getRecords();
                                            if (XL.isEmpty(orderLists)) {
                                                // An empty later page marks the list as exhausted,
                                                // so it stops offering load-more.
                                                order_list.setIsnomore(true);
                                            } else {
                                                // New records are appended to datas in place, then
                                                // the adapter is told to redraw the whole list.
                                                datas.addAll(orderLists);
                                                orderInfoAdapter.notifyDataSetChanged();
                                            }
                                        }
                                    }
                                } else {
                                    // success is false: the server's own message becomes the
                                    // toast.
                                    loadFailed(isRefresh);
                                    XLToast.INSTANCE.showToast(mContext, message);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                loadFailed(isRefresh);
                                XLToast.INSTANCE.showToast(mContext, "扣款明细请求失败");
                            }
                        } else {
                            // Non-200 status: same cleanup as any other failure before the status
                            // toast.
                            loadFailed(isRefresh);
                            XLToast.INSTANCE.showToast(mContext, "服务异常:" + code);
                        }
                    }
                });
            }
        });
    }

    /**
     * 请求失败：列表可再次刷新或加载，下次加载更多仍请求这一页
     */
    private void loadFailed(boolean isRefresh) {
        if (isRefresh) {
            // A failed refresh only stops the spinner; page is already 1.
            order_list.refreshComplete();
        } else {
            order_list.loadMoreComplete();
            // Undoes the increment from onLoadMore; e.g. a failed request for page 3 leaves page
            // at 2.
            page -= 1;
        }
    }
}
