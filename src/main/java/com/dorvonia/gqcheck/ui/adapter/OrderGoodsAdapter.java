/*
 * Fills one goods row of an order with the image, product name, SKU name, price and quantity of an
 * OrderInfo.OrderGoodsVOList item.
 */
package com.dorvonia.gqcheck.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chi.hiramlibrary.adapter.BaseAdapter;
import com.chi.hiramlibrary.adapter.BaseViewHolder;
import com.chi.hiramlibrary.utils.GlideUtils;
import com.dorvonia.gqcheck.R;
import com.dorvonia.gqcheck.bean.OrderInfo;

import java.util.List;

public class OrderGoodsAdapter extends BaseAdapter<OrderInfo.OrderGoodsVOList> {
    public OrderGoodsAdapter(Context context, List<OrderInfo.OrderGoodsVOList> dataSource, int layoutRes) {
        super(context, dataSource, layoutRes);
    }

    @Override
    public void convert(BaseViewHolder holder, OrderInfo.OrderGoodsVOList item) {
        ImageView ivIcon = holder.getView(R.id.img_icon);
        // Loads the SKU image without caching and passes the xl_default_error image with it.
        GlideUtils.loadNoCache(mContext,item.getSkuImage(), R.mipmap.xl_default_error,5,ivIcon);
        holder.setText(R.id.txt_title,item.getSpuName());
        holder.setText(R.id.txt_price,"¥"+item.getPrice());
        holder.setText(R.id.txt_sku,item.getSkuName());
        // Price and quantity get prefixes, e.g. a quantity of 2 reads "X2" and a price of 9.9
        // reads "¥9.9".
        holder.setText(R.id.txt_num,"X"+item.getBuyQuantity());
    }
}
