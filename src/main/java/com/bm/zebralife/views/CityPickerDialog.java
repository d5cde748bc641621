/*
 * A dialog around the widget CityPicker that animates in and out and reports the chosen area
 * through onAddressSelectedListener. show and dismiss only set shouldShow and start a 150 ms
 * animation set. The real Dialog show happens in onAnimationStart and the real dismiss in
 * onAnimationEnd, both checked against shouldShow. OK sends the picker's area id and address text
 * to the listener, if one is set, and then closes. A loading label stays visible until
 * onLoadingCompleted hides it.
 */
package com.bm.zebralife.views;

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
import com.bm.zebralife.widget.citypicker.CityPicker;

import java.util.List;

@SuppressLint("NewApi")
public class CityPickerDialog extends Dialog implements View.OnClickListener, Animator.AnimatorListener {

	private static int theme = android.R.style.Theme_Translucent_NoTitleBar;
	private Context context;
	private View contentView;
	private CityPicker city_picker;
	private LinearLayout ll_parent;
	private RelativeLayout ll_container;
	private Button btn_ok, btn_cancel;
	private AnimatorSet showSet, hideSet;
	/**
	 * Both animation sets report to the same listener methods, so this flag tells them whether
	 * showing or hiding is wanted.
	 */
	private boolean shouldShow;
	private TextView tv_loading;

	private onAddressSelectedListener listener;

	public interface onAddressSelectedListener {
		public void onAddressSelected(int id, String address);
	}

	public CityPickerDialog(Context context) {
		super(context, theme);
		this.context = context;
		init();
	}

	public CityPickerDialog(Context context, String message) {
		super(context, theme);
		this.context = context;
		init();
	}

	public CityPickerDialog(Context context, int message) {
		super(context, theme);
		this.context = context;
		init();
	}

	public void setonAddressSelectedListener(onAddressSelectedListener listener) {
		this.listener = listener;
	}

	public void setData(List<TCity> cities) {
		city_picker.setData(cities);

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
		btn_ok.setOnClickListener(this);
		btn_cancel.setOnClickListener(this);
		ll_container.setOnClickListener(this);

		initAnimator();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_container:
			dismiss();
			break;
		case R.id.btn_cancel:
			dismiss();
			break;
		case R.id.btn_ok:
			if (listener != null) {
				// The listener is optional. The dialog closes whether or not one is set.
				listener.onAddressSelected(city_picker.getAreaId(), city_picker.getSelectedAddress());
			}

			dismiss();
			break;
		}
	}

	private void initAnimator() {
		showSet = new AnimatorSet();
		hideSet = new AnimatorSet();

		// Slides the panel up from a 300 px offset to its resting place while the panel and
		// backdrop fade in.
		ObjectAnimator showTranslationY = ObjectAnimator.ofFloat(ll_parent, "translationY", 300, 0);
		ObjectAnimator showAlpha = ObjectAnimator.ofFloat(ll_parent, "alpha", 0.0f, 1.0f);
		ObjectAnimator showAlphaC = ObjectAnimator.ofFloat(ll_container, "alpha", 0.0f, 1.0f);

		showSet.play(showTranslationY).with(showAlpha).with(showAlphaC);

		showSet.setDuration(150);
		showSet.addListener(this);

		// The single-value form animates from the current value, so hiding starts from wherever
		// showing stopped.
		ObjectAnimator hideTranslationY = ObjectAnimator.ofFloat(ll_parent, "translationY", 300);
		ObjectAnimator hideAlpha = ObjectAnimator.ofFloat(ll_parent, "alpha", 0.0f);
		ObjectAnimator hideAlphaC = ObjectAnimator.ofFloat(ll_container, "alpha", 0.0f);

		hideSet.play(hideTranslationY).with(hideAlpha).with(hideAlphaC);

		hideSet.setDuration(150);
		hideSet.addListener(this);

	}

	@Override
	public void show() {
		// super.show is not called here. The window appears once the animation starts, in
		// onAnimationStart.
		shouldShow = true;
		showSet.start();

	}

	@Override
	public void dismiss() {
		shouldShow = false;
		hideSet.start();
	}

	@Override
	public void onAnimationStart(Animator animation) {
		// Example: a dismiss followed by a quick show sets shouldShow back to true, so when the
		// hide animation ends it finds shouldShow true and leaves the window open.
		if (!isShowing() && shouldShow) {
			super.show();
		}
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		// Only a finished hide with shouldShow still false really closes the window.
		if (isShowing() && !shouldShow) {
			super.dismiss();
		}
	}

	@Override
	public void onAnimationCancel(Animator animation) {
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
	}
}
