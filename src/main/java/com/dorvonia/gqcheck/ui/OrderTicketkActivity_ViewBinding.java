/*
 * Connects OrderTicketkActivity to its layout. The constructor finds eight view fields by id under
 * a root view and routes the check button's clicks to the activity's onClick. unbind undoes both,
 * clearing the fields and detaching the listener.
 */
package com.dorvonia.gqcheck.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dorvonia.gqcheck.R;

public class OrderTicketkActivity_ViewBinding implements Unbinder {
    private OrderTicketkActivity target;

    /**
     * Kept only so unbind can remove the click listener, since the activity holds no field for
     * this button.
     */
    private View btnCheckView;

    @UiThread
    public OrderTicketkActivity_ViewBinding(OrderTicketkActivity target) {
        // With no explicit root, views are looked up under the activity's decor view, which covers
        // the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderTicketkActivity_ViewBinding(OrderTicketkActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the quoted
        // field name goes into that error.
        target.txt_amount = Utils.findRequiredViewAsType(source, R.id.txt_amount, "field 'txt_amount'", TextView.class);
        target.order_num = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'order_num'", TextView.class);
        target.txt_name = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txt_name'", TextView.class);
        target.txt_sku = Utils.findRequiredViewAsType(source, R.id.txt_sku, "field 'txt_sku'", TextView.class);
        target.txt_price = Utils.findRequiredViewAsType(source, R.id.txt_price, "field 'txt_price'", TextView.class);
        target.check_time = Utils.findRequiredViewAsType(source, R.id.check_time, "field 'check_time'", TextView.class);
        target.img_view = Utils.findRequiredViewAsType(source, R.id.img_view, "field 'img_view'", ImageView.class);
        target.relative_four = Utils.findRequiredViewAsType(source, R.id.relative_four, "field 'relative_four'", RelativeLayout.class);
        // Throws if btn_check is missing; the text "method 'onClick'" names what the view is
        // needed for in that error.
        View view = Utils.findRequiredView(source, R.id.btn_check, "method 'onClick'");
        btnCheckView = view;
        // DebouncingOnClickListener drops clicks that come in rapid succession, so a quick double
        // tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderTicketkActivity target = this.target;
        // A second call throws, because the first call has already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_amount = null;
        target.order_num = null;
        target.txt_name = null;
        target.txt_sku = null;
        target.txt_price = null;
        target.check_time = null;
        target.img_view = null;
        target.relative_four = null;

        // Removing the listener drops the anonymous listener's reference to the activity before
        // the view reference is cleared.
        btnCheckView.setOnClickListener(null);
        btnCheckView = null;
    }
}
