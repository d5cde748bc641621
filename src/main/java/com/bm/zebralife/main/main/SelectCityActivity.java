/*
 * Lets the user pick a city from an alphabetical list. The list's header row holds a search box
 * and a grid of hot cities, and a letter sidebar jumps through the list while flashing the touched
 * letter in a floating overlay. onCreate runs findViews, init and addListeners in that order, and
 * addListeners needs the search box that init finds in the header. Hot cities come from
 * MainPresenter.getHotCityList and arrive in callBackPresenter, which builds the grid. The result
 * list mirrors what the city list currently shows, so searches rewrite it and row taps read from
 * it.
 */
package com.bm.zebralife.main.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.corelibs.views.NoScrollingGridView;
import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.CityListAdapter;
import com.bm.zebralife.activity.adapter.HotCitiesAdapter;
import com.bm.zebralife.bean.City;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.EventBusCityBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.utils.CityCreator;
import com.bm.zebralife.utils.SharedPreferencesHelper;
import com.bm.zebralife.views.MyLetterView;
import com.bm.zebralife.views.TitleBar;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SelectCityActivity extends BaseActivity implements MyLetterView.OnTouchingLetterChangedListener,TextView.OnEditorActionListener,PresenterCallBack,View.OnClickListener{
	private ListView cityListView;
	private MyLetterView letterView;
	/**
	 * Maps a section letter to a position in the adapter, which does not count the list header;
	 * filled from the adapter in setCityListAdapter.
	 */
	private HashMap<String,Integer> alphaIndex; 
	private TextView overlay;
	/**
	 * Runnable that hides the letter overlay; it is rescheduled on every letter touch.
	 */
	private OverlayThread ot;
	private Handler handler;
	private WindowManager wm;
	private TextView tv_city_name;
	private TextView tv_re_locate,tv_re_locate_hint;
	private LinearLayout ll_hot_city,ll_location_search;
	private NoScrollingGridView gv_hot_cities;
	private List<City> hotCity,allCity;
	private boolean relocateClicked;
	private HotCitiesAdapter hotCityAdapter;
	private CityListAdapter adapter;
	private View header;
	/**
	 * Cities currently shown, in list order; it starts as every city and is rewritten by
	 * searchCity.
	 */
	private List<City> result = new ArrayList<City>();
	private EditText  et_search_city;
	private ImageView iv_select_search;
	private MainPresenter presenter;
	private TitleBar navbar;
	private Context mContext;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_city);
		mContext=this;
		findViews();
		init();
		addListeners();
	}
	@Override
	public void findViews() {
		navbar=(TitleBar) findViewById(R.id.navbar);
		navbar.setLeftClickListener(this,R.drawable.img_location_return);
		
		navbar.setTitle("当前城市-"+App.getInstance().city);
	}

	@Override
	public void init() {
		presenter=new MainPresenter(this);
		handler = new Handler();
		ot = new OverlayThread();
		// Sorting must happen before initList builds the adapter, because both the shown order and
		// alphaIndex come from an adapter built over allCity.
		allCity=CityCreator.getSelectCities(getApplicationContext());
		Collections.sort(allCity, new CityComparator());
		result.addAll(allCity);
		initList();
		initOverlay();
		// The dialog is dismissed in callBackPresenter, even when no hot cities arrive. That
		// method also dismisses it on null data, so a failed request does not leave it showing.
		loadingDialog.show();
		presenter.getHotCityList(this);
	}
	

	@Override
	public void addListeners() {
		//搜索城市结果框监听器
		et_search_city.setOnEditorActionListener(this);
		// 焦点改变时监听器
		et_search_city	.setOnFocusChangeListener(new View.OnFocusChangeListener() {	
			@Override
			public void onFocusChange(View view, boolean b) {
				// While the search box has focus, the location block is hidden and a hint shows;
				// losing focus restores the block and clears the hint.
				if (b) {
					ll_location_search.setVisibility(View.GONE);
					
					et_search_city.setHint("搜索");
					et_search_city.setFocusable(true);
					et_search_city.setFocusableInTouchMode(true);
					et_search_city.requestFocus();
				} else {
					ll_location_search.setVisibility(View.VISIBLE);
					et_search_city.setHint("");
				}
			}
		});		
	}
	
	@SuppressLint("InflateParams") 
	private void initList() {
		// Inflated without a parent because addHeaderView attaches it. The search box and location
		// block live inside this header, not in the activity layout.
		header = LayoutInflater.from(this).inflate(R.layout.select_city_header, null);
		et_search_city=(EditText)header.findViewById(R.id.et_search_city);
		ll_location_search=(LinearLayout)header.findViewById(R.id.ll_location_search);
		// 初始化字母索引栏
		letterView = (MyLetterView) findViewById(R.id.letter_view);
		letterView.setOnTouchingLetterChangedListener(this);
		
		cityListView = (ListView) findViewById(R.id.lv_cities);
		cityListView.addHeaderView(header);
		
		setCityListAdapter(cityListView);
		cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the header row, so city rows are shifted by one: list position 1
				// is result index 0.
				if(position <= 0){
					return;
				}
				City city = result.get(position - 1);
				// Two events are posted, one with just the name and one with the whole City. This
				// path also stores the name in App, which the hot-city path does not.
				EventBus.getDefault().post( new EventBusBean("selected_city", city.name));
				EventBus.getDefault().post( new EventBusCityBean("city_bean", city));
				App.getInstance().city=city.name;
				finish();
			}
		});
	}
	@Override
	protected void onDestroy() {
		// The overlay was added straight to the WindowManager rather than to this activity's
		// layout, so it must be removed by hand. Otherwise it stays attached after the activity
		// ends.
		if(wm != null && overlay != null){
			wm.removeViewImmediate(overlay);
		}
		super.onDestroy();
	}
	
	@SuppressLint("InflateParams") 
	private void initOverlay() {
		overlay = (TextView) LayoutInflater.from(this).inflate(R.layout.select_city_overlay, null);
		overlay.setVisibility(View.INVISIBLE);
		// Not focusable and not touchable, so the overlay never takes input and touches pass
		// through to the list beneath it.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				  WindowManager.LayoutParams.WRAP_CONTENT, 
				  WindowManager.LayoutParams.WRAP_CONTENT,
				  WindowManager.LayoutParams.TYPE_APPLICATION,
				  WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
				  | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
				  PixelFormat.TRANSLUCENT);
		
		wm = (WindowManager) getSystemService(WINDOW_SERVICE);
		wm.addView(overlay, lp);
	}
	@Override
	public void onTouchingLetterChanged(String s) {
		// Only the first character is shown, whatever length the sidebar passes.
		overlay.setText(s.substring(0, 1));
		overlay.setVisibility(View.VISIBLE);
		
		if(alphaIndex.get(s) != null){
			int position = alphaIndex.get(s);
			// Adding 1 skips the header row: a letter whose section starts at adapter position 0
			// selects list position 1.
			cityListView.setSelection(position + 1);
		}
		// Removing the pending hide before posting a new one keeps the overlay up while the finger
		// moves. It is hidden one second after the last change.
		handler.removeCallbacks(ot);
		handler.postDelayed(ot, 1000); 
	}
	
	private class OverlayThread implements Runnable {
		@Override
		public void run() {
			overlay.setVisibility(View.GONE);
		}
	}
	//热门城市
	public void initHotCities() {
		// Called from callBackPresenter once hotCity is set, since the grid adapter is built over
		// that list; the grid sits in the header.
		gv_hot_cities = (NoScrollingGridView) header.findViewById(R.id.gv_hot_cities);
		hotCityAdapter = new HotCitiesAdapter(this, hotCity);
		gv_hot_cities.setAdapter(hotCityAdapter);
		gv_hot_cities.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Marks the tapped cell, then posts the same two events as a list tap, reading the
				// City from the grid's adapter.
				hotCityAdapter.setSelected(position);
				EventBus.getDefault().post(
						new EventBusBean("selected_city",
								((City) parent.getAdapter().getItem(position)).name));
				EventBus.getDefault().post(
						new EventBusCityBean("city_bean",
								((City) parent.getAdapter().getItem(position))));
				finish();
			}
		});
	}

	private void setCityListAdapter(ListView l) {
		adapter = new CityListAdapter(this, allCity);
		l.setAdapter(adapter);
		// The index is read once, when the adapter is created over the sorted allCity.
		alphaIndex = adapter.getAlphaIndex();
	}
	
	public void setLetterViewHeight(){
		ViewTreeObserver vto = header.getViewTreeObserver(); 
		// One-shot layout listener: on first layout it removes itself, then pushes the letter
		// sidebar down by the header's measured height so the sidebar starts below the header.
		vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() { 
			@SuppressWarnings("deprecation")
			@Override
			public void onGlobalLayout() { 
				header.getViewTreeObserver().removeGlobalOnLayoutListener(this); 
				int height = header.getHeight();
			    ViewGroup.MarginLayoutParams lp =(ViewGroup.MarginLayoutParams) letterView.getLayoutParams();
			    lp.topMargin = height;
				letterView.setLayoutParams(lp);
			} 
		});
	}
	
	private void setLocateCity() {
		SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(this);
		helper.getLocation();
		tv_re_locate_hint.setVisibility(View.GONE);
		tv_city_name.setVisibility(View.VISIBLE);
		tv_re_locate.setVisibility(View.GONE);
		
		tv_city_name.setText("定位中...");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title bar's left button, registered in findViews, closes the screen.
		case R.id.ll_title_left_btn:
			finish();
			break;
		default:
			break;
		}
	}
	//模糊搜索
	private void searchCity(String searchText){
		// The dialog shown here is dismissed on every branch below, so a search never leaves it
		// up.
		loadingDialog.show();
		if(searchText.length() > 0){
			SparseBooleanArray resultIndex = new SparseBooleanArray();
			result.clear();
			// Text without Latin letters or spaces is matched against name; any other text is
			// matched against full and first.
			boolean isChinese = isChinese(searchText);
			for (City info : allCity) {
				if(isChinese){
					if(info.name.indexOf(searchText) >= 0){
						result.add(info);
					}
				}else{
					// resultIndex is keyed by the city id parsed as an int and keeps a city that
					// matches both full and first from being added twice. The first check adds it
					// and flags its id, and the second check sees the flag and skips it. Every id
					// must parse as an integer here.
					if(info.full.indexOf(searchText) >= 0 && !resultIndex.get(Integer.parseInt(info.id))){
						result.add(info);
						resultIndex.put(Integer.parseInt(info.id), true);
					}
					if(info.first.indexOf(searchText) >= 0 && !resultIndex.get(Integer.parseInt(info.id))){
						result.add(info);
						resultIndex.put(Integer.parseInt(info.id), true);
					}
				}
			}
			if(result.size()>0){
				adapter.setList(result);
				loadingDialog.dismiss();
			}else{
				// On no match the list is emptied to match result, and a toast appears.
				adapter.setList(result);
				ToastMgr.show("暂无此城市",2);
				loadingDialog.dismiss();
			}
			
		}else{
			// Empty text restores the whole list and shows the hot-city block again, if that view
			// is set.
			result.clear();
			result.addAll(allCity);
			adapter.setList(allCity);
			if(ll_hot_city != null){
				ll_hot_city.setVisibility(View.VISIBLE);
			}
			loadingDialog.dismiss();
		}
	}
	
	/**
	 * Returns true when the text has no ASCII letter and no space, so digits-only text such as 12
	 * gives true, while a1 gives false.
	 */
	private boolean isChinese(String searchText) {
		Pattern p = Pattern.compile("[a-z A-Z]");//英文空格字母
        Matcher m = p.matcher(searchText);  
        return !m.find();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	/**
	 * Orders cities by the first character of first only, so each first must be non-empty.
	 * Collections.sort is stable, so cities sharing that character keep their original relative
	 * order.
	 */
	class CityComparator implements Comparator<City> {
		 
		@Override
		public int compare(City object1, City object2) {
			 String t1 = object1.first.substring(0, 1);
			 String t2 = object2.first.substring(0, 1);
			 
			 return t1.compareTo(t2);
		}
	 
	}

	@Override
	public boolean onEditorAction(TextView arg0, int arg1, KeyEvent arg2) {
			boolean flag=false;
		// Only a real Enter key event triggers a search; editor actions that arrive with a null
		// event return false and do nothing.
		if(arg2 != null && arg2.getKeyCode() == KeyEvent.KEYCODE_ENTER){
			searchCity(et_search_city.getText().toString());
			flag = true;
		}
			return  flag;
	}
	@SuppressWarnings("unchecked")
	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		// Null data dismisses the loading dialog before returning.
		if (data == null || data.data == null) {
			loadingDialog.dismiss();
			return;
		}
		// Only the Location_city tag is handled, and its data is cast unchecked to List<City>. Any
		// other non-null tag just dismisses the dialog.
		T t = data.data;
		if ("Location_city".equals(data.tag)) {
			hotCity = (List<City>) t;
			if (this.hotCity != null) {
				initHotCities();
			}
		} 
		loadingDialog.dismiss();
	}

}
