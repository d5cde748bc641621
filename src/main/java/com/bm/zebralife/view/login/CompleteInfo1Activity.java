/*
 * First step of a profile-completion flow: it collects a nickname, a sex, a birthday and a
 * province/city/area place of residence, then hands them with the user id to
 * CompleteInfo2Activity. init reads the launch extras, prefills nickname and sex from a
 * third-party login when they are present, and sets up the title bar. It also loads a three-level
 * region list from an asset into parallel lists that back a picker. All clicks run through
 * onViewClicked, where the check boxes, date dialog and picker update the shown text together with
 * the codes kept in mSex and mAreaId. Next forwards only after the presenter's legalJudge accepts
 * the four displayed texts.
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
import com.bm.zebralife.interfaces.login.CompleteInfo1ActivityView;
import com.bm.zebralife.presenter.login.CompleteInfo1ActivityPresenter;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.ymw.pickerview.OptionsPickerView;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompleteInfo1Activity extends BaseActivity<CompleteInfo1ActivityView, CompleteInfo1ActivityPresenter> implements CompleteInfo1ActivityView {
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
    private String mUserId;// 用户id
    private String mThirdName;//第三方登录，昵称
    private String mThirdGender;//第三方登录，性别
    /**
     * Holds the parsed asset JSON only between getFromAssets and initJsonDatas, which sets it back
     * to null.
     */
    private JSONObject mJsonObj;
    /**
     * Three parallel lists: index i here is a province, mListCiry.get(i) holds its cities and
     * mListArea.get(i).get(j) holds the areas of city j. Each entry is "name,id" so the picker can
     * show it and the select listener can split the id back out.
     */
    private ArrayList<String> mListProvince = new ArrayList<String>();
    private ArrayList<ArrayList<String>> mListCiry = new ArrayList<ArrayList<String>>();
    private ArrayList<ArrayList<ArrayList<String>>> mListArea = new ArrayList<ArrayList<ArrayList<String>>>();
    private OptionsPickerView<String> mOpv;
    /**
     * Of the region values, only mAreaId leaves this screen; the province and city names and ids
     * only feed the address text.
     */
    private String mArea;
    private String mAreaId;
    private String mSex;//性别，（男：0，女：1）
    private String mProvince, mCity, mProvinceId, mCityId;

    /**
     * Builds the Intent whose three extra keys init reads back, so the key strings here and in
     * init must stay identical.
     */
    public static Intent getLunchIntent(final Context context, String userId, String userThirdName, String userThirdGender) {
        Intent intent = new Intent(context, CompleteInfo1Activity.class);
        intent.putExtra("user_id", userId);
        intent.putExtra("user_third_name", userThirdName);
        intent.putExtra("user_third_gender", userThirdGender);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.login_activity_complete_info1;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        Intent intent = getIntent();
        mUserId = intent.getStringExtra("user_id");
        mThirdName = intent.getStringExtra("user_third_name");
        mThirdGender = intent.getStringExtra("user_third_gender");

        // A null or empty third-party name leaves the nickname field as the layout set it.
        if (!TextUtils.isEmpty(mThirdName)) {
            etNickname.setText(mThirdName);
        }
        // Any non-empty gender text is shown in tvSex, but only exactly "男" or "女" checks a box
        // and sets mSex. Any other value leaves both boxes as they were and mSex null.
        if (!TextUtils.isEmpty(mThirdGender)) {
            tvSex.setText(mThirdGender);
            switch (mThirdGender) {
                case "男":
                    cbMale.setChecked(true);
                    cbFemale.setChecked(false);
                    mSex = "0";
                    break;
                case "女":
                    cbMale.setChecked(false);
                    cbFemale.setChecked(true);
                    mSex = "1";
                    break;
            }
        }

        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_white, "", 0);

        title.setTitle("完善资料", R.color.white);
        title.setTitleBarColour(R.color.transparent);

        // Region data is read and parsed during init, so the picker already exists by the time the
        // address row can be tapped.
        initPickerData();
    }

    @Override
    protected CompleteInfo1ActivityPresenter createPresenter() {
        return new CompleteInfo1ActivityPresenter();
    }


    @OnClick({R.id.tv_next, R.id.cb_male, R.id.cb_female, R.id.ll_birthday, R.id.ll_live_address})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_next:
                // Validation sees only the four displayed texts. The Intent then carries mSex and
                // mAreaId, the codes set together with the sex and address text, plus the birthday
                // exactly as shown.
                if (presenter.legalJudge(etNickname.getText().toString(), tvSex.getText().toString(), tvBirthday.getText().toString(),
                        tvLiveAddress.getText().toString())) {
                    startActivity(CompleteInfo2Activity.getLunchIntent(getViewContext(), mUserId, etNickname.getText().toString(),
                            mSex, tvBirthday.getText().toString(), mAreaId));
                }
                break;
            case R.id.cb_male:
                setCheckState(R.id.cb_male);
                break;
            case R.id.cb_female:
                setCheckState(R.id.cb_female);
                break;
            case R.id.ll_birthday:
                // The dialog opens on 1 January 1990, since month argument 0 means January.
                // DatePickerDialog reports months from 0, so picking 5 March 1992 arrives as month
                // 2 and is written "1992-3-5", with no zero padding.
                DatePickerDialog dialog = new DatePickerDialog(
                        getViewContext(),
                        new DatePickerDialog.OnDateSetListener() {

                            @Override
                            public void onDateSet(DatePicker datePicker, int year,
                                                  int month, int day) {
                                // 月份从 0 开始的。。。。
                                tvBirthday.setText(year + "-" + (month + 1)
                                        + "-" + day);
                            }
                        }, 1990, 0, 1);
                dialog.show();
                break;
            case R.id.ll_live_address:
                // mOpv is built in initPickerData during init, so it is set before this row can be
                // clicked.
                mOpv.show();
                break;
        }
    }

    /**
     * Keeps the two boxes mutually exclusive: the clicked box always ends up checked, even if the
     * tap had just unchecked it. mSex and tvSex follow the choice, male "0" and female "1".
     */
    private void setCheckState(int clickId) {
        switch (clickId) {
            case R.id.cb_male:
                cbMale.setChecked(true);
                cbFemale.setChecked(false);
                mSex = "0";
                tvSex.setText("男");
                break;
            case R.id.cb_female:
                cbMale.setChecked(false);
                cbFemale.setChecked(true);
                mSex = "1";
                tvSex.setText("女");
                break;
        }
    }

    /**
     * Reads the whole asset into one buffer sized by available() and parses it as GBK text into
     * mJsonObj. Result is never reassigned, so the return value is always "" and the real output
     * is mJsonObj. Any exception is printed and leaves mJsonObj as it was.
     */
    public String getFromAssets(String fileName) {
        String Result = "";
        try {
            InputStream in = getResources().getAssets().open(fileName);
            // 获取文件的字节数
            int lenght = in.available();
            // 创建byte数组
            byte[] buffer = new byte[lenght];
            // 将文件中的数据读到byte数组中
            in.read(buffer);
            mJsonObj = new JSONObject(EncodingUtils.getString(buffer, "GBK"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Result;
    }

    /**
     * Walks the provinces, then each province's cities, then each city's areas, appending
     * "name,id" strings so the indexes line up across the three lists. For example, a province
     * with 2 cities gets a 2-entry list in mListCiry and 2 area lists in mListArea. A province is
     * appended only after its inner loops finish, so a JSONException keeps only the provinces
     * completed before it.
     */
    private void initJsonDatas() {
        try {
            JSONArray jsonArray = mJsonObj.getJSONArray("provinces");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonP = jsonArray.getJSONObject(i);// 每个省的json对象
                String province = jsonP.getString("province");// 省名字
                String province_id = jsonP.getString("id");// 省id
                ArrayList<String> options2Items_01 = new ArrayList<String>();
                ArrayList<ArrayList<String>> options3Items_01 = new ArrayList<ArrayList<String>>();
                JSONArray jsonCs = jsonP.getJSONArray("cities");
                for (int j = 0; j < jsonCs.length(); j++) {
                    JSONObject jsonC = jsonCs.getJSONObject(j);
                    String city = jsonC.getString("city");// 市名字
                    String city_Id = jsonC.getString("id");// 市id
                    options2Items_01.add(city + "," + city_Id);
                    ArrayList<String> options3Items_01_01 = new ArrayList<String>();
                    JSONArray jsonAs = jsonC.getJSONArray("areas");
                    for (int k = 0; k < jsonAs.length(); k++) {
                        String area = jsonAs.getJSONObject(k).getString("area");// 地区名字
                        String area_Id = jsonAs.getJSONObject(k).getString("id");// 地区id
                        options3Items_01_01.add(area + "," + area_Id);
                    }
                    options3Items_01.add(options3Items_01_01);
                }
                mListProvince.add(province + "," + province_id);
                mListCiry.add(options2Items_01);
                mListArea.add(options3Items_01);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The parsed tree is dropped once it has been flattened into the three lists.
        mJsonObj = null;
    }

    private void initPickerData() {
        // Order matters: getFromAssets fills mJsonObj, initJsonDatas reads it, and setPicker below
        // needs the lists that initJsonDatas builds.
        getFromAssets("cityJson.txt");
        initJsonDatas();
        mOpv = new OptionsPickerView<String>(this);
        mOpv.setTitle("选择城市");
        mOpv.setPicker(mListProvince, mListCiry, mListArea, true);
        mOpv.setCyclic(false, false, false);
        mOpv.setCancelable(true);
        // 设置默认选中的三级项目
        mOpv.setSelectOptions(0, 0, 0);
        // 监听确定选择按钮
        mOpv.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1,
                                        int option2, int options3) {
                // 返回的分别是三个级别的选中位置
                String[] provice = mListProvince.get(options1).split(",");
                // The three indexes walk the parallel lists, and split(",") separates name from
                // id, so an entry "X,7" gives the name X and the id 7. The address row shows the
                // province, city and area names joined by spaces, while mAreaId is what Next
                // forwards.
                mProvince = provice[0];
                mProvinceId = provice[1];
                String[] city = mListCiry.get(options1).get(option2).split(",");
                mCity = city[0];
                mCityId = city[1];
                String[] area = mListArea.get(options1).get(option2).get(options3).split(",");
                mArea = area[0];
                mAreaId = area[1];
                String tx = mProvince + " " + mCity + " " + mArea;
                tvLiveAddress.setText(tx);
            }
        });

    }

    @Override
    public void finishActivity() {
        finish();
    }

}
