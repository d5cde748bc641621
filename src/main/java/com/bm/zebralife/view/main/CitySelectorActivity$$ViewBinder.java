/*
 * Binds CitySelectorActivity's title bar and city tag layout by id, casting each view into its
 * target field. unbind clears both fields so the activity stops referencing the views. If either
 * id is missing from the layout, bind fails.
 */
package com.bm.zebralife.view.main;

import android.view.View;

import butterknife.ButterKnife;

import com.bm.zebralife.R;
import com.bm.zebralife.widget.TitleBarSimple;
import com.bm.zebralife.widget.tag_choice.FlowTagLayout;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class CitySelectorActivity$$ViewBinder<T extends com.bm.zebralife.view.main.CitySelectorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title_city_selector, "field 'titleCitySelector'");
    target.titleCitySelector = finder.castView(view, R.id.title_city_selector, "field 'titleCitySelector'");
    view = finder.findRequiredView(source, R.id.ftl_cities, "field 'ftlCities'");
    // castView fails if the view found under this id is not of the field's type.
    target.ftlCities = finder.castView(view, R.id.ftl_cities, "field 'ftlCities'");
  }

  @Override public void unbind(T target) {
    target.titleCitySelector = null;
    target.ftlCities = null;
  }
}
