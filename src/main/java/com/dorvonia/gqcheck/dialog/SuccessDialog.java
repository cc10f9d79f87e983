/*
 * Non-cancellable success dialog, built as create, then init with the ticket text, then optional
 * setMsg and setConfirmOnClickListener, then show. Its confirm button dismisses the dialog and, if
 * a listener was set, forwards the click to it with the button as the view. show applies immersive
 * full-screen flags while the window is briefly non-focusable.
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

public class SuccessDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private Button btn_sure;
    private ImageView img_status;
    private TextView error_msg;
    private TextView ticket_info;


    private View.OnClickListener confirmOnClickListener;

    public SuccessDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    public SuccessDialog(Context context) {
        this(context, R.style.XlMsgDialogTheme);
    }

    /**
     * Inflation and view lookup happen here, so setMsg must be called after init; before it,
     * error_msg is still null.
     */
    public SuccessDialog init(String info) {

        setContentView(R.layout.success_dialog);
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

        // The dialog is dismissed first, so it closes on confirm whether or not a confirm listener
        // was set.
        if (v.getId() == R.id.btn_sure) {
            dismiss();
            if (null != confirmOnClickListener) {
                dismiss();
                confirmOnClickListener.onClick(v);
            }
        }
    }

    public SuccessDialog setConfirmOnClickListener(View.OnClickListener confirmOnClickListener) {
        this.confirmOnClickListener = confirmOnClickListener;
        return this;
    }


    public static SuccessDialog create(Context context) {
        return new SuccessDialog(context);
    }

    public SuccessDialog setMsg(String msg) {
        error_msg.setText(msg);
        return this;
    }

    @Override
    public void show() {
        // The flag is set before super.show and cleared after the UI flags are applied, so the
        // window takes focus only once immersive mode is on.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        fullScreenImmersive(getWindow().getDecorView());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    private void fullScreenImmersive(View view) {
        // Devices older than KitKat skip the flags and keep the standard system bars.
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
