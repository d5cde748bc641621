/*
 * Shows one forum topic: a header with its text, images, author, like and comment counts, with the
 * comment list below. The signed-in user can like it, collect it, follow the author, delete their
 * own topic, and post comments or replies. onCreate wires the views, then init reads topicId and
 * asks ForumPresenter for the details. Every presenter result returns through callBackPresenter,
 * keyed by tag, and the details result then starts the comment list load. Reply targets arrive as
 * EventBus events and are kept in isMainComment, isChild, commentBean, reply and currentPosition
 * until the send button reads them.
 */
package com.bm.zebralife.main.circle;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.corelibs.utils.Tools;
import com.bm.corelibs.views.AutoLoadingListView;
import com.bm.corelibs.views.CircleImageView;
import com.bm.corelibs.views.NoScrollingGridView;
import com.bm.zebralife.App;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.ForumDetailsCommentAdapter;
import com.bm.zebralife.activity.adapter.ImageGridAdapter;
import com.bm.zebralife.activity.adapter.ReplyAdapter;
import com.bm.zebralife.authority.AuthorityContext;
import com.bm.zebralife.bean.CommentForumBean;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.ForumDetailsBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.bean.ReplyBean;
import com.bm.zebralife.main.coupon.CouponPresenter;
import com.bm.zebralife.utils.MTextViewUtils;
import com.bm.zebralife.views.CustomDialog;
import com.bm.zebralife.views.ShareDialog;
import com.bm.zebralife.views.TitleBar;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.squareup.picasso.Picasso;
import com.ypy.eventbus.EventBus;

import java.util.List;

/**
 * 帖子详情
 */
public class ForumDetailsActivity extends BaseActivity implements View.OnClickListener, PresenterCallBack, PullToRefreshBase.OnRefreshListener2<ListView> {
	private AutoLoadingListView list_fragment_forum_detail;// 评论的列表
	private ForumDetailsCommentAdapter adapter;
	private ImageView iv_forum_collect, iv_forum_delete;
	private TextView tv_comment_num, tv_like_num;
	private RelativeLayout rl_forum_comment, rl_forum_like;
	private LinearLayout ll_send;
	private EditText word_input;
	private Button send_word, btn_form_detail_care;
	private ImageView iv_forum_share, iv_forum_like;
	/** 头布局 **/
	private View headerView;
	private TextView tv_forum_details_content, tv_user_name, tv_publish_time;
	private NoScrollingGridView nsgv_forum_detail_pictures;
	private CircleImageView civ_user_photo;
	private ImageGridAdapter imageAdapter;
	/** 表示当前执行的position **/
	private int currentPosition = -1;
	/** 表示是二级回复 **/
	private boolean isChild = false;
	/**
	 * Set from "replyChild" events and only stored here; sending a reply goes through the main
	 * adapter instead.
	 */
	private ReplyAdapter childAdapter;
	/**
	 * Second-level reply target taken from a "replyChild" event; the send branch reads it only
	 * while isChild is true.
	 */
	private ReplyBean reply;

	/** 评论中第一层的Bean **/
	private CommentForumBean commentBean;
	/**
	 * Handles adding and cancelling a collection; its results come back with the tags
	 * "store_something" and "cancle_store_succeuss".
	 */
	private CouponPresenter conponPresenter;
	/** 数据相关 **/
	private ForumPresenter presenter;
	/**
	 * Null until the "forumdetais" callback arrives; the like, comment and collect click branches
	 * dereference it.
	 */
	private ForumDetailsBean Fbean;// 顶部的Bean
	private TitleBar navbar_activity_forum_details;

