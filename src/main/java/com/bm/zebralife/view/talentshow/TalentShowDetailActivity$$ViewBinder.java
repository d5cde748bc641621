/*
 * Connects each widget field of the talent-show detail screen to its view in the layout and clears
 * those fields again. bind looks up every view by id and, when the view is missing or has the
 * wrong type, fails with the quoted field description. It stores each cast view in the matching
 * target field. Nine of these views also get a click listener, and every one of those listeners
 * forwards to the single target.onViewClicked, which tells the views apart by id. unbind drops
 * every field reference, so the target must not touch these views after it runs.
 */
package com.bm.zebralife.view.talentshow;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

/**
 * ButterKnife binder for TalentShowDetailActivity; the type bound lets it assign the activity's
 * package-visible fields directly.
 */
public class TalentShowDetailActivity$$ViewBinder<T extends com.bm.zebralife.view.talentshow.TalentShowDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs the lookups in a fixed sequence. The first view that cannot be found stops the bind with
   * an exception, so the fields after it stay null. source is whatever object the finder searches,
   * typically the activity itself.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached before the next
    // findRequiredView call overwrites it.
    View view;
    // The quoted text only names the field in the error message; the lookup itself goes by id
    // alone.
    view = finder.findRequiredView(source, R.id.plvv_video, "field 'mVideoView'");
    target.mVideoView = finder.castView(view, R.id.plvv_video, "field 'mVideoView'");
    view = finder.findRequiredView(source, R.id.vp, "field 'vp'");
    target.vp = finder.castView(view, R.id.vp, "field 'vp'");
    view = finder.findRequiredView(source, R.id.tv_current_img_position, "field 'tvCurrentImgPosition'");
    target.tvCurrentImgPosition = finder.castView(view, R.id.tv_current_img_position, "field 'tvCurrentImgPosition'");
    view = finder.findRequiredView(source, R.id.tv_img_sum, "field 'tvImgSum'");
    target.tvImgSum = finder.castView(view, R.id.tv_img_sum, "field 'tvImgSum'");
    view = finder.findRequiredView(source, R.id.ll_layout_image, "field 'llLayoutImage'");
    target.llLayoutImage = finder.castView(view, R.id.ll_layout_image, "field 'llLayoutImage'");
    // This description mentions the method as well because this view is both stored in a field and
    // wired to onViewClicked.
    view = finder.findRequiredView(source, R.id.iv_video_replay, "field 'ivVideoReplay' and method 'onViewClicked'");
    target.ivVideoReplay = finder.castView(view, R.id.iv_video_replay, "field 'ivVideoReplay'");
    // DebouncingOnClickListener filters out rapid repeat clicks across the bound views, so a
    // double tap on replay or delete reaches the activity as one click.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Passes the clicked view through unchanged; onViewClicked switches on its id, so all
          // nine listeners can share one handler.
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_circle_title3, "field 'tvCircleTitle3'");
    target.tvCircleTitle3 = finder.castView(view, R.id.tv_circle_title3, "field 'tvCircleTitle3'");
    view = finder.findRequiredView(source, R.id.tv_circle_content1, "field 'tvCircleContent1'");
    target.tvCircleContent1 = finder.castView(view, R.id.tv_circle_content1, "field 'tvCircleContent1'");
    view = finder.findRequiredView(source, R.id.ll_content_in_video, "field 'llContentInVideo' and method 'onViewClicked'");
    target.llContentInVideo = finder.castView(view, R.id.ll_content_in_video, "field 'llContentInVideo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sv_content_in_video, "field 'svContentInVideo'");
    target.svContentInVideo = finder.castView(view, R.id.sv_content_in_video, "field 'svContentInVideo'");
    // The close area, rl_finish, is bound the same way; in the activity it simply finishes the
    // screen.
    view = finder.findRequiredView(source, R.id.rl_finish, "field 'rlFinish' and method 'onViewClicked'");
    target.rlFinish = finder.castView(view, R.id.rl_finish, "field 'rlFinish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_user_image, "field 'ivUserImage'");
    target.ivUserImage = finder.castView(view, R.id.iv_user_image, "field 'ivUserImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_publish_time, "field 'tvPublishTime'");
    target.tvPublishTime = finder.castView(view, R.id.tv_publish_time, "field 'tvPublishTime'");
    view = finder.findRequiredView(source, R.id.tv_circle_type, "field 'tvCircleType'");
    target.tvCircleType = finder.castView(view, R.id.tv_circle_type, "field 'tvCircleType'");
    view = finder.findRequiredView(source, R.id.ll_user_info_layout_in_video, "field 'llUserInfoLayoutInVideo' and method 'onViewClicked'");
    target.llUserInfoLayoutInVideo = finder.castView(view, R.id.ll_user_info_layout_in_video, "field 'llUserInfoLayoutInVideo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_circle_title, "field 'tvCircleTitle'");
    target.tvCircleTitle = finder.castView(view, R.id.tv_circle_title, "field 'tvCircleTitle'");
    // The title strip shown over the video is clickable; the activity uses it to bring the full
    // content panel back.
    view = finder.findRequiredView(source, R.id.ll_talent_show_title_in_video, "field 'llTalentShowTitleInVideo' and method 'onViewClicked'");
    target.llTalentShowTitleInVideo = finder.castView(view, R.id.ll_talent_show_title_in_video, "field 'llTalentShowTitleInVideo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_add_like, "field 'ivAddLike'");
    target.ivAddLike = finder.castView(view, R.id.iv_add_like, "field 'ivAddLike'");
    view = finder.findRequiredView(source, R.id.tv_liked_num, "field 'tvLikedNum'");
    target.tvLikedNum = finder.castView(view, R.id.tv_liked_num, "field 'tvLikedNum'");
    view = finder.findRequiredView(source, R.id.ll_add_good, "field 'llAddGood' and method 'onViewClicked'");
    target.llAddGood = finder.castView(view, R.id.ll_add_good, "field 'llAddGood'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_add_care, "field 'ivAddCare'");
    target.ivAddCare = finder.castView(view, R.id.iv_add_care, "field 'ivAddCare'");
    view = finder.findRequiredView(source, R.id.tv_care_num, "field 'tvCareNum'");
    target.tvCareNum = finder.castView(view, R.id.tv_care_num, "field 'tvCareNum'");
    view = finder.findRequiredView(source, R.id.ll_care, "field 'llCare' and method 'onViewClicked'");
    target.llCare = finder.castView(view, R.id.ll_care, "field 'llCare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The delete button is always bound, even though the activity shows it only for the post's own
    // author.
    view = finder.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
    target.llDelete = finder.castView(view, R.id.ll_delete, "field 'llDelete'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = finder.castView(view, R.id.ll_share, "field 'llShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onViewClicked(p0);
        }
      });
    // The function bar holds the like, follow, delete and share buttons; the activity slides it in
    // and out as a group.
    view = finder.findRequiredView(source, R.id.ll_function_layout, "field 'llFunctionLayout'");
    target.llFunctionLayout = finder.castView(view, R.id.ll_function_layout, "field 'llFunctionLayout'");
    // Last lookup: the medal icon, which the activity fills according to the author's experience.
    view = finder.findRequiredView(source, R.id.iv_talent_icon, "field 'ivTalentIcon'");
    target.ivTalentIcon = finder.castView(view, R.id.iv_talent_icon, "field 'ivTalentIcon'");
  }

  /**
   * Only nulls the references; the click listeners set in bind stay on the views. Call it when the
   * activity is done with its views.
   */
  @Override public void unbind(T target) {
    target.mVideoView = null;
    target.vp = null;
    target.tvCurrentImgPosition = null;
    target.tvImgSum = null;
    target.llLayoutImage = null;
    target.ivVideoReplay = null;
    target.tvCircleTitle3 = null;
    target.tvCircleContent1 = null;
    target.llContentInVideo = null;
    target.svContentInVideo = null;
    target.rlFinish = null;
    target.ivUserImage = null;
    target.tvName = null;
    target.tvPublishTime = null;
    target.tvCircleType = null;
    target.llUserInfoLayoutInVideo = null;
    target.tvCircleTitle = null;
    target.llTalentShowTitleInVideo = null;
    target.ivAddLike = null;
    target.tvLikedNum = null;
    target.llAddGood = null;
    target.ivAddCare = null;
    target.tvCareNum = null;
    target.llCare = null;
    target.llDelete = null;
    target.llShare = null;
    target.llFunctionLayout = null;
    target.ivTalentIcon = null;
  }
}
