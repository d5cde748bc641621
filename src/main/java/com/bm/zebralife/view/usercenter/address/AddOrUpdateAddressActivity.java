/*
 * Lets the user create a new delivery address or edit an existing one, then hands it to the
 * presenter. init picks the mode from the intent extra, fills the form when editing, and builds a
 * three-level province, city and area picker from a GBK-encoded asset. Picking a region fills the
 * region text and the chosen ids. Submitting copies the form into mAddressBean, checks it with
 * presenter.legalJudge, and then either updates or adds according to flag. Either success callback
 * posts ADD_OR_UPDATE_ADDRESS_SUCCESS on RxBus and closes the screen.
 */
package com.bm.zebralife.view.usercenter.address;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bm.zebralife.R;
import com.bm.zebralife.constant.EventClass;
import com.bm.zebralife.constant.EventTag;
import com.bm.zebralife.interfaces.usercenter.address.AddOrUpdateAddressActivityView;
import com.bm.zebralife.model.MyReceiveAddressTrueBean;
import com.bm.zebralife.model.base.BaseData;
import com.bm.zebralife.presenter.usercenter.address.AddOrUpdateAddressActivityPresenter;
import com.bm.zebralife.utils.UserHelper;
import com.bm.zebralife.widget.TitleBarSimple;
import com.corelibs.base.BaseActivity;
import com.corelibs.utils.ToastMgr;
import com.corelibs.utils.rxbus.RxBus;
import com.ymw.pickerview.OptionsPickerView;

import java.io.InputStream;
import java.util.ArrayList;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 添加／修改收货地址
 */
