/*
 * Lets the signed-in user edit a basic profile: avatar, nickname, sex, birthday, home area and
 * interest tags. On start it builds a three-level province/city/area picker from a bundled JSON
 * asset and asks the presenter for the current profile and the user's hobby tags. The presenter
 * answers through the InfoBasicActivityView callbacks, which fill the views and the state fields
 * mSexStr, mAreaId and mHobbyStr that saving later reads. Saving validates through the presenter,
 * uploads a newly cropped avatar first if one was picked, then sends every field. On success it
 * broadcasts a user-info-changed event and closes the screen.
 */
package com.bm.zebralife.view.usercenter.info;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.finalteam.rxgalleryfinal.RxGalleryFinalApi;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import cn.finalteam.rxgalleryfinal.utils.Logger;

import com.bm.zebralife.R;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.usercenter.info.InfoBasicActivityView;
import com.bm.zebralife.model.UserInterestLabelBean;
import com.bm.zebralife.model.userinfo.UserInfoBeanAllBasic;
import com.bm.zebralife.presenter.usercenter.info.InfoBasicActivityPresenter;
import com.bm.zebralife.rxgallery.SimpleRxGalleryFinal;
import com.bm.zebralife.utils.GlideUtils;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.view.usercenter.InterestLabelSelectActivity;
import com.bm.zebralife.widget.InputPopupWindow;
import com.bm.zebralife.widget.TitleBarSimple;
import com.bm.zebralife.widget.tag_choice.FlowTagLayout;
import com.bm.zebralife.widget.tag_choice.TagChoiceAdapter;
import com.bumptech.glide.Glide;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;
import com.corelibs.utils.uploader.ImageUploadHelper;
import com.yalantis.ucrop.model.AspectRatio;
import com.ymw.pickerview.OptionsPickerView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 基本资料
 */

public class InfoBasicActivity extends BaseActivity<InfoBasicActivityView, InfoBasicActivityPresenter> implements InfoBasicActivityView {


