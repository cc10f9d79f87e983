/*
 * Binds InputMoneyActivity's keypad grid and amount text view from the layout and sends btn_sure
 * clicks through a debouncing listener to the activity's OnClick. unbind clears those fields and
 * the listener and can be called only once.
 */
package com.dorvonia.gqcheck.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonia.gqcheck.R;

public class InputMoneyActivity_ViewBinding implements Unbinder {
  private InputMoneyActivity target;

  /**
   * Held so unbind can remove the click listener after target is cleared.
   */
  private View btnSureView;

  @UiThread
  public InputMoneyActivity_ViewBinding(InputMoneyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputMoneyActivity_ViewBinding(final InputMoneyActivity target, View source) {
    this.target = target;

    target.grid_view = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'grid_view'", GridView.class);
    target.txt_num = Utils.findRequiredViewAsType(source, R.id.txt_num, "field 'txt_num'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'OnClick'");
    btnSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InputMoneyActivity target = this.target;
    // A second unbind throws because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.grid_view = null;
    target.txt_num = null;

    btnSureView.setOnClickListener(null);
    btnSureView = null;
  }
}
