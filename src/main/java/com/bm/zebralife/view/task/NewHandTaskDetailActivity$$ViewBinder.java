/*
 * Wires the new-hand task detail screen: bind looks up thirteen views by id into the activity's
 * fields, failing with the given description if one is absent, and attaches click listeners to the
 * strategy button and the back icon. Both listeners forward to the activity's onViewClicked
 * methods, so those methods and fields must exist with matching types. unbind nulls the thirteen
 * fields; nothing here removes the listeners from the views.
 */
package com.bm.zebralife.view.task;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

// Generated code from Butter Knife. Do not modify!
public class NewHandTaskDetailActivity$$ViewBinder<T extends com.bm.zebralife.view.task.NewHandTaskDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws rather than returning null, so every field below is non-null after
    // bind.
    view = finder.findRequiredView(source, R.id.iv_node_top_bg, "field 'ivNodeTopBg'");
    target.ivNodeTopBg = finder.castView(view, R.id.iv_node_top_bg, "field 'ivNodeTopBg'");
    view = finder.findRequiredView(source, R.id.iv_vip_pass, "field 'ivVipPass'");
    target.ivVipPass = finder.castView(view, R.id.iv_vip_pass, "field 'ivVipPass'");
    view = finder.findRequiredView(source, R.id.rl_top_layout, "field 'rlTopLayout'");
    target.rlTopLayout = finder.castView(view, R.id.rl_top_layout, "field 'rlTopLayout'");
    view = finder.findRequiredView(source, R.id.tv_node_des_title, "field 'tvNodeDesTitle'");
    target.tvNodeDesTitle = finder.castView(view, R.id.tv_node_des_title, "field 'tvNodeDesTitle'");
    view = finder.findRequiredView(source, R.id.tv_node_des_detail, "field 'tvNodeDesDetail'");
    target.tvNodeDesDetail = finder.castView(view, R.id.tv_node_des_detail, "field 'tvNodeDesDetail'");
    view = finder.findRequiredView(source, R.id.tv_task_title, "field 'tvTaskTitle'");
    target.tvTaskTitle = finder.castView(view, R.id.tv_task_title, "field 'tvTaskTitle'");
    view = finder.findRequiredView(source, R.id.iv_task_type, "field 'ivTaskType'");
    target.ivTaskType = finder.castView(view, R.id.iv_task_type, "field 'ivTaskType'");
    view = finder.findRequiredView(source, R.id.tv_task_type, "field 'tvTaskType'");
    target.tvTaskType = finder.castView(view, R.id.tv_task_type, "field 'tvTaskType'");
    view = finder.findRequiredView(source, R.id.tv_task_des, "field 'tvTaskDes'");
    target.tvTaskDes = finder.castView(view, R.id.tv_task_des, "field 'tvTaskDes'");
    view = finder.findRequiredView(source, R.id.tv_task_score, "field 'tvTaskScore'");
    target.tvTaskScore = finder.castView(view, R.id.tv_task_score, "field 'tvTaskScore'");
    view = finder.findRequiredView(source, R.id.iv_task_image, "field 'ivTaskImage'");
    target.ivTaskImage = finder.castView(view, R.id.iv_task_image, "field 'ivTaskImage'");
    // The description names both the field and the method, so a missing view's error points at
    // both uses.
    view = finder.findRequiredView(source, R.id.btn_task_strategy, "field 'btnTaskStrategy' and method 'onViewClicked'");
    target.btnTaskStrategy = finder.castView(view, R.id.btn_task_strategy, "field 'btnTaskStrategy'");
    // Butter Knife's DebouncingOnClickListener drops a tap that arrives while an earlier one is
    // still being handled, then passes the clicked view to onViewClicked(View), which switches on
    // its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.lv_task_node, "field 'lvTaskNode'");
    target.lvTaskNode = finder.castView(view, R.id.lv_task_node, "field 'lvTaskNode'");
    // The back icon is only looked up to attach a listener, so it has no field and nothing to
    // clear in unbind.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked' and method 'onViewClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // Both overloads run on one tap, the no-arg one first; in the activity each of them
          // calls finish for this id.
          target.onViewClicked();
          target.onViewClicked(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.ivNodeTopBg = null;
    target.ivVipPass = null;
    target.rlTopLayout = null;
    target.tvNodeDesTitle = null;
    target.tvNodeDesDetail = null;
    target.tvTaskTitle = null;
    target.ivTaskType = null;
    target.tvTaskType = null;
    target.tvTaskDes = null;
    target.tvTaskScore = null;
    target.ivTaskImage = null;
    target.btnTaskStrategy = null;
    target.lvTaskNode = null;
  }
}
