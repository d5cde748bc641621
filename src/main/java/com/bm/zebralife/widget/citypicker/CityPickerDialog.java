/*
 * A translucent dialog that hosts a CityPicker and passes the chosen area id and address text to
 * onAddressSelectedListener. show and dismiss are overridden to run slide-and-fade animations. The
 * window itself is attached or detached only from the animator callbacks, steered by shouldShow.
 * Callers fill the picker through setData and hide the loading text with onLoadingCompleted. OK,
 * cancel and a tap on the dimmed container all close the dialog through the animated dismiss.
 */
package com.bm.zebralife.widget.citypicker;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.zebralife.R;
import com.bm.zebralife.model.TCity;

import java.util.List;

@SuppressLint("NewApi")
public class CityPickerDialog extends Dialog implements View.OnClickListener, Animator.AnimatorListener {


    private static int theme = android.R.style.Theme_Translucent_NoTitleBar;

    private Button btn_ok, btn_cancel;
    private RelativeLayout ll_container;
    private CityPicker city_picker;
    private LinearLayout ll_parent;
    private TextView tv_loading;
    private onAddressSelectedListener listener;
    private Context context;

    private AnimatorSet showSet, hideSet;
    private View contentView;
    /**
     * Set by show and dismiss before their animation starts. The animator callbacks, shared by
     * both sets, read it to tell which set is running.
     */
    private boolean shouldShow;

    public void setonAddressSelectedListener(onAddressSelectedListener listener) {
        this.listener = listener;
    }

    public CityPickerDialog(Context context) {
        super(context, theme);
        this.context = context;
        init();
    }

    public CityPickerDialog(Context context, String msg) {
        super(context, theme);
        this.context = context;
        init();
    }

    public CityPickerDialog(Context context, int themeResId) {
        super(context, theme);
        this.context = context;
        init();
    }


    public static interface onAddressSelectedListener {
        public void onAddressSelected(int areaId, String address);
    }

    public void setData(List<TCity> tProvices) {
        city_picker.setData(tProvices);
    }

    public void onLoadingCompleted() {
        tv_loading.setVisibility(View.GONE);
    }

    @SuppressLint("InflateParams")
    private void init() {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_city_picker_dialog, null);

        setContentView(contentView);
        setCanceledOnTouchOutside(true);

        btn_ok = (Button) contentView.findViewById(R.id.btn_ok);
        btn_cancel = (Button) contentView.findViewById(R.id.btn_cancel);
        city_picker = (CityPicker) contentView.findViewById(R.id.city_picker);
        ll_parent = (LinearLayout) contentView.findViewById(R.id.ll_parent);
        ll_container = (RelativeLayout) contentView.findViewById(R.id.ll_container);
        tv_loading = (TextView) contentView.findViewById(R.id.tv_loading);

        // An alpha of 50 out of 255 turns the container background into a faint dim layer behind
        // the picker; the container also takes clicks that close the dialog.
        ll_container.getBackground().setAlpha(50);

        btn_ok.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        ll_container.setOnClickListener(this);
        initAnimator();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                if (listener != null) {
                    // Reads the picker's current selection when OK is pressed. The listener is
                    // called before the hide animation starts.
                    listener.onAddressSelected(city_picker.getAreaId(), city_picker.getSelectedAddress());
                }
                dismiss();
                break;
            case R.id.ll_container:
                dismiss();
                break;
            default:
                break;
        }

    }


    private void initAnimator() {

        showSet = new AnimatorSet();
        hideSet = new AnimatorSet();

        // On show, ll_parent slides up from 300 px below its place while both views fade in, over
        // 150 ms.
        ObjectAnimator showTran = ObjectAnimator.ofFloat(ll_parent, "translationY", 300, 0);
        ObjectAnimator showAlpha1 = ObjectAnimator.ofFloat(ll_parent, "alpha", 0, 1);
        ObjectAnimator showAlpha2 = ObjectAnimator.ofFloat(ll_container, "alpha", 0, 1);
        showSet.play(showTran).with(showAlpha1).with(showAlpha2);
        showSet.setDuration(150);
        showSet.addListener(this);

        // Single-value animators start from the views' current values, so hiding reverses the show
        // from whatever point it has reached.
        ObjectAnimator hideTran = ObjectAnimator.ofFloat(ll_parent, "translationY", 300);
        ObjectAnimator hideAlpha1 = ObjectAnimator.ofFloat(ll_parent, "alpha", 0);
        ObjectAnimator hideAlpha2 = ObjectAnimator.ofFloat(ll_container, "alpha", 0);
        hideSet.play(hideTran).with(hideAlpha1).with(hideAlpha2);
        hideSet.setDuration(150);
        hideSet.addListener(this);
    }

    /**
     * 显示地址选择框
     */
    @Override
    public void show() {
        // super.show is deferred to onAnimationStart, so the window appears as the slide-up
        // begins.
        shouldShow = true;
        showSet.start();
    }


    /**
     * 隐藏地址选择框
     */
    @Override
    public void dismiss() {
        shouldShow = false;
        hideSet.start();
    }


    @Override
    public void onAnimationStart(Animator animator) {
        // Prevents showing the window twice, and ignores the start of the hide set, during which
        // shouldShow is false.
        if (!this.isShowing() && shouldShow) {
            super.show();
        }
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The window is detached only after the hide animation ends, so the slide-down stays
        // visible.
        if (this.isShowing() && !shouldShow) {
            super.dismiss();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {

    }

    @Override
    public void onAnimationRepeat(Animator animator) {

    }
}
