/*
 * Binds the address list screen's title bar, list and empty-state placeholder from source into
 * target's fields, and clears those three fields on unbind. Each lookup is required, so a layout
 * missing one of these ids fails during bind. No click handlers are attached here.
 */
package com.bm.zebralife.view.usercenter.address;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;

public class AddressManagementActivity$$ViewBinder<T extends com.bm.zebralife.view.usercenter.address.AddressManagementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.lv_my_express_address_list, "field 'lvAddressList'");
    target.lvAddressList = finder.castView(view, R.id.lv_my_express_address_list, "field 'lvAddressList'");
    view = finder.findRequiredView(source, R.id.ll_place_holder, "field 'llPlacerHolder'");
    target.llPlacerHolder = finder.castView(view, R.id.ll_place_holder, "field 'llPlacerHolder'");
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.lvAddressList = null;
    target.llPlacerHolder = null;
  }
}
