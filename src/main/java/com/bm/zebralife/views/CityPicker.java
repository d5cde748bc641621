/*
 * Three linked scroll pickers for province, city and area, built from a TCity tree in which each
 * node's nextArea lists its children. setData fills all three columns, starting each at index 0.
 * Finishing a province scroll reloads the cities and areas from that province's first city.
 * Finishing a city scroll reloads the areas. The layout and pickers are created only in
 * onFinishInflate, so setData must come after inflation. indexer maps each listed area name to its
 * id for getAreaId.
 */
package com.bm.zebralife.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bm.corelibs.views.ScrollerNumberPicker;
import com.bm.zebralife.R;
import com.bm.zebralife.model.TCity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityPicker extends LinearLayout {

	private ScrollerNumberPicker picker1;
	private ScrollerNumberPicker picker2;
	private ScrollerNumberPicker picker3;

	private List<TCity> tProvices;
	private List<TCity> tCities;
	private List<TCity> tAreas;

	private ArrayList<String> provices = new ArrayList<String>();
	private ArrayList<String> cities = new ArrayList<String>();
	private ArrayList<String> areas = new ArrayList<String>();

	/**
	 * Rebuilt on every initAreas. If two areas share a name, the later one's id wins.
	 */
	private HashMap<String, Integer> indexer = new HashMap<String, Integer>();

	/**
	 * Scratch value that each getter overwrites and returns.
	 */
	private String selected;

	public CityPicker(Context context) {
		super(context);
	}

	public CityPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		// Inflates the layout into this LinearLayout itself, so the pickers become its children.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_city_picker, this);

		System.out.println(view.getHeight() + "height");

		picker1 = (ScrollerNumberPicker) findViewById(R.id.first_picker);
		picker2 = (ScrollerNumberPicker) findViewById(R.id.second_picker);
		picker3 = (ScrollerNumberPicker) findViewById(R.id.third_picker);

		picker1.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

			@Override
			public void selecting(int id, String text) {
			}

			@Override
			public void endSelect(int id, String text) {
				// The id is used as an index into the province list. Cities are reloaded and the
				// areas follow the first city.
				initCities(id);
				picker2.setData(cities);
				picker2.setDefault(0);
				initAreas(0);
				picker3.setData(areas);
				picker3.setDefault(0);
			}
		});

		picker2.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {
			@Override
			public void selecting(int id, String text) {
			}

			@Override
			public void endSelect(int id, String text) {
				// Resolves against tCities, the city list of the province loaded most recently.
				initAreas(id);
				picker3.setData(areas);
				picker3.setDefault(0);
			}
		});

		picker3.setOnSelectListener(new ScrollerNumberPicker.OnSelectListener() {

			@Override
			public void selecting(int id, String text) {
			}

			@Override
			public void endSelect(int id, String text) {
			}
		});
	}

	public void setData(List<TCity> data) {
		tProvices = data;
		initProvinces();
		picker1.setData(provices);
		picker1.setDefault(0);

		initCities(0);
		picker2.setData(cities);
		picker2.setDefault(0);

		initAreas(0);
		picker3.setData(areas);
		picker3.setDefault(0);

	}
	
	public String getFirstSelected() {
		selected = picker1.getSelectedText();
		return selected;
	}

	public String getSecondSelected() {
		// A column with fewer than 2 entries contributes an empty string. Example: a province with
		// one city yields only the province and area names in the address.
		if (picker2.getData().size() < 2) {
			selected = "";
		} else {
			selected = picker2.getSelectedText();
		}
		return selected;
	}

	public String getThirdSelected() {
		selected = picker3.getSelectedText();
		return selected;
	}

	public String getSelectedAddress() {
		// The three parts are joined with no separator.
		return getFirstSelected() + getSecondSelected() + getThirdSelected();
	}

	public int getAreaId() {
		String selected = getThirdSelected();
		// The Integer from indexer is auto-unboxed, so a name missing from indexer throws
		// NullPointerException.
		return indexer.get(selected);
	}

	private void initProvinces() {
		provices.clear();
		for (TCity city : tProvices) {
			provices.add(city.name);
		}
	}

	private void initCities(int position) {
		cities.clear();
		TCity province = tProvices.get(position);
		// tCities is kept so later initAreas calls index into the current province's cities.
		tCities = province.nextArea;
		for (TCity city : tCities) {
			cities.add(city.name);
		}
	}

	private void initAreas(int position) {
		areas.clear();
		indexer.clear();
		TCity city = tCities.get(position);
		tAreas = city.nextArea;
		for (TCity tmp : tAreas) {
			areas.add(tmp.name);
			indexer.put(tmp.name, tmp.id);
		}
	}
}
