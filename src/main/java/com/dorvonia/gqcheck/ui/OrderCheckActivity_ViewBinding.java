/*
 * Connects OrderCheckActivity to its layout: it looks up the twelve fields the activity marks with
 * BindView in a source view. It also sends btn_check clicks to target.onClick through a debouncing
 * listener. Each lookup throws if the layout lacks the id or the view has another type. unbind
 * nulls every bound field, detaches the click listener and throws IllegalStateException if it is
 * called again.
 */
package com.dorvonia.gqcheck.ui;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonia.gqcheck.R;
import com.dorvonia.gqcheck.widget.MyListView;

public class OrderCheckActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind to mark the bindings as cleared.
   */
  private OrderCheckActivity target;

  /**
   * Kept only so that unbind can remove its listener.
   */
  private View btnCheck;

  @UiThread
  public OrderCheckActivity_ViewBinding(OrderCheckActivity target) {
    // Uses the window's decor view, so it works only after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderCheckActivity_ViewBinding(final OrderCheckActivity target, View source) {
    this.target = target;

    View view;
    // The lookup and type check throw with the quoted field name if the view is absent or is not a
    // MyListView.
    target.goods_list = Utils.findRequiredViewAsType(source, R.id.goods_list, "field 'goods_list'", MyListView.class);
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.phone_num = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phone_num'", TextView.class);
    target.order_time = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'order_time'", TextView.class);
    target.pay_time = Utils.findRequiredViewAsType(source, R.id.pay_time, "field 'pay_time'", TextView.class);
    target.send_type = Utils.findRequiredViewAsType(source, R.id.send_type, "field 'send_type'", TextView.class);
    target.total_money = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'total_money'", TextView.class);
    target.discounts_money = Utils.findRequiredViewAsType(source, R.id.discounts_money, "field 'discounts_money'", TextView.class);
    target.pay_money = Utils.findRequiredViewAsType(source, R.id.pay_money, "field 'pay_money'", TextView.class);
    target.layout_address = Utils.findRequiredViewAsType(source, R.id.layout_address, "field 'layout_address'", RelativeLayout.class);
    // view_address is declared as a plain View, so no type check is needed.
    target.view_address = Utils.findRequiredView(source, R.id.view_address, "field 'view_address'");
    target.send_address = Utils.findRequiredViewAsType(source, R.id.send_address, "field 'send_address'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_check, "method 'onClick'");
    btnCheck = view;
    // Rapid repeat taps are dropped, which keeps a double tap from sending two verification
    // requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderCheckActivity target = this.target;
    // A second unbind fails here instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is cleared so the activity no longer holds views from the old layout.
    target.goods_list = null;
    target.order_num = null;
    target.phone_num = null;
    target.order_time = null;
    target.pay_time = null;
    target.send_type = null;
    target.total_money = null;
    target.discounts_money = null;
    target.pay_money = null;
    target.layout_address = null;
    target.view_address = null;
    target.send_address = null;

    // The listener captures target, so it is removed before the button reference is dropped.
    btnCheck.setOnClickListener(null);
    btnCheck = null;
  }
}
