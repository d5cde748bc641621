/*
 * Lets the user rate and review each product of one order, then submits all reviews in a single
 * request. findViews() reads the order's items and id from the launching intent and builds one
 * editable review entry per item. onCreate() closes the screen when that setup did not create the
 * presenter. The adapter reports each rating or text edit back through the CommentChanged
 * callbacks, which replace the matching entry. The confirm button packs all entries into three
 * comma-joined lists; when the presenter answers the "comment_order" request with 0, the screen
 * posts a "comment_success" event and closes.
 */
package com.bm.zebralife.main.usercenter.myorder;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.ProductCommentAdapter;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.OrderProductBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.bean.ProductCommentBean;
import com.bm.zebralife.main.usercenter.MinePresenter;
import com.bm.zebralife.views.TitleBar;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CommentProductsActivity extends BaseActivity implements View.OnClickListener, PresenterCallBack,
        ProductCommentAdapter.CommentChanged {

    private List<ProductCommentBean> uploadData;//上传的数据
    private ListView list_comment_data;
    private ProductCommentAdapter adapter;
    /**
     * One review per order item, in the same order as the item list; positions passed to the
     * adapter callbacks index into this list.
     */
    private List<ProductCommentBean> data = new ArrayList<>();
    private TitleBar navbar_activity_com_order_details;
    private Button btn_confirm;
    private List<OrderProductBean> orderItems;
    /**
     * -1 is the value findViews() treats as a missing order id.
     */
    private int orderId;
    private MinePresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment_productes);
        findViews();
        // presenter is only created once both extras were found, so null here means findViews()
        // returned early and the views were never bound.
        if (presenter == null) {
            finish();
            return;
        }
        init();
        addListeners();
    }

    @Override
    public void findViews() {
        // Both extras are required. If either is missing, the method returns early, so the views
        // are never looked up and onCreate() closes the screen.
        orderItems = (List<OrderProductBean>) getIntent().getSerializableExtra("orderItems");
        orderId = getIntent().getIntExtra("orderId", -1);
        if (orderItems != null) {
            for (OrderProductBean i : orderItems) {
                // Every item starts with a rating of 5 and empty text.
                data.add(new ProductCommentBean(i, 5, ""));
            }
        } else {
            ToastMgr.show("没有可评价的商品");
            return;
        }
        if (orderId == -1) {
            ToastMgr.show("加载出错");
            return;
        }
        presenter = new MinePresenter(this);
        list_comment_data = (ListView) findViewById(R.id.list_comment_data);
        navbar_activity_com_order_details = (TitleBar) findViewById(R.id.navbar_activity_com_order_details);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);

    }

    @Override
    public void init() {
        navbar_activity_com_order_details.setTitle("商品评价");
        navbar_activity_com_order_details.setLeftClickListener(this);

        adapter = new ProductCommentAdapter(this, data, this);
        list_comment_data.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void addListeners() {
        btn_confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_confirm:
                sendData(data);
                break;
            case R.id.ll_title_left_btn:
                finish();
                break;
        }
    }

    /**
     * Builds three parallel comma-separated strings with one field per entry, in list order, so
     * the nth id, level and text belong together. Each builder ends with a trailing comma that is
     * cut off below. Example: ids 7 and 9 rated 5 and 3 with texts "good" and "" give "7,9", "5,3"
     * and "good,".
     */
    private void sendData(List<ProductCommentBean> comments) {

        StringBuilder sbP = new StringBuilder();
        StringBuilder sbL = new StringBuilder();
        StringBuilder sbC = new StringBuilder();
        for (ProductCommentBean productCommentBean : comments) {
            sbP.append(productCommentBean.product.productId).append(",");
            sbL.append(productCommentBean.levels).append(",");
            // A comma typed into a review is sent as a full-width one, so it adds no field.
            sbC.append(productCommentBean.contents.replace(",", "，")).append(",");
        }

        String productIds = "";
        // An empty list leaves every builder empty and the strings stay empty. A single entry with
        // empty text gives just ",", which the > 1 test also turns into an empty string.
        if (sbP.length() > 1) {
            productIds = sbP.substring(0, sbP.length() - 1);
        }
        String levels = "";
        if (sbL.length() > 1) {
            levels = sbL.substring(0, sbL.length() - 1);
        }
        String contents = "";
        if (sbC.length() > 1) {
            contents = sbC.substring(0, sbC.length() - 1);
        }
        presenter.commentOrder(this, orderId + "", productIds, levels, contents);

    }

    @Override
    public <T> void callBackPresenter(PresenterData<T> data) {
        T t = data.data;
        if (t == null) {
            return;
        }
        if ("comment_order".equals(data.tag)) {
            // Only 0 posts the event and closes the screen; any other value leaves the screen open
            // with its entries unchanged.
            int flag = (Integer) t;
            if (flag == 0) {
                EventBus.getDefault().post(new EventBusBean("comment_success", ""));
                finish();
            }
        }
    }

    @Override
    public void textChanged(int position, String text) {
        // The entry is replaced rather than edited: a new bean keeps the product and rating, takes
        // the new text, and then the list is redrawn.
        data.set(position, new ProductCommentBean(data.get(position).product, data.get(position).levels, text));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void ratingChanged(int position, int level) {
        // Works like textChanged(), but keeps the text and takes the new rating.
        data.set(position, new ProductCommentBean(data.get(position).product, level, data.get(position).contents));
        adapter.notifyDataSetChanged();
    }

}
