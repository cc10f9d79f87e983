/*
 * Wires OrderInfoActivity's two view fields: the constructor finds each one by id under the given
 * root and assigns it, and unbind clears them again.
 */
package com.dorvonia.gqcheck.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.dorvonia.gqcheck.R;

public class OrderInfoActivity_ViewBinding implements Unbinder {
    private OrderInfoActivity target;

    @UiThread
    public OrderInfoActivity_ViewBinding(OrderInfoActivity target) {
        // With no explicit root, views are looked up under the activity's decor view, which covers
        // the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderInfoActivity_ViewBinding(OrderInfoActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted name goes into that error.
        target.order_list = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'order_list'", XRecyclerView.class);
        target.txt_hint = Utils.findRequiredViewAsType(source, R.id.txt_hint, "field 'txt_hint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderInfoActivity target = this.target;
        // A second call throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.order_list = null;
        target.txt_hint = null;
    }
}
