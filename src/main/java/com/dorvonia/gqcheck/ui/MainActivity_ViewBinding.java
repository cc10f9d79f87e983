/*
 * Connects MainActivity to its layout: it looks up txt_shopping and six buttons in a source view
 * and sends every button click to target.OnClick. Each click goes through a
 * DebouncingOnClickListener, so rapid repeat taps are dropped. unbind reverses the work: it clears
 * the target's field and detaches every listener. Each lookup throws if the layout lacks the id,
 * and a second call to unbind throws IllegalStateException.
 */
package com.dorvonia.gqcheck.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonia.gqcheck.R;

public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private MainActivity target;

  /**
   * Each button is kept so that unbind can remove its listener later.
   */
  private View btnShop;

  private View btnCheck;

  private View btnBuy;

  private View btnOrder;

  private View btnMoney;

  private View btnExit;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches the window's decor view, so the content view must already be set; MainActivity
    // calls setContentView before it binds.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not a TextView; the quoted text names the field
    // in that error.
    target.txt_shopping = Utils.findRequiredViewAsType(source, R.id.txt_shopping, "field 'txt_shopping'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_shop, "method 'OnClick'");
    btnShop = view;
    // The debouncing listener ignores further clicks until the current one has been handled, so a
    // double tap cannot start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check, "method 'OnClick'");
    btnCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_buy, "method 'OnClick'");
    btnBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_order, "method 'OnClick'");
    btnOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_money, "method 'OnClick'");
    btnMoney = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_exit, "method 'OnClick'");
    btnExit = view;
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
    MainActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The field is cleared so the activity stops holding the view after unbind.
    target.txt_shopping = null;

    // Listeners capture target, so each one is removed before its button reference is dropped.
    btnShop.setOnClickListener(null);
    btnShop = null;
    btnCheck.setOnClickListener(null);
    btnCheck = null;
    btnBuy.setOnClickListener(null);
    btnBuy = null;
    btnOrder.setOnClickListener(null);
    btnOrder = null;
    btnMoney.setOnClickListener(null);
    btnMoney = null;
    btnExit.setOnClickListener(null);
    btnExit = null;
  }
}
