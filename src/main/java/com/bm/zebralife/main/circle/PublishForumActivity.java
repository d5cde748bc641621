/*
 * Lets a member write a forum post with a title, a body, a topic and optional images, then submits
 * it. On creation the presenter is asked for the topic list, which comes back through
 * callBackPresenter and fills the popup list. Choosing a topic in the popup stores its topicTypeId
 * in the bean. The publish button first validates the bean. With images selected, a worker thread
 * compresses and uploads them, and the upload-success listener joins the returned addresses before
 * calling publishForum; with no images it publishes directly. A publish result tagged "isOk" with
 * value 0 closes the screen.
 */
package com.bm.zebralife.main.circle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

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
import com.bm.zebralife.bean.ForumTopicBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.bean.PublishForumBean;
import com.bm.zebralife.utils.GsonTool;
import com.bm.zebralife.utils.ImageUploader;
import com.bm.zebralife.views.TitleBar;
import com.google.gson.Gson;
import com.ypy.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * @description: 帖子发布
 */
public class PublishForumActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, PresenterCallBack {
    private TitleBar navbar_activity_Publish_forum;
    private EditText et_input_title;
    private TextView tv_input_title;
    private EditText et_content;
    private NoScrollingGridView nsgv_show_Image;
    private PublishForumImageShowAdapter imgAdapter;
    private TextView tv_show_title;
    private Button btn_publish;

    private Context c;

    private View mPopupView;
    private ListView labelListview;
    private LabelAdapter labelAdapter;
    private PopupWindow popupwindow;
    private ForumPresenter presenter;
    /**
     * Collects the post fields: title and content are copied in only when publish is tapped, and
     * topicTypeId is set when a popup item is chosen.
     */
    private PublishForumBean bean;
    private ImageUploader uploader;
    /**
     * Image addresses taken from data.srcs of the upload response.
     */
    private String[] iamgePaths;
    /**
     * File objects shown by the image grid; appended in onActivityResult and cleared each time the
     * picker is launched from onEvent.
     */
    private List<File> files = new ArrayList<>();
    /**
     * Keyed by compressed path and keeps the compressed files in the order they were added.
     */
    private Map<String, File> uploadFiles = new LinkedHashMap<>();
    /**
     * Holds the name of the field check found missing; it never has more than one entry because
     * check stops at the first gap.
     */
    private Set<String> chechSet = new HashSet<>();
    /**
     * Index of the highlighted topic row; -1 means no row is highlighted.
     */
    private int currentPosition = -1;

