/*
 * Stand-in for the new-generation helper library's TranslucentNavBar
 * (com.corelibs.views.navigation, not served anywhere): the base of the app's title bars.
 */
package com.corelibs.views.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

/**
 * A title bar: the constructor inflates {@link #getLayoutId()} into the bar, binds the
 * subclass's views (its ButterKnife binder, when it has one) and calls {@link #initView()}.
 */
public abstract class TranslucentNavBar extends FrameLayout {

    public TranslucentNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(getLayoutId(), this, true);
        ButterKnife.bind(this);
        initView();
    }

    /**
     * The layout of the bar's content.
     */
    protected abstract int getLayoutId();

    /**
     * Sets the bar up once its views are bound.
     */
    protected abstract void initView();

    /**
     * Paints the window's status bar with a colour resource (where the platform allows it).
     */
    public void setStatusBarColorRes(int colorRes) {
        Activity activity = findActivity();
        if (activity != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(getResources().getColor(colorRes));
        }
    }

    /**
     * Sets the bar's background from a drawable or colour resource.
     */
    public void setImageBackground(int backgroundRes) {
        setBackgroundResource(backgroundRes);
    }

    private Activity findActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
