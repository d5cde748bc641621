/*
 * Binds the two views of MyPresentActivity's layout to its fields. bind looks up the title bar and
 * the ListView by id and casts each one to its field's type. unbind sets both fields back to null
 * so the activity stops holding them.
 */
package com.bm.zebralife.view.usercenter.present;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;

public class MyPresentActivity$$ViewBinder<T extends MyPresentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.lv_sending_record_people, "field 'lvSendingRecordPeople'");
    target.lvSendingRecordPeople = finder.castView(view, R.id.lv_sending_record_people, "field 'lvSendingRecordPeople'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.lvSendingRecordPeople = null;
  }
}
