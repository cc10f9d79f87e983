/*
 * Modal error dialog built by chained calls: create, then init with the ticket text, which
 * inflates the layout, then setMsg, then show. Because it is not cancellable, back presses don't
 * close it, and only its confirm button dismisses it. show keeps the window non-focusable while it
 * appears and the immersive full-screen flags are applied, then restores focus.
 */
package com.dorvonia.gqcheck.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvonia.gqcheck.R;

public class ErrorDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private Button btn_sure;
    private ImageView img_status;
    private TextView error_msg;
    private TextView ticket_info;
    private View.OnClickListener confirmOnClickListener;

    public ErrorDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public ErrorDialog(Context context) {
        this(context, R.style.XlMsgDialogTheme);
    }

    /**
     * Must run before setMsg, because the views are looked up here; calling setMsg first fails
     * with a NullPointerException on error_msg.
     */
    public ErrorDialog init(String info) {
        setContentView(R.layout.error_dialog);
        img_status = findViewById(R.id.img_status);
        error_msg = findViewById(R.id.error_msg);
        ticket_info = findViewById(R.id.ticket_info);
        ticket_info.setText(info);
        btn_sure = findViewById(R.id.btn_sure);
        btn_sure.setOnClickListener(this);
        setCancelable(false);
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_sure) {
            dismiss();
        }
    }

    public ErrorDialog setConfirmOnClickListener(View.OnClickListener confirmOnClickListener) {
        this.confirmOnClickListener = confirmOnClickListener;
        return this;
    }

    public static ErrorDialog create(Context context) {
        return new ErrorDialog(context);
    }

    public ErrorDialog setMsg(String msg) {
        error_msg.setText(msg);
        return this;
    }

    @Override
    public void show() {
        // The window stays non-focusable until the immersive flags are on the decor view, and
        // clearing the flag afterwards lets the dialog take input again.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        fullScreenImmersive(getWindow().getDecorView());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    private void fullScreenImmersive(View view) {
        // The system UI flags are applied only from KitKat up. On older versions the dialog keeps
        // the normal status and navigation bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
            view.setSystemUiVisibility(uiOptions);
        }
    }

}
