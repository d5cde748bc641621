/*
 * Collects a user's nickname, gender, birthday and home area, then hands them on to
 * CompleteInfo3Activity. init reads the user id and any third-party name and gender from the
 * launching intent to prefill the form. It then loads a province, city and area tree from an asset
 * JSON file into three parallel lists, which feed a cascading options picker. Clicks on the gender
 * boxes, the date row and the address row update both the visible text and the private fields
 * (mSex, mAreaId) that are sent on. The next button asks the presenter to validate the visible
 * texts before launching the next step.
 */
package com.bm.zebralife.view.login;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.interfaces.login.CompleteInfo1BasicInfoActivityView;
import com.bm.zebralife.presenter.login.CompleteInfo1BasicInfoActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.ymw.pickerview.OptionsPickerView;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe: 完善资料页第一部分视图
 */
public class CompleteInfo1BasicInfoBasicInfoActivity extends BaseActivity<CompleteInfo1BasicInfoActivityView, CompleteInfo1BasicInfoActivityPresenter>
        implements CompleteInfo1BasicInfoActivityView {

    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.et_nickname)
    EditText etNickname;
    @Bind(R.id.tv_sex)
    TextView tvSex;
    @Bind(R.id.cb_male)
    CheckBox cbMale;
    @Bind(R.id.cb_female)
    CheckBox cbFemale;
    @Bind(R.id.tv_birthday)
    TextView tvBirthday;
    @Bind(R.id.ll_birthday)
    LinearLayout llBirthday;
    @Bind(R.id.tv_live_address)
    TextView tvLiveAddress;
    @Bind(R.id.ll_live_address)
    LinearLayout llLiveAddress;
    @Bind(R.id.tv_next)
    TextView tvNext;

    /**
     * Builds the intent that init reads back, so the three extra keys must match the
     * getStringExtra calls there; any argument may be null, which init treats like an empty
     * string.
     */
    public static Intent getLunchIntent(Context context, String userId, String third_name, String third_gender) {
        Intent intent = new Intent(context, CompleteInfo1BasicInfoBasicInfoActivity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("user_third_name", third_name);
        intent.putExtra("user_third_gender", third_gender);
        return intent;
    }

    private String mThirdName;
    private String mThirdGender;
    /**
     * Stays null until a gender is tapped or a recognised third-party gender arrives; this code,
     * not the text in tvSex, is what gets passed on.
     */
    private String mSex; // 0男1女
    private String mUserId;
    /**
     * Holds the parsed asset only between getFromAssets and initJsonDatas; it is set to null once
     * the lists are built.
     */
    private JSONObject mJsonObj;
    /**
     * The three lists are parallel: mListCiry.get(p) holds the cities of province p, and
     * mListArea.get(p).get(c) holds the areas of city c in that province; each entry is a name and
     * an id joined by a comma, e.g. "A,12".
     */
    private ArrayList<String> mListProvince = new ArrayList<>();
    private ArrayList<ArrayList<String>> mListCiry = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> mListArea = new ArrayList<>();
    private OptionsPickerView<String> mOpv;
    private String mProvince;
    private String mCity;
    private String mArea;
    /**
     * These are set only by the picker's confirm callback; mAreaId is the one sent on, so it is
     * null until an address is picked.
     */
    private String mProvinceId, mCityId, mAreaId;

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_complete_info1;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // 获取第三方用户基本信息
        Intent intent = getIntent();
        mUserId = intent.getStringExtra("user_id");
        mThirdName = intent.getStringExtra("user_third_name");
        mThirdGender = intent.getStringExtra("user_third_gender");
        // Third-party values only prefill the form; an empty or null name leaves the field as the
        // layout defines it.
        if (!TextUtils.isEmpty(mThirdName)) {
            etNickname.setText(mThirdName);
        }
        if (!TextUtils.isEmpty(mThirdGender)) {
            tvSex.setText(mThirdGender);
            // Only the exact strings 男 and 女 check a box and set mSex; any other non-empty gender
            // is still shown in tvSex but leaves both boxes and mSex unchanged.
            switch (mThirdGender) {
                case "男": {
                    cbMale.setChecked(true);
                    cbFemale.setChecked(false);
                    mSex = "0";
                }
                break;
                case "女": {
                    cbMale.setChecked(false);
                    cbFemale.setChecked(true);
                    mSex = "1";
                }
                break;
            }
        }

        // init 初始化基础View
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_white, "", 0);
        title.setTitle("完善资料", R.color.white);
        title.setTitleBarColour(R.color.transparent);

        // Runs last and synchronously inside init, reading and parsing the whole asset; mOpv must
        // exist before the address row is tapped, since that click only calls show.
        initPickerData();
    }

    @Override
    protected CompleteInfo1BasicInfoActivityPresenter createPresenter() {
        return new CompleteInfo1BasicInfoActivityPresenter();
    }

    @OnClick({R.id.cb_male, R.id.cb_female, R.id.ll_birthday, R.id.ll_live_address, R.id.tv_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cb_male: {
                // A CheckBox toggles itself before its click handler runs; setCheckState then
                // forces the tapped box on and the other off, so tapping an already checked box
                // leaves it checked.
                setCheckState(R.id.cb_male);
            }
            break;
            case R.id.cb_female: {
                setCheckState(R.id.cb_female);
            }
            break;
            case R.id.ll_birthday: {
                // The dialog always opens on 1 January 1990 (month argument 0 is January), not on
                // the date already shown.
                new DatePickerDialog(getViewContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, hence the +1: picking 5 March 2000
                        // gives monthOfYear 2 and the text "2000-3-5", with no zero padding.
                        tvBirthday.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                }, 1990, 0, 1).show();
            }
            break;
            case R.id.ll_live_address: {
                mOpv.show();
            }
            break;
            case R.id.tv_next: {
                // Validation looks only at the displayed texts; the values sent on are mSex and
                // mAreaId, which the gender and address handlers keep in step with those texts.
                if (presenter.legalJudge(etNickname.getText().toString(), tvSex.getText().toString(),
                        tvBirthday.getText().toString(), tvLiveAddress.getText().toString())) {
                    // mAreaId fills the live_city parameter and the slogan goes as an empty
                    // string; no finish call follows, so this screen stays on the back stack
                    // beneath the next one.
                    startActivity(CompleteInfo3Activity.getLunchIntent(getViewContext(), mUserId, etNickname.getText().toString(), mSex,
                            tvBirthday.getText().toString(), mAreaId, ""));
                }
            }
            break;
        }
    }

    /**
     * Describe: 设置性别选择CheckBox的状态
     *
     * @param viewId 按下去的CheckBox的id
     */
    private void setCheckState(int viewId) {
        // Sets both boxes and writes the code and its label together, so mSex and tvSex agree
        // after every tap.
        switch (viewId) {
            case R.id.cb_male: { // operate male CheckBox
                cbMale.setChecked(true);
                cbFemale.setChecked(false);
                mSex = "0";
                tvSex.setText("男");
            }
            break;
            case R.id.cb_female: {// operate female CheckBox
                cbMale.setChecked(false);
                cbFemale.setChecked(true);
                mSex = "1";
                tvSex.setText("女");
            }
            break;
        }
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * Describe：读取城市选择数据到mJsonObj
     *
     * @param fileName : 存储城市选择数据的json文件名
     * @return 空字符串
     */
    public String getFromAssets(String fileName) {
        // The return value is always the empty string; the result lands in mJsonObj, which stays
        // null if opening, reading or parsing throws, because every exception is caught and only
        // printed.
        try {
            InputStream is = getResources().getAssets().open(fileName);
            // Sizes the buffer from available() and fills it with a single read call.
            int size = is.available();
            // Read the entire asset into a local byte buffer.
            byte[] buffer = new byte[size];
            is.read(buffer);
            // Decode the buffer as GBK and parse it as JSON.
            mJsonObj = new JSONObject(EncodingUtils.getString(buffer, "GBK"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Describe: 解析城市选择数据
     */
    private void initJsonDatas() {
        try {
            // Expects provinces[{province, id, cities[{city, id, areas[{area, id}]}]}]; a province
            // is appended to all three lists only after its cities are fully read, so a
            // JSONException mid-province stops parsing but leaves the lists aligned.
            JSONArray jsonArray = mJsonObj.getJSONArray("provinces");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonP = jsonArray.getJSONObject(i);// 每个省的json对象
                String inputProvince = jsonP.getString("province");// 省名字
                String proviceId = jsonP.getString("id");
                ArrayList<String> CityList = new ArrayList<String>();// 该省的城市列表（第二级）
                ArrayList<ArrayList<String>> arrayList = new ArrayList<>();

                JSONArray jsonCarray = jsonP.getJSONArray("cities");
                for (int j = 0; j < jsonCarray.length(); j++) {
                    JSONObject jsonC = jsonCarray.getJSONObject(j);
                    // The name and id are joined with a comma so the picker shows one string per
                    // row and the confirm handler can split them back apart.
                    String cityName = jsonC.getString("city") + "," + jsonC.getString("id");
                    CityList.add(cityName);
                    ArrayList<String> Area = new ArrayList<>();
                    JSONArray areaps = jsonC.getJSONArray("areas");
                    for (int z = 0; z < areaps.length(); z++) {
                        Area.add(areaps.getJSONObject(z).getString("area") + "," + areaps.getJSONObject(z).getString("id"));
                    }
                    arrayList.add(Area);
                }
                mListProvince.add(inputProvince + "," + proviceId);
                mListCiry.add(CityList);
                mListArea.add(arrayList);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Drops the parsed tree once it has been copied into the lists, whether parsing finished
        // or not.
        mJsonObj = null;
    }

    /**
     * Describe: 初始化地址选择器数据
     */
    private void initPickerData() {
        getFromAssets("cityJson.txt");// 获取assets目录下的json文件数据
        initJsonDatas();
        mOpv = new OptionsPickerView<>(this);
        mOpv.setTitle("选择城市");
        mOpv.setPicker(mListProvince, mListCiry, mListArea, true);
        mOpv.setCyclic(false, false, false);
        mOpv.setCancelable(true);
        // 设置默认选中的三级项目
        mOpv.setSelectOptions(0, 0, 0);

        //监听确定选择按钮
        mOpv.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            // The three positions index the parallel lists directly: a selection of (1, 2, 0)
            // reads province 1, its city 2 and that city's first area.
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的选中位置
                String[] provinceStr = mListProvince.get(options1).split(",");
                // Splitting an entry such as "A,12" gives the name A at index 0 and the id 12 at
                // index 1.
                mProvince = provinceStr[0];
                mProvinceId = provinceStr[1];
                String[] cityStr = mListCiry.get(options1).get(option2).split(",");
                mCity = cityStr[0];
                mCityId = cityStr[1];
                String[] areaStr = mListArea.get(options1).get(option2).get(options3).split(",");
                mArea = areaStr[0];
                mAreaId = areaStr[1];
                // Only the names are shown, separated by spaces; the ids stay in the fields so
                // they can be sent on.
                String address = mProvince + " " + mCity + " " + mArea;
                tvLiveAddress.setText(address);
            }
        });
    }
}
