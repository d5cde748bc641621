/*
 * Shows and edits a user's detailed profile: height, income, education, city, profession, hate
 * labels, four yes/no facts and a friendship slogan, which it saves through the presenter. init
 * wires every control, builds the city and education pickers, and then asks the presenter for the
 * stored details. onUserDetailInfoGet fills the form from the returned UserInfoBeanAllDetail and
 * keeps it in mUserInfoBeanAllDetail. That one object is the shared state: each seek bar, switch
 * and picker writes its choice into it, and Save reads it back together with mHateLabelStr and the
 * slogan text. Until it arrives the listeners only change the screen, so edits made before the
 * load are not kept.
 */
package com.bm.zebralife.view.usercenter.info;

import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.usercenter.info.InfoDetailActivityView;
import com.bm.zebralife.model.userinfo.ProfessionBean;
import com.bm.zebralife.model.userinfo.UserInfoBeanAllDetail;
import com.bm.zebralife.presenter.usercenter.info.InfoDetailActivityPresenter;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.widget.InputPopupWindow;
import com.bm.zebralife.widget.TitleBarSimple;
import com.bm.zebralife.widget.tag_choice.FlowTagLayout;
import com.bm.zebralife.widget.tag_choice.TagChoiceAdapter;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;
import com.ymw.pickerview.OptionsPickerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更多资料Activity
 */
