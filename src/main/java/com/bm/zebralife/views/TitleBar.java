/*
 * A compound title bar that inflates a fixed layout into itself and then lets callers show and
 * configure a left button, a right button, a centre title and small decorations. Every constructor
 * stores the context and calls initBar, so the child-view fields are filled before any setter can
 * run. The left-button overloads that take an extra argument fall back to finishing the host
 * Activity when the listener is null, while the right-button setters never install a fallback. The
 * setters only make parts visible; the one exception is the right-button text overload, which
 * hides the right image.
 */
package com.bm.zebralife.views;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bm.zebralife.R;

/**
 * 标题栏
 *
 */
public class TitleBar extends FrameLayout {
	/**
	 * Used both for inflation and for the finish fallback, which casts it to Activity.
	 */
	private Context mContext;

	private TextView tv_title_left_btn_left_text;
	private TextView tv_title_left_btn_right_text;
	private TextView tv_title;
	private TextView tv_title_right_btn_left_text;
	private TextView tv_title_right_btn_right_text;

	private LinearLayout ll_title_right_btn;
	private LinearLayout ll_title_left_btn;
	private ImageView iv_title_left_btn_image;
	private ImageView iv_title_image_left;
	private ImageView iv_title_image_right;
	private ImageView iv_title_right_btn_image;
	private View v_tetle_view;

	public TitleBar(Context context) {
		super(context);
		mContext = context;
		initBar();
	}

