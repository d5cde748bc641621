/*
 * Refuses every guarded action. Each method sends its context to the login screen of the
 * com.bm.zebralife.login package and returns false, so the caller stops what it was doing.
 */
package com.bm.zebralife.authority;

import android.content.Context;
import android.content.Intent;

import com.bm.zebralife.bean.OrderItem;
import com.bm.zebralife.login.LoginActivity;

import java.util.List;

/**
 * The older screens' state after a logout: every guarded action opens their login screen
 * instead.
 */
public class LoggedOut implements Authority {

    @Override
    public boolean addToShoppingCart(Context context, OrderItem item) {
        return login(context);
    }

    @Override
    public boolean buyProducts(Context context, List<OrderItem> items) {
        return login(context);
    }

    @Override
    public boolean showShoppingCart(Context context) {
        return login(context);
    }

    @Override
    public boolean showPersonCenter(Context context) {
        return login(context);
    }

    /**
     * Starting an activity from a context that is not an Activity requires FLAG_ACTIVITY_NEW_TASK,
     * which is not set here, so callers pass an Activity.
     */
    private boolean login(Context context) {
        context.startActivity(new Intent(context, LoginActivity.class));
        return false;
    }
}
