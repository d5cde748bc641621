package com.bm.zebralife.authority;

import android.content.Context;
import android.content.Intent;

import com.bm.zebralife.view.login.LoginActivity;

/**
 * Keeps whether a user is logged in, and guards the screens that need one.
 */
public class AuthorityContext {

    private static AuthorityContext instance = new AuthorityContext();

    private boolean mLoggedIn;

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
}