	public TitleBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initBar();
	}

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initBar();
	}

	private void initBar() {

		// Passing this as root attaches the inflated views as children of this FrameLayout, so the
		// lookups below search them; an id missing from title_bar_layout leaves its field null and
		// the matching setter throws.
		LayoutInflater.from(mContext).inflate(R.layout.title_bar_layout, this);
		tv_title_left_btn_left_text = (TextView) findViewById(R.id.tv_title_left_btn_left_text);
		tv_title_left_btn_right_text = (TextView) findViewById(R.id.tv_title_left_btn_right_text);
		tv_title = (TextView) findViewById(R.id.navi_tv_title);
		tv_title_right_btn_left_text = (TextView) findViewById(R.id.tv_title_right_btn_left_text);
		tv_title_right_btn_right_text = (TextView) findViewById(R.id.tv_title_right_btn_right_text);
		ll_title_right_btn = (LinearLayout) findViewById(R.id.ll_title_right_btn);
		ll_title_left_btn = (LinearLayout) findViewById(R.id.ll_title_left_btn);
		iv_title_left_btn_image = (ImageView) findViewById(R.id.iv_title_left_btn_image);
		iv_title_image_left = (ImageView) findViewById(R.id.iv_title_image_left);
		iv_title_image_right = (ImageView) findViewById(R.id.iv_title_image_right);
		iv_title_right_btn_image = (ImageView) findViewById(R.id.iv_title_right_btn_image);
		v_tetle_view = findViewById(R.id.v_tetle_view);

	}

	/**
	 * Only shows the left button; a null listener keeps whatever click handler was set before,
	 * with no finish fallback.
	 */
	public void setLeftClickListener(OnClickListener listener) {
		ll_title_left_btn.setVisibility(View.VISIBLE);
		if (listener != null) {
			ll_title_left_btn.setOnClickListener(listener);
		}
	}

	/**
	 * Unlike the one-argument form, a null listener here makes the button finish the host when
	 * clicked instead of leaving it without a click handler; mContext must then be an Activity or
	 * the cast throws.
	 */
	public void setLeftClickListener(OnClickListener listener, String text) {
		ll_title_left_btn.setVisibility(View.VISIBLE);
		tv_title_left_btn_left_text.setText(text);
		if (listener == null) {
			setLeftFinishListener();
		} else {
			ll_title_left_btn.setOnClickListener(listener);
		}
	}

	public void setLeftClickListener(OnClickListener listener, int imageResID) {
		ll_title_left_btn.setVisibility(View.VISIBLE);
		iv_title_left_btn_image.setImageResource(imageResID);
		if (listener == null) {
			setLeftFinishListener();
		} else {
			ll_title_left_btn.setOnClickListener(listener);
		}
	}

	/**
	 * Text goes into the left text view, while the (imageResID, text) overload below uses the
	 * right one, so argument order picks the slot.
	 */
	public void setLeftClickListener(OnClickListener listener, String text,
			int imageResID) {
		ll_title_left_btn.setVisibility(View.VISIBLE);
		tv_title_left_btn_left_text.setText(text);
		iv_title_left_btn_image.setImageResource(imageResID);
		if (listener == null) {
			setLeftFinishListener();
		} else {
			ll_title_left_btn.setOnClickListener(listener);
		}
	}

	public void setLeftClickListener(OnClickListener listener, int imageResID,
			String text) {
		ll_title_left_btn.setVisibility(View.VISIBLE);
		tv_title_left_btn_right_text.setText(text);
		iv_title_left_btn_image.setImageResource(imageResID);
		if (listener == null) {
			setLeftFinishListener();
		} else {
			ll_title_left_btn.setOnClickListener(listener);
		}
	}

	/**
	 * Replaces any earlier listener; a click finishes mContext, so a TitleBar built with a
	 * non-Activity context throws ClassCastException on click.
	 */
	private void setLeftFinishListener() {
		ll_title_left_btn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				((Activity) mContext).finish();
			}
		});
	}

	/**
	 * No right-button setter installs a default handler; a null listener leaves the previous one
	 * in place.
	 */
	public void setRightClickListener(OnClickListener listener) {
		ll_title_right_btn.setVisibility(View.VISIBLE);
		if (listener != null) {
			ll_title_right_btn.setOnClickListener(listener);
		}
	}

	public void setRightClickListener(OnClickListener listener, String text) {
		// Hides the right image so a text-only button shows no image; the other right overloads
		// never change the image's visibility.
		iv_title_right_btn_image.setVisibility(View.GONE);
		ll_title_right_btn.setVisibility(View.VISIBLE);
		tv_title_right_btn_left_text.setText(text);
		if (listener != null) {
			ll_title_right_btn.setOnClickListener(listener);
		}
	}

	public void setRightClickListener(OnClickListener listener, int imageResID) {
		ll_title_right_btn.setVisibility(View.VISIBLE);
		iv_title_right_btn_image.setImageResource(imageResID);
		if (listener != null) {
			ll_title_right_btn.setOnClickListener(listener);
		}
	}

	public void setRightClickListener(OnClickListener listener, String text,
			int imageResID) {
		ll_title_right_btn.setVisibility(View.VISIBLE);
		tv_title_right_btn_left_text.setText(text);
		iv_title_right_btn_image.setImageResource(imageResID);
		if (listener != null) {
			ll_title_right_btn.setOnClickListener(listener);
		}
	}

	public void setTitle(String titleText) {
		tv_title.setText(titleText);
	}

	public void setTitle(String titleText, int titleColourResID) {
		tv_title.setText(titleText);
		// getColor expects a colour resource id, not an ARGB value; a raw colour int fails the
		// resource lookup with Resources.NotFoundException.
		tv_title.setTextColor(getResources().getColor(titleColourResID));
	}

	public void setTitleLeftDrawable(int ResID) {
		iv_title_image_left.setVisibility(VISIBLE);
		iv_title_image_left.setImageResource(ResID);
	}

	public void setTitleRightDrawable(int ResID) {
		iv_title_image_right.setVisibility(VISIBLE);
		iv_title_image_right.setImageResource(ResID);

	}

	public void setTitleTextSise(int size) {
		// TextView.setTextSize(float) treats the value as scaled pixels (sp).
		tv_title.setTextSize(size);
	}

	/**
	 * Only shows this view; no method here hides it again.
	 */
	public void setViewVisible() {
		v_tetle_view.setVisibility(VISIBLE);
	}
}
