/*
 * Connects the profile-editing layout to InfoBasicActivity. bind looks up fourteen views by id,
 * casts each to its field's type and assigns it. It also attaches click listeners to nine views,
 * all of which forward to the single onViewClicked method, which tells them apart by view id.
 * unbind later clears the same fourteen fields so the activity stops holding view references,
 * while the listeners stay on the views.
 */
package com.bm.zebralife.view.usercenter.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;
import com.bm.zebralife.widget.tag_choice.FlowTagLayout;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets one binder serve InfoBasicActivity or a subclass of it, with the fields
 * written directly on the target.
 */
public class InfoBasicActivity$$ViewBinder<T extends InfoBasicActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final because every anonymous listener below captures it. Each findRequiredView call
   * fails with the quoted description if the id is absent from source, so a missing view stops
   * binding at that point instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.title = finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.tvAccount = finder.castView((View) finder.findRequiredView(source, R.id.tv_account, "field 'tvAccount'"), R.id.tv_account, "field 'tvAccount'");
    target.civPersonalHead = finder.castView((View) finder.findRequiredView(source, R.id.civ_personal_head, "field 'civPersonalHead'"), R.id.civ_personal_head, "field 'civPersonalHead'");
    target.tvNickName = finder.castView((View) finder.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName'"), R.id.tv_nick_name, "field 'tvNickName'");
    target.tvBirthDay = finder.castView((View) finder.findRequiredView(source, R.id.tv_birth_day, "field 'tvBirthDay'"), R.id.tv_birth_day, "field 'tvBirthDay'");
    target.tvLiveAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_live_address, "field 'tvLiveAddress'"), R.id.tv_live_address, "field 'tvLiveAddress'");
    // One local is reused for every view that needs both a field and a listener, so each view is
    // looked up once.
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_personal_information_selector_head, "field 'llPersonalInformationSelectorHead' and method 'onViewClicked'");
    target.llPersonalInformationSelectorHead = finder.castView(view, R.id.ll_personal_information_selector_head, "field 'llPersonalInformationSelectorHead'");
    // ButterKnife's debouncing listener drops a second click that arrives before the first one has
    // been dispatched, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_nick_name, "field 'llNickName' and method 'onViewClicked'");
    target.llNickName = finder.castView(view, R.id.ll_nick_name, "field 'llNickName'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_sex_woman, "field 'ivSexWoman' and method 'onViewClicked'");
    target.ivSexWoman = finder.castView(view, R.id.iv_sex_woman, "field 'ivSexWoman'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_sex_man, "field 'ivSexMan' and method 'onViewClicked'");
    target.ivSexMan = finder.castView(view, R.id.iv_sex_man, "field 'ivSexMan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_birth_day, "field 'llBirthDay' and method 'onViewClicked'");
    target.llBirthDay = finder.castView(view, R.id.ll_birth_day, "field 'llBirthDay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_live_address, "field 'llLiveAddress' and method 'onViewClicked'");
    target.llLiveAddress = finder.castView(view, R.id.ll_live_address, "field 'llLiveAddress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_interest, "field 'llInterest' and method 'onViewClicked'");
    target.llInterest = finder.castView(view, R.id.ll_interest, "field 'llInterest'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The interest tag layout only gets a field; taps on the tags themselves are not routed to
    // onViewClicked.
    target.ftMyInterest = finder.castView((View) finder.findRequiredView(source, R.id.ft_my_interest, "field 'ftMyInterest'"), R.id.ft_my_interest, "field 'ftMyInterest'");
    // The account row and the save button get listeners but no field, so the activity cannot reach
    // them as views, only through click ids.
    view = (View) finder.findRequiredView(source, R.id.ll_account, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_save, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the fourteen fields are cleared; the nine click listeners are not removed here.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.tvAccount = null;
    target.civPersonalHead = null;
    target.tvNickName = null;
    target.tvBirthDay = null;
    target.tvLiveAddress = null;
    target.llPersonalInformationSelectorHead = null;
    target.llNickName = null;
    target.ivSexWoman = null;
    target.ivSexMan = null;
    target.llBirthDay = null;
    target.llLiveAddress = null;
    target.llInterest = null;
    target.ftMyInterest = null;
  }
}
