/*
 * Fills the nine view fields of a TitleBarSimple from their resource ids and clears them again on
 * unbind. For each field it finds the view inside the given source, failing with the quoted field
 * description if the id is missing. It then casts the view to the field's declared type. bind must
 * run before the widget's methods use these fields.
 */
package com.bm.zebralife.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.zebralife.R;

public class TitleBarSimple$$ViewBinder<T extends TitleBarSimple> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string appears in the error raised when the view is missing, so it
        // should follow any rename of the field.
        view = finder.findRequiredView(source, R.id.iv_left_left_image, "field 'ivLeftLeftImage'");
        target.ivLeftLeftImage = finder.castView(view, R.id.iv_left_left_image, "field 'ivLeftLeftImage'");
        view = finder.findRequiredView(source, R.id.tv_left_text, "field 'tvLeftText'");
        target.tvLeftText = finder.castView(view, R.id.tv_left_text, "field 'tvLeftText'");
        view = finder.findRequiredView(source, R.id.iv_left_right_image, "field 'ivLeftRightImage'");
        target.ivLeftRightImage = finder.castView(view, R.id.iv_left_right_image, "field 'ivLeftRightImage'");
        // castView takes its target type from the assignment, so the view at this id must be a
        // LinearLayout to match the field.
        view = finder.findRequiredView(source, R.id.rl_left_btn, "field 'rlLeftBtn'");
        target.rlLeftBtn = finder.castView(view, R.id.rl_left_btn, "field 'rlLeftBtn'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_right_left_image, "field 'ivRightLeftImage'");
        target.ivRightLeftImage = finder.castView(view, R.id.iv_right_left_image, "field 'ivRightLeftImage'");
        view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
        target.tvRightText = finder.castView(view, R.id.tv_right_text, "field 'tvRightText'");
        view = finder.findRequiredView(source, R.id.iv_right_right_image, "field 'ivRightRightImage'");
        target.ivRightRightImage = finder.castView(view, R.id.iv_right_right_image, "field 'ivRightRightImage'");
        view = finder.findRequiredView(source, R.id.rl_right_btn, "field 'rlRightBtn'");
        target.rlRightBtn = finder.castView(view, R.id.rl_right_btn, "field 'rlRightBtn'");
    }

    /**
     * Nulls each field that bind set, releasing the widget's view references.
     */
    @Override
    public void unbind(T target) {
        target.ivLeftLeftImage = null;
        target.tvLeftText = null;
        target.ivLeftRightImage = null;
        target.rlLeftBtn = null;
        target.tvTitle = null;
        target.ivRightLeftImage = null;
        target.tvRightText = null;
        target.ivRightRightImage = null;
        target.rlRightBtn = null;
    }
}
