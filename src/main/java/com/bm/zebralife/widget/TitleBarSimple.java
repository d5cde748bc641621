/*
 * A title bar with a left button group, a title and a right button group; each group holds an
 * optional image, a text and a second image. initView applies the status bar colour and the title
 * bar background. Pages then call the setOnLeftClick and setOnRightClick overloads to show and
 * fill the groups and attach listeners, and call setTitle or setTitleIcon to fill the title. Every
 * setOnLeftClick and setOnRightClick overload makes both button groups visible, so configuring one
 * side also reveals the other.
 */
package com.bm.zebralife.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.corelibs.views.navigation.TranslucentNavBar;

public class TitleBarSimple extends TranslucentNavBar {

    @Bind(R.id.iv_left_left_image)
    ImageView ivLeftLeftImage;
    @Bind(R.id.tv_left_text)
    TextView tvLeftText;
    @Bind(R.id.iv_left_right_image)
    ImageView ivLeftRightImage;
    @Bind(R.id.rl_left_btn)
    LinearLayout rlLeftBtn;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_right_left_image)
    ImageView ivRightLeftImage;
    @Bind(R.id.tv_right_text)
    TextView tvRightText;
    @Bind(R.id.iv_right_right_image)
    ImageView ivRightRightImage;
    @Bind(R.id.rl_right_btn)
    LinearLayout rlRightBtn;

    public TitleBarSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.title_bar_simple;
    }

    @Override
    public void initView() {
        setStatusBarColorRes(R.color.status_bar_color);
        setImageBackground(R.drawable.bg_titlebar);
    }

    /**
     * Forwards the value to the same setImageBackground that initView passes a drawable resource
     * to.
     */
    public void setTitleBarColour(int color) {
        setImageBackground(color);
    }

    /**
     * Zero image ids and empty or null text skip that part, without hiding one shown before.
     * Example: setOnLeftClick(l, icon, null, 0) shows only the first image, makes both groups
     * visible and attaches l to the whole left group.
     */
    public void setOnLeftClick(OnClickListener onClickListener, int leftLeftImage, String text, int leftRightImage) {
        if (leftLeftImage != 0) {
            ivLeftLeftImage.setVisibility(VISIBLE);
            ivLeftLeftImage.setImageResource(leftLeftImage);
        }
        if (!TextUtils.isEmpty(text)) {
            tvLeftText.setVisibility(VISIBLE);
            tvLeftText.setText(text);
        }
        if (leftRightImage != 0) {
            ivLeftRightImage.setVisibility(VISIBLE);
            ivLeftRightImage.setImageResource(leftRightImage);
        }
        rlRightBtn.setVisibility(VISIBLE);
        rlLeftBtn.setVisibility(VISIBLE);
        rlLeftBtn.setOnClickListener(onClickListener);
    }

    /**
     * This also makes the left button visible.
     */
    public void setOnRightClick(OnClickListener onClickListener, int rightLeftImage, String text, int rightRightImage) {
        if (rightLeftImage != 0) {
            ivRightLeftImage.setVisibility(VISIBLE);
            ivRightLeftImage.setImageResource(rightLeftImage);
        }
        if (!TextUtils.isEmpty(text)) {
            tvRightText.setVisibility(VISIBLE);
            tvRightText.setText(text);
        }
        if (rightRightImage != 0) {
            ivRightRightImage.setVisibility(VISIBLE);
            ivRightRightImage.setImageResource(rightRightImage);
        }
        rlRightBtn.setVisibility(VISIBLE);
        rlLeftBtn.setVisibility(VISIBLE);
        rlRightBtn.setOnClickListener(onClickListener);

    }


    /**
     * textColor is a colour resource id, resolved through getResources().getColor and applied only
     * when text is non-empty. A raw ARGB value would fail the resource lookup.
     */
    public void setOnRightClick(OnClickListener onClickListener, int rightLeftImage, String text, int textColor, int rightRightImage) {
        if (rightLeftImage != 0) {
            ivRightLeftImage.setVisibility(VISIBLE);
            ivRightLeftImage.setImageResource(rightLeftImage);
        }
        if (!TextUtils.isEmpty(text)) {
            tvRightText.setVisibility(VISIBLE);
            tvRightText.setText(text);
            tvRightText.setTextColor(getResources().getColor(textColor));
        }
        if (rightRightImage != 0) {
            ivRightRightImage.setVisibility(VISIBLE);
            ivRightRightImage.setImageResource(rightRightImage);
        }
        rlRightBtn.setVisibility(VISIBLE);
        rlLeftBtn.setVisibility(VISIBLE);
        rlRightBtn.setOnClickListener(onClickListener);
    }

    /**
     * Unlike the other overloads, this one puts listeners on the two images themselves, each only
     * when its image id is non-zero, and the text gets none. A listener put on the right group by
     * another overload stays in place.
     */
    public void setOnRightClick(OnClickListener onClickListener, int rightLeftImage, String text, int rightRightImage, OnClickListener onRightImageClickListener) {
        if (rightLeftImage != 0) {
            ivRightLeftImage.setVisibility(VISIBLE);
            ivRightLeftImage.setImageResource(rightLeftImage);
            ivRightLeftImage.setOnClickListener(onClickListener);
        }
        if (!TextUtils.isEmpty(text)) {
            tvRightText.setVisibility(VISIBLE);
            tvRightText.setText(text);
        }
        if (rightRightImage != 0) {
            ivRightRightImage.setVisibility(VISIBLE);
            ivRightRightImage.setImageResource(rightRightImage);
            ivRightRightImage.setOnClickListener(onRightImageClickListener);
        }
        rlRightBtn.setVisibility(VISIBLE);
        rlLeftBtn.setVisibility(VISIBLE);
    }

    /**
     * 设置右侧图标
     */
    public void setRightImage(int rightLeftImage) {
        // Sets and shows only the first right image; the right group's visibility stays as it was.
        ivRightLeftImage.setVisibility(VISIBLE);
        ivRightLeftImage.setImageResource(rightLeftImage);
    }

    /**
     * 设置标题
     */
    public void setTitle(String text) {
        tvTitle.setVisibility(VISIBLE);
        tvTitle.setText(text);
    }

    /**
     * 设置标题
     */
    public void setTitle(String text, int colorId) {
        tvTitle.setVisibility(VISIBLE);
        tvTitle.setText(text);
        // colorId must be a colour resource id, not a colour value.
        tvTitle.setTextColor(getResources().getColor(colorId));
    }

    /**
     * 设置标题图标
     */
    public void setTitleIcon(int backgroundResourceId) {
        tvTitle.setVisibility(VISIBLE);
        // The icon is set as the title's background, so it stretches to the view's bounds and sits
        // behind any title text.
        tvTitle.setBackgroundResource(backgroundResourceId);
    }

    /**
     * 标题点击回调
     */
    public void setTitleClick(OnClickListener onClickListener) {
        tvTitle.setOnClickListener(onClickListener);
    }

    /**
     * Changes the text only; the label stays hidden unless something earlier made it visible.
     */
    public void setRightText(String text) {
        tvRightText.setText(text);
    }

    public void setRightText(String text, int colorId) {
        tvRightText.setText(text);
        tvRightText.setTextColor(getResources().getColor(colorId));
    }

    public String getRightText() {
        return tvRightText.getText().toString();
    }


    /**
     * Like setRightText, this leaves visibility unchanged.
     */
    public void setLeftText(String text) {
        tvLeftText.setText(text);
    }

    public String getLeftText() {
        return tvLeftText.getText().toString();
    }
}
