/*
 * Connects UploadTalentInfoWayChoiceActivity's title and its two option text views to the layout.
 * Taps on both options go to one onViewClicked, which branches on view id.
 */
package com.bm.zebralife.view.usercenter.talent;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class UploadTalentInfoWayChoiceActivity$$ViewBinder<T extends com.bm.zebralife.view.usercenter.talent.UploadTalentInfoWayChoiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // The description strings name the field and the method, so a missing view or a wrong type is
    // reported by name in the error.
    view = finder.findRequiredView(source, R.id.tv_upload_identification_info, "field 'tvUploadIdentificationInfo' and method 'onViewClicked'");
    target.tvUploadIdentificationInfo = finder.castView(view, R.id.tv_upload_identification_info, "field 'tvUploadIdentificationInfo'");
    // Each option gets its own debounced listener, so a double tap on one option reaches
    // onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_go_finish_task, "field 'tvGoFinishTask' and method 'onViewClicked'");
    target.tvGoFinishTask = finder.castView(view, R.id.tv_go_finish_task, "field 'tvGoFinishTask'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears the three fields; the listeners stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.tvUploadIdentificationInfo = null;
    target.tvGoFinishTask = null;
  }
}
