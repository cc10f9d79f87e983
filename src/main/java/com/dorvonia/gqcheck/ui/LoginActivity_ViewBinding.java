/*
 * Binds LoginActivity's account and password fields and remember checkbox from the layout, and
 * forwards btn_login clicks, after debouncing, to the activity's onClick. unbind nulls those
 * fields and detaches the listener, and must follow construction exactly once.
 */
package com.dorvonia.gqcheck.ui;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonia.gqcheck.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the decor view, so the ids must be in the activity's own content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Field names differ from the ids here: edit_account fills et_username and edit_password fills
    // et_password.
    target.et_username = Utils.findRequiredViewAsType(source, R.id.edit_account, "field 'et_username'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'et_password'", EditText.class);
    target.remember_check = Utils.findRequiredViewAsType(source, R.id.remember_check, "field 'remember_check'", AppCompatCheckBox.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    btnLoginView = view;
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
    LoginActivity target = this.target;
    // Throws on reuse because the first unbind clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_username = null;
    target.et_password = null;
    target.remember_check = null;

    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
  }
}