public class AddOrUpdateAddressActivity extends BaseActivity<AddOrUpdateAddressActivityView, AddOrUpdateAddressActivityPresenter>
        implements AddOrUpdateAddressActivityView {
    @Bind(R.id.title)
    TitleBarSimple title;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.tv_province_city_area)
    TextView tvProvinceCityArea;
    @Bind(R.id.et_detail_address)
    EditText etDetailAddress;
    @Bind(R.id.edt_post_code)
    EditText edtPostCode;
    /**
     * Built once in initPickerData; a click on the region row calls show on it, so that setup must
     * finish before any click arrives.
     */
    private OptionsPickerView<String> mOpv;
    /**
     * Holds the parsed asset only from getFromAssets until initJsonDatas, which sets it back to
     * null once the lists are built.
     */
    private JSONObject mJsonObj;
    /**
     * The picker data is kept as parallel lists: entry i of mListProvince matches mListCiry.get(i)
     * and mListArea.get(i). Each string is "name,id", so "X,12" splits into the name X and the id
     * 12.
     */
    private ArrayList<String> mListProvince = new ArrayList<>();
    private ArrayList<ArrayList<String>> mListCiry = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> mListArea = new ArrayList<>();
    private String mProvince;
    private String mCity;
    private String mArea;
    /**
     * These are set only by the picker listener, and submit reads only mAreaId. It stays null
     * until the user picks a region.
     */
    private String mProvinceId;
    private String mCityId;
    private String mAreaId;
    private MyReceiveAddressTrueBean mAddressBean;
    /**
     * 1 means add mode, used when no bean came in the intent; 0 means edit mode. Submit uses this
     * to choose between addReceiveAddress and updateReceiveAddress.
     */
    private int flag;

    @Override
    protected void init(Bundle savedInstanceState) {
        // Edit mode is chosen only when the caller passed a bean under this key, as
        // AddressManagementActivity.editAddress does. Otherwise a fresh empty bean is used, so
        // submit can fill it in either case.
        mAddressBean = (MyReceiveAddressTrueBean) getIntent().getSerializableExtra("receiveAddressesBean");
        if (mAddressBean == null) {
            title.setTitle("新增地址");
            mAddressBean = new MyReceiveAddressTrueBean();
            flag = 1;
        } else {
            flag = 0;
            setData(mAddressBean);
            title.setTitle("修改地址");
        }
        title.setOnLeftClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, R.mipmap.back_black, "", 0);
        initPickerData();
    }

    /**
     * Region names are joined with no separator, unlike the spaced text the picker writes. When
     * the province name is empty, only the city and area are shown; when both are empty, the view
     * is left as it was.
     */
    private void setData(MyReceiveAddressTrueBean bean) {
        etName.setText(bean.receiveName);
        if (bean.postalcode != null) {
            edtPostCode.setText(bean.postalcode);
        }
        etPhone.setText(bean.receivePhone);
        etDetailAddress.setText(bean.receiveAddress);
        if (!TextUtils.isEmpty(bean.provinceName)) {
            tvProvinceCityArea.setText(bean.provinceName + bean.cityName + bean.areaNmae);
        } else if (!TextUtils.isEmpty(bean.cityName)) {
            tvProvinceCityArea.setText(bean.cityName + bean.areaNmae);
        }
    }

    @Override
    protected AddOrUpdateAddressActivityPresenter createPresenter() {
        return new AddOrUpdateAddressActivityPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_address_activity_add_and_update_address;
    }

    @Override
    public void onReceiveAddressAddSuccess() {
        ToastMgr.show("新增成功");
        RxBus.getDefault().send(new EventClass(), EventTag.ADD_OR_UPDATE_ADDRESS_SUCCESS);
        finish();
    }

    @Override
    public void onReceiveAddressUpdateSuccess(BaseData data) {
        ToastMgr.show("修改成功");
        RxBus.getDefault().send(new EventClass(), EventTag.ADD_OR_UPDATE_ADDRESS_SUCCESS);
        finish();
    }

    @OnClick({R.id.ll_choice_city_area, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_choice_city_area:
                mOpv.show();
                break;
            case R.id.btn_submit:
                mAddressBean.memberId = UserHelper.getUserId();
                mAddressBean.receiveName = etName.getText().toString();
                mAddressBean.receivePhone = etPhone.getText().toString();
                mAddressBean.receiveAddress = etDetailAddress.getText().toString();
                mAddressBean.postalcode = edtPostCode.getText().toString();
                // Without a new pick, mAreaId is empty and the bean keeps its existing areaId,
                // which in edit mode is the one it arrived with. For example, picking "Y,305"
                // gives mAreaId "305" and sets areaId to 305.
                if (!TextUtils.isEmpty(mAreaId)) {
                    mAddressBean.areaId = Integer.valueOf(mAreaId);
                }
                // Nothing is sent unless legalJudge accepts the bean. It runs after every field is
                // copied, so it checks the current form.
                if (presenter.legalJudge(mAddressBean)) {
                    if (flag == 0) {
                        presenter.updateReceiveAddress(mAddressBean);
                    } else {
                        presenter.addReceiveAddress(mAddressBean);
                    }
                }
                break;
        }
    }

    /**
     * 从assets中读取地址资料
     */
    public String getFromAssets(String fileName) {
        // Reads the whole asset into one buffer sized by available(), decodes it as GBK and parses
        // it into mJsonObj. Any failure is printed and leaves mJsonObj unchanged. The returned
        // string is always empty; the result is read from mJsonObj instead.
        try {
            InputStream inputStream = getResources().getAssets().open(fileName);
            int lenght = inputStream.available();
            byte[] buffer = new byte[lenght];
            inputStream.read(buffer);
            mJsonObj = new JSONObject(EncodingUtils.getString(buffer, "GBK"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * 拼装省市区json串
     */
    private void initJsonDatas() {
        // Walks the provinces, then each province's cities, then each city's areas, adding one
        // list per level so the indices stay aligned for the picker. For example, province 0 with
        // two cities gets a mListCiry.get(0) of size 2 and a mListArea.get(0) holding two area
        // lists. A province is added only after all its cities are read, so a JSONException leaves
        // just the provinces finished before it.
        try {
            JSONArray jsonArray = mJsonObj.getJSONArray("provinces");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String province = jsonObject.getString("province");
                String provinceId = jsonObject.getString("id");
                ArrayList<String> listCity = new ArrayList<>();
                ArrayList<ArrayList<String>> listArea = new ArrayList<>();
                JSONArray jsonArrayCity = jsonObject.getJSONArray("cities");
                for (int j = 0; j < jsonArrayCity.length(); j++) {
                    JSONObject jsonObjectCity = jsonArrayCity.getJSONObject(j);
                    String city = jsonObjectCity.getString("city");
                    String cityId = jsonObjectCity.getString("id");
                    listCity.add(city + "," + cityId);
                    ArrayList<String> listThree = new ArrayList<>();
                    JSONArray jsonArrayThrer = jsonObjectCity.getJSONArray("areas");
                    for (int m = 0; m < jsonArrayThrer.length(); m++) {
                        String arr = jsonArrayThrer.getJSONObject(m).getString("area") + ","
                                + jsonArrayThrer.getJSONObject(m).getString("id");
                        listThree.add(arr);
                    }
                    listArea.add(listThree);
                }
                mListProvince.add(province + "," + provinceId);
                mListCiry.add(listCity);
                mListArea.add(listArea);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        mJsonObj = null;
    }

    private void initPickerData() {
        etName.requestFocus();
        // Must run before initJsonDatas, which reads the mJsonObj this sets.
        getFromAssets("cityJson.txt");
        initJsonDatas();
        mOpv = new OptionsPickerView<>(this);
        mOpv.setTitle("选择城市");
        mOpv.setPicker(mListProvince, mListCiry, mListArea, true);
        mOpv.setCyclic(false, false, false);
        mOpv.setCancelable(true);
        mOpv.setSelectOptions(0, 0, 0);
        mOpv.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                String province = mListProvince.get(options1);
                String[] pro = province.split(",");
                mProvince = pro[0];
                mProvinceId = pro[1];
                String city = mListCiry.get(options1).get(option2);
                String[] cit = city.split(",");
                mCity = cit[0];
                mCityId = cit[1];
                String area = mListArea.get(options1).get(option2).get(options3);
                String[] ar = area.split(",");
                mArea = ar[0];
                mAreaId = ar[1];
                String tx = mProvince + " " + mCity + " " + mArea;
                tvProvinceCityArea.setText(tx);
            }
        });
    }
}
