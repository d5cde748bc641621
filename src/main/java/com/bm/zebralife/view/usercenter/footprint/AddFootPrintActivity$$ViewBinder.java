/*
 * Looks up the title bar and scanner view of AddFootPrintActivity by id in the given source and
 * stores them in its fields; a missing view or one of another type makes bind fail. Unbind sets
 * both fields back to null, so the activity stops holding the views.
 */
package com.bm.zebralife.view.usercenter.footprint;

import android.view.View;

import butterknife.ButterKnife;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;

public class AddFootPrintActivity$$ViewBinder<T extends com.bm.zebralife.view.usercenter.footprint.AddFootPrintActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.title, "field 'titleScanCode'");
    target.titleScanCode = (TitleBarSimple) finder.castView(view, R.id.title, "field 'titleScanCode'");
    view = (View) finder.findRequiredView(source, R.id.zxingview, "field 'zxingview'");
    target.zxingview = (ZXingView) finder.castView(view, R.id.zxingview, "field 'zxingview'");
  }

  @Override public void unbind(T target) {
    target.titleScanCode = null;
    target.zxingview = null;
  }
}
