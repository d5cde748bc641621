/*
 * A title bar with left and right buttons, a title, and a search box that has two states: a
 * tappable hint row, and an input row holding an edit field and a cancel label. Tapping the hint
 * row, or calling onSearchHintClick or setSearchText, hides the hint row, shows the input row and
 * opens the keyboard. Submitting from the keyboard or cancelling is reported to the
 * TitleBarSearchOperation given to setTitleBarSearchOperation. That operation must be set before
 * the user can cancel or submit, because both handlers call it without a null check.
 */
package com.bm.zebralife.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bm.zebralife.R;
import com.bm.zebralife.utils.Tools;
import com.corelibs.utils.ToastMgr;
import com.corelibs.views.navigation.TranslucentNavBar;

public class TitleBarSearch extends TranslucentNavBar {

    @Bind(R.id.iv_left_image)
    ImageView ivLeftImage;
    @Bind(R.id.tv_left_text)
    TextView tvLeftText;
    @Bind(R.id.ll_left_btn)
    LinearLayout llLeftBtn;
    @Bind(R.id.tv_search_hint)
    TextView tvSearchHint;
    @Bind(R.id.ll_search_hint_content)
    LinearLayout llSearchHintContent;
    @Bind(R.id.et_search_content)
    EditText etSearchContent;
    @Bind(R.id.tv_cancel_search)
    TextView tvCancelSearch;
    @Bind(R.id.ll_search_content)
    LinearLayout llSearchContent;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.iv_right_image)
    ImageView ivRightImage;
    @Bind(R.id.tv_right_text)
    TextView tvRightText;
    @Bind(R.id.ll_right_btn)
    LinearLayout llRightBtn;

    private TitleBarSearchOperation mTitleBarSearchOperation;

    /**
     * Hint put back into the edit field on cancel; setHint replaces it.
     */
    private String searchHint = "请输入搜索内容";

    public TitleBarSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.title_bar_search;
    }

    @Override
    public void initView() {
        setStatusBarColorRes(R.color.status_bar_color);
        setImageBackground(R.drawable.bg_titlebar);
        llSearchHintContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                llSearchHintContent.setVisibility(GONE);
                llSearchContent.setVisibility(VISIBLE);
                Tools.OpenKeyboard(etSearchContent);
            }
        });
        tvCancelSearch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only clears the text and restores the hint. It does not switch back to
                // the hint row or close the keyboard; that is left to the callback.
                etSearchContent.setText("");
                etSearchContent.setHint(searchHint);
                mTitleBarSearchOperation.onTitleBarSearchCancelClick();
            }
        });
        etSearchContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Goes on only for the keyboard's search action or an Enter key event. For
                // example, IME_ACTION_DONE with a null event returns false, so the default editor
                // handling runs.
                if (actionId != EditorInfo.IME_ACTION_SEARCH && (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER)) {
                    return false;
                }
                // Empty input shows a toast and returns true, consuming the action so nothing
                // reaches the callback.
                if (TextUtils.isEmpty(etSearchContent.getText().toString())) {
                    ToastMgr.show("请输入搜索内容");
                    return true;
                }
                mTitleBarSearchOperation.titleSearchGoSearch(etSearchContent.getText() + "");
                Tools.closeKeyboard(etSearchContent);
                return true;
            }
        });
    }


    public void setTitleBarColour(int color) {
        setImageBackground(color);
    }

    public void onSearchHintClick() {
        llSearchHintContent.setVisibility(GONE);
        llSearchContent.setVisibility(VISIBLE);
        Tools.OpenKeyboard(etSearchContent);
    }

    /**
     * An imageResource of 0, or an empty or null text, leaves that part untouched, so a part shown
     * by an earlier call stays shown. The listener replaces any previous one on the left group.
     */
    public void setOnLeftClick(OnClickListener onClickListener, int imageResource, String text) {
        llLeftBtn.setVisibility(VISIBLE);
        if (imageResource != 0) {
            ivLeftImage.setVisibility(VISIBLE);
            ivLeftImage.setImageResource(imageResource);
        }
        if (!TextUtils.isEmpty(text)) {
            tvLeftText.setVisibility(VISIBLE);
            tvLeftText.setText(text);
        }
        llLeftBtn.setOnClickListener(onClickListener);
    }

    /**
     * Replaces the listener installed in initView. Tapping the hint row then no longer switches to
     * the input row unless the new listener calls onSearchHintClick.
     */
    public void setHintContentClickListener(OnClickListener onClickListener) {
        llSearchHintContent.setOnClickListener(onClickListener);
    }

    public void setOnRightClick(OnClickListener onClickListener, int imageResource, String text) {
        llRightBtn.setVisibility(VISIBLE);
        if (imageResource != 0) {
            ivRightImage.setVisibility(VISIBLE);
            ivRightImage.setImageResource(imageResource);
        }
        if (!TextUtils.isEmpty(text)) {
            tvRightText.setVisibility(VISIBLE);
            tvRightText.setText(text);
        }
        llRightBtn.setVisibility(VISIBLE);
        llRightBtn.setOnClickListener(onClickListener);
    }

    /**
     * 设置搜索栏提示文字
     */
    public void setHint(String hint) {
        // Hides the input row without changing the hint row's visibility. The hint is stored so
        // that a later cancel restores it in the edit field.
        llSearchContent.setVisibility(GONE);
        tvSearchHint.setText(hint);
        searchHint = hint;
    }

    public void setTitleBarSearchOperation(TitleBarSearchOperation titleBarSearchOperation) {
        this.mTitleBarSearchOperation = titleBarSearchOperation;
    }

    public String getSearchText() {
        return etSearchContent.getText().toString();
    }

    public EditText getSearchEditText() {
        return etSearchContent;
    }


    /**
     * Switches to the input row before filling it, so the text is visible and the keyboard opens
     * on it.
     */
    public void setSearchText(String searchText) {
        llSearchHintContent.setVisibility(GONE);
        llSearchContent.setVisibility(VISIBLE);
        etSearchContent.setText(searchText);
        Tools.OpenKeyboard(etSearchContent);
    }


    /**
     * Callbacks for a submitted keyword, which is never empty, and for a tap on the cancel label.
     */
    public interface TitleBarSearchOperation {
        void titleSearchGoSearch(String keyword);

        void onTitleBarSearchCancelClick();
    }
}
