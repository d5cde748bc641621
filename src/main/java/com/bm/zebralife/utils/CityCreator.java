/*
 * Loads city data from the assets folder. getCityMaps parses cities.json into a TCity tree on a
 * new thread. It gives two-level provinces an extra level so every branch has three levels, caches
 * the result in a static volatile field and reports it to the listener. The first load calls the
 * listener on that worker thread, and later calls use the caller's thread. getSelectCities reads
 * select_cities.json with Gson and caches that list as well. Both files are decoded as GBK.
 */
package com.bm.zebralife.utils;

import android.app.Activity;
import android.content.Context;

import com.bm.zebralife.bean.City;
import com.bm.zebralife.bean.SelectCity;
import com.bm.zebralife.model.TCity;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityCreator {

	private static final String FILE_ALL = "cities.json";
	private static final String FILE_SELECT = "select_cities.json";

	private static volatile List<TCity> tCities;
	private static final String CHARSET = "GBK";

	/**
	 * 获取所有城市（开子线程加载）
	 */
	public static void getCityMaps(final Activity context, final OnCityLoadedListener listener) {
		if(tCities != null){
			if(listener != null){
				listener.onCityLoaded(tCities);
			}
		} else {
			// Calls made before the first load finishes each start their own thread, and the last
			// one to finish sets the cache.
			new Thread(new Runnable() {

				@Override
				public void run() {
					// Built locally and published only once complete, so a second call during
					// loading never sees a partial list.
					List<TCity> result = new ArrayList<TCity>();
					String json = getJsonString(context, FILE_ALL);
					List<TCity> cities = null;

					try {
						JSONObject object = new JSONObject(json);
						JSONArray df = object.getJSONArray("leverArea");
						cities = arrayToTCities(df);
					} catch (JSONException e) {
						e.printStackTrace();
					}

					if (cities != null) {
						for (int i = 0; i < cities.size(); i++) {
							TCity tCity = cities.get(i);
							// Assumes every top-level entry has at least one child; a child
							// without nextArea marks a two-level province.
							if (tCity.nextArea.get(0).nextArea == null) { //是否有三级城市
								List<TCity> nextArea = tCity.nextArea;
								List<TCity> tmp = new ArrayList<TCity>();
								TCity tmpCity = null;
								try {
									tmpCity = (TCity) tCity.clone();
								} catch (CloneNotSupportedException e) {
									e.printStackTrace();
								}
								// Example: province P with cities [A, B] becomes P → [copy of P →
								// [A, B]], giving three levels like other provinces.
								tmpCity.nextArea = nextArea;
								tmp.add(tmpCity);
								tCity.nextArea = tmp;
							}
							result.add(tCity);
						}
						// Published only after all entries are adjusted; the volatile write lets
						// other threads see the finished list.
						tCities = result;
						
						if(listener != null){
							listener.onCityLoaded(tCities);
						}
					} else {
						if(listener != null){
							// The cache stays null after a failure, so the next call tries the
							// load again.
							listener.onCityLoaded(null);
						}
					}
				}
			}).start();
		}
	}

	/**
	 * 递归解析城市
	 */
	private static List<TCity> arrayToTCities(JSONArray array)
			throws JSONException {
		List<TCity> cities = new ArrayList<TCity>();
		// Recurses depth-first; a missing "nextArea" makes getJSONArray throw, so that city is
		// added with a null nextArea and counts as a leaf.
		for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			TCity city = new TCity();
			city.id = object.getInt("id");
			city.first = object.getString("first");
			city.full = object.getString("full");
			city.fullName = object.getString("fullName");
			city.name = object.getString("name");
			JSONArray jsonArray = null;
			try {
				jsonArray = object.getJSONArray("nextArea");
			} catch (Exception e) {
				cities.add(city);
				continue;
			}
			city.nextArea = arrayToTCities(jsonArray);
			cities.add(city);
		}
		return cities;
	}

	public static String getJsonString(Context context, String fileName) {
		String json = "";
		try {
			InputStream in = context.getAssets().open(fileName);
			// Sizes the buffer from available() and reads once; on IOException the result is "",
			// which JSONObject then rejects, so getCityMaps reports null.
			int lenght = in.available();
			byte[] buffer = new byte[lenght];
			in.read(buffer);
			json = EncodingUtils.getString(buffer, CHARSET);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return json;
	}

	private static List<City> selectCities;

	/**
	 * 从assets文件读取可选城市
	 */
	public static List<City> getSelectCities(Context context) {
		// Parsed once and then returned from the static field for every later call.
		if (selectCities != null) {
			return selectCities;
		} else {
			selectCities = new ArrayList<City>();
			String json = getJsonString(context, FILE_SELECT);
			Gson gson = new Gson();
			SelectCity tmp = gson.fromJson(json, SelectCity.class);
			selectCities = tmp.allCities;
			return selectCities;
		}
	}

	public interface OnCityLoadedListener {
		public void onCityLoaded(List<TCity> tCities);
	}
}
