/*
 * Shows a merchant's payment records page by page for a chosen date range, with an optional filter
 * by user mobile. Each date tab, the calendar pick, a search, pull-to-refresh and load-more first
 * set the shared fields startTime, endTime, searchMobile and page, then call getRecord. getRecord
 * posts the query and, back on the main thread, either replaces the list (init true) or appends a
 * page (init false). Failures go through loadFailed, which ends the list's spinner and undoes a
 * load-more page step. The shop_info intent extra must be present, since every request reads its
 * merchant id.
 */
package com.dorvonia.gqcheck.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chi.hiramlibrary.entity.TitleBarTheme;
import com.chi.hiramlibrary.thread.DefaultExecutorSupplier;
import com.chi.hiramlibrary.ui.XLActivity;
import com.chi.hiramlibrary.utils.XL;
import com.chi.hiramlibrary.utils.XLToast;
import com.chi.hiramlibrary.widget.datepicker.DateFormatUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorvonia.gqcheck.R;
import com.dorvonia.gqcheck.bean.PayRecord;
import com.dorvonia.gqcheck.bean.ShopInfo;
import com.dorvonia.gqcheck.dialog.SelectorTimeDialog;
import com.dorvonia.gqcheck.httputil.OkHttp3;
import com.dorvonia.gqcheck.ui.adapter.PayRecordAdapter;
import com.dorvonia.gqcheck.utils.Account;
import com.dorvonia.gqcheck.utils.ResUtils;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives onRefresh and onLoadMore from record_list as its LoadingListener, registered in
 * initData.
 */
public class RecordActivity extends XLActivity implements XRecyclerView.LoadingListener{

    /**
     * ButterKnife.bind in initView fills these fields. The txt_* labels and view_* underlines form
     * the five date tabs that todayShow and its siblings restyle.
     */
    @BindView(R.id.txt_today)
    TextView txt_today;
    @BindView(R.id.txt_seven)
    TextView txt_seven;
    @BindView(R.id.txt_three)
    TextView txt_three;
    @BindView(R.id.txt_year)
    TextView txt_year;
    @BindView(R.id.txt_other)
    TextView txt_other;
    @BindView(R.id.view_today)
    View view_today;
    @BindView(R.id.view_seven)
    View view_seven;
    @BindView(R.id.view_three)
    View view_three;
    @BindView(R.id.view_year)
    View view_year;
    @BindView(R.id.view_other)
    View view_other;
    @BindView(R.id.edit_search)
    EditText edit_search;
    @BindView(R.id.record_list)
    XRecyclerView record_list;
    @BindView(R.id.txt_hint)
    TextView txt_hint;
    @BindView(R.id.txt_money)
    TextView txt_money;

