/*
 * Connects AddTransportInfoActivity to its layout: bind resolves the title bar and the two text
 * inputs into the activity's fields and routes taps on the submit button to onViewClicked, while
 * unbind nulls the three fields.
 */
package com.bm.zebralife.view.usercenter.myorder;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;

public class AddTransportInfoActivity$$ViewBinder<T extends AddTransportInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_company_name, "field 'etCompanyName'");
    target.etCompanyName = finder.castView(view, R.id.et_company_name, "field 'etCompanyName'");
    view = finder.findRequiredView(source, R.id.et_transport_num, "field 'etTransportNum'");
    target.etTransportNum = finder.castView(view, R.id.et_transport_num, "field 'etTransportNum'");
    // The button is looked up only to attach the listener; no field holds it, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a further tap that arrives before the previous one has
    // been handled, so a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
          View p0
      ) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.etCompanyName = null;
    target.etTransportNum = null;
  }
}
