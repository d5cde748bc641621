/*
 * Looks up each of the twelve views a TitleBarSearch uses by resource id and writes them into the
 * matching fields of the target, then nulls those same fields on unbind. The Finder decides how
 * ids are searched inside the given source object. bind must run before any TitleBarSearch method
 * touches its views. Each lookup is a find step followed by a cast to the field's declared type,
 * and unbind mirrors bind field for field.
 */
package com.bm.zebralife.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bm.zebralife.R;

/**
 * The bound on T lets one binder serve TitleBarSearch and its subclasses. The binder assigns the
 * fields directly, so those fields cannot be private.
 */
public class TitleBarSearch$$ViewBinder<T extends TitleBarSearch> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error quoting the description string when the id is
        // absent, so keep each string in step with its field name. The cast must also match the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.iv_left_image, "field 'ivLeftImage'");
        target.ivLeftImage = finder.castView(view, R.id.iv_left_image, "field 'ivLeftImage'");
        view = finder.findRequiredView(source, R.id.tv_left_text, "field 'tvLeftText'");
        target.tvLeftText = finder.castView(view, R.id.tv_left_text, "field 'tvLeftText'");
        view = finder.findRequiredView(source, R.id.ll_left_btn, "field 'llLeftBtn'");
        target.llLeftBtn = finder.castView(view, R.id.ll_left_btn, "field 'llLeftBtn'");
        view = finder.findRequiredView(source, R.id.tv_search_hint, "field 'tvSearchHint'");
        target.tvSearchHint = finder.castView(view, R.id.tv_search_hint, "field 'tvSearchHint'");
        view = finder.findRequiredView(source, R.id.ll_search_hint_content, "field 'llSearchHintContent'");
        target.llSearchHintContent = finder.castView(view, R.id.ll_search_hint_content, "field 'llSearchHintContent'");
        view = finder.findRequiredView(source, R.id.et_search_content, "field 'etSearchContent'");
        target.etSearchContent = finder.castView(view, R.id.et_search_content, "field 'etSearchContent'");
        view = finder.findRequiredView(source, R.id.tv_cancel_search, "field 'tvCancelSearch'");
        target.tvCancelSearch = finder.castView(view, R.id.tv_cancel_search, "field 'tvCancelSearch'");
        view = finder.findRequiredView(source, R.id.ll_search_content, "field 'llSearchContent'");
        target.llSearchContent = finder.castView(view, R.id.ll_search_content, "field 'llSearchContent'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.iv_right_image, "field 'ivRightImage'");
        target.ivRightImage = finder.castView(view, R.id.iv_right_image, "field 'ivRightImage'");
        view = finder.findRequiredView(source, R.id.tv_right_text, "field 'tvRightText'");
        target.tvRightText = finder.castView(view, R.id.tv_right_text, "field 'tvRightText'");
        view = finder.findRequiredView(source, R.id.ll_right_btn, "field 'llRightBtn'");
        target.llRightBtn = finder.castView(view, R.id.ll_right_btn, "field 'llRightBtn'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here, so the widget holds no view references after
        // unbinding. A field added to bind needs a matching line here.
        target.ivLeftImage = null;
        target.tvLeftText = null;
        target.llLeftBtn = null;
        target.tvSearchHint = null;
        target.llSearchHintContent = null;
        target.etSearchContent = null;
        target.tvCancelSearch = null;
        target.llSearchContent = null;
        target.tvTitle = null;
        target.ivRightImage = null;
        target.tvRightText = null;
        target.llRightBtn = null;
    }
}
