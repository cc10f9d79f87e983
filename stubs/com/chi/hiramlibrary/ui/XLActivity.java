package com.chi.hiramlibrary.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.chi.hiramlibrary.entity.TitleBarTheme;
import com.chi.hiramlibrary.utils.XL;

/**
 * Stand-in for the hiramlibrary UI library, which no registry serves: the base screen. onCreate
 * calls initView then initData; setContentView puts a title bar (leftIcon goes back, the title,
 * rightText) above the layout.
 */
public abstract class XLActivity extends AppCompatActivity {
    protected Context mContext;
    protected Activity mActivity;
    protected ImageView leftIcon;
    protected TextView rightText;
    private TextView titleText;
    private LinearLayout titleBar;
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mActivity = this;
        XL.init(getApplicationContext());
        int padding = dp(12);
        titleBar = new LinearLayout(this);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(Color.parseColor("#1E6FD9"));
        leftIcon = new ImageView(this);
        leftIcon.setPadding(padding, padding, padding, padding);
        leftIcon.setOnClickListener(v -> onBackPressed());
        titleText = new TextView(this);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextColor(Color.WHITE);
        titleText.setTextSize(18);
        rightText = new TextView(this);
        rightText.setPadding(padding, 0, padding, 0);
        rightText.setTextColor(Color.WHITE);
        titleBar.addView(leftIcon, dp(48), dp(48));
        titleBar.addView(titleText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(rightText);
        initView(savedInstanceState);
        initData();
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    @Override
    public void setContentView(int layoutResID) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(titleBar, LinearLayout.LayoutParams.MATCH_PARENT, dp(48));
        getLayoutInflater().inflate(layoutResID, root);
        super.setContentView(root);
    }

    public void setTitleBarTheme(TitleBarTheme theme) {
        titleBar.setVisibility(theme == TitleBarTheme.HideSelf ? View.GONE : View.VISIBLE);
        rightText.setVisibility(theme == TitleBarTheme.ShowRightText ? View.VISIBLE : View.GONE);
    }

    public void setTitleRes(int resId) {
        titleText.setText(resId);
    }

    public void toActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void showLoadingProgressDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
            loadingDialog.setCancelable(false);
        }
        if (!isFinishing()) {
            loadingDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissProgressDialog();
        super.onDestroy();
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }
}
