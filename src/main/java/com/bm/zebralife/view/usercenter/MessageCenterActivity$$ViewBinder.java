/*
 * Binds the message center screen's views onto the activity's fields and hooks up its three
 * message rows. bind looks up each id in the source, casts it to the field's type and stores it.
 * For the system, tenement and privilege rows it also installs a click listener that forwards the
 * tapped view to onViewClicked, which tells the rows apart by id. unbind clears the same ten
 * fields so the activity keeps no views after teardown. bind must run before any field is read,
 * and unbind only after that.
 */
package com.bm.zebralife.view.usercenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;

public class MessageCenterActivity$$ViewBinder<T extends MessageCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup here is required: findRequiredView raises an error carrying the quoted
   * description if the id is not in the layout, and castView does the same if the view is not of
   * the field's type. A layout edit that drops or retypes one of these views therefore fails at
   * bind time rather than later with a null.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tbs_message_center_title, "field 'tbsMessageCenterTitle'");
    target.tbsMessageCenterTitle = finder.castView(view, R.id.tbs_message_center_title, "field 'tbsMessageCenterTitle'");
    view = finder.findRequiredView(source, R.id.tv_message_center_system_message_time, "field 'tvMessageCenterSystemMessageTime'");
    target.tvMessageCenterSystemMessageTime = finder.castView(view, R.id.tv_message_center_system_message_time, "field 'tvMessageCenterSystemMessageTime'");
    view = finder.findRequiredView(source, R.id.tv_message_center_system_message_content, "field 'tvMessageCenterSystemMessageContent'");
    target.tvMessageCenterSystemMessageContent = finder.castView(view, R.id.tv_message_center_system_message_content, "field 'tvMessageCenterSystemMessageContent'");
    // The description also names onViewClicked because this view is both a field and a click
    // target.
    view = finder.findRequiredView(source, R.id.rl_message_center_system_message, "field 'rlMessageCenterSystemMessage' and method 'onViewClicked'");
    target.rlMessageCenterSystemMessage = finder.castView(view, R.id.rl_message_center_system_message, "field 'rlMessageCenterSystemMessage'");
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a double tap opens the details screen once. The raw view is passed on so onViewClicked
    // can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message_center_tenement_message_time, "field 'tvMessageCenterTenementMessageTime'");
    target.tvMessageCenterTenementMessageTime = finder.castView(view, R.id.tv_message_center_tenement_message_time, "field 'tvMessageCenterTenementMessageTime'");
    view = finder.findRequiredView(source, R.id.tv_message_center_tenement_message_content, "field 'tvMessageCenterTenementMessageContent'");
    target.tvMessageCenterTenementMessageContent = finder.castView(view, R.id.tv_message_center_tenement_message_content, "field 'tvMessageCenterTenementMessageContent'");
    view = finder.findRequiredView(source, R.id.rl_message_center_tenement_message, "field 'rlMessageCenterTenementMessage' and method 'onViewClicked'");
    target.rlMessageCenterTenementMessage = finder.castView(view, R.id.rl_message_center_tenement_message, "field 'rlMessageCenterTenementMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_message_center_privilege_message_time, "field 'tvMessageCenterPrivilegeMessageTime'");
    target.tvMessageCenterPrivilegeMessageTime = finder.castView(view, R.id.tv_message_center_privilege_message_time, "field 'tvMessageCenterPrivilegeMessageTime'");
    view = finder.findRequiredView(source, R.id.tv_message_center_privilege_message_content, "field 'tvMessageCenterPrivilegeMessageContent'");
    target.tvMessageCenterPrivilegeMessageContent = finder.castView(view, R.id.tv_message_center_privilege_message_content, "field 'tvMessageCenterPrivilegeMessageContent'");
    view = finder.findRequiredView(source, R.id.rl_message_center_privilege_message, "field 'rlMessageCenterPrivilegeMessage' and method 'onViewClicked'");
    target.rlMessageCenterPrivilegeMessage = finder.castView(view, R.id.rl_message_center_privilege_message, "field 'rlMessageCenterPrivilegeMessage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Nulls exactly the fields that bind assigned; the click listeners stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tbsMessageCenterTitle = null;
    target.tvMessageCenterSystemMessageTime = null;
    target.tvMessageCenterSystemMessageContent = null;
    target.rlMessageCenterSystemMessage = null;
    target.tvMessageCenterTenementMessageTime = null;
    target.tvMessageCenterTenementMessageContent = null;
    target.rlMessageCenterTenementMessage = null;
    target.tvMessageCenterPrivilegeMessageTime = null;
    target.tvMessageCenterPrivilegeMessageContent = null;
    target.rlMessageCenterPrivilegeMessage = null;
  }
}
