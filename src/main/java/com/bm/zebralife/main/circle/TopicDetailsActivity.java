/*
 * Shows one topic's posts in a pull-to-refresh list, under a header with browse, participant and
 * post counts, and reads the topic name and id from the launching intent. ForumPresenter fetches
 * the data and answers through callBackPresenter, which tells list pages and header counts apart
 * by tag. The shared isRefresh flag, set before each request, decides whether a reply replaces or
 * extends the adapter's rows. Pull gestures and a like/unlike EventBus event start new requests,
 * and the activity stays registered with EventBus from onCreate until onDestroy.
 */
package com.bm.zebralife.main.circle;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.ForumTopicDetailsAdapter;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.ForumDetailTitleBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.views.TitleBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ypy.eventbus.EventBus;

import java.util.List;

/**
 * 话题资讯详情页 --二级
 */
public class TopicDetailsActivity extends BaseActivity implements PresenterCallBack,
		PullToRefreshBase.OnRefreshListener2<ListView>,View.OnClickListener {

	private TitleBar navbar_activity_topic_details;//导航条
	private PullToRefreshListView list_fragment_topic_details;//话题资讯ListView
	private ForumTopicDetailsAdapter adapter;
	private LinearLayout ll_topic_list_hava_no_content;//此话题暂无圈子内容
	private Button btn_go_to_look_topic_null;//去看看别的话题

	private TextView tv_count_browser,tv_count_person,tv_count_forum;//浏览人数，参与人数，话题总数
	private ForumDetailTitleBean Tbean;
	private View headerView;
	private LayoutInflater mInflater;
	/**
	 * Starts as the text "null" and is overwritten in init by the TOPIC_ID extra, which is null
	 * when the intent lacks it.
	 */
	private String TopicID = "null";
	private ForumPresenter presenter;
	/**
	 * True makes the next list reply replace the rows, false makes it append them; each request
	 * sets it and callBackPresenter reads it.
	 */
	private boolean isRefresh = false;
	/**
	 * Built with the no-argument constructor, so it is bound to the thread that creates the
	 * activity; only message 1000, sent by refreshComplete, ends the pull animation.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1000:
				list_fragment_topic_details.onRefreshComplete();
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_topic_details);
		// 注册EventBus
		EventBus.getDefault().register(this);
		// Must run before init, which uses the title bar and list found here.
		findViews();
		init();
		addListeners();
	}

	@Override
	protected void onDestroy() {
		// Pairs with the register call in onCreate, so a destroyed activity gets no further
		// onEvent calls.
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}
	
	@Override
	public void findViews() {
		navbar_activity_topic_details = (TitleBar)findViewById(R.id.navbar_activity_topic_details);
		list_fragment_topic_details = (PullToRefreshListView)findViewById(R.id.list_fragment_topic_details);
		list_fragment_topic_details.setOnRefreshListener(this);
		ll_topic_list_hava_no_content = (LinearLayout)findViewById(R.id.ll_topic_list_hava_no_content);
		btn_go_to_look_topic_null = (Button)findViewById(R.id.btn_go_to_look_topic_null);
	}

	@Override
	public void init() {
		Intent intent = getIntent();
		String title = intent.getStringExtra("TOPIC_NAME");
		TopicID = intent.getStringExtra("TOPIC_ID");
		if(title!=null){
			navbar_activity_topic_details.setTitle(title);
		}
		navbar_activity_topic_details.setLeftClickListener(this);
		navbar_activity_topic_details.setRightClickListener(this, R.drawable.img_forum_publish);

		// BOTH enables pull-down and pull-up, which route to onPullDownToRefresh and
		// onPullUpToRefresh.
		list_fragment_topic_details.setMode(PullToRefreshBase.Mode.BOTH);
		//创建HeadView
		mInflater = LayoutInflater.from(this);
		// The header is inflated, its count views are bound, and it is added to the list before
		// the adapter is set.
		headerView = mInflater.inflate(R.layout.header_forum_topic_details, null);
		//浏览人数，参与人数，话题总数
		tv_count_person = (TextView)headerView.findViewById(R.id.tv_count_person);//参与人数
		tv_count_forum = (TextView)headerView.findViewById(R.id.tv_count_forum);//话题帖数
		tv_count_browser = (TextView) headerView.findViewById(R.id.tv_count_browser);//浏览次数
		list_fragment_topic_details.getRefreshableView().addHeaderView(headerView);
		//绑定Adapter
		adapter = new ForumTopicDetailsAdapter(this);
		list_fragment_topic_details.setAdapter(adapter);
		presenter = new ForumPresenter(this);
		// The first load runs with isRefresh still false, so its rows are appended to the empty
		// adapter.
		presenter.getTopicDetailsData(this,TopicID,"",isRefresh);
	}

	@Override
	public void addListeners() {
		btn_go_to_look_topic_null.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_title_left_btn://返回
			finish();
			break;
		case R.id.ll_title_right_btn://发布
			// The publish page opens only when showPersonCenter returns true.
			if (AuthorityContext.getContext().showPersonCenter(this)) {
				Intent it = new Intent(TopicDetailsActivity.this,  PublishForumActivity.class);
				startActivity(it);
			}
			break;
		case R.id.btn_go_to_look_topic_null:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {//下拉刷新
		// The pull animation is ended one second from now, whether or not the reply has arrived.
		refreshComplete();
		isRefresh = true;
		presenter.getTopicDetailsData(this,"","",isRefresh);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {//上拉加载
		refreshComplete();
		isRefresh = false;
		presenter.getTopicDetailsData(this,"","",isRefresh);
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {//回调
		if (data != null && data.data != null) {
			T t = (T) data.data;
			//话题资讯List
			if ("forum_topic_details".equals(data.tag)) {
				//刷新或加载更多
				if (isRefresh) {
					adapter.refreshData((List) data.data);
				} else {
					adapter.addData((List) data.data);
				}
				// The decision uses the adapter's total after the merge, so an empty load-more
				// page leaves earlier rows shown and the panel hidden.
				if(adapter.getCount()==0){//话题资讯列表为空
					ll_topic_list_hava_no_content.setVisibility(View.VISIBLE);
				}else{
					ll_topic_list_hava_no_content.setVisibility(View.GONE);
				}
			}
			//话题资讯HeadView
			if ("forum_topic_details_title".equals(data.tag)) {
				Tbean = (ForumDetailTitleBean)t;
				if (Tbean!=null) {
					setTitle(Tbean);
				}
			}
		}else{
			// Shown when either the wrapper or its payload is null, whatever the tag.
			ToastMgr.show("加载失败");
		}
	}

	//设置头视图数据
	private void setTitle(ForumDetailTitleBean tbean2) {
			
		// Concatenating with "" hands setText a string, whatever type the count field has.
		tv_count_browser.setText(tbean2.clickCount+"");
		tv_count_person.setText(tbean2.attendCount+"");
		tv_count_forum.setText(tbean2.topicTotalCount+"");
	}
	
	//刷新完成
	private void refreshComplete() {
		// After 1000 ms the runnable posts message 1000, and handleMessage then calls
		// onRefreshComplete.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(1000);
			}
		}, 1000);
	}

	//EventBus 接受参数
	// 接受参数: EventBusBean 邮递的数据Bean
	public void onEvent(EventBusBean bean) {
		// Only the "like_or_canle_success" tag triggers a reload, and it is run as a refresh that
		// replaces the list.
		if (bean!=null&&"like_or_canle_success".equals(bean.tag)) {
			isRefresh = true;
			presenter.getTopicDetailsData(this,"","",isRefresh);
		}
	}
}
