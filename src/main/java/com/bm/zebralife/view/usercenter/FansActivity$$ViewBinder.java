/*
 * Binds FansActivity's two tab labels, indicator image and ViewPager by id, and wires the back
 * button to onViewClicked. Each lookup goes through findRequiredView, so a missing id fails at
 * bind time with the quoted description.
 */
package com.bm.zebralife.view.usercenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class FansActivity$$ViewBinder<T extends FansActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans'");
        target.tvFans = finder.castView(view, R.id.tv_fans, "field 'tvFans'");
        view = finder.findRequiredView(source, R.id.tv_cared_me, "field 'tvCaredMe'");
        target.tvCaredMe = finder.castView(view, R.id.tv_cared_me, "field 'tvCaredMe'");
        view = finder.findRequiredView(source, R.id.iv_tab_bottom_line, "field 'ivTabBottomLine'");
        target.ivTabBottomLine = finder.castView(view, R.id.iv_tab_bottom_line, "field 'ivTabBottomLine'");
        view = finder.findRequiredView(source, R.id.vp_fragment_container, "field 'vpFragmentContainer'");
        target.vpFragmentContainer = finder.castView(view, R.id.vp_fragment_container, "field 'vpFragmentContainer'");
        view = finder.findRequiredView(source, R.id.ll_back_btn, "method 'onViewClicked'");
        // DebouncingOnClickListener drops clicks that arrive before it re-enables, so a quick
        // double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the four fields are cleared; the click listener set in bind stays on the back
        // button view.
        target.tvFans = null;
        target.tvCaredMe = null;
        target.ivTabBottomLine = null;
        target.vpFragmentContainer = null;
    }
}
