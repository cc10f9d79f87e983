/*
 * Collects a payment amount on a twelve-key grid and passes it, with the ShopInfo from the
 * launching intent, to ScanActivity. input builds one KeybordModel per entry of keys and binds
 * them to the grid. initEvent's click and long-click listeners edit mCurrMoney and copy it into
 * txt_num, and a clear-money callback set on the shared ManagerListener can also reset both. On
 * confirm, OnClick checks the shown text with isNumber before starting ScanActivity, and the title
 * bar's right text opens RecordActivity for the same shop.
 */
package com.dorvonia.gqcheck.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chi.hiramlibrary.entity.TitleBarTheme;
import com.chi.hiramlibrary.ui.XLActivity;
import com.chi.hiramlibrary.utils.XLToast;
import com.dorvonia.gqcheck.R;
import com.dorvonia.gqcheck.bean.KeybordModel;
import com.dorvonia.gqcheck.bean.ShopInfo;
import com.dorvonia.gqcheck.callback.ClearMoneyListener;
import com.dorvonia.gqcheck.callback.ManagerListener;
import com.dorvonia.gqcheck.ui.adapter.GirdViewAdapter;
import com.dorvonia.gqcheck.widget.MaxTextLengthFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class InputMoneyActivity extends XLActivity {

    @BindView(R.id.grid_view)
    GridView grid_view;
    @BindView(R.id.txt_num)
    TextView txt_num;

    /**
     * Order matters because grid positions map to these indexes, so the delete key must stay at
     * index 11, which both listeners test for.
     */
    private String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0", ".", "delete"};

    private List<KeybordModel> list;
    /**
     * Working copy of the typed amount, and txt_num is set from it after each change so the two
     * stay in step.
     */
    private String mCurrMoney = "";

    private ShopInfo shopInfo;

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_input_money);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleBarTheme(TitleBarTheme.ShowRightText);
        setTitleRes(R.string.pay_money);
        leftIcon.setImageResource(R.mipmap.left_arrows);
        rightText.setText("扣款明细");
        rightText.setTextColor(getResources().getColor(R.color.line_color));
        // Null if the launcher sent no "shop_info", and it is forwarded as-is to both
        // RecordActivity and ScanActivity.
        shopInfo = (ShopInfo) getIntent().getSerializableExtra("shop_info");
        InputFilter[] filters = {new MaxTextLengthFilter(10, true, "最多输入4位数")};
        txt_num.setFilters(filters);

        rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, RecordActivity.class);
                intent.putExtra("shop_info", shopInfo);
                startActivity(intent);
            }
        });
        input();

        // Any call to clearMoney on the listener set here empties both the buffer and the display.
        ManagerListener.getInstance().setClearMoneyListener(new ClearMoneyListener() {
            @Override
            public void clearMoney() {
                mCurrMoney = "";
                txt_num.setText(mCurrMoney);
            }
        });

    }

    @OnClick({R.id.btn_sure})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_sure:
                // Validation runs on the shown text, so an unfinished entry such as "12." is
                // rejected here until the user completes or deletes it.
                String num = txt_num.getText().toString().trim();
                if(!isNumber(num)){
                    XLToast.INSTANCE.showToast(mActivity,"请输入正确的金钱格式");
                    return ;
                }
                Intent intent = new Intent(mContext, ScanActivity.class);
                intent.putExtra("shop_info", shopInfo);
                intent.putExtra("money", num);
                startActivity(intent);
                break;

        }
    }


    private void input() {
        list = new ArrayList<>();
        for (int i = 0; i < keys.length; i++) {
            KeybordModel model = new KeybordModel();
            model.setKey(keys[i]);
            list.add(model);
        }

        GirdViewAdapter mGirdViewAdapter = new GirdViewAdapter(mContext, list, R.layout.item_gridview_input);
        grid_view.setAdapter(mGirdViewAdapter);
        initEvent(grid_view, list, txt_num);
    }


    private void initEvent(GridView grid, final List<KeybordModel> list, final TextView txt) {
        /*
         * 创建点击监听
         */
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // 位置11为删除键：点击删除最后一个字符，长按清空
                if (position == 11) {
                    // The guard keeps substring from getting an end index of -1 when the buffer is
                    // empty.
                    if (mCurrMoney.length() > 0) {
                        mCurrMoney = mCurrMoney.substring(0, mCurrMoney.length() - 1);// 删除最后一个字符
                    }
                    txt.setText(mCurrMoney);
                    // 其余位置为数字或小数点
                } else {
                    // Appending is allowed while the length is 0 to 11: at 11 characters one more
                    // is added, giving 12, and at 12 further taps are ignored.
                    if (mCurrMoney.length() <= 11) {// 最多输入12个字符
                        mCurrMoney = mCurrMoney + list.get(position).getKey();
                        txt.setText(mCurrMoney);
                    }

                }
            }
        });

		/*
         * 设置长按事件
		 */
        grid.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view,
                                           int position, long id) {
                // Clears the whole buffer, and returning false leaves the long press unconsumed.
                if (position == 11) {
                    if (mCurrMoney.length() > 0) {
                        mCurrMoney = "";
                    }
                    txt.setText(mCurrMoney);
                }
                return false;
            }
        });

    }

    // 匹配数字，包括小数，负数
    public static boolean isNumber(String str) {
        // Accepts an optional minus, then either plain digits or comma-grouped thousands, then an
        // optional part of one separator character and one or two digits. "12", "-3" and
        // "1,234.56" match, while "", "12." and "1.234" do not.
        String reg = "^-?([0-9]+|[0-9]{1,3}(,[0-9]{3})*)(.[0-9]{1,2})?$";
        return Pattern.compile(reg).matcher(str).matches();
    }

}
