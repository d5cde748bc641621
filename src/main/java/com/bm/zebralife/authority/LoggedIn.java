/*
 * Allows every guarded action by returning true with no side effects. AuthorityContext delegates
 * to it once it has been set as the state.
 */
package com.bm.zebralife.authority;

import android.content.Context;

import com.bm.zebralife.bean.OrderItem;

import java.util.List;

/**
 * The older screens' state after a login: every guarded action may go on.
 */
public class LoggedIn implements Authority {

    @Override
    public boolean addToShoppingCart(Context context, OrderItem item) {
        // The context and item are ignored; the caller carries out the action itself.
        return true;
    }

    @Override
    public boolean buyProducts(Context context, List<OrderItem> items) {
        return true;
    }

    @Override
    public boolean showShoppingCart(Context context) {
        return true;
    }

    @Override
    public boolean showPersonCenter(Context context) {
        return true;
    }
}
