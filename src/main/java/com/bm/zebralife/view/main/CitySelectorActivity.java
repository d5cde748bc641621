/*
 * Shows the opened cities as tags and records the tapped one as the selected city. init sets up
 * the title bar and adapter, then asks the presenter for the list. onOpenedCityListGet keeps that
 * list and fills the adapter. A tap saves the city name under SELECTED_CITY in preferences, sends
 * OPEN_CITY_SELECT on RxBus, and closes the screen.
 */
package com.bm.zebralife.view.main;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.main.CitySelectorActivityView;
import com.bm.zebralife.model._CityBean;
import com.bm.zebralife.presenter.main.CitySelectorActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.bm.zebralife.widget.tag_choice.FlowTagLayout;
import com.bm.zebralife.widget.tag_choice.OnTagClickListener;
import com.bm.zebralife.widget.tag_choice.TagChoiceAdapter;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.PreferencesHelper;
import com.corelibs.utils.rxbus.RxBus;

import java.util.List;

public class CitySelectorActivity extends BaseActivity<CitySelectorActivityView, CitySelectorActivityPresenter> implements CitySelectorActivityView{

    @Bind(R.id.title_city_selector)
    TitleBarSimple titleCitySelector;
    @Bind(R.id.ftl_cities)
    FlowTagLayout<_CityBean> ftlCities;

    private TagChoiceAdapter<_CityBean> mTagChoiceAdapter;
    /**
     * Same list that is handed to the adapter, so a tag position indexes straight into it; null
     * until the presenter replies.
     */
    private List<_CityBean> mOpenedCities;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity_city_selector;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        titleCitySelector.setTitle("城市选择");
        titleCitySelector.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        },R.mipmap.back, "",0);

        mTagChoiceAdapter = new TagChoiceAdapter<>(getViewContext());
        ftlCities.setAdapter(mTagChoiceAdapter);
        ftlCities.setOnTagClickListener(new OnTagClickListener() {
            @Override
            public void onItemClick(FlowTagLayout parent, View view, final int position) {
                // The name is saved before the event is sent, and position is used directly as an
                // index into mOpenedCities.
                PreferencesHelper.saveData("SELECTED_CITY",mOpenedCities.get(position).name);
                RxBus.getDefault().send(new EventClass(), EventTag.OPEN_CITY_SELECT);
                CitySelectorActivity.this.finish();
            }
        });
        // The tags stay empty until onOpenedCityListGet delivers the list.
        presenter.getOpenedCityList();
    }

    @Override
    protected CitySelectorActivityPresenter createPresenter() {
        return new CitySelectorActivityPresenter();
    }

    @Override
    public void onOpenedCityListGet(List<_CityBean> hotAreas) {
        mOpenedCities= hotAreas;
        mTagChoiceAdapter.onlyAddAll(hotAreas);
    }
}
