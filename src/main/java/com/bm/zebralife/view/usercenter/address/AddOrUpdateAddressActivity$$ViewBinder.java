/*
 * Wires the add-or-update address form's views into the activity's fields and sends clicks on the
 * region row and the submit button to onViewClicked. bind looks up each view by id in source and
 * casts it into the matching field of target. unbind nulls those same fields, so bind must run
 * before the activity touches any of them.
 */
package com.bm.zebralife.view.usercenter.address;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;

public class AddOrUpdateAddressActivity$$ViewBinder<T extends com.bm.zebralife.view.usercenter.address.AddOrUpdateAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout missing any of these ids fails here; the quoted text
    // only names the field or method in that failure message.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_province_city_area, "field 'tvProvinceCityArea'");
    target.tvProvinceCityArea = finder.castView(view, R.id.tv_province_city_area, "field 'tvProvinceCityArea'");
    view = finder.findRequiredView(source, R.id.et_detail_address, "field 'etDetailAddress'");
    target.etDetailAddress = finder.castView(view, R.id.et_detail_address, "field 'etDetailAddress'");
    view = finder.findRequiredView(source, R.id.edt_post_code, "field 'edtPostCode'");
    target.edtPostCode = finder.castView(view, R.id.edt_post_code, "field 'edtPostCode'");
    view = finder.findRequiredView(source, R.id.ll_choice_city_area, "method 'onViewClicked'");
    // The debouncing listener drops a click that comes right after another, so a quick double tap
    // cannot submit twice. Both listeners call the same onViewClicked, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the six view fields are cleared; the two click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.etName = null;
    target.etPhone = null;
    target.tvProvinceCityArea = null;
    target.etDetailAddress = null;
    target.edtPostCode = null;
  }
}
