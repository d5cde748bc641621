/*
 * Stand-in for the pull-to-refresh frame of the new-generation helper library
 * (com.corelibs.views.cube.ptr, not served anywhere): a frame around one scrolling view that
 * starts a refresh when the user pulls the view down from its top, or when code asks for one.
 */
package com.corelibs.views.cube.ptr;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A frame whose first child is the refreshable content. Pulling the content down from its top
 * by more than 60 dp starts a refresh; {@link #autoRefresh()} starts one from code. While one is
 * running no other starts, until {@link #refreshComplete()}.
 */
public class PtrFrameLayout extends FrameLayout {

    private static final float PULL_RESISTANCE = 2f;

    private final int touchSlop;

    private final int refreshDistance;

    private boolean refreshing;

    private boolean autoRefresh;

    private boolean disableWhenHorizontalMove;

    private float downX;

    private float downY;

    private boolean pulling;

    private boolean horizontalGesture;

    public PtrFrameLayout(Context context) {
        this(context, null);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PtrFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Whether the running refresh was started from code rather than by the user's pull.
     */
    public boolean isAutoRefresh() {
        return autoRefresh;
    }

    /**
     * Whether a refresh is running.
     */
    protected boolean isRefreshing() {
        return refreshing;
    }

    /**
     * Starts a refresh from code; {@link #onRefreshBegin(boolean)} follows from the message
     * queue. Does nothing while a refresh is running.
     */
    public void autoRefresh() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        autoRefresh = true;
        post(new Runnable() {
            @Override
            public void run() {
                if (refreshing && autoRefresh) {
                    onRefreshBegin(true);
                }
            }
        });
    }

    /**
     * Ends the running refresh.
     */
    public void refreshComplete() {
        refreshing = false;
        autoRefresh = false;
        View content = getContent();
        if (content != null) {
            content.setTranslationY(0);
        }
    }

    /**
     * When true, a gesture that starts sideways never turns into a pull (for horizontal pagers
     * inside the content).
     */
    public void disableWhenHorizontalMove(boolean disable) {
        disableWhenHorizontalMove = disable;
    }

    /**
     * Called when a refresh starts; subclasses pass it on to their callback.
     *
     * @param auto true when started from code, false when pulled by the user
     */
    protected void onRefreshBegin(boolean auto) {
    }

    /**
     * The refreshable content (the first child), or null.
     */
    protected View getContent() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                horizontalGesture = false;
                break;
            case MotionEvent.ACTION_MOVE:
                pulling = startsPull(ev);
                break;
            default:
                break;
        }
        return pulling;
    }

    private boolean startsPull(MotionEvent ev) {
        if (refreshing || horizontalGesture) {
            return false;
        }
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (disableWhenHorizontalMove && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
            horizontalGesture = true;
            return false;
        }
        View content = getContent();
        return dy > touchSlop && dy > Math.abs(dx)
                && (content == null || !content.canScrollVertically(-1));
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View content = getContent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                pulling = false;
                horizontalGesture = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!pulling) {
                    pulling = startsPull(ev);
                }
                if (pulling && content != null) {
                    content.setTranslationY(Math.max(0, (ev.getY() - downY) / PULL_RESISTANCE));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean pulledFarEnough = pulling && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && (ev.getY() - downY) / PULL_RESISTANCE >= refreshDistance;
                pulling = false;
                if (content != null) {
                    content.setTranslationY(0);
                }
                if (pulledFarEnough && !refreshing) {
                    refreshing = true;
                    autoRefresh = false;
                    onRefreshBegin(false);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
