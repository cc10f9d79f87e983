/*
 * Wires InfoSureActivity to its layout with ButterKnife. The constructor puts four text views and
 * the header image into the activity's fields and sends btn_pay clicks to the activity's OnClick,
 * and unbind undoes all of it. unbind may run only once, after construction, and a second call
 * throws.
 */
package com.dorvonia.gqcheck.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonia.gqcheck.R;

public class InfoSureActivity_ViewBinding implements Unbinder {
  private InfoSureActivity target;

  /**
   * Kept so unbind can detach the click listener after the target reference has been cleared.
   */
  private View btnPayView;

  @UiThread
  public InfoSureActivity_ViewBinding(InfoSureActivity target) {
    // Uses the window's decor view as the search root, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InfoSureActivity_ViewBinding(final InfoSureActivity target, View source) {
    this.target = target;

    target.txt_card = Utils.findRequiredViewAsType(source, R.id.txt_card, "field 'txt_card'", TextView.class);
    target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
    target.txt_money = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txt_money'", TextView.class);
    target.txt_balance = Utils.findRequiredViewAsType(source, R.id.txt_balance, "field 'txt_balance'", TextView.class);
    target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_pay, "method 'OnClick'");
    btnPayView = view;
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
    InfoSureActivity target = this.target;
    // Clearing target first marks the binding as spent, so a repeated unbind fails at once instead
    // of touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_card = null;
    target.txt_name = null;
    target.txt_money = null;
    target.txt_balance = null;
    target.img_head = null;

    btnPayView.setOnClickListener(null);
    btnPayView = null;
  }
}
