/*
 * Loads the province/city/area hierarchy and a list of selectable cities from GBK-encoded JSON
 * assets. getCityMaps reads the full hierarchy through getJsonString and parses it with the
 * recursive arrayToTCities on a background thread. It parses only once, then keeps the result in a
 * static field so later calls answer at once. Any province whose first child has no further level
 * gets a clone of itself inserted as a middle level, so CityPicker always finds three levels.
 * getSelectCities reads the second asset with Gson and also caches it statically.
 */
package com.bm.zebralife.widget.citypicker;

import android.app.Activity;
import android.content.Context;

import com.bm.zebralife.model.City;
import com.bm.zebralife.model.SelectCity;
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
    private static final String CHARSET = "GBK";

    /**
     * volatile so that a list published by the worker thread is seen in full by callers on other
     * threads.
     */
    private static volatile List<TCity> tCities;
    private static List<City> selectCities;

    /**
     * On a fresh load the listener runs on the new worker thread, not the caller's, so a listener
     * that updates views must switch to the UI thread. When the list is already cached, the
     * listener runs at once on the caller's thread.
     */
    public static void getCityMaps(final Activity context, final OnCityLoadedListener listener) {

        if (tCities != null) {

            if (listener != null) {
                listener.onCityLoaded(tCities);
            }
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {

                // Built locally and published only once complete, so a concurrent call never
                // sees a partial list.
                List<TCity> result = new ArrayList<>();
                // 解析
                String jsonStr = getJsonString(context, FILE_ALL);

                List<TCity> areas = null;

                try {
                    JSONObject jo = new JSONObject(jsonStr);
                    JSONArray cityArray = jo.getJSONArray("leverArea");
                    areas = arrayToTCities(cityArray);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // On parse failure the listener gets null while tCities stays null, so later
                // calls retry.
                if (areas == null) {
                    if (listener != null) {
                        listener.onCityLoaded(null);
                    }
                    return;
                }

                // 将二级分区后面加上一个三级分区
                for (int i = 0; i < areas.size(); i++) {
                    TCity tCity = areas.get(i);

                    // Only the first child is checked. If that child has no nextArea, a clone of
                    // the province becomes the province's sole child and holds the original
                    // children. For example, X -> [A, B] becomes X -> [clone of X] -> [A, B].
                    if (tCity.nextArea.get(0).nextArea == null) {

                        List<TCity> areas2 = tCity.nextArea;
                        List<TCity> areas3 = new ArrayList<>();

                        TCity three = null;
                        try {
                            three = (TCity) tCity.clone();
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }

                        three.nextArea = areas2;

                        areas3.add(three);

                        tCity.nextArea = areas3;

                    }

                    result.add(tCity);
                }

                tCities = result;


                if (listener != null) {
                    listener.onCityLoaded(tCities);
                }

            }
        }).start();


    }

    public static interface OnCityLoadedListener {

        public void onCityLoaded(List<TCity> tCities);
    }


    /**
     * Recurses through nextArea arrays to any depth. A missing id, first, full, fullName or name
     * at the top level throws out and fails the whole parse. At deeper levels the same exception
     * is caught by the parent's catch, which still adds the parent but leaves its nextArea unset.
     */
    private static List<TCity> arrayToTCities(JSONArray areas) throws JSONException {
        List<TCity> tCities = new ArrayList<TCity>();

        for (int i = 0; i < areas.length(); i++) {
            JSONObject tCity = areas.getJSONObject(i);
            TCity city = new TCity();
            city.id = tCity.getInt("id");
            city.first = tCity.getString("first");
            city.full = tCity.getString("full");
            city.fullName = tCity.getString("fullName");
            city.name = tCity.getString("name");

            try {
                JSONArray nextAreas = tCity.getJSONArray("nextArea");
                city.nextArea = arrayToTCities(nextAreas);
                tCities.add(city);
            } catch (Exception e) {
                tCities.add(city);
            }

        }

        return tCities;

    }

    /**
     * 获取json字符串
     */
    public static String getJsonString(Context context, String fileName) {
        // Returns an empty string if the asset cannot be opened or read. getCityMaps then fails at
        // JSON parsing and reports null.
        String json = "";
        try {
            InputStream is = context.getAssets().open(fileName);
            // The buffer is sized from available(), and its bytes are decoded as GBK.
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            json = EncodingUtils.getString(buffer, CHARSET);
        } catch (IOException ex) {
            ex.printStackTrace();
            return "";
        }
        return json;
    }


    /**
     * @param context 获取热门城市
     */
    public static List<City> getSelectCities(Context context) {

        // Once loaded, the same list object is returned on every call without rereading the asset.
        if (selectCities != null) {
            return selectCities;
        }

        selectCities = new ArrayList<>();
        String json = getJsonString(context, FILE_SELECT);
        SelectCity select = new Gson().fromJson(json, SelectCity.class);
        selectCities = select.allCities;
        return selectCities;
    }

}
