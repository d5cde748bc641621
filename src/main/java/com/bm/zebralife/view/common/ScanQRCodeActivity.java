/*
 * Runs a ZBar camera scanner and acts on each decoded code according to a scan type passed in the
 * launch intent. Type 1 sends the part after '?' to the presenter to add a footprint; its success
 * reply broadcasts an RxBus event and shows a completion dialog. Type 2 opens the gift screen with
 * the part after '='. The scanner view is built in init, started in onResume and stopped in
 * onPause, so the camera runs only while the screen is in front.
 */
package com.bm.zebralife.view.common;

import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.zebralife.R;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.coupon.ScanQRCodeActivityView;
import com.bm.zebralife.presenter.common.ScanQRCodeActivityPresenter;
import com.bm.zebralife.view.usercenter.present.ScanHavePresentPeopleActivity;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

import me.dm7.barcodescanner.zbar.BarcodeFormat;
import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

/**
 * 添加脚印  扫码领礼品
 *
 */
public class ScanQRCodeActivity extends BaseActivity<ScanQRCodeActivityView, ScanQRCodeActivityPresenter> implements ScanQRCodeActivityView, ZBarScannerView.ResultHandler {
    private ZBarScannerView mScannerView;
    @Bind(R.id.title)
    TitleBarSimple titleScanCode;

    private boolean mFlash;

    private boolean mAutoFocus;
    private ArrayList<Integer> mSelectedIndices;
    private int mCameraId = -1;
    @Bind(R.id.content_frame)
    FrameLayout contentFrame;
    /**
     * 0 keeps the layout title and ignores scan results, 1 adds a footprint, and 2 claims a gift.
     */
    private int mScanType;
    /**
     * 活动跳转   普通跳转
     *
     * @param context
     * @param scanType 0 :  空，1：添加足迹，2：领礼品
     * @return
     */
    public static Intent getLunchIntent(Context context, int scanType) {
        Intent intent = new Intent(context, ScanQRCodeActivity.class);
        intent.putExtra("scan_code_type", scanType);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {

        mScanType = getIntent().getIntExtra("scan_code_type", 0);
        switch (mScanType){
            case 1:
                titleScanCode.setTitle("添加足迹");
                break;
            case 2:
                titleScanCode.setTitle("扫码领大礼");
                break;

        }

        titleScanCode.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        mFlash = false;
        mAutoFocus = true;
        // Null makes setupFormats select every format the scanner supports.
        mSelectedIndices = null;
        mCameraId = -1;

        mScannerView = new ZBarScannerView(this);    // Programmatically initialize the scanner view

        // Formats are set on the scanner before it joins the frame and before onResume starts the
        // camera.
        setupFormats();
        contentFrame.addView(mScannerView);    // Add the scanner view to the content frame
    }

    @Override
    protected ScanQRCodeActivityPresenter createPresenter() {
        return new ScanQRCodeActivityPresenter();
    }


    @Override
    public void onCheckFailure() {
        // A failed check closes the screen rather than going back to scanning.
        finish();
    }

    @Override
    public void onFootPrintAddSuccess() {

        // Listeners for ADD_FOOTPRINT_SUCCESS are notified before the dialog appears; an outside
        // touch cannot dismiss the dialog, so the user leaves through its button.
        RxBus.getDefault().send(new EventClass(), EventTag.ADD_FOOTPRINT_SUCCESS);
        new MaterialDialog.Builder(getViewContext()).canceledOnTouchOutside(false).content("足迹添加成功").negativeColor(getResources().getColor(R.color.text_blue)).positiveColor(getResources().getColor(R.color.text_orange)).positiveText("完成").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                finish();
            }
        }).show();

    }

    @Override
    public void handleResult(Result rawResult) {
        // A notification sound plays for each result; any failure to play it is ignored so the
        // result is still handled.
        try {
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
            r.play();
        } catch (Exception e) {}

        switch (mScanType){
            case 1://添加足迹
                // indexOf returns -1 when there is no '?', so the whole content is sent; for
                // 'x?id=7' the argument is 'id=7'.
                presenter.addFootPrint(rawResult.getContents().substring(rawResult.getContents().indexOf("?")+1, rawResult.getContents().length()));
                break;
            case 2://扫码领大礼
                // The gift screen gets the text after the first '=', so 'x?id=7' gives '7', and
                // with no '=' the whole content is passed. This screen then closes.
                startActivity(ScanHavePresentPeopleActivity.getLunchIntent(getViewContext(), rawResult.getContents().substring(rawResult.getContents().indexOf("=")+1, rawResult.getContents().length())));
                finish();
                break;
        }
    }

    /**
     * Builds the format list from mSelectedIndices, filling it with every index of ALL_FORMATS
     * when it is null or empty, so with the defaults from init the scanner accepts all formats.
     */
    public void setupFormats() {
        List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
        if (mSelectedIndices == null || mSelectedIndices.isEmpty()) {
            mSelectedIndices = new ArrayList<Integer>();
            for (int i = 0; i < BarcodeFormat.ALL_FORMATS.size(); i++) {
                mSelectedIndices.add(i);
            }
        }

        for (int index : mSelectedIndices) {
            formats.add(BarcodeFormat.ALL_FORMATS.get(index));
        }
        if (mScannerView != null) {
            mScannerView.setFormats(formats);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The handler is registered on each resume so that decoded codes reach handleResult while
        // the camera runs.
        mScannerView.setResultHandler(this); // Register ourselves as a handler for scan results.
        mScannerView.startCamera(mCameraId);
        mScannerView.setFlash(mFlash);
        mScannerView.setAutoFocus(mAutoFocus);

    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();           // Stop camera on pause
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_scan_code;
    }


}