	/** 帖子id **/
	private int topicId = -1;
	/** 表示是对帖子的回复 **/
	private boolean isMainComment = false;
	/** 0表示为评论，1表示为回复 **/
	private int type = -1;
	private CustomDialog dialog;
	/** 收藏的id **/
	private String storeId;
	/** 帖子作者的id **/
	private long memberIdOfThisTopic = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forum_details);
		// Registered before init sends any request, so "login_success" and reply events can reach
		// onEvent from the start; onDestroy removes the registration.
		EventBus.getDefault().register(this);
		// Order matters: findViews fills the fields that init and addListeners then use.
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
		// The presenters are created here, along with the view lookups, so both exist before init
		// issues the first request.
		presenter = new ForumPresenter(this);
		conponPresenter = new CouponPresenter(this);
		navbar_activity_forum_details = (TitleBar) findViewById(R.id.navbar_activity_forum_details);
		// A caller-supplied title is shown at size 14; without the "topicId_title" extra the
		// default title is used.
		if (getIntent().getStringExtra("topicId_title") != null) {
			navbar_activity_forum_details.setTitle(getIntent().getStringExtra("topicId_title"));
			navbar_activity_forum_details.setTitleTextSise(14);
		} else {
			navbar_activity_forum_details.setTitle("帖子详情");
		}
		navbar_activity_forum_details.setLeftClickListener(this);
		list_fragment_forum_detail = (AutoLoadingListView) findViewById(R.id.list_fragment_forum_detail);
		// Inflated with no parent and kept unattached until init adds it as the list header.
		headerView = LayoutInflater.from(this).inflate(R.layout.header_forum_details, null);
		nsgv_forum_detail_pictures = (NoScrollingGridView) headerView.findViewById(R.id.nsgv_forum_detail_pictures);
		btn_form_detail_care = (Button) headerView.findViewById(R.id.btn_form_detail_care);
		tv_forum_details_content = (TextView) headerView.findViewById(R.id.tv_forum_details_content);
		tv_user_name = (TextView) headerView.findViewById(R.id.tv_user_name);
		tv_publish_time = (TextView) headerView.findViewById(R.id.tv_publish_time);
		civ_user_photo = (CircleImageView) headerView.findViewById(R.id.civ_user_photo);

		iv_forum_collect = (ImageView) findViewById(R.id.iv_forum_collect);
		iv_forum_delete = (ImageView) findViewById(R.id.iv_forum_delete);
		iv_forum_share = (ImageView) findViewById(R.id.iv_forum_share);
		rl_forum_comment = (RelativeLayout) findViewById(R.id.rl_forum_comment);
		rl_forum_like = (RelativeLayout) findViewById(R.id.rl_forum_like);
		ll_send = (LinearLayout) findViewById(R.id.ll_send);
		word_input = (EditText) findViewById(R.id.word_input);
		send_word = (Button) findViewById(R.id.send_word);
		tv_like_num = (TextView) findViewById(R.id.tv_like_num);
		tv_comment_num = (TextView) findViewById(R.id.tv_comment_num);
		iv_forum_like = (ImageView) findViewById(R.id.iv_forum_like);
	}

	@Override
	public void init() {
		// A missing "topicId" extra closes the screen. finish() only schedules the close, so the
		// rest of init still runs with topicId -1.
		topicId = getIntent().getIntExtra("topicId", -1);
		if (topicId == -1) {
			finish();
			ToastMgr.show("加载出错");
		}

		list_fragment_forum_detail.enablePullDownToRefresh();
		list_fragment_forum_detail.setOnRefreshListener(this);
		// The header is added before setAdapter, which older ListView versions require for headers
		// to show.
		list_fragment_forum_detail.getRefreshableView().addHeaderView(headerView);
		adapter = new ForumDetailsCommentAdapter(this, topicId + "");
		list_fragment_forum_detail.setAdapter(adapter);

		// Dismissed in callBackPresenter once a result with non-null data returns.
		loadingDialog.show();
		presenter.getForumDetals(this, topicId + "");
		// A memberId of -1 means no signed-in member, so the follow button is hidden.
		if (App.getInstance().memberId == -1) {
			btn_form_detail_care.setVisibility(View.GONE);
		} else {
			btn_form_detail_care.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void addListeners() {
		iv_forum_collect.setOnClickListener(this);
		iv_forum_delete.setOnClickListener(this);
		iv_forum_share.setOnClickListener(this);
		rl_forum_like.setOnClickListener(this);
		rl_forum_comment.setOnClickListener(this);
		send_word.setOnClickListener(this);
		btn_form_detail_care.setOnClickListener(this);
		// The send bar is tied to input focus: it shows while the field is focused and hides when
		// focus leaves.
		word_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					ll_send.setVisibility(View.VISIBLE);
				} else {
					ll_send.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.rl_forum_like:// 喜欢
			if (AuthorityContext.getContext().showPersonCenter(this)) {
				// Fbean.isPraise picks cancel or add. The two calls place topicId in different
				// argument slots, with an empty string in the other. Either result reloads the
				// details, which refreshes the like icon and count.
				if (Fbean.isPraise) {// 已经点过赞
					presenter.cancleLike(this, App.getInstance().memberId + "", topicId + "", "");
				} else {
					presenter.like(this, App.getInstance().memberId + "", "", topicId + "");
				}
			}
			break;
		case R.id.rl_forum_comment:// 评论
			if (AuthorityContext.getContext().showPersonCenter(this)) {
				initSendLayout();
				isMainComment = true;
				// The hint names the topic's author, taking the admin name first, then the
				// business name, then the member name.
				if (Fbean.adminNickName != null) {
					word_input.setHint(App.getInstance().nickName + "回复" + Fbean.adminNickName);
				} else {
					if (Fbean.businessName != null) {
						word_input.setHint(App.getInstance().nickName + "回复" + Fbean.businessName);
					} else {
						word_input.setHint(App.getInstance().nickName + "回复" + Fbean.memberNickName);
					}
				}
			}
			break;
		case R.id.iv_forum_share:// 分享
			ShareDialog dialogShare = new ShareDialog(this, "", "http://203.0.113.10:8080/banma/app/spread/initSpread.htm");
			dialogShare.show();
			break;
		case R.id.iv_forum_collect:// 收藏 取消收藏
			// Collecting needs the person-center check, a known topic and a member id. isStore
			// decides between cancelling by storeId and adding with type 2.
			if (AuthorityContext.getContext().showPersonCenter(this) && topicId != -1) {
				// 收藏帖子
				if (App.getInstance().memberId != -1) {
					if (Fbean.isStore) {
						conponPresenter.cancleStore(this, storeId, App.getInstance().memberId + "", "", "", topicId + "");
					} else {
						conponPresenter.addStore(this, 2, "", "", topicId + "");
					}
				}
			}
			break;
		case R.id.iv_forum_delete:
			presenter.deleteForum(this, topicId);
			break;
		case R.id.send_word:// 发送
			// Empty input is rejected before any request or loading dialog.
			if (word_input.getText().toString().length() == 0) {// 没有输入内容
				ToastMgr.show("请填写回复内容");
				return;
			}
			loadingDialog.show();
			loadingDialog.setTitle("正在提交");
			// A reply goes to the topic itself when the comment button set isMainComment, or when
			// no comment or child target was chosen. Otherwise type 1 sends the target's
			// topicCommentReplyId as the parent. Example: after a "reply" event, isMainComment is
			// false, isChild is false and commentBean is set, so type is 1 and
			// commentBean.topicCommentReplyId is sent.
			if (isMainComment || (!isChild && commentBean == null)) {// 对帖子的回复
				type = 0;
				presenter.replyComment(this, App.getInstance().memberId + "", type + "", word_input.getText().toString(), "", topicId + "");
			} else {// 对某一条评论种的回复
				type = 1;
				ReplyBean replyClid;
				if (isChild) {// 对某一条回复的操作
					replyClid = new ReplyBean(App.getInstance().nickName + "", reply.replyNickName, word_input.getText().toString());
					presenter.replyComment(this, App.getInstance().memberId + "", type + "", word_input.getText().toString(), reply.topicCommentReplyId + "", topicId + "");
				} else {// 对评论人的回复
					replyClid = new ReplyBean(App.getInstance().nickName + "", commentBean.nickName, word_input.getText().toString());
					presenter.replyComment(this, App.getInstance().memberId + "", type + "", word_input.getText().toString(), commentBean.topicCommentReplyId + "", topicId + "");
				}
				// Type-1 replies are inserted into the list at currentPosition right away, without
				// waiting for the server. Only type 0 reloads the list, in the "reply_comment"
				// callback.
				adapter.addChildCommentData(currentPosition, replyClid);
			}
			// The bar, input text and keyboard are reset as soon as the request is sent, whatever
			// its outcome.
			ll_send.setVisibility(View.GONE);
			word_input.setText("");
			MTextViewUtils.hideInputMethod(ForumDetailsActivity.this, word_input);
			break;
		case R.id.btn_form_detail_care:
			loadingDialog.show();
			// The action is chosen from the button's current label, so callBackPresenter and
			// setdata must keep that label in step with the follow state.
			if (btn_form_detail_care.getText().toString().equals("关注")) {
				presenter.carePeople(this, App.getInstance().memberId + "", memberIdOfThisTopic+"");
			}

			if (btn_form_detail_care.getText().toString().equals("取消关注")) {
				presenter.cancelCarePeople(this, App.getInstance().memberId + "",  memberIdOfThisTopic+"");
			}
			break;
		case R.id.ll_title_left_btn:
			finish();
			setResult(RESULT_OK);
			break;
		default:
			break;
		}
	}

	/**
	 * Called by EventBus for each posted EventBusBean. "login_success" reloads the details. The
	 * reply tags run only when showPersonCenter returns true. bean.text must hold a number, or
	 * parseInt throws NumberFormatException.
	 */
	public void onEvent(EventBusBean bean) {
		if (bean != null) {
			if ("login_success".equals(bean.tag)) {
				presenter.getForumDetals(this, topicId + "");
			}
			if (AuthorityContext.getContext().showPersonCenter(this)) {
				// Any event past the check clears the topic-reply mode, so a later send targets
				// the comment chosen here.
				isMainComment = false;
				if ("reply".equals(bean.tag)) {
					initSendLayout();
					currentPosition = Integer.parseInt(bean.text);
					commentBean = bean.commentBean;
					isChild = false;
					word_input.setHint(App.getInstance().nickName + "回复" + commentBean.nickName);
				}
				if ("replyChild".equals(bean.tag)) {
					initSendLayout();
					/** 表示回复的是子评论 **/
					childAdapter = bean.getChildReplyAdapter();
					currentPosition = Integer.parseInt(bean.text);
					reply = bean.childBean;
					isChild = true;
					word_input.setHint(App.getInstance().nickName + "回复" + reply.commentNickName);
				}
			}
		}
	}

	/**
	 * Makes the bar visible and focuses the input. The focus listener also shows the bar, and the
	 * keyboard is opened for typing.
	 */
	private void initSendLayout() {
		ll_send.setVisibility(View.VISIBLE);
		word_input.requestFocus();
		word_input.setFocusable(true);
		MTextViewUtils.openInputMethod(word_input);
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public <T> void callBackPresenter(PresenterData<T> data) {
		if (data != null) {
			if (data.data != null) {
				loadingDialog.dismiss();
				refreshComplete();
				if (data != null) {
					if (data.data != null) {
						T value = data.data;
						if (value != null) {
							if ("forumdetais".equals(data.tag)) {// 顶部详情内容
								Fbean = (ForumDetailsBean) value;
								if (Fbean != null) {
									// The details always come first, and each successful details
									// load restarts the comment list from the top with isRefresh
									// true.
									setdata(Fbean);
									isRefresh = true;
									presenter.getForumDetalsComment(this, topicId + "", isRefresh);
								}
							}

							if ("forumdetais_comment".equals(data.tag)) {// 评论列表内容
								List<CommentForumBean> Cbean = (List<CommentForumBean>) value;
								if (Cbean != null) {
									setComment(Cbean);
								}
							}

							if ("forum_like".equals(data.tag) || "forum_cancle_like".equals(data.tag)) {
								int flag = (Integer) value;
								// A flag of 0 counts as success for every tag below that checks
								// it.
								if (flag == 0) {
									presenter.getForumDetals(this, topicId + "");
								}
							}
							if ("delete_coupon".equals(data.tag) || "delete_coupon".equals(data.tag)) {
								int flag = (Integer) value;
								if (flag == 0) {
									// 删除成功就直接finish
									setResult(RESULT_OK);
									finish();
								}
							}

							if ("reply_comment".equals(data.tag)) {
								int flag = (Integer) value;
								if (flag == 0) {
									// Type-1 replies were already added locally in onClick, so
									// only topic-level replies trigger a full reload.
									if (type == 0) {// 对main，刷新所有
										isRefresh = true;
										loadingDialog.show();
										presenter.getForumDetalsComment(this, topicId + "", isRefresh);
									}
								}
							}

							if ("cancle_store_succeuss".equals(data.tag)) {
								int flag = (Integer) value;
								if (flag == 0) {
									Fbean.isStore = false;
									iv_forum_collect.setImageResource(R.drawable.img_is_not_collect);
								}
							}
							if ("store_something".equals(data.tag)) {
								// The payload is the new collection id. It is kept so a later
								// cancel can pass it to cancleStore.
								storeId = (String) value;
								if (storeId != null) {
									Fbean.isStore = true;
									iv_forum_collect.setImageResource(R.drawable.img_is_collected);
								}
							}
							if ("care_people_success".equals(data.tag)) {
								int state = (Integer) value;
								if (state == 0) {
									// The label set here is what the next click of the follow
									// button reads to choose its action.
									btn_form_detail_care.setText("取消关注");
									ToastMgr.show("关注成功");
								} else {
									ToastMgr.show("关注失败");
								}
							}
							if ("cancel_care_people_success".equals(data.tag)) {
								int state = (Integer) value;
								if (state == 0) {
									btn_form_detail_care.setText("关注");
									ToastMgr.show("取消关注成功");
								} else {
									ToastMgr.show("取消关注失败");
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * isRefresh is set just before each comment request, so it describes the request this result
	 * answers: reFresh for a reload, setData for a next page.
	 */
	private void setComment(List<CommentForumBean> cbean) {
		if (isRefresh) {
			adapter.reFresh(cbean);
		} else {
			adapter.setData(cbean);
		}
	}

	private void setdata(ForumDetailsBean fbean) {
		// The image grid is built only when at least one image exists. getWidth returns 0 if the
		// grid has not been laid out yet.
		if (fbean.topicImgs != null && fbean.topicImgs.length >= 1) {
			imageAdapter = new ImageGridAdapter(this, fbean.topicImgs);
			int columnWidth = nsgv_forum_detail_pictures.getWidth();
			imageAdapter.setItemSize(columnWidth);
			nsgv_forum_detail_pictures.setAdapter(imageAdapter);
			imageAdapter.notifyDataSetChanged();
		}
		if (fbean.description != null) {
			tv_forum_details_content.setText(fbean.description);// 内容
		}
		if (fbean.isPraise) {// 点赞了
			iv_forum_like.setImageResource(R.drawable.img_forum_comment_is_liked);
		} else {
			iv_forum_like.setImageResource(R.drawable.img_forum_like);
		}
		tv_like_num.setText(fbean.praiseNumber + "");
		tv_comment_num.setText(fbean.commentNumber + "");
		// The author comes from the first name present: member, then business, then admin. Each
		// has a fallback icon and a 60dp RGB_565 avatar.
		if (fbean.memberNickName != null) {
			tv_user_name.setText(fbean.memberNickName);
			if (fbean.memberAvatar == null) {
				Picasso.with(this).load(R.drawable.user_center_icon).centerInside().resize(Tools.dip2px(this, 60), Tools.dip2px(this, 60)).config(Bitmap.Config.RGB_565).into(civ_user_photo);
			} else {
				Picasso.with(this).load(fbean.memberAvatar).centerInside().resize(Tools.dip2px(this, 60), Tools.dip2px(this, 60)).config(Bitmap.Config.RGB_565).into(civ_user_photo);
			}
		} else if (fbean.businessName != null) {
			tv_user_name.setText(fbean.businessName);
			if (fbean.businessAvatar == null) {
				Picasso.with(this).load(R.drawable.user_center_icon).centerInside().resize(Tools.dip2px(this, 60), Tools.dip2px(this, 60)).config(Bitmap.Config.RGB_565).into(civ_user_photo);
			} else {
				Picasso.with(this).load(fbean.businessAvatar).centerInside().resize(Tools.dip2px(this, 60), Tools.dip2px(this, 60)).config(Bitmap.Config.RGB_565).into(civ_user_photo);
			}
		} else if (fbean.adminNickName != null) {
			tv_user_name.setText(fbean.adminNickName);
			if (fbean.adminAvatar == null) {
				Picasso.with(this).load(R.drawable.ic_launcher).centerInside().resize(Tools.dip2px(this, 60), Tools.dip2px(this, 60)).config(Bitmap.Config.RGB_565).into(civ_user_photo);
			} else {
				Picasso.with(this).load(fbean.adminAvatar).centerInside().resize(Tools.dip2px(this, 60), Tools.dip2px(this, 60)).config(Bitmap.Config.RGB_565).into(civ_user_photo);
			}
		}
		tv_publish_time.setText(fbean.createDate);
		if (fbean.isStore) {
			iv_forum_collect.setImageResource(R.drawable.img_is_collected);
		} else {
			iv_forum_collect.setImageResource(R.drawable.img_is_not_collect);
		}
		// The numeric id is turned into text; for example, a storeId of 0 gives "0".
		storeId = fbean.storeId + "";
		// Owners see delete instead of collect, since both controls share the bottom bar.
		if (fbean.memberId == App.getInstance().memberId) {
			iv_forum_delete.setVisibility(View.VISIBLE);
			iv_forum_collect.setVisibility(View.GONE);
		} else {
			iv_forum_delete.setVisibility(View.GONE);
			iv_forum_collect.setVisibility(View.VISIBLE);
		}
		if (fbean.isAttentionLandlord) {
			btn_form_detail_care.setText("取消关注");
		} else {
			btn_form_detail_care.setText("关注");
		}

		// The follow target is the first non-zero id among memberId, businessId and adminId. If
		// all are zero, the previous value is kept, starting at -1.
		if (fbean.memberId != 0) {
			memberIdOfThisTopic = fbean.memberId;
		} else if (fbean.businessId != 0) {
			memberIdOfThisTopic = fbean.businessId;
		} else if (fbean.adminId != 0) {
			memberIdOfThisTopic = fbean.adminId;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		isRefresh = true;
		presenter.getForumDetalsComment(this, topicId + "", isRefresh);
		refreshComplete();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		isRefresh = false;
		presenter.getForumDetalsComment(this, topicId + "", isRefresh);
		refreshComplete();
	}

	/**
	 * Shared between the pull handlers, the details callback and setComment.
	 */
	private boolean isRefresh = false;

	/**
	 * 完成刷新
	 */
	private void refreshComplete() {
		// The runnable runs after 1000 ms and then sends the message that mHandler turns into
		// ending both the pull and the loading indicators.
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				mHandler.sendEmptyMessage(0x3E8);
			}
		}, 1000);
	}

	/**
	 * Created with the default constructor during activity construction, so it runs on the main
	 * thread and may touch the list view.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0x3E8:
				list_fragment_forum_detail.onRefreshComplete();
				list_fragment_forum_detail.OnLoadingFinished();
				break;
			default:
				break;
			}
		}
	};

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Menu key-ups are consumed by returning true. Back with the send bar open only hides the
		// bar. All other keys use the default handling.
		boolean flag = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_MENU:
			break;
		case KeyEvent.KEYCODE_BACK:
			if (ll_send.isShown()) {
				ll_send.setVisibility(View.GONE);
				flag = true;
			} else {
				flag = super.onKeyUp(keyCode, event);
			}
			break;
		default:
			flag = super.onKeyUp(keyCode, event);
			break;
		}
		return flag;
	}
}
