/*
 * Fills one goods row inside an order card with the SKU image, product name, SKU name and price of
 * an OrderList.ShopGoods item. OrderInfoAdapter creates one of these per order.
 */
package com.dorvonia.gqcheck.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chi.hiramlibrary.adapter.BaseAdapter;
import com.chi.hiramlibrary.adapter.BaseViewHolder;
import com.chi.hiramlibrary.utils.GlideUtils;
import com.dorvonia.gqcheck.R;
import com.dorvonia.gqcheck.bean.OrderList;

import java.util.List;

public class OrderItemAdapter extends BaseAdapter<OrderList.ShopGoods> {
    public OrderItemAdapter(Context context, List<OrderList.ShopGoods> dataSource, int layoutRes) {
        super(context, dataSource, layoutRes);
    }

    @Override
    public void convert(BaseViewHolder holder, OrderList.ShopGoods item) {
        ImageView sImage = holder.getView(R.id.img_photo);
        GlideUtils.load(item.getSkuImage(), R.mipmap.xl_default_error, sImage);
        holder.setText(R.id.goods_name,item.getSpuName());
        holder.setText(R.id.goods_sku,item.getSkuName());
        // Unlike OrderGoodsAdapter, this puts a space after the currency sign, so a price of 9.9
        // shows as "¥ 9.9".
        holder.setText(R.id.txt_money,"¥ "+item.getPrice());
    }
}