    /**
     * Fields from here through ftMyInterest are assigned by InfoBasicActivity$$ViewBinder and
     * nulled again by its unbind.
     */
    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.tv_account)
    TextView tvAccount;
    @Bind(R.id.civ_personal_head)
    CircleImageView civPersonalHead;
    @Bind(R.id.tv_nick_name)
    TextView tvNickName;
    @Bind(R.id.tv_birth_day)
    TextView tvBirthDay;
    @Bind(R.id.tv_live_address)
    TextView tvLiveAddress;
    @Bind(R.id.ll_personal_information_selector_head)
    LinearLayout llPersonalInformationSelectorHead;
    @Bind(R.id.ll_nick_name)
    LinearLayout llNickName;
    @Bind(R.id.iv_sex_woman)
    ImageView ivSexWoman;
    @Bind(R.id.iv_sex_man)
    ImageView ivSexMan;
    @Bind(R.id.ll_birth_day)
    LinearLayout llBirthDay;
    @Bind(R.id.ll_live_address)
    LinearLayout llLiveAddress;
    @Bind(R.id.ll_interest)
    LinearLayout llInterest;
    @Bind(R.id.ft_my_interest)
    FlowTagLayout ftMyInterest;


    /**
     * Created on the first nickname tap and reused afterwards; later taps call setRecoveryState on
     * it before showing it again.
     */
    private InputPopupWindow mInputNamePopupWindow;
    /**
     * Local path of the cropped avatar, set only by the crop callback. A non-empty value makes
     * tv_save upload the image before updating the profile.
     */
    private String mImagePath;
    /**
     * Set only by onUserBasicInfoGet. If tv_save is tapped before that callback runs and no image
     * was chosen, the user is asked to choose an avatar.
     */
    private UserInfoBeanAllBasic mUserInfoBeanAllBasic;
    /**
     * Shows the hobby tags delivered by onMyInterestLabelGet in ftMyInterest.
     */
    private TagChoiceAdapter<UserInterestLabelBean> mTagChoiceAdapter;
    private List<UserInterestLabelBean> myInterestLabelList;

    //选择地址,省市区插件
    private OptionsPickerView<String> mOpv;
    /**
     * Parallel picker columns filled by initJsonDatas. mListCiry.get(i) holds the cities of
     * province i, and mListArea.get(i).get(j) holds the areas of city j in province i. Every entry
     * is a "name,id" string that is split again when a choice is confirmed.
     */
    private ArrayList<String> mListProvince = new ArrayList<>();
    private ArrayList<ArrayList<String>> mListCiry = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> mListArea = new ArrayList<>();
    /**
     * Parsed asset JSON, held only between getFromAssets and initJsonDatas, which sets it back to
     * null.
     */
    private JSONObject mJsonObj;

    private String mProvince;
    private String mCity;
    private String mArea;
    private String mProvinceId;
    private String mCityId;
    /**
     * Id sent as the area on save. It starts as the fetched profile's cityId and is replaced by
     * the area id chosen in the picker.
     */
    private String mAreaId;
    /**
     * Sex code sent on save: "0" goes with the man icon and "1" with the woman icon, matching
     * onUserBasicInfoGet, which reads sex == 0 as man.
     */
    private String mSexStr;
    /**
     * Comma-joined hobby tag ids sent on save, rebuilt on each onMyInterestLabelGet.
     */
    private String mHobbyStr;
    private boolean mIsFromUserCenter;


    /**
     * The boolean extra decides whether initTitle adds the right-side title action that jumps to
     * InfoActivity.
     */
    public static final Intent getLunchIntent(Context context, boolean isFromUserCenter) {
        Intent intent = new Intent(context, InfoBasicActivity.class);
        intent.putExtra("is_from_user_center", isFromUserCenter);
        return intent;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        initTitle();
    }

    /**
     * Does more than set up the title: it reads the launch flag, attaches the tag adapter, builds
     * the address picker and starts both presenter requests.
     */
    private void initTitle() {
        mIsFromUserCenter = getIntent().getBooleanExtra("is_from_user_center", false);
        title.setTitle("基本资料");
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        if (mIsFromUserCenter) {
            // Replaces this screen with InfoActivity instead of stacking on top of it, because it
            // finishes right after starting it.
            title.setOnRightClick(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(getViewContext(), InfoActivity.class));
                    finish();
                }
            }, 0, " 其他资料", 0);
        }

        // The adapter is attached before the presenter requests go out, so onMyInterestLabelGet
        // has a bound adapter to fill.
        myInterestLabelList = new ArrayList<>();
        mTagChoiceAdapter = new TagChoiceAdapter<>(getViewContext());
        ftMyInterest.setAdapter(mTagChoiceAdapter);

        // Builds mOpv, which the ll_live_address click shows.
        initPickerData();
        presenter.getUserBasicInfo();
        presenter.getMyHobbyTags();
    }

    @Override
    protected InfoBasicActivityPresenter createPresenter() {
        return new InfoBasicActivityPresenter();
    }


    /**
     * One handler for all nine clickable views, chosen by view id.
     */
    @OnClick({R.id.ll_account, R.id.ll_personal_information_selector_head, R.id.ll_nick_name, R.id.iv_sex_woman, R.id.iv_sex_man, R.id.ll_birth_day, R.id.ll_live_address, R.id.ll_interest, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_account:
                ToastMgr.show("手机号码暂不支持修改");
                break;
            case R.id.ll_personal_information_selector_head:
                showAvatarPopWindow();
                break;
            case R.id.ll_nick_name:
                if (mInputNamePopupWindow == null) {
                    mInputNamePopupWindow = new InputPopupWindow(this, "请输入昵称");
                    mInputNamePopupWindow.setOnTypeChosenListener(new InputPopupWindow.OnNameInPutListener() {
                        @Override
                        public void onNameInput(String content) {
                            // Only the text view changes here; the nickname is read back from
                            // tvNickName when saving.
                            tvNickName.setText(content);
                        }
                    });
                } else {
                    mInputNamePopupWindow.setRecoveryState();
                }
                mInputNamePopupWindow.showAtBottom(title);
                break;
            case R.id.iv_sex_woman:
                // Swapping both icons keeps exactly one sex shown as selected, and mSexStr tracks
                // that choice for saving.
                ivSexMan.setImageResource(R.mipmap.user_activity_user_filter_man_no_select);
                ivSexWoman.setImageResource(R.mipmap.user_activity_user_filter_woman_select);
                mSexStr = "1";
                break;
            case R.id.iv_sex_man:
                ivSexMan.setImageResource(R.mipmap.user_activity_user_filter_man_select);
                ivSexWoman.setImageResource(R.mipmap.user_activity_user_filter_woman_no_select);
                mSexStr = "0";
                break;
            case R.id.ll_birth_day:
                // The dialog always opens at 1990-01-01, because month 0 is January in
                // DatePickerDialog, whatever birthday is currently shown.
                DatePickerDialog picker = new DatePickerDialog(InfoBasicActivity.this.getViewContext(), new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                        // monthOfYear is zero-based, so picking 5 March 1992 gives monthOfYear 2
                        // and the text "1992-3-5", with no zero padding.
                        tvBirthDay.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                    }
                }, 1990, 0, 1);
                picker.show();
                break;
            case R.id.ll_live_address:
                mOpv.show();
                break;
            case R.id.ll_interest:
                startActivity(new Intent(getViewContext(), InterestLabelSelectActivity.class));
                break;
            case R.id.tv_save:
                // With no new avatar, saving is allowed only if the fetched profile already has a
                // head image. In that case the update sends an empty head string.
                if (TextUtils.isEmpty(mImagePath)) {
                    if (mUserInfoBeanAllBasic == null || TextUtils.isEmpty(mUserInfoBeanAllBasic.head)) {
                        ToastMgr.show("您还未上传头像，且仍未选择，请选择头像");
                    } else {
                        if (presenter.legalJudge(tvNickName.getText().toString(), tvBirthDay.getText().toString(), mAreaId, mHobbyStr)) {
                            presenter.setAndUpdateUserInfo(UserHelper.getUserId(), "", tvNickName.getText().toString(), mSexStr, tvBirthDay.getText().toString(), mAreaId, mHobbyStr);
                        }
                    }
                } else {
                    // With a new avatar, fields are validated first, then the compressed file is
                    // uploaded. The update continues in onImageUploadSuccess.
                    if (presenter.legalJudge(tvNickName.getText().toString(), tvBirthDay.getText().toString(), mAreaId, mHobbyStr)) {
                        List<File> images = new ArrayList<>();
                        images.add(ImageUploadHelper.compressFile(this, mImagePath));
                        presenter.uploadImages(images, "head");
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onMyInterestLabelGet(List<UserInterestLabelBean> myInterestLabelList) {
        this.myInterestLabelList = myInterestLabelList;
        mTagChoiceAdapter.clearAndAddAll(this.myInterestLabelList);
        mHobbyStr = "";
        for (int i = 0; i < myInterestLabelList.size(); i++) {
            mHobbyStr += myInterestLabelList.get(i).hobbyTagId + ",";
        }
        // 去掉末尾的逗号
        if (mHobbyStr.length() > 0) {
            mHobbyStr = mHobbyStr.substring(0, mHobbyStr.length()-1);
        }
    }

    @Override
    public void onUserInfoSetSuccess() {
        ToastMgr.show("资料修改成功");
        // Other screens listening on RxBus for USER_INFO_CHANGED are told the profile changed
        // before this screen closes.
        RxBus.getDefault().send(new EventClass(), EventTag.USER_INFO_CHANGED);
        finish();
    }

    @Override
    public void onImageUploadSuccess(List<String> imagePaths) {
        // Only the first uploaded path is used as the head image, matching the single file sent in
        // the tv_save branch.
        presenter.setAndUpdateUserInfo(UserHelper.getUserId(), imagePaths.get(0), tvNickName.getText().toString(), mSexStr, tvBirthDay.getText().toString(), mAreaId, mHobbyStr);
    }

    @Override
    public void onUserBasicInfoGet(UserInfoBeanAllBasic userInfoBeanAllBasic) {
        // Kept so tv_save can check whether a head image already exists.
        this.mUserInfoBeanAllBasic = userInfoBeanAllBasic;

        if (!TextUtils.isEmpty(mUserInfoBeanAllBasic.head)){
            GlideUtils.getInstance().loadUserRoundImage(getViewContext(), mUserInfoBeanAllBasic.head, civPersonalHead);
        }

        tvNickName.setText(mUserInfoBeanAllBasic.nickname);
        tvAccount.setText(UserHelper.getSavedUser().account);
        tvBirthDay.setText(mUserInfoBeanAllBasic.birthday);
        if (mUserInfoBeanAllBasic.sex == 0) {
            ivSexMan.setImageResource(R.mipmap.user_activity_user_filter_man_select);
            ivSexWoman.setImageResource(R.mipmap.user_activity_user_filter_woman_no_select);
        } else {
            ivSexMan.setImageResource(R.mipmap.user_activity_user_filter_man_no_select);
            ivSexWoman.setImageResource(R.mipmap.user_activity_user_filter_woman_select);
        }

        // Converts the numeric sex to the string form sent on save; for example, sex 1 becomes
        // "1".
        mSexStr = mUserInfoBeanAllBasic.sex + "";
        // The fetched cityId becomes the initial id sent on save, so saving without opening the
        // picker resends it.
        mAreaId = mUserInfoBeanAllBasic.cityId + "";
        tvLiveAddress.setText(mUserInfoBeanAllBasic.city);
    }


    /**
     * 选择图片
     */
    private void showAvatarPopWindow() {
        // Opens the single-image gallery with cropping locked to a 1:1 ratio at 500 by 500.
        RxGalleryFinalApi.getInstance((Activity) getViewContext()).setCrop()
                .setCropAspectRatioOptions(0, new AspectRatio("1:1", 500, 500))
                .openGalleryRadioImgDefault(new RxBusResultDisposable<ImageRadioResultEvent>() {
                    @Override
                    protected void onEvent(ImageRadioResultEvent imageRadioResultEvent) {
                        Logger.e("只要选择图片就会触发");
                        Toast.makeText(getViewContext(), "只要选择图片就会触发", Toast.LENGTH_SHORT).show();
                    }
                }).onCropImageResult(new IRadioImageCheckedListener() {

            @Override
            public void cropAfter(Object t) {
                ToastMgr.show("裁剪成功");
                Glide.with(getViewContext()).load(t).into(civPersonalHead);
                // The crop result's string form is what tv_save checks and what gets compressed
                // and uploaded.
                mImagePath = t.toString();
            }


            @Override
            public boolean isActivityFinish() {
                Logger.e("返回false不关闭，返回true则为关闭");
                return true;
            }
        });
    }

    /**
     * 读取assets中的城市数据并解析为JSON，始终返回空字符串
     */
    public String getFromAssets(String fileName) {
        // Reads the whole asset into a buffer sized by available(), decodes it as GBK and parses
        // it into mJsonObj. Any failure is printed and swallowed, leaving mJsonObj as it was.
        try {
            InputStream inputStream = getResources().getAssets().open(fileName);
            int length = inputStream.available();
            byte[] buffer = new byte[length];
            inputStream.read(buffer);
            String response = EncodingUtils.getString(buffer, "GBK");
            mJsonObj = new JSONObject(response);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Walks provinces, then cities, then areas, building the three parallel lists, and depends on
     * getFromAssets having set mJsonObj first.
     */
    private void initJsonDatas() {//解析数据
        try {
            JSONArray provinces = mJsonObj.getJSONArray("provinces");

            for (int i = 0; i < provinces.length(); i++) {// 遍历所有省份
                JSONObject province = provinces.getJSONObject(i);
                String provinceName = province.getString("province");
                String provinceId = province.getString("id");
                ArrayList<String> cityListString = new ArrayList<>();
                ArrayList<ArrayList<String>> areaListString1 = new ArrayList<>();

                JSONArray city = province.getJSONArray("cities");

                for (int j = 0; j < city.length(); j++) {// 遍历省份下面的城市
                    JSONObject cityObject = city.getJSONObject(j);
                    String cityName = cityObject.getString("city");
                    String cityId = cityObject.getString("id");
                    cityListString.add(cityName + "," + cityId);
                    ArrayList<String> cityArea = new ArrayList<>();
                    JSONArray area = cityObject.getJSONArray("areas");

                    for (int k = 0; k < area.length(); k++) {
                        cityArea.add(area.getJSONObject(k).getString("area") + "," + area.getJSONObject(k).getString("id"));
                    }
                    areaListString1.add(cityArea);
                }
                // A province and its cities and areas are appended together only after its inner
                // loops finish. A JSONException part-way through a province therefore adds nothing
                // for it, and the three lists stay aligned by index.
                mListProvince.add(provinceName+","+provinceId);

                mListCiry.add(cityListString);

                mListArea.add(areaListString1);

            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Drops the parsed tree once the lists hold everything the picker needs.
        mJsonObj = null;
    }

    /**
     * Runs getFromAssets and then initJsonDatas in that order, because the second reads the JSON
     * that the first stores.
     */
    private void initPickerData() {
        getFromAssets("cityJson.txt");//获取地址
        initJsonDatas();//分解数据


        mOpv = new OptionsPickerView<>(this);

        mOpv.setTitle("选择城市");

        //三级联动效果
        mOpv.setPicker(mListProvince, mListCiry, mListArea, true);
        // No column wraps around, and the picker starts on the first province, city and area.
        mOpv.setCyclic(false, false, false);
        mOpv.setCancelable(true);
        //设置默认选中的三级项目
        mOpv.setSelectOptions(0, 0, 0);

        //监听确定选择按钮
        mOpv.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                // Each entry splits into name and id, so an entry "Foo,11" sets mProvince to Foo
                // and mProvinceId to 11. The same happens for the city and area below.
                String[] split = mListProvince.get(options1).split(",");
                mProvince = split[0];
                mProvinceId = split[1];

                split = mListCiry.get(options1).get(option2).split(",");
                mCity = split[0];
                mCityId = split[1];

                split = mListArea.get(options1).get(option2).get(options3).split(",");
                mArea = split[0];
                mAreaId = split[1];

                // Only the names are shown, joined by spaces; the area id is kept in mAreaId for
                // saving.
                String info = mProvince + " "
                        + mCity + " "
                        + mArea;
                tvLiveAddress.setText(info);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the gallery helper so crop results can reach the
        // gallery callbacks.
        SimpleRxGalleryFinal.get().onActivityResult(requestCode, resultCode, data);

    }


    @Override
    protected int getLayoutId() {
        // Layout holding every id that the ViewBinder requires.
        return R.layout.usercenter_info_activity_info_basic;
    }

}
