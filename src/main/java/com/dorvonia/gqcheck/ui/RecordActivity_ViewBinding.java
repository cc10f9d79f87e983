/*
 * Connects RecordActivity's @BindView fields and its OnClick handler to the views of its layout,
 * and undoes that on unbind. The constructor looks up each id in the source view and assigns the
 * typed views to the activity's fields. It gives the six buttons listeners that forward to
 * target.OnClick, and keeps the button views so unbind can detach those listeners. unbind nulls
 * every field it set and may be called only once.
 */
package com.dorvonia.gqcheck.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorvonia.gqcheck.R;

public class RecordActivity_ViewBinding implements Unbinder {
  private RecordActivity target;

  /**
   * Held only so unbind can remove the click listeners set on them.
   */
  private View btnTodayView;
  private View btnSevenView;
  private View btnThreeView;
  private View btnYearView;
  private View btnOtherView;
  private View btnSearchView;

  @UiThread
  public RecordActivity_ViewBinding(RecordActivity target) {
    // Uses the activity's decor view as the root for every id lookup, so the layout must already
    // be set, as RecordActivity.initView does before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordActivity_ViewBinding(final RecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // text names the field in that error.
    target.txt_today = Utils.findRequiredViewAsType(source, R.id.txt_today, "field 'txt_today'", TextView.class);
    target.txt_seven = Utils.findRequiredViewAsType(source, R.id.txt_seven, "field 'txt_seven'", TextView.class);
    target.txt_three = Utils.findRequiredViewAsType(source, R.id.txt_three, "field 'txt_three'", TextView.class);
    target.txt_year = Utils.findRequiredViewAsType(source, R.id.txt_year, "field 'txt_year'", TextView.class);
    target.txt_other = Utils.findRequiredViewAsType(source, R.id.txt_other, "field 'txt_other'", TextView.class);
    target.view_today = Utils.findRequiredView(source, R.id.view_today, "field 'view_today'");
    target.view_seven = Utils.findRequiredView(source, R.id.view_seven, "field 'view_seven'");
    target.view_three = Utils.findRequiredView(source, R.id.view_three, "field 'view_three'");
    target.view_year = Utils.findRequiredView(source, R.id.view_year, "field 'view_year'");
    target.view_other = Utils.findRequiredView(source, R.id.view_other, "field 'view_other'");
    target.edit_search = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'edit_search'", EditText.class);
    target.record_list = Utils.findRequiredViewAsType(source, R.id.record_list, "field 'record_list'", XRecyclerView.class);
    target.txt_hint = Utils.findRequiredViewAsType(source, R.id.txt_hint, "field 'txt_hint'", TextView.class);
    target.txt_money = Utils.findRequiredViewAsType(source, R.id.txt_money, "field 'txt_money'", TextView.class);
    // Every button forwards to the single OnClick, which tells them apart by view id.
    // DebouncingOnClickListener drops any click that arrives before the previous click's re-enable
    // has run on the main thread, so a double tap runs OnClick once.
    view = Utils.findRequiredView(source, R.id.btn_today, "method 'OnClick'");
    btnTodayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_seven, "method 'OnClick'");
    btnSevenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_three, "method 'OnClick'");
    btnThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_year, "method 'OnClick'");
    btnYearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_other, "method 'OnClick'");
    btnOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_search, "method 'OnClick'");
    btnSearchView = view;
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
    RecordActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released while the activity object lives on.
    target.txt_today = null;
    target.txt_seven = null;
    target.txt_three = null;
    target.txt_year = null;
    target.txt_other = null;
    target.view_today = null;
    target.view_seven = null;
    target.view_three = null;
    target.view_year = null;
    target.view_other = null;
    target.edit_search = null;
    target.record_list = null;
    target.txt_hint = null;
    target.txt_money = null;

    // Listeners are removed so a click after unbind cannot reach the cleared target.
    btnTodayView.setOnClickListener(null);
    btnTodayView = null;
    btnSevenView.setOnClickListener(null);
    btnSevenView = null;
    btnThreeView.setOnClickListener(null);
    btnThreeView = null;
    btnYearView.setOnClickListener(null);
    btnYearView = null;
    btnOtherView.setOnClickListener(null);
    btnOtherView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
