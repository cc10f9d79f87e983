/*
 * Lists the residents of an order, one row each with the room, name and phone of an
 * OrderInfo.Residents item.
 */
package com.dorvonia.gqcheck.ui.adapter;

import android.content.Context;

import com.chi.hiramlibrary.adapter.BaseAdapter;
import com.chi.hiramlibrary.adapter.BaseViewHolder;
import com.dorvonia.gqcheck.R;
import com.dorvonia.gqcheck.bean.OrderInfo;

import java.util.List;

public class PeopleAdapter extends BaseAdapter<OrderInfo.Residents> {
    public PeopleAdapter(Context context, List<OrderInfo.Residents> dataSource, int layoutRes) {
        super(context, dataSource, layoutRes);
    }

    @Override
    public void convert(BaseViewHolder holder, OrderInfo.Residents item) {
        // The room line is the prefix 房间 (room) followed by the home number, e.g. 302 gives 房间302.
        holder.setText(R.id.txt_num,"房间"+item.getHomeNumber());
        holder.setText(R.id.txt_name,item.getUserName());
        holder.setText(R.id.txt_phone,item.getUserPhone());
    }
}