    /**
     * Passed back to the picker as default_list so the earlier selection shows up preselected.
     */
    private ArrayList<String> mSelectPath = new ArrayList<String>();
    /**
     * The list the upload reads; it is replaced by the list returned from each picker result.
     */
    private List<String> imagePath = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_forum);
        // Registered here and unregistered in onDestroy, so onEvent only fires while this activity
        // exists.
        EventBus.getDefault().register(this);
        // Order matters: findViews creates the uploader and views that init uses, and init creates
        // labelListview, which addListeners attaches to.
        findViews();
        init();
        addListeners();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void findViews() {
        uploader = new ImageUploader(this);
        navbar_activity_Publish_forum = (TitleBar) findViewById(R.id.navbar_activity_Publish_forum);
        navbar_activity_Publish_forum.setTitle("发布帖子");
        navbar_activity_Publish_forum.setLeftClickListener(this);
        et_input_title = (EditText) findViewById(R.id.et_input_title);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_input_title = (TextView) findViewById(R.id.tv_input_title);
        nsgv_show_Image = (NoScrollingGridView) findViewById(R.id.nsgv_show_Image);
        c = this;
        tv_show_title = (TextView) findViewById(R.id.tv_show_title);
        btn_publish = (Button) findViewById(R.id.btn_publish);
    }

    @Override
    public void init() {
        // Results from this presenter come back through callBackPresenter, with the topic list
        // tagged "forum_topic_list".
        presenter = new ForumPresenter(this);
        // Inflated once; every popup created in showPopuwindow reuses this same content view.
        mPopupView = LayoutInflater.from(this).inflate(R.layout.popupwindow_forum_publish, null);
        labelListview = (ListView) mPopupView.findViewById(R.id.popuwindow_listview);
        labelAdapter = new LabelAdapter();
        labelListview.setAdapter(labelAdapter);
        imgAdapter = new PublishForumImageShowAdapter(this);
        nsgv_show_Image.setAdapter(imgAdapter);
        presenter.getTopicForumList(this, false);
        bean = new PublishForumBean();
    }

    @Override
    public void addListeners() {
        tv_input_title.setOnClickListener(this);
        tv_show_title.setOnClickListener(this);
        btn_publish.setOnClickListener(this);
        et_input_title.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The hint label hides while the title has focus and reappears on blur only if the
                // title is still empty.
                if (hasFocus) {
                    tv_input_title.setVisibility(View.GONE);
                } else {
                    if (et_input_title.getText().toString().length() == 0) {
                        tv_input_title.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        labelListview.setOnItemClickListener(this);
        uploader.setOnResultOkListener(new ImageUploader.OnResultOk() {
            @Override
            public void onResultOk(int key, int resultCode, String data) {
                // Closes the dialog shown when publish was tapped.
                loadingDialog.dismiss();
                if (resultCode == 200) {
                    ToastMgr.show("上传成功");

                    Gson gson = new Gson();

                    // Parsed as BaseData with a String type parameter, so the image addresses are
                    // read from b.data.srcs.
                    BaseData b = (BaseData) gson.fromJson(data, GsonTool.type(BaseData.class, String.class));

                    iamgePaths = b.data.srcs;

                     // For srcs ["a","b"] the buffer becomes "a,b,", and the substring below drops
                     // the last comma to give "a,b". If srcs is null, nothing is published.
                     StringBuffer imageUrls = new StringBuffer();
                    if (null != iamgePaths) {
                        for (String i : iamgePaths) {
                            imageUrls.append(i + ",");
                        }
                        Log.e("Image Url",imageUrls+"");
                        // Shown again for the publish request; callBackPresenter dismisses it.
                        loadingDialog.show();
                        presenter.publishForum(PublishForumActivity.this, App.getInstance().memberId + "",
                                bean.topicTypeId + "", bean.title, bean.content, imageUrls.substring(0, imageUrls.length() - 1));
                    }
                }
                // The cache is cleared whatever the result code.
                uploader.clearCache();
            }
        });

        uploader.setOnResultErrListener(new ImageUploader.OnResultErr() {
            @Override
            public void onResultErr(int key, int resultCode, String data) {
                ToastMgr.show("上传失败");
                Log.i("tester", "data:" + data);
                uploader.clearCache();
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_title_left_btn:
                finish();
                break;
            case R.id.tv_input_title:
                et_input_title.requestFocus();
                et_input_title.setFocusable(true);
                break;
            case R.id.tv_show_title:
                showPopuwindow(v);
                break;
            case R.id.btn_publish:
                // The dialog is shown before validation, and the else branch dismisses it again if
                // check fails.
                loadingDialog.show();
                bean.title = et_input_title.getText().toString();
                bean.content = et_content.getText().toString();
                if (check(bean)) {
                    // Compression and upload run off the UI thread. Their outcome arrives through
                    // the uploader listeners set in addListeners.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            if (null != imagePath & imagePath.size() > 0) {
                                loadingDialog.setTitle("正在上传图片");
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("dir", App.getInstance().memberId + "");

                               // The compressed paths become both the map keys and the sources of
                               // the uploaded files.
                               List<String> files = uploader.compressFiles(imagePath);

                                for (String string : imagePath) {
                                    Log.e("imagePath",string);
                                }
                                // Emptied first so files from an earlier publish attempt are not
                                // sent again.
                                uploadFiles.clear();
                                for (String path : files) {
                                    uploadFiles.put(path, new File(path));
                                }
                                uploader.post(params, uploadFiles);
                            } else {
                                // With no images selected, the post is published with an empty
                                // image string and no upload.
                                presenter.publishForum(PublishForumActivity.this, App.getInstance().memberId + "",
                                        bean.topicTypeId + "", bean.title, bean.content, "");
                            }
                        }
                    }).start();
                } else {
                    loadingDialog.dismiss();
                    ToastMgr.show("请选择：" + chechSet.toString());
                }

                break;
        }
    }

    /**
     * Tests title, then content, then topic, and records only the first one missing: with an empty
     * title and an empty body, chechSet ends up as just ["标题"]. A topicTypeId of 0 or less means
     * no topic was chosen.
     */
    private boolean check(PublishForumBean forumBean) {
        boolean result = false;
        chechSet.clear();
        if (Tools.isNull(forumBean.title)) {
            chechSet.add("标题");
        } else if (Tools.isNull(forumBean.content)) {
            chechSet.add("内容");
        } else if (forumBean.topicTypeId <= 0) {
            chechSet.add("话题");
        } else {
            result = true;
        }
        return result;
    }

    public void showPopuwindow(View clickView) {
        // A new PopupWindow is built on every call, all sharing mPopupView.
        popupwindow = new PopupWindow(mPopupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupwindow.setFocusable(true);
        popupwindow.setOutsideTouchable(true);
        // A background drawable is set so that touches outside the popup dismiss it.
        popupwindow.setBackgroundDrawable(new BitmapDrawable());
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        popupwindow.setWidth(width / 3);
        // Centres the popup under the label: on a 1080-pixel screen the popup is 360 wide, and for
        // a 200-pixel label the offset is 80, so the popup shifts 80 left and overhangs each side
        // by 80.
        int offset = (width / 3 - tv_show_title.getMeasuredWidth()) / 2;
        popupwindow.showAsDropDown(clickView, -offset, 0);
        popupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    /**
     * Replaced wholesale in callBackPresenter; LabelAdapter reads this field directly.
     */
    private List<ForumTopicBean> topicTypeList = new ArrayList<>();

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        labelAdapter.setClickPosition(position);
        // The chosen topic's id goes into the bean, where check reads it.
        bean.topicTypeId = labelAdapter.getItem(position).topicTypeId;
        popupwindow.dismiss();
        tv_show_title.setText(labelAdapter.getItem(position).topicTypeName);
    }

    /**
     * Lists topicTypeList in the popup and highlights the row at currentPosition.
     */
    class LabelAdapter extends BaseAdapter {

        public LabelAdapter() {
        }

        @Override
        public int getCount() {
            return topicTypeList.size();
        }

        @Override
        public ForumTopicBean getItem(int position) {
            return topicTypeList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(c).inflate(R.layout.popuwindow_forum_publish_item, null);
            }
            TextView tv_lable_item = (TextView) ViewHolder.get(convertView, R.id.name);
            // Both branches set text colour and background, so a recycled row never keeps the
            // highlight styling of another row.
            if (currentPosition == position) {
                tv_lable_item.setBackgroundResource(R.drawable.shape_publish_forum_text_bg);
                tv_lable_item.setTextColor(c.getResources().getColor(R.color.main));
            } else {
                tv_lable_item.setTextColor(c.getResources().getColor(R.color.white));
                tv_lable_item.setBackgroundColor(c.getResources().getColor(android.R.color.transparent));
            }
            tv_lable_item.setText(topicTypeList.get(position).topicTypeName);
            return convertView;
        }

        /**
         * 设置选中位置
         *
         * @param position
         */
        public void setClickPosition(int position) {
            currentPosition = position;
            notifyDataSetChanged();// 更新数据
        }
    }

    /**
     * Opens the multi-image picker with the camera option, up to 9 images and mode 1. The result
     * comes back to onActivityResult under request code 100.
     */
    private void startUpPhoto() {
        Intent intent = new Intent(this, MultiImageSelectorActivity.class);
        // 是否显示调用相机拍照
        intent.putExtra("show_camera", true);
        // 最大图片选择数量
        intent.putExtra("max_select_count", 9);
        // 设置选择模式
        intent.putExtra("select_count_mode", 1);
        if (mSelectPath != null && mSelectPath.size() > 0) {
            intent.putExtra("default_list", mSelectPath);
        }
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 获取返回的图片列表
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            mSelectPath.clear();
            List<String> path = data.getStringArrayListExtra("select_result");
            // imagePath points at the returned list itself, while mSelectPath gets a copy of its
            // entries.
            imagePath = path;
            mSelectPath.addAll(path);
            for (int i = 0; i < path.size(); i++) {
                File f = new File(path.get(i));
                files.add(f);
            }
            // The grid receives the whole files list, which holds only this result because onEvent
            // clears it before the picker returns.
            imgAdapter.addData(files);
        }
    }

    public void onEvent(EventBusBean bean) {
        if ("take_potot".equals(bean.tag)) {
            startUpPhoto();
            // Clearing after the launch is still in time, because the picker's result only arrives
            // later in onActivityResult.
            files.clear();
        }
    }

    /**
     * Handles both the topic list and the publish result, and dismisses the loading dialog on any
     * callback.
     */
    @Override
    public <T> void callBackPresenter(PresenterData<T> data) {
        loadingDialog.dismiss();
        T t = data.data;
        if (null != t) {
            if ("forum_topic_list".equals(data.tag)) {
                topicTypeList = (List<ForumTopicBean>) t;
                // The adapter is only told to refresh when the new list has entries.
                if (null != topicTypeList && topicTypeList.size() > 0) {
                    labelAdapter.notifyDataSetChanged();
                }
            }
            if ("isOk".equals(data.tag)) {
                int isOk = (Integer) t;
                // Any value other than 0 leaves the screen open.
                if (isOk == 0) {
                    finish();
                }
            }
        }
    }
}
