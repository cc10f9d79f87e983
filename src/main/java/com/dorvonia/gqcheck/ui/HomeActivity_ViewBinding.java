/*
 * Connects five buttons in HomeActivity's layout so that every click on any of them is passed to
 * the single target.OnClick handler. It also removes those listeners again in unbind. The
 * constructor finds each button by id inside the source view, and Utils.findRequiredView throws if
 * an id is missing. The buttons are kept in fields so that unbind can reach them later. unbind
 * works only once, because it clears target first.
 */
package com.dorvonia.gqcheck.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonia.gqcheck.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  private View btnHotel;
  private View btnRepast;
  private View btnShopping;
  private View btnTicket;
  private View btnExit;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(final HomeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_hotel, "method 'OnClick'");
    btnHotel = view;
    // The debouncing listener drops further clicks until its re-enable step runs on the main
    // thread, so a quick double tap is forwarded only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five buttons call the same method, so OnClick has to tell them apart by the clicked
        // view's id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_repast, "method 'OnClick'");
    btnRepast = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_shopping, "method 'OnClick'");
    btnShopping = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ticket, "method 'OnClick'");
    btnTicket = view;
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
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener drops the anonymous classes' captured reference to the activity.
    btnHotel.setOnClickListener(null);
    btnHotel = null;
    btnRepast.setOnClickListener(null);
    btnRepast = null;
    btnShopping.setOnClickListener(null);
    btnShopping = null;
    btnTicket.setOnClickListener(null);
    btnTicket = null;
    btnExit.setOnClickListener(null);
    btnExit = null;
  }
}
