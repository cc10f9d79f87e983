/*
 * Binds one payment record to a RecyclerView row: the tenant name, the amount, and four labelled
 * lines for the scanner, member name, deduction time and phone.
 */
package com.dorvonia.gqcheck.ui.adapter;

import android.content.Context;

import com.chi.hiramlibrary.adapter.RecyclerAdapter;
import com.chi.hiramlibrary.adapter.RecyclerViewHolder;
import com.dorvonia.gqcheck.R;
import com.dorvonia.gqcheck.bean.PayRecord;

import java.util.List;

public class PayRecordAdapter extends RecyclerAdapter<PayRecord> {

    private Context mContext;
    public PayRecordAdapter(Context context, List<PayRecord> dataSource, int layoutRes) {
        super(context, dataSource, layoutRes);
        this.mContext=context;
    }

    @Override
    public void convert(RecyclerViewHolder holder, PayRecord item) {
        holder.setText(R.id.pay_shop, item.getTenantName());
        holder.setText(R.id.txt_money,"¥" + item.getPayAmount());
        // The labels, not the view ids, give each line its meaning: txt_time receives the member
        // name and txt_status the deduction time.
        holder.setText(R.id.txt_oder,"扫码人：" + item.getCreateUserName());
        holder.setText(R.id.txt_time,"会员姓名：" + item.getUserName());
        holder.setText(R.id.txt_status,"扣款时间：" + item.getPayTime());
        holder.setText(R.id.txt_phone,"手机号：" + item.getMobile());
    }
}
