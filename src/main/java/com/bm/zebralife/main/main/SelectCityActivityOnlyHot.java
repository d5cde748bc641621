/*
 * A city picker that fetches a list of cities through MainPresenter and shows them in a grid. When
 * a city is tapped, it is broadcast over EventBus and the screen closes. onCreate lays out the
 * header view and hides its search box. It then shows the loading dialog and starts the request.
 * callBackPresenter receives the reply under the tag "Location_city", stores it in hotCity and
 * builds the grid adapter. The title shows the app's current city.
 */
package com.bm.zebralife.main.main;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.corelibs.views.NoScrollingGridView;
import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.HotCitiesAdapter;
import com.bm.zebralife.bean.City;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.EventBusCityBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.views.TitleBar;
import com.ypy.eventbus.EventBus;

import java.util.List;

public class SelectCityActivityOnlyHot extends BaseActivity implements
		PresenterCallBack, View.OnClickListener {
	private MainPresenter presenter;
	private TitleBar navbar;
	private RelativeLayout rl_search_city_container;
	private TextView tv_hot_city;
	private NoScrollingGridView gv_hot_cities;
    private List<City> hotCity;
    private HotCitiesAdapter hotCityAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.select_city_header);
		findViews();
		init();
		addListeners();
	}

	@Override
	public void findViews() {
		navbar = (TitleBar) findViewById(R.id.navbar);
		navbar.setLeftClickListener(this, R.drawable.img_location_return);
		// The city is read once, while the views are being found, so a later change to App's city
		// does not show in this title.
		navbar.setTitle("当前城市-" + App.getInstance().city);

		rl_search_city_container = (RelativeLayout) findViewById(R.id.rl_search_city_container);

		tv_hot_city = (TextView) findViewById(R.id.tv_hot_city);
		gv_hot_cities = (NoScrollingGridView) findViewById(R.id.gv_hot_cities);
	}

	@Override
	public void init() {
		presenter = new MainPresenter(this);
		
		// Hiding the search container leaves the grid as the only way to pick a city on this
		// screen.
		rl_search_city_container.setVisibility(View.GONE);
		
		tv_hot_city.setText("当前已开放城市");
		// Dismissed when the callback arrives, whether or not it carries data.
		loadingDialog.show();
		// This activity is passed in as the callback, so the reply arrives in callBackPresenter.
		presenter.getHotCityList(this);
	}

	@Override
	public void addListeners() {

	}
	
	/**
	 * Called only from callBackPresenter after hotCity has been checked as non-null. Each reply
	 * builds a fresh adapter, which replaces the one the grid had before.
	 */
	public void initHotCities(){
        hotCityAdapter = new HotCitiesAdapter(this,hotCity);
        gv_hot_cities.setAdapter(hotCityAdapter);
        gv_hot_cities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is marked before the events are posted and the activity finishes.
                hotCityAdapter.setSelected(position);
                // Two events are posted for the same item: its name under "selected_city" and the
                // whole City under "city_bean". Listeners of either bean type receive the choice,
                // and both events are sent before finish().
                EventBus.getDefault().post(new EventBusBean("selected_city", ((City)parent.getAdapter().getItem(position)).name));
                EventBus.getDefault().post(new EventBusCityBean("city_bean", (City)parent.getAdapter().getItem(position)));
                finish();
            }
        });
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_title_left_btn:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		// Every callback, even with null data, dismisses the dialog; only "Location_city" fills the grid.
		if (data != null && data.data != null) {
			T datas = data.data;
			if ("Location_city".equals(data.tag)) {
				// The cast is unchecked, so the presenter has to deliver a List<City> for this
				// tag.
				hotCity = (List<City>) datas;
				if(hotCity!=null){
				    initHotCities();
				}
			}
		}
		loadingDialog.dismiss();

	}
}
