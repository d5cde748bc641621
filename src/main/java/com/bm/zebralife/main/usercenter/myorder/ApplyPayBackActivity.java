/*
 * Collects a return or refund request for one item of an order and submits it once the chosen
 * photos are uploaded. findViews reads the order and item index from the intent. init builds the
 * image grid and a shared label popup, then calls setData to prefill the request from that item.
 * addListeners wires text watchers that keep count and amount within the item's limits while
 * copying them into conditionBean. Tapping ll_1 or ll_2 fills the popup with type or reason
 * labels, and onItemClick stores the pick. Submit runs check, compresses and uploads the images,
 * and only on upload code 200 calls presenter.applyReturnProduct with the returned URLs;
 * callBackPresenter handles its result.
 */
package com.bm.zebralife.main.usercenter.myorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bm.corelibs.AppManager;
import com.bm.corelibs.takePhoto.MultiImageSelectorActivity;
import com.bm.corelibs.utils.ToastMgr;
import com.bm.corelibs.utils.Tools;
import com.bm.corelibs.utils.ViewHolder;
import com.bm.corelibs.views.NoScrollingGridView;
import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.PublishForumImageShowAdapter;
import com.bm.zebralife.bean.BaseData;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.OrderDetailsBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.bean.ReturnProductBean;
import com.bm.zebralife.main.usercenter.MinePresenter;
import com.bm.zebralife.utils.GsonTool;
import com.bm.zebralife.utils.ImageUploader;
import com.bm.zebralife.views.TitleBar;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The activity is its own click, list-item and presenter listener, so clicks are dispatched by
 * view id in onClick and the submit result arrives in callBackPresenter.
 */
public class ApplyPayBackActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PresenterCallBack {
    /**
     * Thumbnail list for the grid: onActivityResult appends to it, and the take_potot event clears
     * it before the picker returns.
     */
    private List<File> files = new ArrayList<>();
    /**
     * Index into order.orderItems of the item being returned; -1 means the extra was absent.
     * setData and both watchers read the item through it.
     */
    private int position = -1;
    private OrderDetailsBean order;
    private MinePresenter presenter;
    private TitleBar navbar_activity_pay_back;
    private NoScrollingGridView nsgv_show_Image;
    private PublishForumImageShowAdapter imgAdapter;
    private Button btn_confirm_apply;
    private LinearLayout ll_1, ll_2, ll_3;
    private PopupWindow popupwindow;
    private View mPopupView;
    private TextView tv_apply_serve, tv_apply_reason;
    private EditText et_return_money, et_input_content, et_return_num;
    private int flag;//0为申请售后服务 1为申请退货理由
    /**
     * Request under construction: setData, the watchers, popup picks and submit each fill fields,
     * and check and applyReturnProduct read them.
     */
    private ReturnProductBean conditionBean = new ReturnProductBean();
    private ImageUploader uploader;
    private String[] iamgePaths;
    /**
     * A LinkedHashMap keeps insertion order, so files are posted in the order imagePath lists
     * them.
     */
    private Map<String, File> uploadFiles = new LinkedHashMap<>();
    /**
     * Passed to the picker as default_list so it reopens with the previous selection checked.
     */
    private ArrayList<String> mSelectPath = new ArrayList<>();
    private List<String> imagePath = new ArrayList<>();
    private ListView labelListview;
    private LabelAdapter labelAdapter;
    private List<String> labels = new ArrayList<>();
    /**
     * Row highlighted in the popup list; both label lists share it, and onClick does not reset it.
     */
    private int currentPosition = -1;
    /**
     * Filled by check with at most one message, shown through the set's toString.
     */
    private Set<String> checkStr = new HashSet<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // EventBus registration comes first, and init and addListeners use the views, presenter
        // and uploader that findViews creates, so this order must be kept.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_pay_back);
        EventBus.getDefault().register(this);
        findViews();
        init();
        addListeners();
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate so the bus drops its reference to this activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void findViews() {
        // The extra key is read as "postion"; the sender must use the same key.
        position = getIntent().getIntExtra("postion", -1);
        order = (OrderDetailsBean) getIntent().getSerializableExtra("order");
        // Both extras are required; when either is missing only a toast is shown and no views are
        // looked up.
        if (position == -1 || order == null) {
            ToastMgr.show("加载出错");
        } else {
            presenter = new MinePresenter(this);
            navbar_activity_pay_back = (TitleBar) findViewById(R.id.navbar_activity_pay_back);
            nsgv_show_Image = (NoScrollingGridView) findViewById(R.id.nsgv_show_Image);
            btn_confirm_apply = (Button) findViewById(R.id.btn_confirm_apply);
            ll_1 = (LinearLayout) findViewById(R.id.ll_1);
            ll_2 = (LinearLayout) findViewById(R.id.ll_2);
            ll_3 = (LinearLayout) findViewById(R.id.ll_3);
            tv_apply_serve = (TextView) findViewById(R.id.tv_apply_serve);
            tv_apply_reason = (TextView) findViewById(R.id.tv_apply_reason);
            et_return_money = (EditText) findViewById(R.id.et_return_money);
            et_input_content = (EditText) findViewById(R.id.et_input_content);
            et_return_num = (EditText) findViewById(R.id.et_return_num);
            uploader = new ImageUploader(this);
        }
    }

