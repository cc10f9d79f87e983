/*
 * Fills HotelCheckActivity's ten annotated view fields from the layout and sends btn_check clicks
 * to target.onClick; unbind undoes both. findRequiredViewAsType throws if an id is missing or the
 * view has a different class, so removing or retyping one of these views in the layout fails as
 * soon as binding runs. unbind clears target first, so a second call throws, and then nulls each
 * field and the button's listener.
 */
package com.dorvonia.gqcheck.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonia.gqcheck.R;

public class HotelCheckActivity_ViewBinding implements Unbinder {
  private HotelCheckActivity target;

  private View btnCheck;

  @UiThread
  public HotelCheckActivity_ViewBinding(HotelCheckActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelCheckActivity_ViewBinding(final HotelCheckActivity target, View source) {
    this.target = target;

    View view;
    // These are direct field writes, which is why the annotated fields in the activity cannot be
    // private.
    target.txt_amount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txt_amount'", TextView.class);
    target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
    target.hotel_name = Utils.findRequiredViewAsType(source, R.id.hotel_name, "field 'hotel_name'", TextView.class);
    target.hotel_type = Utils.findRequiredViewAsType(source, R.id.hotel_type, "field 'hotel_type'", TextView.class);
    target.check_time = Utils.findRequiredViewAsType(source, R.id.check_time, "field 'check_time'", TextView.class);
    target.people_name = Utils.findRequiredViewAsType(source, R.id.people_name, "field 'people_name'", TextView.class);
    target.people_phone = Utils.findRequiredViewAsType(source, R.id.people_phone, "field 'people_phone'", TextView.class);
    target.txt_sku = Utils.findRequiredViewAsType(source, R.id.txt_sku, "field 'txt_sku'", TextView.class);
    target.hotel_num = Utils.findRequiredViewAsType(source, R.id.hotel_num, "field 'hotel_num'", TextView.class);
    target.people_list = Utils.findRequiredViewAsType(source, R.id.people_list, "field 'people_list'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_check, "method 'onClick'");
    btnCheck = view;
    // Debounced, so a quick double tap submits the check only once.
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
    // A local copy keeps the activity reachable for nulling its fields after the binding's own
    // reference is cleared.
    HotelCheckActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_amount = null;
    target.order_num = null;
    target.hotel_name = null;
    target.hotel_type = null;
    target.check_time = null;
    target.people_name = null;
    target.people_phone = null;
    target.txt_sku = null;
    target.hotel_num = null;
    target.people_list = null;

    // The button has no field in the activity, so the binding keeps its own reference to clear the
    // listener.
    btnCheck.setOnClickListener(null);
    btnCheck = null;
  }
}