    /**
     * startTime and endTime are the range used by refresh, load-more and search: a preset tab's,
     * ending today, or the one confirmed in the calendar.
     */
    private String startTime;
    private String endTime;
    /**
     * The mobile of the last search, kept by refresh and load-more. A tab or the calendar clears it.
     */
    private String searchMobile = "";
    /**
     * Comes from the shop_info extra. getRecord reads its merchant id on every call, so it must be
     * non-null before the first request.
     */
    private ShopInfo shopInfo;
    /**
     * The list record_list shows. A first page reassigns it to the list Gson returns, and a
     * load-more page is appended to whatever list it holds then.
     */
    private List<PayRecord> datas = new ArrayList<>();
    private PayRecordAdapter payRecordAdapter;
    /**
     * The 1-based page sent as pageNo. Every new query resets it to 1, onLoadMore raises it, and
     * loadFailed lowers it again after a failed load-more.
     */
    private int page = 1;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_record);
        // Fills the @BindView fields from the layout set on the line above. Any use of them before
        // this line would find null.
        ButterKnife.bind(this);
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void initData() {
        setTitleBarTheme(TitleBarTheme.HideRight);
        setTitleRes(R.string.pay_record);
        leftIcon.setImageResource(R.mipmap.left_arrows);
        shopInfo = (ShopInfo) getIntent().getSerializableExtra("shop_info");
        // The opening range runs from today to today, matching the tab highlighted by todayShow
        // below.
        startTime = DateFormatUtils.long2Str(System.currentTimeMillis(),false);
        endTime = DateFormatUtils.long2Str(System.currentTimeMillis(),false);
        LinearLayoutManager manager = new LinearLayoutManager(mActivity);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        record_list.setLayoutManager(manager);
        //设置刷新样式
        record_list.setRefreshProgressStyle(22);
        record_list.setLoadingMoreProgressStyle(25);
        //设置刷新回调
        record_list.setLoadingListener(this);
        // The adapter is handed datas here. Later first pages reach it through update, and
        // appended pages through notifyDataSetChanged.
        payRecordAdapter = new PayRecordAdapter(mContext, datas, R.layout.item_pay_record);
        record_list.setAdapter(payRecordAdapter);

        //默认显示今天
        todayShow();
        // The opening query asks for page 1 with an empty mobile.
        getRecord(page,true,shopInfo,startTime,endTime,"");
    }

    @Override
    public void onRefresh() {
        // Restarts at page 1 and replaces the list (init true), keeping the current range and
        // mobile.
        page = 1;
        getRecord(page,true,shopInfo,startTime,endTime,searchMobile);

    }

    @Override
    public void onLoadMore() {
        // If the request fails, loadFailed steps page back, so the next load-more asks for it again.
        page++;
        getRecord(page,false,shopInfo,startTime,endTime,searchMobile);
    }


    @OnClick({R.id.btn_today,R.id.btn_seven,R.id.btn_three,R.id.btn_year,R.id.btn_other,R.id.btn_search})
    public void OnClick(View view){
        // Every date tab follows the same steps: highlight itself, set the range, clear the
        // search, then reload page 1 with an empty mobile.
        switch (view.getId()){
            case R.id.btn_today:
                todayShow();
                searchMobile = "";
                startTime = DateFormatUtils.long2Str(System.currentTimeMillis(),false);
                endTime = DateFormatUtils.long2Str(System.currentTimeMillis(),false);
                page = 1;
                getRecord(page,true,shopInfo,startTime,endTime,"");
                break;
            case R.id.btn_seven:
                sevenShow();
                // Preset ranges end today, also after a calendar range.
                startTime = getPastDate(7);
                endTime = DateFormatUtils.long2Str(System.currentTimeMillis(),false);
                searchMobile = "";
                page = 1;
                getRecord(page,true,shopInfo,startTime,endTime,"");
                break;
            case R.id.btn_three:
                threeShow();
                // getPastDate gives starts 90 and 365 days back, and the end stays today.
                startTime = getPastDate(90);
                endTime = DateFormatUtils.long2Str(System.currentTimeMillis(),false);
                searchMobile = "";
                page = 1;
                getRecord(page,true,shopInfo,startTime,endTime,"");
                break;
            case R.id.btn_year:
                yearShow();
                startTime = getPastDate(365);
                endTime = DateFormatUtils.long2Str(System.currentTimeMillis(),false);
                searchMobile = "";
                page = 1;
                getRecord(page,true,shopInfo,startTime,endTime,"");
                break;
            case R.id.btn_other:
                // The tab is highlighted before any range is confirmed. Until selectorTime runs,
                // the previous startTime and endTime stay in use.
                otherShow();
                // The picked range becomes the screen's range for refresh, load-more and search.
                SelectorTimeDialog.create(mContext).init().setSelectorTimeListener(new SelectorTimeDialog.SelectorTimeListener() {
                    @Override
                    public void selectorTime(String start, String end) {
                        startTime = start;
                        endTime = end;
                        searchMobile = "";
                        page = 1;
                        getRecord(page,true,shopInfo,start,end,"");
                    }
                }).show();
                break;
            // Search asks for page 1 of the current date range. An empty entry shows a prompt and
            // sends nothing.
            case R.id.btn_search:
                String mobile = edit_search.getText().toString().trim();
                if(XL.isEmpty(mobile)){
                    XLToast.INSTANCE.showToast(mContext,"请输入用户手机号");
                    return;
                }
                searchMobile = mobile;
                page = 1;
                getRecord(page,true,shopInfo,startTime,endTime,mobile);
                break;
        }
    }


    /**
     * Sends one page query and applies the reply on the main thread. With init true the list is
     * replaced and the hint and total are updated; with init false a page is appended. A loading
     * dialog is shown here and dismissed at the start of each main-thread branch below. Example:
     * onLoadMore after page 2 calls getRecord(3, false, ...), which sends pageNo "3" with pageSize
     * fixed at "10".
     */
    private void getRecord(int pageNo, boolean init, ShopInfo shopInfo,String sDate,String eDate,String userMobile){
        showLoadingProgressDialog();
        Map<String,String> params = new HashMap<>();
        params.put("startDate",sDate);
        params.put("endDate",eDate);
        // An empty mobile is still sent, as an empty value.
        params.put("mobile",userMobile);
        params.put("merchantId",shopInfo.getMerchantId());
        params.put("pageNo",pageNo+"");
        params.put("pageSize","10");
        XL.e("params--------------------->>>" + params);
        // Sends "token" with the stored account token together with params. Both callbacks post
        // every view change to forMainThreadTasks instead of touching views directly.
        OkHttp3.getInstance().getParamsHead("https://settlement.example/settlement/consumption/getConsumeRecordList","token", Account.getToken(mContext), params, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                XL.e("getRecord onFailure--------------->>>"+e.getMessage());
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        // A network failure ends the spinner and, for load-more, steps page back.
                        loadFailed(init);
                        XLToast.INSTANCE.showToast(mContext,"扣款明细请求失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body and status are read here, before posting, and captured for the
                // main-thread task. An OkHttp body can be read only once.
                String res = response.body().string();
                int code =  response.code();
                XL.e("getRecord onSuccess--------------->>>"+ res);
                DefaultExecutorSupplier.getInstance().forMainThreadTasks().execute(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        // Any non-200 status counts as a failure, shown with its code, and the
                        // body is not parsed.
                        if(code != 200){
                            loadFailed(init);
                            XLToast.INSTANCE.showToast(mContext,"服务异常:"+code);
                        }else{
                            try {
                                JSONObject jsonObject = new JSONObject(res);
                                // getBoolean and getString throw when a key is missing, which
                                // lands in the JSONException branch below.
                                boolean success = jsonObject.getBoolean("success");
                                String message = jsonObject.getString("message");
                                if(success){
                                    // result and records are read with getString, which in
                                    // Android's org.json returns a nested object or array as its
                                    // JSON text. That text is then parsed again.
                                    String result = jsonObject.getString("result");
                                    JSONObject jsonObject_result = new JSONObject(result);
                                    String records = jsonObject_result.getString("records");
                                    // An empty records string is an empty page.
                                    if(XL.isEmpty(records)){
                                        records = "[]";
                                    }
                                    // The TypeToken keeps the generic List<PayRecord> type for
                                    // Gson.
                                    Type listType = new TypeToken<List<PayRecord>>(){}.getType();

                                    if(init){
                                        // refreshComplete also runs when the query came from a tab
                                        // or a search rather than a pull, ending any refresh
                                        // spinner.
                                        record_list.refreshComplete();
                                        datas = new Gson().fromJson(records,listType);

                                        // On an empty first page the hint is shown, the adapter is
                                        // cleared and the total reads zero.
                                        if(XL.isEmpty(datas)){
                                            txt_hint.setVisibility(View.VISIBLE);
                                            payRecordAdapter.removeAll();
                                            txt_money.setText("收款金额：0.00 元");
                                        }else{
                                            txt_hint.setVisibility(View.GONE);
                                            payRecordAdapter.update(datas);
                                            // Clears a no-more state left by an earlier query, so
                                            // load-more works again on the new results.
                                            record_list.setIsnomore(false);
                                            // The total comes from the first record of page 1, and
                                            // later pages do not change it.
                                            txt_money.setText("收款金额："+datas.get(0).getTotalPrice());
                                        }

                                    }else{
                                        // An empty later page marks the end of the list, and page
                                        // is not stepped back here.
                                        record_list.loadMoreComplete();
                                        List<PayRecord> payRecords = new Gson().fromJson(records,listType);
                                        if(XL.isEmpty(payRecords)){
                                            record_list.setIsnomore(true);
                                        }else{
                                            // Appends to datas and redraws the whole list.
                                            datas.addAll(payRecords);
                                            payRecordAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }else{
                                    // When success is false, the server's message is shown and the
                                    // request is handled as a failure.
                                    loadFailed(init);
                                    XLToast.INSTANCE.showToast(mContext, message);
                                }
                            } catch (JSONException e) {
                                // A malformed body fails like a failed request; the dialog is
                                // already gone.
                                e.printStackTrace();
                                loadFailed(init);
                                XLToast.INSTANCE.showToast(mContext,"扣款明细请求失败");
                            }
                        }
                    }
                });
            }
        });
    }


    /**
     * A failed request: the list may refresh or load more again, and the next load-more asks for
     * the same page.
     */
    private void loadFailed(boolean init){
        if(init){
            record_list.refreshComplete();
        }else{
            record_list.loadMoreComplete();
            // Example: load-more from page 2 raises page to 3. A failure brings it back to 2, so
            // the next load-more asks for 3 again.
            page--;
        }
    }


    /**
     * Highlights the today tab: its label turns color_303030, the others color_909090, and only
     * its underline is visible. The other underlines use INVISIBLE, which keeps their space, so
     * the tab row does not shift.
     */
    private void todayShow(){
        txt_today.setTextColor(ResUtils.getColor(R.color.color_303030));
        txt_seven.setTextColor(ResUtils.getColor(R.color.color_909090));
        txt_three.setTextColor(ResUtils.getColor(R.color.color_909090));
        txt_year.setTextColor(ResUtils.getColor(R.color.color_909090));
        txt_other.setTextColor(ResUtils.getColor(R.color.color_909090));
        view_today.setVisibility(View.VISIBLE);
        view_seven.setVisibility(View.INVISIBLE);
        view_three.setVisibility(View.INVISIBLE);
        view_year.setVisibility(View.INVISIBLE);
        view_other.setVisibility(View.INVISIBLE);
    }

    /**
     * Same pattern as todayShow, for txt_seven and view_seven.
     */
    private void sevenShow(){
        txt_today.setTextColor(ResUtils.getColor(R.color.color_909090));
        txt_seven.setTextColor(ResUtils.getColor(R.color.color_303030));
        txt_three.setTextColor(ResUtils.getColor(R.color.color_909090));
        txt_year.setTextColor(ResUtils.getColor(R.color.color_909090));
        txt_other.setTextColor(ResUtils.getColor(R.color.color_909090));
        view_today.setVisibility(View.INVISIBLE);
        view_seven.setVisibility(View.VISIBLE);
        view_three.setVisibility(View.INVISIBLE);
        view_year.setVisibility(View.INVISIBLE);
        view_other.setVisibility(View.INVISIBLE);
    }

    /**
     * Same pattern as todayShow, for txt_three and view_three.
     */
    private void threeShow(){
        txt_today.setTextColor(ResUtils.getColor(R.color.color_909090));
        txt_seven.setTextColor(ResUtils.getColor(R.color.color_909090));
        txt_three.setTextColor(ResUtils.getColor(R.color.color_303030));
        txt_year.setTextColor(ResUtils.getColor(R.color.color_909090));
        txt_other.setTextColor(ResUtils.getColor(R.color.color_909090));
        view_today.setVisibility(View.INVISIBLE);
        view_seven.setVisibility(View.INVISIBLE);
        view_three.setVisibility(View.VISIBLE);
        view_year.setVisibility(View.INVISIBLE);
        view_other.setVisibility(View.INVISIBLE);
    }


    /**
     * Same pattern as todayShow, for txt_year and view_year.
     */
    private void yearShow(){
        txt_today.setTextColor(ResUtils.getColor(R.color.color_909090));
        txt_seven.setTextColor(ResUtils.getColor(R.color.color_909090));
        txt_three.setTextColor(ResUtils.getColor(R.color.color_909090));
        txt_year.setTextColor(ResUtils.getColor(R.color.color_303030));
        txt_other.setTextColor(ResUtils.getColor(R.color.color_909090));
        view_today.setVisibility(View.INVISIBLE);
        view_seven.setVisibility(View.INVISIBLE);
        view_three.setVisibility(View.INVISIBLE);
        view_year.setVisibility(View.VISIBLE);
        view_other.setVisibility(View.INVISIBLE);
    }


    /**
     * Same pattern as todayShow, for txt_other and view_other, shown when the calendar is opened.
     */
    private void otherShow(){
        txt_today.setTextColor(ResUtils.getColor(R.color.color_909090));
        txt_seven.setTextColor(ResUtils.getColor(R.color.color_909090));
        txt_three.setTextColor(ResUtils.getColor(R.color.color_909090));
        txt_year.setTextColor(ResUtils.getColor(R.color.color_909090));
        txt_other.setTextColor(ResUtils.getColor(R.color.color_303030));
        view_today.setVisibility(View.INVISIBLE);
        view_seven.setVisibility(View.INVISIBLE);
        view_three.setVisibility(View.INVISIBLE);
        view_year.setVisibility(View.INVISIBLE);
        view_other.setVisibility(View.VISIBLE);
    }


    /**
     * Returns the day that lies past days before today, as yyyy-MM-dd in the default time zone.
     * Calendar is lenient by default, so a day-of-year below 1 rolls back into the previous year.
     * For example, on day 5 with past 7 the day is set to -2, which becomes the date 7 days
     * earlier in the prior year.
     */
    public static String getPastDate(int past){
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_YEAR,calendar.get(Calendar.DAY_OF_YEAR) - past);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(calendar.getTime());
    }

}
