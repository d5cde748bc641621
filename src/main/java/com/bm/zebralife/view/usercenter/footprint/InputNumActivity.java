/*
 * Manual alternative to the QR scanner. The user types the code and taps confirm, onViewClicked
 * passes the text to the presenter, and the presenter answers through onFootPrintAddSuccess or
 * onCheckFailure. Success posts the ADD_FOOTPRINT_SUCCESS event and shows a dialog whose button
 * closes the screen. Failure shows a dialog and keeps the screen open for another try.
 */
package com.bm.zebralife.view.usercenter.footprint;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bm.zebralife.R;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.usercenter.footprint.InputNumActivityView;
import com.bm.zebralife.presenter.usercenter.footprint.InputNumActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.rxbus.RxBus;

public class InputNumActivity extends BaseActivity<InputNumActivityView, InputNumActivityPresenter> implements InputNumActivityView {


    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.et_coupon_num)
    EditText etCouponNum;
    @Bind(R.id.tv_sure_btn)
    Button tvSureBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_input_num;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("打卡");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
    }

    @Override
    protected InputNumActivityPresenter createPresenter() {
        return new InputNumActivityPresenter();
    }

    @OnClick(R.id.tv_sure_btn)
    public void onViewClicked() {
        // Only an empty field is refused here. Text made only of spaces is not empty and goes to
        // the presenter untrimmed.
        if (!TextUtils.isEmpty(etCouponNum.getText().toString())) {
            presenter.addFootPrint(etCouponNum.getText().toString());
        } else {
            showToast("请输入打卡地址");
        }
    }

    @Override
    public void onFootPrintAddSuccess() {
        // Sent before the dialog so listeners on this tag update even if the dialog is left open.
        RxBus.getDefault().send(new EventClass(), EventTag.ADD_FOOTPRINT_SUCCESS);
        // Outside taps cannot close the dialog, so the screen ends only through the 完成 button,
        // which calls finish.
        new MaterialDialog.Builder(getViewContext())
                .canceledOnTouchOutside(false)
                .content("打卡成功")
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

    @Override
    public void onCheckFailure() {
        new MaterialDialog.Builder(getViewContext())
                .canceledOnTouchOutside(false)
                .content("打卡失败，请检查输入信息是否正确")
                .negativeColor(getResources().getColor(R.color.text_blue))
                .positiveColor(getResources().getColor(R.color.text_orange))
                .positiveText("完成")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    // The callback is empty: the button only closes the dialog, and the activity
                    // stays open with the typed text for correction.
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                }).show();
    }
}
