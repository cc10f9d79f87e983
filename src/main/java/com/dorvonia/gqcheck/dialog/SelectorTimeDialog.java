/*
 * Bottom-anchored, full-width sheet for choosing a start date and an end date on a CustomDateView.
 * Two checkboxes decide which date a calendar tap fills: the start date when start_time is
 * checked, the end date otherwise. Both dates begin as today's date. The heading follows the
 * calendar's month-change callback. On confirm the dialog closes and passes both dates to
 * SelectorTimeListener.
 */
package com.dorvonia.gqcheck.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.dorvonia.gqcheck.R;
import com.dorvonia.gqcheck.widget.CustomCalendarView;
import com.dorvonia.gqcheck.widget.CustomDateView;

public class SelectorTimeDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * These checkboxes also serve as labels: their text holds the chosen date, and their checked
     * state marks which end of the range the next tap edits.
     */
    private CheckBox start_time, end_time;
    private View.OnClickListener confirmOnClickListener;
    private View.OnClickListener cancelClickListener;
    private SelectorTimeListener mSelectorTimeListener;

    public SelectorTimeDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }


    public SelectorTimeDialog(Context context) {
        this(context, R.style.XlMsgDialogTheme);
    }

    public static SelectorTimeDialog create(Context context) {
        return new SelectorTimeDialog(context);
    }

    public SelectorTimeDialog init() {
        setContentView(R.layout.selector_time_dialog);
        // The window attributes are changed after setContentView so the sheet sits at the bottom,
        // spans the screen width and is only as tall as its content.
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.BOTTOM);
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(lp);
        // Unlike the error and success dialogs, this one can be cancelled with the back key, which
        // closes it without calling the listener.
        setCancelable(true);
        TextView btn_cancel = findViewById(R.id.btn_cancel);
        TextView btn_sure = findViewById(R.id.btn_sure);
        TextView txt_time = findViewById(R.id.txt_time);
        btn_cancel.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
        start_time = findViewById(R.id.start_time);
        end_time = findViewById(R.id.end_time);
        CustomDateView calendarView = findViewById(R.id.calendarView);
        start_time.setText(calendarView.getTodayDate());
        end_time.setText(calendarView.getTodayDate());
        txt_time.setText(calendarView.getMonth());
        calendarView.setItemDateClickListener(new CustomCalendarView.ItemDateClickListener() {
            @Override
            public void itemDate(String date) {
                // If the user unchecks start_time by tapping it again, neither box is checked, and
                // the else branch then sends every calendar tap to end_time.
                if (start_time.isChecked()) {
                    start_time.setText(date);
                } else {
                    end_time.setText(date);
                }
            }
        });
        calendarView.setOnMonthChangerListener(new CustomCalendarView.OnMonthChangerListener() {
            @Override
            public void onMonthChanger(String currentYearMonth, String currentYear) {
                // The heading shows the second callback argument, not currentYearMonth.
                txt_time.setText(currentYear);
            }
        });


        // This is set before the listeners are attached, so the initial check does not run the
        // mutual unchecking.
        start_time.setChecked(true);
        // Checking either box unchecks the other, so at most one is checked at a time. Unchecking
        // a box leaves the other box as it is.
        start_time.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    end_time.setChecked(false);
                }
            }
        });
        end_time.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(isChecked){
                    start_time.setChecked(false);
                }
            }
        });
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                this.dismiss();
                break;
            case R.id.btn_sure:
                // The dates are sent as the checkbox texts, start first and end second, in
                // whatever order the user picked them.
                dismiss();
                mSelectorTimeListener.selectorTime(start_time.getText().toString(), end_time.getText().toString());
                break;
            default:
                break;
        }

    }

    public SelectorTimeDialog setSelectorTimeListener(SelectorTimeListener selectorTimeListener) {
        this.mSelectorTimeListener = selectorTimeListener;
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

    public interface SelectorTimeListener {
        void selectorTime(String startTime, String endTime);
    }
}
