/*
 * Generated view binding for BalanceActivity. The constructor finds each view by id in the source
 * view, stores it in the matching activity field, and gives both buttons debouncing click
 * listeners that forward to BalanceActivity.OnClick. unbind reverses this: it nulls the fields,
 * detaches the listeners and drops the target, so any later call fails.
 */
package com.dorvonia.gqcheck.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonia.gqcheck.R;

public class BalanceActivity_ViewBinding implements Unbinder {
  private BalanceActivity target;

  private View btnSure;

  private View btnBack;

  @UiThread
  public BalanceActivity_ViewBinding(BalanceActivity target) {
    // The one-argument form searches the window's decor view, so the layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BalanceActivity_ViewBinding(final BalanceActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails at bind time if the id is missing or has a different view type;
    // the quoted field name appears in that error.
    target.txt_num = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txt_num'", EditText.class);
    target.txt_card = Utils.findRequiredViewAsType(source, R.id.txt_card, "field 'txt_card'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_money = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txt_money'", TextView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'OnClick'");
    // The button views are kept in fields so that unbind can remove their listeners later.
    btnSure = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'OnClick'");
    btnBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BalanceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing, because the target was already
    // cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_num = null;
    target.txt_card = null;
    target.txt_name = null;
    target.txt_money = null;
    target.img_head = null;

    // Removing the listeners stops the buttons from keeping the anonymous listeners, and with them
    // the activity, reachable after unbind.
    btnSure.setOnClickListener(null);
    btnSure = null;
    btnBack.setOnClickListener(null);
    btnBack = null;
  }
}
