/*
 * Scanning screen that turns a decoded QR code into an add-footprint request. init starts the
 * camera and registers this activity as the decode delegate. onScanQRCodeSuccess hands the query
 * part of the result to the presenter and shuts the scanner down, and the presenter answers with
 * onFootPrintAddSuccess or onCheckFailure. The camera is stopped in onStop and started again in
 * onRestart, and the title bar's right action swaps this screen for manual entry.
 */
package com.bm.zebralife.view.usercenter.footprint;

import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.Bind;

import cn.bingoogolapple.qrcode.core.QRCodeView;
import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.zebralife.R;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.usercenter.footprint.AddFootPrintActivityView;
import com.bm.zebralife.presenter.usercenter.footprint.AddFootPrintActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.rxbus.RxBus;

/**
 * 扫码打卡界面
 */
public class AddFootPrintActivity extends BaseActivity<AddFootPrintActivityView, AddFootPrintActivityPresenter> implements
        AddFootPrintActivityView, QRCodeView.Delegate {

    @Bind(R.id.title)
    TitleBarSimple titleScanCode;
    @Bind(R.id.zxingview)
    ZXingView zxingview;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleScanCode.setTitle("添加足迹");
        titleScanCode.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);

        titleScanCode.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scanner is finished rather than kept under the manual entry screen, so going
                // back from there skips this screen.
                startActivity(new Intent(getViewContext(),InputNumActivity.class));
                finish();
            }
        },0,"手动输入",0);

        zxingview.startCamera();
        zxingview.showScanRect();
        // Setting the delegate before startSpot lets the first decode already reach
        // onScanQRCodeSuccess.
        zxingview.setDelegate(this);
        zxingview.startSpot();
    }

    @Override
    protected AddFootPrintActivityPresenter createPresenter() {
        return new AddFootPrintActivityPresenter();
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        // Only the text after the first '?' is sent, e.g. "x/y?123" gives "123". With no '?'
        // indexOf returns -1, so the start is 0 and the whole result is sent.
        presenter.addFootPrint(result.substring(result.indexOf("?")+1,result.length()));
        vibrate();
        zxingview.startSpot();
        // The camera is stopped and the scanner released right after the request, so no further
        // codes are read until onCheckFailure sets the view up again.
        zxingview.stopCamera();
        zxingview.onDestroy();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        showToast("打开相机出错");
    }


    /**
     * The camera is released whenever the screen leaves view and started again in onRestart.
     */
    @Override
    protected void onStop() {
        zxingview.stopCamera();
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        zxingview.startCamera();
        zxingview.showScanRect();
        zxingview.startSpot();
    }

    @Override
    protected void onDestroy() {
        zxingview.onDestroy();
        super.onDestroy();
    }

    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // Vibrates for 200 ms as feedback on a read code; this needs the VIBRATE permission.
        vibrator.vibrate(200);
    }

    @Override
    public void onFootPrintAddSuccess() {
        // Posts the ADD_FOOTPRINT_SUCCESS event on the shared bus before the dialog appears, so
        // subscribers to that tag learn of the new footprint even if the user never taps the
        // button.
        RxBus.getDefault().send(new EventClass(), EventTag.ADD_FOOTPRINT_SUCCESS);
        new MaterialDialog.Builder(getViewContext())
                .canceledOnTouchOutside(false)
                .content("足迹添加成功")
                .negativeColor(getResources().getColor(R.color.text_blue))
                .positiveColor(getResources().getColor(R.color.text_orange))
                .positiveText("完成")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finish();
                    }
                }).show();
    }

    /**
     * After a rejected code the camera, scan frame and delegate are set up again, and decoding is
     * restarted.
     */
    @Override
    public void onCheckFailure() {
        zxingview.startCamera();
        zxingview.showScanRect();
        zxingview.setDelegate(this);
        zxingview.startSpot();
    }

}
