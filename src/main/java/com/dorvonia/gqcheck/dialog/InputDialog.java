/*
 * Non-cancellable dialog with a single-line text field that collects a query string. It is built
 * as create, then init, then optional setTitle and listeners, then show. On confirm the input is
 * trimmed, and blank text is refused with a toast; otherwise the dialog closes and the text goes
 * to SureCodeListener. On cancel the dialog closes and then notifies the cancel listener. show
 * uses the same sequence as the other dialogs here: the window is briefly non-focusable while the
 * immersive flags are applied.
 */
package com.dorvonia.gqcheck.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.chi.hiramlibrary.utils.XL;
import com.chi.hiramlibrary.utils.XLToast;
import com.dorvonia.gqcheck.R;

public class InputDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private TextView dialogTitle, dialogCancel, dialogConfirm;
    private EditText et_input;
    private View.OnClickListener confirmOnClickListener, cancelClickListener;
    private SureCodeListener mSureCodeListener;

    public InputDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    public InputDialog(Context context) {
        this(context, R.style.XlMsgDialogTheme);
    }

    /**
     * Inflates the layout and finds the views, so setTitle works only after this has run.
     */
    public InputDialog init() {
        setContentView(R.layout.input_dialog);
        setCancelable(false);
        dialogTitle = findViewById(R.id.tv_title);
        et_input = findViewById(R.id.et_input);
        // Plain text input class, so the field offers a normal text keyboard rather than a numeric
        // one.
        et_input.setInputType(EditorInfo.TYPE_CLASS_TEXT);
        dialogCancel = findViewById(R.id.tv_cancel);
        dialogConfirm = findViewById(R.id.tv_sure);
        dialogCancel.setOnClickListener(this);
        dialogConfirm.setOnClickListener(this);
        return this;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the cancel listener runs, so the listener always sees it
        // already closed.
        if (v.getId() == R.id.tv_cancel) {
            dismiss();
            if (null != cancelClickListener) {
                cancelClickListener.onClick(v);
            }
        }
        if(v.getId() == R.id.tv_sure){
            // Trimming means input made only of spaces counts as empty, and " AB12 " is delivered
            // as "AB12".
            String trim = et_input.getText().toString().trim();
            // Blank input leaves the dialog open and shows a toast prompt; the return stops the
            // confirm path here.
            if (XL.isEmpty(trim)) {
                XLToast.INSTANCE.showToast(context, "请输入查询内容");
                return;
            }
            // Without a SureCodeListener, a confirm tap with valid text does nothing and the
            // dialog stays open.
            if (mSureCodeListener != null) {
                dismiss();
                mSureCodeListener.sureCode(trim);
            }

        }
    }

    public InputDialog setConfirmOnClickListener(View.OnClickListener confirmOnClickListener) {
        this.confirmOnClickListener = confirmOnClickListener;
        return this;
    }

    public InputDialog setCancelClickListener(View.OnClickListener cancelClickListener) {
        this.cancelClickListener = cancelClickListener;
        return this;
    }

    public static InputDialog create(Context context) {
        return new InputDialog(context);
    }


    public InputDialog setTitle(String title) {
        dialogTitle.setText(title);
        return this;
    }

    public InputDialog setMsg(String msg) {
        return this;
    }

    public InputDialog setSureCodeListener(SureCodeListener sureCodeListener) {
        this.mSureCodeListener = sureCodeListener;
        return this;
    }

    @Override
    public void show() {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        super.show();
        fullScreenImmersive(getWindow().getDecorView());
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
    }

    private void fullScreenImmersive(View view) {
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

    /**
     * Receives the trimmed, non-empty text after the dialog has already been dismissed.
     */
    public interface SureCodeListener {
        void sureCode(String code);
    }

}
