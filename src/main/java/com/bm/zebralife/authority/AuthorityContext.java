/*
 * Holds the login state in one process-wide instance, on two independent tracks. The first is a
 * flag set through loggedIn and loggedOut; the second is an optional Authority object that the
 * older screens set. checkAuthority reads the flag and opens LoginActivity when it is false.
 * showPersonCenter and showShoppingCart delegate to the Authority object when one is set and fall
 * back to checkAuthority otherwise. Calling only one of loggedIn and setAuthority leaves the other
 * track unchanged.
 */
package com.bm.zebralife.authority;

import android.content.Context;
import android.content.Intent;

import com.bm.zebralife.view.login.LoginActivity;

/**
 * Keeps whether a user is logged in, and guards the screens that need one.
 */
public class AuthorityContext {

    /**
     * Created eagerly, so getContext never returns null.
     */
    private static AuthorityContext instance = new AuthorityContext();

    /**
     * False at first, so the app starts logged out until loggedIn is called.
     */
    private boolean mLoggedIn;

    /**
     * The older screens' state ({@link LoggedIn} or {@link LoggedOut}), null until they set one.
     */
    private Authority mAuthority;

    public static AuthorityContext getContext() {
        return instance;
    }

    public void loggedIn() {
        mLoggedIn = true;
    }

    public void loggedOut() {
        mLoggedIn = false;
    }

    /**
     * @return whether a user is logged in; when not, opens the login screen
     */
    public boolean checkAuthority(Context context) {
        if (!mLoggedIn) {
            // The login screen opens, but the result is still false, so callers stop their action.
            context.startActivity(new Intent(context, LoginActivity.class));
        }
        return mLoggedIn;
    }

    /**
     * @return whether a user is logged in, without opening the login screen
     */
    public boolean checkAuthorityNoJumpLogin() {
        return mLoggedIn;
    }

    /**
     * Sets the older screens' state, after their login or logout.
     */
    public void setAuthority(Authority authority) {
        mAuthority = authority;
    }

    /**
     * @return whether the user centre may open; when not, the state opens a login screen
     */
    public boolean showPersonCenter(Context context) {
        // Example: after setAuthority(new LoggedOut()), this returns false and opens the login
        // screen of the com.bm.zebralife.login package, even when mLoggedIn is true; that is a
        // different class from the view.login screen that checkAuthority opens.
        return mAuthority != null ? mAuthority.showPersonCenter(context) : checkAuthority(context);
    }

    /**
     * @return whether the shopping cart may open; when not, the state opens a login screen
     */
    public boolean showShoppingCart(Context context) {
        return mAuthority != null ? mAuthority.showShoppingCart(context) : checkAuthority(context);
    }
}
