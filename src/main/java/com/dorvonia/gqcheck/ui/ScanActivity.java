/*
 * Hosts a camera QR scanner and passes the decoded text, or a code typed into a dialog, to the
 * next screen chosen by the type extra. initData reads the type, money and shop_info extras and
 * puts a CaptureFragment into frame_layout. The scan callback and the manual-entry listener apply
 * the same routing and then finish this screen. Type 0 goes to InfoSureActivity with money and
 * shop_info as well, 3 and 4 go to their own screens with the type, and any other value goes to
 * OrderCheckActivity.
 */
package com.dorvonia.gqcheck.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chi.hiramlibrary.entity.TitleBarTheme;
import com.chi.hiramlibrary.ui.XLActivity;
import com.chi.hiramlibrary.utils.XL;
import com.dorvonia.gqcheck.R;
import com.dorvonia.gqcheck.bean.ShopInfo;
import com.dorvonia.gqcheck.dialog.InputDialog;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

public class ScanActivity extends XLActivity {
    @BindView(R.id.light_txt)
    TextView light_txt;

    /**
     * Chooses the next screen. It stays 0 when the extra is missing, which takes the
     * InfoSureActivity path.
     */
    private int type = 0;
    /**
     * Passed on, like shopInfo, only on the type 0 path.
     */
    private String money;
    private ShopInfo shopInfo;
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_scan);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        setTitleBarTheme(TitleBarTheme.HideRight);
        leftIcon.setImageResource(R.mipmap.left_arrows);
        setTitleRes(R.string.scan_scan);
        type = getIntent().getIntExtra("type",0);
        money = getIntent().getStringExtra("money");
        shopInfo = (ShopInfo) getIntent().getSerializableExtra("shop_info");
        // Calls the private no-arg initView, which needs the frame_layout from the layout that
        // initView(Bundle) set.
        initView();
    }

    @OnClick(R.id.ll_light)
    public void OnClick(View view){
        int id = view.getId();
        if(id == R.id.ll_light){
            // For manual entry, the typed code takes the place of a scan result and is routed the
            // same way, without the network check the scan path makes.
            InputDialog.create(mContext).init().setSureCodeListener(new InputDialog.SureCodeListener() {
                @Override
                public void sureCode(String code) {
                    if(type == 0){
                        Intent intent = new Intent(mContext,InfoSureActivity.class);
                        intent.putExtra("result",code);
                        intent.putExtra("money",money);
                        intent.putExtra("shop_info",shopInfo);
                        startActivity(intent);
                    }else if(type == 3){
                        Intent intent = new Intent(mContext,HotelCheckActivity.class);
                        intent.putExtra("type",type);
                        intent.putExtra("result",code);
                        startActivity(intent);
                    }else if(type == 4){
                        Intent intent = new Intent(mContext,OrderTicketkActivity.class);
                        intent.putExtra("type",type);
                        intent.putExtra("result",code);
                        startActivity(intent);
                    }else{
                        Intent intent = new Intent(mContext, OrderCheckActivity.class);
                        intent.putExtra("type",type);
                        intent.putExtra("result",code);
                        startActivity(intent);
                    }
                    // Finishing takes the scanner off the back stack, so going back from the next
                    // screen skips it.
                    finish();
                }
            }).show();
        }
    }

    private void initView(){
        CaptureFragment fragment = new CaptureFragment();
        // Gives the fragment view_camera as its camera layout.
        CodeUtils.setFragmentArgs(fragment,R.layout.view_camera);
        fragment.setAnalyzeCallback(analyzeCallback);
        getSupportFragmentManager().beginTransaction().replace(R.id.frame_layout,fragment).commit();
    }

    /**
     * Created with the activity object, but it reads type, money and shopInfo only when a scan
     * arrives, after initData has set them.
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            XL.e("tag---------------->>>>"+result);
            // Without a network the result is dropped, nothing is forwarded and the screen stays
            // open.
            if(!XL.isNetworkAvailable(mContext)){
                XL.toastInfo("请检查网络");
                return;
            }
            if(type == 0){
                Intent intent = new Intent(mContext,InfoSureActivity.class);
                intent.putExtra("result",result);
                intent.putExtra("money",money);
                intent.putExtra("shop_info",shopInfo);
                startActivity(intent);
            }else if(type == 3){
                Intent intent = new Intent(mContext,HotelCheckActivity.class);
                intent.putExtra("type",type);
                intent.putExtra("result",result);
                startActivity(intent);
            }else if(type == 4){
                Intent intent = new Intent(mContext,OrderTicketkActivity.class);
                intent.putExtra("type",type);
                intent.putExtra("result",result);
                startActivity(intent);
            }else{
                Intent intent = new Intent(mContext, OrderCheckActivity.class);
                intent.putExtra("type",type);
                intent.putExtra("result",result);
                startActivity(intent);
            }

            finish();
        }

        @Override
        public void onAnalyzeFailed() {
            // A failed decode shows a toast and closes the scanner.
            XL.toastInfo("解析二维码失败");
            finish();
        }
    };
}