public class InfoDetailActivity extends BaseActivity<InfoDetailActivityView, InfoDetailActivityPresenter> implements InfoDetailActivityView {
    /**
     * Filled from the layout by InfoDetailActivity$$ViewBinder when ButterKnife.bind runs in
     * onCreate, and set back to null by unbind.
     */
    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.tv_height)
    TextView tvHeight;
    @Bind(R.id.sb_height)
    SeekBar sbHeight;
    @Bind(R.id.tv_income)
    TextView tvIncome;
    @Bind(R.id.sb_income)
    SeekBar sbIncome;
    @Bind(R.id.tv_education)
    TextView tvEducation;
    @Bind(R.id.tv_live_city)
    TextView tvLiveCity;
    @Bind(R.id.tv_work)
    TextView tvWork;
    @Bind(R.id.tv_if_single)
    TextView tvIfSingle;
    @Bind(R.id.switch_if_single)
    Switch switchIfSingle;
    @Bind(R.id.tv_if_have_house)
    TextView tvIfHaveHouse;
    @Bind(R.id.switch_if_have_house)
    Switch switchIfHaveHouse;
    @Bind(R.id.tv_if_have_car)
    TextView tvIfHaveCar;
    @Bind(R.id.switch_if_have_car)
    Switch switchIfHaveCar;
    @Bind(R.id.tv_if_single_son)
    TextView tvIfSingleSon;
    @Bind(R.id.switch_if_single_son)
    Switch switchIfSingleSon;
    @Bind(R.id.tv_make_friend_slogan)
    TextView tvMakeFriendSlogan;
    @Bind(R.id.ll_make_friend_slogan)
    LinearLayout llMakeFriendSlogan;
    @Bind(R.id.ftl_user_hate_label)
    FlowTagLayout ftlUserHateLabel;
    @Bind(R.id.ll_hate)
    LinearLayout llHate;
    /**
     * Created on the first slogan tap and reused afterwards, with setRecoveryState called before
     * each later showing.
     */
    private InputPopupWindow mInputSloganPopupWindow;
    /**
     * 学历选择
     */
    private OptionsPickerView<String> mOpvSingle;

    /**
     * 标签选择适配器
     */
    private TagChoiceAdapter<ProfessionBean> mTagChoiceAdapter;
    /**
     * 讨厌的标签list
     */
    private String mHateLabelStr = "";
    /**
     * Holds the hate labels currently shown in ftlUserHateLabel, while mHateLabelStr holds their
     * names joined by commas for saving.
     */
    private List<ProfessionBean> mHateLabelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields and attaches the @OnClick routing for this activity.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_info_activity_info_detail;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        title.setTitle("详细资料");
        // Back closes the page without saving, and edits held only in mUserInfoBeanAllDetail are
        // then dropped.
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        title.setOnRightClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save button. Every value sent is read from mUserInfoBeanAllDetail, except the
                // hate labels (mHateLabelStr) and the slogan (taken straight from the text view).
                // The legality check runs first, and the update is sent only when it returns true.
                // If the button is tapped before onUserDetailInfoGet has run, the tap is ignored.
                if (mUserInfoBeanAllDetail == null) return;
                if (presenter.updateUserDetailInfoLegalJudge(UserHelper.getUserId(), "" + mUserInfoBeanAllDetail.oneChild,
                        "" + mUserInfoBeanAllDetail.single, "" + mUserInfoBeanAllDetail.salary,
                        "" + mUserInfoBeanAllDetail.house, "" + mUserInfoBeanAllDetail.car, "" + mUserInfoBeanAllDetail.stature,
                        "" + mUserInfoBeanAllDetail.education, "" + mUserInfoBeanAllDetail.birthplaceAreaId,
                        mUserInfoBeanAllDetail.professionIds, mHateLabelStr, "" + tvMakeFriendSlogan.getText().toString())) {
                    presenter.updateUserDetailInfo(UserHelper.getUserId(), "" + mUserInfoBeanAllDetail.oneChild,
                            "" + mUserInfoBeanAllDetail.single, "" + mUserInfoBeanAllDetail.salary,
                            "" + mUserInfoBeanAllDetail.house, "" + mUserInfoBeanAllDetail.car, "" + mUserInfoBeanAllDetail.stature,
                            "" + mUserInfoBeanAllDetail.education, "" + mUserInfoBeanAllDetail.birthplaceAreaId,
                            mUserInfoBeanAllDetail.professionIds, mHateLabelStr, "" + tvMakeFriendSlogan.getText().toString());
                }
            }
        }, 0, "保存", 0);
        // Height is the seek bar's progress plus 145 cm: progress 20 shows "165cm" and stores
        // stature 165. onUserDetailInfoGet applies the inverse offset when it sets the progress.
        sbHeight.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvHeight.setText((progress + 145) + "cm");
                if (mUserInfoBeanAllDetail != null) mUserInfoBeanAllDetail.stature = progress + 145;
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // Income uses an offset of 2: progress 48 shows "50W" and stores salary 50, and progress 0
        // gives the lowest value, 2.
        sbIncome.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tvIncome.setText((progress + 2) + "W");
                if (mUserInfoBeanAllDetail != null) mUserInfoBeanAllDetail.salary = progress + 2;
                Log.e("sbIncome", progress + "");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        // These are click listeners, not checked-change listeners, so the setChecked calls in
        // onUserDetailInfoGet change the switches without running this code. Only a tap writes 1
        // or 0 into the bean, and the same holds for the three switches below.
        switchIfHaveHouse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchIfHaveHouse.isChecked()) {
                    tvIfHaveHouse.setText("是");
                    if (mUserInfoBeanAllDetail != null) mUserInfoBeanAllDetail.house = 1;
                } else {
                    tvIfHaveHouse.setText("否");
                    if (mUserInfoBeanAllDetail != null) mUserInfoBeanAllDetail.house = 0;
                }
            }
        });
        switchIfHaveCar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchIfHaveCar.isChecked()) {
                    tvIfHaveCar.setText("是");
                    if (mUserInfoBeanAllDetail != null) mUserInfoBeanAllDetail.car = 1;
                } else {
                    tvIfHaveCar.setText("否");
                    if (mUserInfoBeanAllDetail != null) mUserInfoBeanAllDetail.car = 0;
                }
            }
        });
        switchIfSingle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchIfSingle.isChecked()) {
                    tvIfSingle.setText("是");
                    if (mUserInfoBeanAllDetail != null) mUserInfoBeanAllDetail.single = 1;
                } else {
                    tvIfSingle.setText("否");
                    if (mUserInfoBeanAllDetail != null) mUserInfoBeanAllDetail.single = 0;
                }
            }
        });
        switchIfSingleSon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (switchIfSingleSon.isChecked()) {
                    tvIfSingleSon.setText("是");
                    if (mUserInfoBeanAllDetail != null) mUserInfoBeanAllDetail.oneChild = 1;
                } else {
                    tvIfSingleSon.setText("否");
                    if (mUserInfoBeanAllDetail != null) mUserInfoBeanAllDetail.oneChild = 0;
                }
            }
        });
        //加载标签选择框
        mTagChoiceAdapter = new TagChoiceAdapter<ProfessionBean>(getViewContext());
        // The tag layout shows the hate labels, and its adapter is refilled with clearAndAddAll by
        // onUserDetailInfoGet and onHateLabelSelectSuccess.
        ftlUserHateLabel.setAdapter(mTagChoiceAdapter);
        // Both pickers are built before the data request goes out. Their select listeners write
        // into mUserInfoBeanAllDetail only once the data has arrived.
        initPickerData();
        initEducationPickerData();
        // Asks for the stored details. onUserDetailInfoGet, the view callback that takes a
        // UserInfoBeanAllDetail, is where the form is filled and the bean becomes available.
        presenter.getUserDetailInfo();
    }

    @Override
    protected InfoDetailActivityPresenter createPresenter() {
        return new InfoDetailActivityPresenter();
    }

    /**
     * A single handler serves all five clickable views, and the ids are distinct, so each click
     * runs exactly one branch.
     */
    @OnClick({R.id.ll_make_friend_slogan, R.id.tv_education, R.id.tv_live_city, R.id.tv_work, R.id.ll_hate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_make_friend_slogan:
                // The popup is built once. A confirmed input only replaces the text of
                // tvMakeFriendSlogan, which Save reads directly rather than through the bean.
                if (mInputSloganPopupWindow == null) {
                    mInputSloganPopupWindow = new InputPopupWindow(this, "请输入交友个性签名");
                    mInputSloganPopupWindow.setOnTypeChosenListener(new InputPopupWindow.OnNameInPutListener() {
                        @Override
                        public void onNameInput(String name) {
                            tvMakeFriendSlogan.setText(name);
                        }
                    });
                } else {
                    mInputSloganPopupWindow.setRecoveryState();
                }
                mInputSloganPopupWindow.showAtBottom(title);
                break;
            case R.id.tv_education:
                // Both pickers are created in init, so these show calls depend on init having run.
                mOpvSingle.show();
                break;
            case R.id.tv_live_city:
                mOpv.show();
                break;
            case R.id.tv_work:
                // The screen is started without asking for a result, so nothing here reads back a
                // choice. This page changes only when onProfessionSelected or
                // onHateLabelSelectSuccess is called.
                startActivity(new Intent(getViewContext(), ProfessionChoiceActivity.class));
                break;
            case R.id.ll_hate:
                startActivity(new Intent(getViewContext(), HateChoiceActivity.class));
                break;
        }
    }

    /**
     * 城市选择器
     */
    private OptionsPickerView<String> mOpv;
    //省
    private ArrayList<String> mListProvince = new ArrayList<>();
    //城市
    private ArrayList<ArrayList<String>> mListCiry = new ArrayList<>();
    //县
    private ArrayList<ArrayList<ArrayList<String>>> mListArea = new ArrayList<>();
    //json对象
    private JSONObject mJsonObj;
    //省
    private String mProvince;
    private String mProvinceId;
    //城市
    private String mCity;
    private String mCityId;
    //县
    private String mArea;
    private String mAreaId;

    /**
     * Builds the three-level city picker. The asset must be parsed into mJsonObj before
     * initJsonDatas reads it, and both steps must finish before setPicker receives the filled
     * lists.
     */
    private void initPickerData() {
        //解析本地json
        getFromAssets("cityJson.txt");
        //省市区的列表
        initJsonDatas();
        //城市选择器的控制
        mOpv = new OptionsPickerView<String>(this);
        mOpv.setTitle("选择城市");
        mOpv.setPicker(mListProvince, mListCiry, mListArea, true);
        mOpv.setCyclic(false, false, false);
        mOpv.setCancelable(true);
        // The picker opens on the first province, its first city and that city's first area.
        mOpv.setSelectOptions(0, 0, 0);
        mOpv.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                //返回的分别是三个级别的成功id
                String cityProvince = mListProvince.get(options1);
                // Each list entry has the form "name,id", so index 0 is the shown name and index 1
                // the id. For example, the entry "X,12" gives the name "X" and the id "12".
                String[] split = cityProvince.split(",");
                mProvince = split[0];
                mProvinceId = split[1];

                // options1 picks the province, option2 the city inside it and options3 the area
                // inside that city, matching the nesting of the three lists.
                String cityCity = mListCiry.get(options1).get(option2);
                split = cityCity.split(",");
                mCity = split[0];
                mCityId = split[1];

                String cityArea = mListArea.get(options1).get(option2).get(options3);
                split = cityArea.split(",");
                mArea = split[0];
                mAreaId = split[1];
                tvLiveCity.setText(mCity);
                // The city's id, not the area's, is stored as birthplaceAreaId, and the city name
                // is what gets shown. With the entry above, the stored value is 12.
                if (mUserInfoBeanAllDetail != null) mUserInfoBeanAllDetail.birthplaceAreaId = Integer.valueOf(mCityId);
            }
        });
    }

    /**
     * The list index is the education code: choosing the fifth entry stores 4. onUserDetailInfoGet
     * turns a stored code back into text with its own switch.
     */
    private void initEducationPickerData() {
        final ArrayList<String> list = new ArrayList<>();
        list.add("初中");//0
        list.add("职高");//1
        list.add("高中");//2
        list.add("大专");//3
        list.add("本科");//4
        list.add("硕士");//5
        list.add("博士");//6
        mOpvSingle = new OptionsPickerView<String>(this);
        mOpvSingle.setTitle("学历选择");
        mOpvSingle.setPicker(list);
        mOpvSingle.setCyclic(false);
        mOpvSingle.setCancelable(true);
        mOpvSingle.setSelectOptions(0);
        mOpvSingle.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tvEducation.setText(list.get(options1));
                if (mUserInfoBeanAllDetail != null) mUserInfoBeanAllDetail.education = options1;
            }
        });
    }

    /**
     * Reads the whole asset into a buffer sized by available(), decodes the bytes as GBK and
     * parses them into mJsonObj for initJsonDatas. Any failure is only printed, which leaves
     * mJsonObj as it was. The returned string is always empty, so callers use the field rather
     * than the return value.
     */
    public String getFromAssets(String fileName) {
        try {
            Resources resources = this.getResources();
            AssetManager am = resources.getAssets();
            InputStream is = am.open(fileName);
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            mJsonObj = new JSONObject(EncodingUtils.getString(buffer, "GBK"));
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Flattens mJsonObj into three parallel lists. For province p, mListCiry.get(p) holds its
     * cities and mListArea.get(p).get(c) holds the areas of city c, each stored as "name,id". The
     * JSON is expected to hold provinces[] with province, id and cities[]; each city has city, id
     * and areas[], and each area has area and id.
     */
    private void initJsonDatas() {
        try {
            //城市的json对象
            JSONArray jsonArray = mJsonObj.getJSONArray("provinces");
            //所有省
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonP = jsonArray.getJSONObject(i);// 每个省的json对象
                String province = jsonP.getString("province");// 省名字
                String provinceId = jsonP.getString("id");
                ArrayList<String> cities = new ArrayList<>();
                ArrayList<ArrayList<String>> areas = new ArrayList<>();
                JSONArray cityArray = jsonP.getJSONArray("cities");
                //省里的城市
                for (int j = 0; j < cityArray.length(); j++) {
                    JSONObject jsonC = cityArray.getJSONObject(j);
                    String city = jsonC.getString("city");
                    String cityId = jsonC.getString("id");
                    cities.add(city + "," + cityId);
                    //城市里的县
                    ArrayList<String> areaArray = new ArrayList<>();
                    JSONArray areas0 = jsonC.getJSONArray("areas");
                    for (int z = 0; z < areas0.length(); z++) {
                        areaArray.add(areas0.getJSONObject(z).getString("area") + "," + areas0.getJSONObject(z).getString("id"));
                    }
                    areas.add(areaArray);
                }
                // The three lists grow together, and only after all of a province's cities are
                // read. A JSONException partway through therefore leaves that province out
                // entirely, and the indices stay aligned for the picker.
                mListProvince.add(province + "," + provinceId);
                mListCiry.add(cities);
                mListArea.add(areas);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // 置空大的json对象
        mJsonObj = null;
    }

    /**
     * Stays null until onUserDetailInfoGet runs, so every listener checks it before writing and
     * Save does nothing while it is null.
     */
    private UserInfoBeanAllDetail mUserInfoBeanAllDetail;

    @Override
    public void onUserDetailInfoGet(UserInfoBeanAllDetail users) {
        // When no details are stored, a new blank bean starts with height 165 and income 50.
        if (users != null) {
            mUserInfoBeanAllDetail = users;
        } else {
            mUserInfoBeanAllDetail = new UserInfoBeanAllDetail();
            mUserInfoBeanAllDetail.stature = 165;
            mUserInfoBeanAllDetail.salary = new Integer(50);
        }
        // Maps stature onto progress 0 to 55, which covers 145 to 200 cm: 170 gives 25, while 210
        // is held at 55 and 140 at 0. The bean is already assigned here, so a change in progress
        // runs the listener, which writes progress plus 145 back into stature.
        if (mUserInfoBeanAllDetail.stature - 145 >= 0 && mUserInfoBeanAllDetail.stature - 145 <= 55) {
            sbHeight.setProgress(mUserInfoBeanAllDetail.stature - 145);
        } else if (mUserInfoBeanAllDetail.stature - 145 > 55) {
            sbHeight.setProgress(55);
        } else {
            sbHeight.setProgress(0);
        }
        // Runs after the seek bar update, so the label shows stature as it stands after any
        // write-back from the listener.
        tvHeight.setText(mUserInfoBeanAllDetail.stature + "cm");
        if (mUserInfoBeanAllDetail.salary == null) {
            mUserInfoBeanAllDetail.salary = new Integer(50);
        }
        // Salary is capped at 60 before use: 80 becomes 60 and sets progress 58, and the listener
        // then writes 60 back.
        if (mUserInfoBeanAllDetail.salary > 60) {
            mUserInfoBeanAllDetail.salary = 60;
        }
        sbIncome.setProgress(mUserInfoBeanAllDetail.salary.intValue() - 2);
        tvIncome.setText(mUserInfoBeanAllDetail.salary + "W");
        // Only 0 means no; any other value checks the switch and shows "是". The same rule holds
        // for car, only child and single below.
        if (mUserInfoBeanAllDetail.house == 0) {
            switchIfHaveHouse.setChecked(false);
            tvIfHaveHouse.setText("否");
        } else {
            switchIfHaveHouse.setChecked(true);
            tvIfHaveHouse.setText("是");
        }
        if (mUserInfoBeanAllDetail.car == 0) {
            switchIfHaveCar.setChecked(false);
            tvIfHaveCar.setText("否");
        } else {
            switchIfHaveCar.setChecked(true);
            tvIfHaveCar.setText("是");
        }
        if (mUserInfoBeanAllDetail.oneChild == 0) {
            switchIfSingleSon.setChecked(false);
            tvIfSingleSon.setText("否");
        } else {
            switchIfSingleSon.setChecked(true);
            tvIfSingleSon.setText("是");
        }
        if (mUserInfoBeanAllDetail.single == 0) {
            switchIfSingle.setChecked(false);
            tvIfSingle.setText("否");
        } else {
            switchIfSingle.setChecked(true);
            tvIfSingle.setText("是");
        }
        // Codes 0 to 6 each set a name, and any other code leaves the text view as it was.
        switch (mUserInfoBeanAllDetail.education) {
            case 0:
                tvEducation.setText("初中");
                break;
            case 1:
                tvEducation.setText("高职");
                break;
            case 2:
                tvEducation.setText("高中");
                break;
            case 3:
                tvEducation.setText("大专");
                break;
            case 4:
                tvEducation.setText("本科");
                break;
            case 5:
                tvEducation.setText("硕士");
                break;
            case 6:
                tvEducation.setText("博士");
                break;
        }
        // An empty stored city marks this save as a first entry, which makes onInfoUpdateSuccess
        // broadcast the change.
        if (!TextUtils.isEmpty(mUserInfoBeanAllDetail.birthplaceAreaName)) {
            tvLiveCity.setText(mUserInfoBeanAllDetail.birthplaceAreaName);
        } else {
            isFirstAddInfo = true;
        }
        // The names are joined with "&" and the trailing one is cut, so "A" and "B" become "A&B".
        // professionIds is left as loaded, so Save resends it unless new professions are picked.
        if (mUserInfoBeanAllDetail.profession != null && mUserInfoBeanAllDetail.profession.size() > 0) {
            String workString = "";
            for (int i = 0; i < mUserInfoBeanAllDetail.profession.size(); i++) {
                workString += mUserInfoBeanAllDetail.profession.get(i).name + "&";
            }
            tvWork.setText(workString.substring(0, workString.length() - 1));
        }
        if (mUserInfoBeanAllDetail.hate != null && mUserInfoBeanAllDetail.hate.size() > 0) {
            // The list is added to and never cleared, so a second load would duplicate the labels.
            // mHateLabelStr is built from the loaded labels, so Save keeps them unless the user
            // picks new ones.
            if (mHateLabelList == null) {
                mHateLabelList = new ArrayList<>();
            }
            mHateLabelStr = "";
            for (int i = 0; i < mUserInfoBeanAllDetail.hate.size(); i++) {
                mHateLabelList.add(new ProfessionBean(mUserInfoBeanAllDetail.hate.get(i), 1));
                mHateLabelStr += mUserInfoBeanAllDetail.hate.get(i) + ",";
            }
            // Cuts the trailing comma, so labels x and y give "x,y".
            mHateLabelStr = mHateLabelStr.substring(0, mHateLabelStr.length() - 1);
            mTagChoiceAdapter.clearAndAddAll(mHateLabelList);
        }
        if (!TextUtils.isEmpty(mUserInfoBeanAllDetail.signature)) {
            tvMakeFriendSlogan.setText(mUserInfoBeanAllDetail.signature);
        }
    }

    /**
     * Set only in onUserDetailInfoGet, when the loaded details have no city name.
     */
    private boolean isFirstAddInfo = false;

    /**
     * The page closes after a successful save. The USER_INFO_CHANGED event is sent on RxBus only
     * when isFirstAddInfo was set.
     */
    @Override
    public void onInfoUpdateSuccess() {
        ToastMgr.show("修改成功");
        if (isFirstAddInfo) {
            RxBus.getDefault().send(new EventClass(), EventTag.USER_INFO_CHANGED);
        }
        finish();
    }

    private List<ProfessionBean> mProfessionList;

    /**
     * Shows the chosen names joined by "&" and stores their ids in professionIds with a trailing
     * comma, so ids 3 and 7 give "3,7,". A null or empty list changes neither the text nor the
     * bean, so the earlier ids are kept.
     */
    @Override
    public void onProfessionSelected(List<ProfessionBean> list) {
        mProfessionList = list;
        String workString = "";
        String workIds = "";
        if (mProfessionList != null && mProfessionList.size() > 0) {
            workIds = "";
            workString = "";
            for (int i = 0; i < mProfessionList.size(); i++) {
                workString += mProfessionList.get(i).name + "&";
                workIds += mProfessionList.get(i).id + ",";
            }
            tvWork.setText(workString.substring(0, workString.length() - 1));
        }
        if (!TextUtils.isEmpty(workIds)) {
            if (mUserInfoBeanAllDetail != null) mUserInfoBeanAllDetail.professionIds = workIds;
        }
    }

    /**
     * Replaces the shown labels with list and rebuilds mHateLabelStr from their names, so x and y
     * give "x,y". An empty list leaves mHateLabelStr as "", and Save then sends an empty label
     * string.
     */
    @Override
    public void onHateLabelSelectSuccess(List<ProfessionBean> list) {
        mHateLabelList = list;
        mTagChoiceAdapter.clearAndAddAll(mHateLabelList);
        mHateLabelStr = "";
        if (mHateLabelList != null && mHateLabelList.size() > 0) {
            for (int i = 0; i < mHateLabelList.size(); i++) {
                mHateLabelStr += mHateLabelList.get(i).name + ",";
            }
            mHateLabelStr = mHateLabelStr.substring(0, mHateLabelStr.length() - 1);
        }
    }
}
