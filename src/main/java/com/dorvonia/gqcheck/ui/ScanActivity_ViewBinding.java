/*
 * Connects a ScanActivity to its layout: it finds the required light_txt TextView and the ll_light
 * view under a root view, sends clicks on ll_light to target.OnClick through a debouncing listener
 * that drops rapid repeat clicks, and undoes both in unbind.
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

public class ScanActivity_ViewBinding implements Unbinder {
  private ScanActivity target;

  private View llLight;

  @UiThread
  public ScanActivity_ViewBinding(ScanActivity target) {
    // Uses the window's decor view as the search root, so both ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity_ViewBinding(final ScanActivity target, View source) {
    this.target = target;

    target.light_txt = Utils.findRequiredViewAsType(source, R.id.light_txt, "field 'light_txt'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ll_light, "method 'OnClick'");
    llLight = view;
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
    ScanActivity target = this.target;
    // A second unbind call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.light_txt = null;

    llLight.setOnClickListener(null);
    llLight = null;
  }
}
