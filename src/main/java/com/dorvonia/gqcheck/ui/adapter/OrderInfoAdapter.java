/*
 * Binds one order card: the order number, a status label, the paid amount, and a nested ListView
 * of the order's goods. The status text depends on mType, set through setType, because two status
 * numbering schemes are handled. Every bind gives the nested list a new OrderItemAdapter and fixes
 * its height to the sum of its measured rows.
 */
package com.dorvonia.gqcheck.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.chi.hiramlibrary.adapter.RecyclerAdapter;
import com.chi.hiramlibrary.adapter.RecyclerViewHolder;
import com.dorvonia.gqcheck.R;
import com.dorvonia.gqcheck.bean.OrderList;

import java.util.List;

public class OrderInfoAdapter extends RecyclerAdapter<OrderList> {
    private Context mContext;
    private int mType;
    public OrderInfoAdapter(Context context, List<OrderList> dataSource, int layoutRes) {
        super(context,dataSource,layoutRes);
        this.mContext=context;
    }

    /**
     * Selects the status scheme that convert uses. Call it before the list binds, since cards that
     * are already bound keep their text until they are bound again.
     */
    public void setType(int type){
        this.mType=type;
    }
    @Override
    public void convert(RecyclerViewHolder holder, OrderList item) {
        holder.setText(R.id.order_num,"订单编号：" + item.getOrderNum());

        TextView orderStatus = holder.getView(R.id.order_status);
        // For types 1 and 2, status 1 means cancelled and 5 means completed. For any other type, 1
        // means awaiting payment, so code 2 reads 待付款 here but 待使用 below. Codes outside a scheme's
        // cases leave the label's current text untouched.
        if(mType==1 || mType==2){
            switch (item.getOrderStatus()){
                case 1:
                    orderStatus.setText("已取消");
                    break;
                case 2:
                    orderStatus.setText("待付款");
                    break;
                case 3:
                    orderStatus.setText("待使用");
                    break;
                case 4:
                    orderStatus.setText("待评价");
                    break;
                case 5:
                    orderStatus.setText("已完成");
                    break;
            }
        }else {
            switch (item.getOrderStatus()){
                case 1:
                    orderStatus.setText("待付款");
                    break;
                case 2:
                    orderStatus.setText("待使用");
                    break;
                case 3:
                    orderStatus.setText("待评价");
                    break;
                case 4:
                    orderStatus.setText("已取消");
                    break;
                case 5:
                    orderStatus.setText("退款审核中");
                    break;
                case 6:
                    orderStatus.setText("已退款");
                    break;
                case 7:
                    orderStatus.setText("待收货");
                    break;
                case 8:
                    orderStatus.setText("已发货");
                    break;
                case 9:
                    orderStatus.setText("已核销");
                    break;
                case 10:
                    orderStatus.setText("已完成");
                    break;
            }
        }
       holder.setText(R.id.pay_money,"实付款：" + item.getOrderAmount());
        List<OrderList.ShopGoods> goodsLists = item.getAdmissionTicketGoodsVOList();
        ListView goodslistView = holder.getView(R.id.item_list);
        OrderItemAdapter itemAdapter = new OrderItemAdapter(mContext, goodsLists, R.layout.order_item_details);
        goodslistView.setAdapter(itemAdapter);
        //listview设置高度适应
        int mygroupsTotalHeight = 0;
        // Every row is built and measured with unspecified size (measure(0, 0)) so the ListView
        // can be made tall enough to show all rows at once.
        for (int i = 0; i < itemAdapter.getCount(); i++) {
            View item_list = itemAdapter.getView(i, null, goodslistView);
            item_list.measure(0, 0);
            mygroupsTotalHeight += item_list.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = goodslistView.getLayoutParams();
        // The height is the summed row heights plus 5 pixels, e.g. three rows of 80 px give 245.
        params.height = mygroupsTotalHeight + 5;
        goodslistView.setLayoutParams(params);
    }
}
