/*
 * Searches forum topics, shows the matches in a pull-to-refresh list, and keeps a history of past
 * search terms that persists between visits. Stored history is loaded in init into both the
 * history adapter and the cache stack, each new search adds its term to both, and onDestroy writes
 * the stack back as one comma-separated string, newest first. Searches and refreshes go through
 * ForumPresenter, whose results return in callBackPresenter, where isRefresh decides whether they
 * replace or extend the list. An EventBus message can drop one history term from the stack before
 * it is saved.
 */
package com.bm.zebralife.main.circle;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bm.corelibs.utils.ToastMgr;
import com.bm.zebralife.Interface.PresenterCallBack;
import com.bm.zebralife.R;
import com.bm.zebralife.activity.BaseActivity;
import com.bm.zebralife.activity.adapter.ForumSearchCacheAdapter;
import com.bm.zebralife.activity.adapter.ForumTopicDetailsAdapter;
import com.bm.zebralife.bean.EventBusBean;
import com.bm.zebralife.bean.PresenterData;
import com.bm.zebralife.utils.CacheDesc;
import com.bm.zebralife.utils.MTextViewUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.ypy.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

/**
 * 描述 搜索帖子，并保存搜索记录
 */

public class ForumSearchActivity extends BaseActivity implements TextView.OnEditorActionListener, View.OnClickListener, PresenterCallBack, PullToRefreshBase.OnRefreshListener2<ListView> {
    private EditText et_search_coupon;
    private TextView tv_cancel_forum_search;
    private ListView lv_show_cache;
    private LinearLayout ll_forum_search_back, ll_clear, ll_forum_search_hint, ll_forun_search_content;
    private ForumSearchCacheAdapter cacheSAdapter;
    /**
     * Search history, with the newest term on top; saveToFile drains it, so it is the only copy of
     * the history that gets written back.
     */
    private Stack<String> cache;
    private String cacheString;
    private ForumPresenter presenter;
    private ForumTopicDetailsAdapter adapter;
    private PullToRefreshListView ptr_lv_forum_result_show;
    /**
     * History terms in stored order, used only to fill the history adapter once in setCache.
     */
    private List<String> adapterList = new ArrayList<>();
    private boolean isRefresh = false;//是否下拉刷新

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_search);
        EventBus.getDefault().register(this);
        findViews();
        init();
        addListeners();
    }

    @Override
    public void findViews() {
        et_search_coupon = (EditText) findViewById(R.id.et_search_coupon);
        lv_show_cache = (ListView) findViewById(R.id.lv_show_cache);
        ll_forum_search_hint = (LinearLayout) findViewById(R.id.ll_forum_search_hint);
        tv_cancel_forum_search = (TextView) findViewById(R.id.tv_cancel_forum_search);
        ll_forun_search_content = (LinearLayout) findViewById(R.id.ll_forun_search_content);
        ptr_lv_forum_result_show = (PullToRefreshListView) findViewById(R.id.ptr_lv_forum_result_show);
        ll_forum_search_back = (LinearLayout) findViewById(R.id.ll_forum_search_back);
    }

    @Override
    public void init() {
        View footView = LayoutInflater.from(this).inflate(R.layout.foot_view_forum_search, null);
        ll_clear = (LinearLayout) footView.findViewById(R.id.ll_clear);
        lv_show_cache.addFooterView(footView);
        cacheSAdapter = new ForumSearchCacheAdapter(this);
        lv_show_cache.setAdapter(cacheSAdapter);
        cache = new Stack<>();
        setCache();

        ptr_lv_forum_result_show.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new ForumTopicDetailsAdapter(this);
        ptr_lv_forum_result_show.setAdapter(adapter);
        ptr_lv_forum_result_show.setOnRefreshListener(this);

        presenter = new ForumPresenter(this);

    }

    /**
     * 放入缓存，获取缓存
     */
    private void setCache() {
        // A null result means no history has been saved, so the clear footer is hidden.
        cacheString = CacheDesc.getInstance().getSearchCache(this);
        if (cacheString != null) {
            String[] cacheArr = cacheString.split(",");
            if (cacheArr.length > 0) {
                for (String string : cacheArr) {
                    adapterList.add(string);
                }
                // Terms are pushed in reverse so the first stored term ends up on top; stored
                // "a,b,c" gives a stack with a on top, and a later search for d makes saveToFile
                // write "d,a,b,c".
                for (int i = cacheArr.length - 1; i >= 0; i--) {
                    cache.push(cacheArr[i]);
                }
            }
        } else {
            ll_clear.setVisibility(View.GONE);
        }
        cacheSAdapter.addData(adapterList);
    }

    @Override
    public void addListeners() {
        ll_forum_search_back.setOnClickListener(this);
        ll_clear.setOnClickListener(this);
        ll_forum_search_hint.setOnClickListener(this);
        tv_cancel_forum_search.setOnClickListener(this);
        et_search_coupon.setOnEditorActionListener(this);

        lv_show_cache.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The box is filled first because search checks the box's text, not the key.
                et_search_coupon.setText(cacheSAdapter.getItem(position));
                String key = cacheSAdapter.getItem(position);
                search(key);
            }
        });

        et_search_coupon.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                // Editing the box shows the history list and clear footer again, which search had
                // hidden.
                lv_show_cache.setVisibility(View.VISIBLE);
                ll_clear.setVisibility(View.VISIBLE);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_forum_search_back://关闭当前的搜索界面
                finish();
                MTextViewUtils.hideInputMethod(ForumSearchActivity.this, et_search_coupon);
                break;
            case R.id.ll_forum_search_hint://点击显示搜索编辑框
                ll_forum_search_hint.setVisibility(View.GONE);
                ll_forun_search_content.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_cancel_forum_search://取消搜索，清空编辑框内容，隐藏当前的编辑界面
                ll_forum_search_hint.setVisibility(View.VISIBLE);
                ll_forun_search_content.setVisibility(View.GONE);
                et_search_coupon.setText("");
                break;
            case R.id.ll_clear:
                // Clears the saved string, the stack and the adapter together, so nothing from the
                // old history is written back in onDestroy.
                CacheDesc.getInstance().clear(this, "Cache");
                cache.clear();
                cacheSAdapter.clear();
                break;
            default:
                break;
        }
    }

    /**
     * 进行论坛搜索
     *
     * @param key 搜索的关键字
     */
    private void search(String key) {
        // isRefresh is set to true so callBackPresenter replaces the list rather than appending to
        // old results.
        adapter.clear();
        isRefresh = true;
        // An empty box stops the search with a toast, and nothing is added to the history.
        if (et_search_coupon.getText().toString().length() > 0) {
            loadingDialog.show();
            loadingDialog.setTitle("正在搜索");
            lv_show_cache.setVisibility(View.GONE);
            ll_clear.setVisibility(View.GONE);
            // Every search pushes its term, so searching the same term twice stores it twice.
            saveToCache(et_search_coupon.getText()
                    .toString());
            MTextViewUtils.hideInputMethod(ForumSearchActivity.this, et_search_coupon);
            presenter.getSearchForumList(this, isRefresh, key);
        } else {
            ToastMgr.show("请填写搜索内容");
            return;
        }
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Either the keyboard's search action or a hardware Enter key starts the search, and
        // returning true marks the key as handled.
        if (actionId == EditorInfo.IME_ACTION_SEARCH
                || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            search(et_search_coupon.getText().toString());
            return true;
        }

        return false;
    }

    /**
     * 存放字符到队列
     *
     * @param string 要存放的字符
     */
    private void saveToCache(String string) {
        // The footer is shown again here because it may have been hidden by an empty history or by
        // a previous search.
        if (!ll_clear.isShown()) {
            ll_clear.setVisibility(View.VISIBLE);
        }
        // The adapter and the stack both add the term at the front, so the list on screen matches
        // the newest-first order saveToFile writes.
        cacheSAdapter.insertInFirst(string);
        cache.push(string);
    }

    @Override
    protected void onDestroy() {
        // Runs before unregistering, and saveToFile empties the stack as it writes, so it has an
        // effect only once.
        saveToFile();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 保存缓存内容到文件，以","分割
     */
    private void saveToFile() {
        StringBuilder sb = new StringBuilder();
        // Popping from the top writes the newest term first, with a trailing comma that is cut off
        // below.
        while (!cache.empty()) {
            sb.append(cache.pop()).append(",");
        }
        // An empty history removes the previously stored string.
        if (sb.length() > 0) {
            CacheDesc.getInstance().saveSearchCache(this,
                    sb.substring(0, sb.length() - 1));
        } else {
            CacheDesc.getInstance().clear(this, "Cache");
        }
    }

    /**
     * 清除一条搜索的记录
     *
     * @param bean event的实体类
     */
    public void onEvent(EventBusBean bean) {
        if ("Forum_search_clear".equals(bean.tag)) {
            // Stack.remove(Object) removes only the first equal entry, so a term that was searched
            // twice keeps one copy.
            cache.remove(bean.text);
            if (cache.size() == 0)
                ll_clear.setVisibility(View.GONE);
        }
    }

    /**
     * 刷新完成
     */
    private void refreshComplete() {
        // The refresh indicator is stopped a fixed second after the pull, whether or not the
        // presenter has answered by then.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mHandler.sendEmptyMessage(1000);
            }
        }, 1000);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshComplete();
        // A pull-down reloads with the current box text as the key, and the callback replaces the
        // list.
        isRefresh = true;
        presenter.getSearchForumList(this, isRefresh, et_search_coupon.getText().toString());
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        refreshComplete();
        // false makes callBackPresenter append the returned page to the list already shown.
        isRefresh = false;
        presenter.getSearchForumList(this, isRefresh, et_search_coupon.getText().toString());
    }

    @Override
    public <T> void callBackPresenter(PresenterData<T> data) {
        Log.e("qqqqq", "'''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''''");
        loadingDialog.dismiss();
        // A null result closes the loading dialog and shows a toast, leaving the list unchanged.
        if (data.data == null) {
            showToast("没有搜索到相应的数据");
            return;
        } else if ("forum_list_search".equals(data.tag)) {
            // A search or pull-down replaces the list; a pull-up appends the next page.
            if (isRefresh) {
                adapter.refreshData((List) data.data);
            } else {
                adapter.addData((List) data.data);
            }
        }
    }

    /**
     * 刷新Handler
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message 1000, sent by refreshComplete, ends the pull-to-refresh animation; since the
            // Handler is built on the main thread, this runs on the UI thread.
            switch (msg.what) {
                case 1000:
                    ptr_lv_forum_result_show.onRefreshComplete();
                    break;
                default:
                    break;
            }
        }
    };


}
