/*
 * Wraps a root view containing a MyScrollView as a McoySnapPage. It reports itself at the top only
 * while the last scroll position was y == 0, and never at the bottom. setUp lets callers override
 * the flag until the next scroll event.
 */
package com.bm.zebralife.views.liketaobao;

import android.content.Context;
import android.view.View;

import com.bm.zebralife.R;

/**
 * 内容页
 */
public class McoyProductContentPage implements McoySnapPageLayout.McoySnapPage {

    private View             rootView = null;

    private MyScrollView        scrollView;
    /**
     * Starts true, so a page that has not scrolled yet counts as at the top.
     */
    private boolean isUp=true;
    private Context context;
    public McoyProductContentPage(Context context, View rootView) {
    	this.context=context;
        this.rootView = rootView;
        scrollView=  (MyScrollView) rootView.findViewById(R.id.scroll);
        // 滚动监听
        scrollView.setScrollViewListener(new MyScrollView.ScrollViewListener() {
        	 
            @Override
            public void onScrollChanged(int x,int y,int oldX,int oldY) {
                // Only exactly 0 counts as top; y = 5 or any other value sets false.
                if(y==0)
                {
                	isUp=true;
                }
                else{
                	isUp=false;
                }
            }
        });
    }

    @Override
    public View getRootView() {
        return rootView;
    }

    @Override
    public boolean isAtTop() {
        return isUp;
    }

    @Override
    public boolean isAtBottom() {
        // The page never reports itself at the bottom.
        return false;
    }
    /**
     * Overwritten by the next onScrollChanged call.
     */
    public void setUp(boolean atTop)
    {
    	isUp=atTop;
    }
}
