/*
 * A three-column wheel picker for province, city and area, built on ScrollerNumberPicker. setData
 * fills the first column from the TCity tree and cascades to the other two. The end-of-scroll
 * callbacks of the first two columns rebuild every column to their right, starting at index 0.
 * tCities and tAreas hold the branches currently shown, and indexer maps each shown area name to
 * its id. The layout must be inflated before setData is called, since the pickers are looked up in
 * onFinishInflate.
 */
package com.bm.zebralife.widget.citypicker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.bm.zebralife.R;
import com.bm.zebralife.model.TCity;
import com.corelibs.views.ScrollerNumberPicker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityPicker extends LinearLayout {


    private ScrollerNumberPicker picker1, picker2, picker3;

    private ArrayList<String> provices = new ArrayList<>();
    private ArrayList<String> cities = new ArrayList<>();
    private ArrayList<String> areas = new ArrayList<>();

    private List<TCity> tProvices;
    private List<TCity> tCities;
    private List<TCity> tAreas;

    /**
     * Rebuilt on every initAreas call, so it covers only the areas of the current city. If a name
     * repeats, the last id put wins.
     */
    private HashMap<String, Integer> indexer = new HashMap<>();
    private String selected;

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CityPicker(Context context) {
        super(context);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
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
                // id is used as the index into tProvices. The city and area columns reset to their
                // first entry.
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

                // id indexes tCities, the branch stored by the last initCities call.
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

    public void setData(final List<TCity> tProvices) {
        this.tProvices = tProvices;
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
        // When the middle column has fewer than two entries, an empty string is returned. This
        // keeps a single inserted middle level (see CityCreator) out of the address text.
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
        return getFirstSelected() + getSecondSelected() + getThirdSelected();
    }

    public int getAreaId() {
        String selectedArea = getThirdSelected();
        // Looks up the selected area's name in indexer, which holds only the current city's areas;
        // the result is unboxed to int.
        return indexer.get(selectedArea);
    }

    private void initProvinces() {
        provices.clear();
        for (TCity tCity : tProvices) {
            provices.add(tCity.name);
        }
    }

    /**
     * Requires setData to have run. It stores the chosen province's children so that initAreas can
     * index into them.
     */
    private void initCities(int id) {
        cities.clear();
        tCities = tProvices.get(id).nextArea;
        for (TCity tCity : tCities) {
            cities.add(tCity.name);
        }
    }

    private void initAreas(int id) {
        areas.clear();
        indexer.clear();
        tAreas = tCities.get(id).nextArea;
        for (TCity tCity : tAreas) {
            areas.add(tCity.name);
            indexer.put(tCity.name, tCity.id);

        }
    }


}