    @Override
    public void init() {
        navbar_activity_pay_back.setTitle("申请退款");
        navbar_activity_pay_back.setLeftClickListener(this);
        imgAdapter = new PublishForumImageShowAdapter(this);
        nsgv_show_Image.setAdapter(imgAdapter);
        // The popup content is inflated once here and reused by every PopupWindow that
        // showPopuwindow creates.
        mPopupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_forum_publish, null);
        labelListview = (ListView) mPopupView.findViewById(R.id.popuwindow_listview);
        labelAdapter = new LabelAdapter();
        labelListview.setAdapter(labelAdapter);
        setData();
    }

    @Override
    public void addListeners() {
        btn_confirm_apply.setOnClickListener(this);
        ll_1.setOnClickListener(this);
        ll_2.setOnClickListener(this);
        ll_3.setOnClickListener(this);
        labelListview.setOnItemClickListener(this);
        et_input_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only when the length equals 195 exactly, so a paste that jumps from 190 to
                // 198 shows no toast.
                if (s.length() == 195) {
                    ToastMgr.show("您已经输入了195个字符了，还有5个字符可输入");
                }
            }
        });
        uploader.setOnResultOkListener(new ImageUploader.OnResultOk() {
            @Override
            public void onResultOk(int key, int resultCode, String data) {
                // The loading dialog is dismissed for every success code, and the branches below
                // differ only in what else they do.
                loadingDialog.dismiss();
                // A 201 code does nothing beyond the dismiss above and the cache clear below.
                if (resultCode == 201) {
                } else if (resultCode == 200) {
                    ToastMgr.show("上传成功");
                    Gson gson = new Gson();
                    // The body is parsed as BaseData with a String type argument, and its
                    // data.srcs array holds the uploaded image URLs.
                    BaseData baseData = gson.fromJson(data, GsonTool.type(BaseData.class, String.class));
                    iamgePaths = baseData.data.srcs;
                    StringBuffer imageUrls = new StringBuffer();
                    if (iamgePaths != null) {
                        for (String path : iamgePaths) {
                            imageUrls.append(path).append(",");
                        }
                        // Drops the trailing comma: srcs ["a", "b"] builds "a,b," and stores
                        // "a,b".
                        conditionBean.imageUrls = imageUrls.substring(0, imageUrls.length() - 1);
                    }
                    // The request is sent only after the upload succeeds, so it always carries the
                    // server's image URLs; callBackPresenter handles results tagged
                    // apply_pay_back.
                    presenter.applyReturnProduct(ApplyPayBackActivity.this, conditionBean.orderId, conditionBean.orderNumber, conditionBean.productId, conditionBean.specificationsId, conditionBean.salesReturnType, conditionBean.salesReturnReason, conditionBean.salesReturnPrice, conditionBean.salesReturnCount, conditionBean.salesReturnInstruction, conditionBean.imageUrls);
                }
                // Runs for both 200 and 201, as the error listener below also does.
                uploader.clearCache();
            }
        });
        uploader.setOnResultErrListener(new ImageUploader.OnResultErr() {
            @Override
            public void onResultErr(int key, int resultCode, String data) {
                ToastMgr.show("上传失败");
                uploader.clearCache();
                loadingDialog.dismiss();
            }
        });
        et_return_num.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // The length check keeps parseInt off an empty field. With canSalesReturnCount 3,
                // typing 5 shows the toast and resets the field to "3". That setText re-enters
                // this watcher, which then takes the else branch and stores "3" again.
                if (et_return_num.getText().toString().length() > 0
                        && Integer.parseInt(et_return_num.getText().toString()) > order.orderItems.get(position).canSalesReturnCount) {
                    ToastMgr.show("不能超过最大可退货数");
                    et_return_num.setText(order.orderItems.get(position).canSalesReturnCount + "");
                    conditionBean.salesReturnCount = order.orderItems.get(position).canSalesReturnCount + "";
                } else {
                    conditionBean.salesReturnCount = et_return_num.getText().toString();
                }
            }
        });
        et_return_money.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Empty text and a lone "." are skipped because parseDouble rejects them. The cap
                // is the returnable count times the unit price: 2 × 15.5 gives 31.0, so typing 40
                // resets the field to "31.0".
                if (et_return_money.getText().toString().length() > 0 && !".".equals(et_return_money.getText().toString())
                        && Double.parseDouble(et_return_money.getText().toString()) > (order.orderItems.get(position).canSalesReturnCount * order.orderItems.get(position).productPrice)) {
                    ToastMgr.show("不能超过最大可退款金额");
                    // setText re-enters the watcher; the capped value is not over the limit, so
                    // that pass ends in the else branch.
                    et_return_money.setText((order.orderItems.get(position).canSalesReturnCount * order.orderItems.get(position).productPrice) + "");
                    conditionBean.salesReturnPrice = (order.orderItems.get(position).canSalesReturnCount * order.orderItems.get(position).productPrice) + "";
                } else {
                    conditionBean.salesReturnPrice = et_return_money.getText().toString();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_1:
                // Labels are cleared and refilled so one adapter and one popup serve both pickers.
                // flag records which picker is open so onItemClick updates the right field.
                labels.clear();
                flag = 0;
                labels.add("退货退款");
                labels.add("仅退货");
                labelAdapter.notifyDataSetChanged();
                showPopuwindow(v);
                break;
            case R.id.ll_2:
                labels.clear();
                flag = 1;
                labels.add("质量问题");
                labels.add("拍错");
                labels.add("卖家发错货");
                labels.add("其他");
                labelAdapter.notifyDataSetChanged();
                showPopuwindow(v);
                break;
            // Handles the title bar's left button, whose listener init sets to this activity.
            case R.id.ll_title_left_btn:
                finish();
                break;
            case R.id.btn_confirm_apply:
                // The instruction is read only at submit time, because no watcher tracks that
                // field.
                conditionBean.salesReturnInstruction = et_input_content.getText().toString();
                if (check(conditionBean)) {
                    // Photos are required; without a selection only a toast is shown and nothing
                    // is sent.
                    if (imagePath != null & imagePath.size() > 0) {
                        loadingDialog.show();
                        loadingDialog.setTitle("正在上传图片");
                        Map<String, String> params = new HashMap<>();
                        // Uploads go to a dir named after the current member id.
                        params.put("dir", App.getInstance().memberId + "");
                        Bitmap bitmap;
                        uploadFiles.clear();
                        for (String path : imagePath) {
                            // Each selected file is decoded, compressed and written to a new file.
                            // A write that throws is logged, and that image is left out of the
                            // upload.
                            bitmap = uploader.compressBitmap(BitmapFactory.decodeFile(path));
                            try {
                                // uploadFiles is keyed by the original path and is rebuilt on each
                                // submit.
                                uploadFiles.put(path, uploader.bitmapTofile(bitmap));
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                        // The outcome comes back through the result listeners set in addListeners,
                        // which dismiss the dialog.
                        uploader.post(params, uploadFiles);
                    } else {
                        ToastMgr.show("请选择图片");
                    }
                } else {
                    // check stops at the first gap, so the toast names one missing field.
                    ToastMgr.show(checkStr.toString());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's request code 100 with RESULT_OK is handled; a cancelled pick leaves
        // every list unchanged.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            mSelectPath.clear();
            List<String> path = data.getStringArrayListExtra("select_result");
            // The new selection replaces imagePath outright, and mSelectPath mirrors it so the
            // next picker run starts with it checked.
            imagePath = path;
            mSelectPath.addAll(path);
            for (int i = 0; i < path.size(); i++) {
                File f = new File(path.get(i));
                files.add(f);
            }
            // The grid receives the File list rebuilt from this selection, after onEvent cleared
            // the old entries.
            imgAdapter.addData(files);
        }
    }

    public void onEvent(EventBusBean bean) {
        // The take_potot tag opens the picker. files is cleared right away, before the picker's
        // result can arrive.
        if ("take_potot".equals(bean.tag)) {
            startUpPhoto();
            files.clear();
        }
    }

    private void startUpPhoto() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大可选择图片数量
        intent.putExtra("max_select_count", 3);
        // 选择模式
        intent.putExtra("select_count_mode", 1);
        // 默认选择
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        // Request code 100 is the one onActivityResult checks.
        startActivityForResult(intent, 100);
    }

    public void showPopuwindow(View clickView) {
        // Each call wraps the shared mPopupView in a new window, and popupwindow keeps the newest
        // one for onItemClick to dismiss.
        popupwindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupwindow.setFocusable(true);
        popupwindow.setOutsideTouchable(true);
        // A background together with focusable and outside-touchable lets a tap outside the popup,
        // or Back, close it.
        popupwindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager wm = (WindowManager) this.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getWidth();
        // Both pickers use ll_1's measured width, so the dropdown matches the first row even when
        // it opens under ll_2.
        popupwindow.setWidth(ll_1.getMeasuredWidth());
        popupwindow.showAsDropDown(clickView, 0, 0);
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is highlighted before dismissing, so it shows as selected when the popup is next
        // opened.
        labelAdapter.setClickPosition(position);
        popupwindow.dismiss();
        if (flag == 0) {
            tv_apply_serve.setText(labelAdapter.getItem(position));
            // The type is stored as its list index ("退货退款" gives "0", "仅退货" gives "1"), while the
            // reason is stored as the label text itself.
            conditionBean.salesReturnType = position + "";
        } else {
            tv_apply_reason.setText(labelAdapter.getItem(position));
            conditionBean.salesReturnReason = labelAdapter.getItem(position);
        }
    }

    private void setData() {
        // The amount field starts at the full cap of price × count. The bean starts with the same
        // amount, because the watchers are attached only later, in addListeners.
        et_return_money.setText((order.orderItems.get(position).productPrice * order.orderItems.get(position).canSalesReturnCount) + "");
        et_return_num.setText(order.orderItems.get(position).canSalesReturnCount + "");
        conditionBean.orderId = order.orderId + "";
        conditionBean.orderNumber = order.orderNumber;
        conditionBean.productId = order.orderItems.get(position).productId + "";
        conditionBean.specificationsId = order.orderItems.get(position).specificationsId + "";
        conditionBean.salesReturnPrice = (order.orderItems.get(position).productPrice * order.orderItems.get(position).canSalesReturnCount) + "";
        conditionBean.salesReturnCount = order.orderItems.get(position).canSalesReturnCount + "";
    }

    /**
     * Fields are tested in order: type, reason, count, price, instruction. Only the first empty
     * one is reported, so a chosen type with no reason yields just the reason message.
     */
    private boolean check(ReturnProductBean returnBean) {
        boolean result = false;
        checkStr.clear();
        if (Tools.isNull(returnBean.salesReturnType)) {
            checkStr.add("请选择退货类型");
        } else if (Tools.isNull(returnBean.salesReturnReason)) {
            checkStr.add("请选择退货原因");
        } else if (Tools.isNull(returnBean.salesReturnCount)) {
            checkStr.add("请填写退货数量");
        } else if (Tools.isNull(returnBean.salesReturnPrice)) {
            checkStr.add("请填写退货金额");
        } else if (Tools.isNull(returnBean.salesReturnInstruction)) {
            checkStr.add("请填写退货说明");
        } else {
            result = true;
        }
        return result;
    }

    @Override
    public <T> void callBackPresenter(PresenterData<T> data) {
        // Acts only on the apply_pay_back tag with non-null data. A returned 0 calls AppManager's
        // finishActivity twice; any other code leaves this screen open.
        if (data.data != null && "apply_pay_back".equals(data.tag)) {
            int flag = (Integer) data.data;
            if (flag == 0) {
                for (int i = 0; i < 2; i++) {
                    AppManager.getAppManager().finishActivity();
                }
            }
        }
    }


    /**
     * Reads the outer labels list and currentPosition directly, so the outer class must call
     * notifyDataSetChanged after changing either one.
     */
    class LabelAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return labels.size();
        }

        @Override
        public String getItem(int position) {
            return labels.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(ApplyPayBackActivity.this).inflate(R.layout.popuwindow_forum_publish_item, null);
            }
            TextView name = (TextView) ViewHolder.get(convertView, R.id.name);
            // Both branches set text color and background, so a recycled row never keeps the
            // highlight from an earlier position.
            if (currentPosition == position) {
                name.setBackgroundResource(R.drawable.shape_publish_forum_text_bg);
                name.setTextColor(getResources().getColor(R.color.main));
            } else {
                name.setTextColor(getResources().getColor(R.color.white));
                name.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            }
            name.setText(labels.get(position));
            return convertView;
        }

        public void setClickPosition(int position) {
            // Redraws the list so the highlight moves to the chosen row.
            currentPosition = position;
            notifyDataSetChanged();
        }
    }
}
