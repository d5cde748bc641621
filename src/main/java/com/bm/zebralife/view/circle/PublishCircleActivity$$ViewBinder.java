/*
 * Connects the publish screen's views to the activity. bind looks up each required view by id in
 * source, casts it to the field's type and stores it on target. For the type row and the publish
 * button, bind also attaches a debounced click listener that forwards to target.onViewClicked.
 * unbind clears the stored view fields. bind has to run once the layout is in place and before the
 * activity reads any of these fields.
 */
package com.bm.zebralife.view.circle;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.views.NoScrollingGridView;

public class PublishCircleActivity$$ViewBinder<T extends PublishCircleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent. The quoted text names the field or method in
    // that failure message.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<TitleBarSimple>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_cirlce_type, "field 'tvCirlceType'");
    target.tvCirlceType = finder.<TextView>castView(view, R.id.tv_cirlce_type, "field 'tvCirlceType'");
    // One lookup serves both the field and the click handler, so the cast and the listener share
    // the same view.
    view = finder.findRequiredView(source, R.id.ll_cirlce_type, "field 'llCirlceType' and method 'onViewClicked'");
    target.llCirlceType = finder.<LinearLayout>castView(view, R.id.ll_cirlce_type, "field 'llCirlceType'");
    // With the debouncing listener, a rapid second tap is ignored rather than calling
    // onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_cirlce_title, "field 'etCirlceTitle'");
    target.etCirlceTitle = finder.<EditText>castView(view, R.id.et_cirlce_title, "field 'etCirlceTitle'");
    view = finder.findRequiredView(source, R.id.et_circle_content, "field 'etCircleContent'");
    target.etCircleContent = finder.<EditText>castView(view, R.id.et_circle_content, "field 'etCircleContent'");
    view = finder.findRequiredView(source, R.id.nsgv_images, "field 'nsgvImages'");
    target.nsgvImages = finder.<NoScrollingGridView>castView(view, R.id.nsgv_images, "field 'nsgvImages'");
    // The publish button is only a click target with no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.btn_publish, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.tvCirlceType = null;
    target.llCirlceType = null;
    target.etCirlceTitle = null;
    target.etCircleContent = null;
    target.nsgvImages = null;
  }
}
