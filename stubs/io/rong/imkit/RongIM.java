/*
 * Stand-in for RongCloud IM's RongIM (the IM kit's entry point): connects by answering from the
 * token alone and keeps the current user's info; there is no IM server here, so no chat screen
 * is opened and no message is sent or received.
 */
package io.rong.imkit;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.Map;

/**
 * The IM kit: one shared instance that holds the signed-in user's info and the message
 * settings. A connect answers on the main thread, after the caller has returned, as a connect to
 * a server would.
 */
public class RongIM {

    private static final String TAG = "RongIM";

    private static final RongIM INSTANCE = new RongIM();

    private UserInfo mCurrentUserInfo;
    private boolean mMessageAttachedUserInfo;

    private RongIM() {
    }

    /**
     * Returns the shared instance; never null.
     */
    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Connects with a chat token. A token names its user by the text before its first ':' (the
     * whole token when it has none); a non-empty token answers {@code onSuccess(userId)}, an
     * empty one {@code onTokenIncorrect()}. The answer is posted to the main looper.
     *
     * @param token    the chat token the backend issued
     * @param callback told the outcome; may be null
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token)) {
                    if (callback != null) callback.onTokenIncorrect();
                    return;
                }
                int colon = token.indexOf(':');
                String userId = colon >= 0 ? token.substring(0, colon) : token;
                if (callback != null) callback.onSuccess(userId);
            }
        });
    }

    /**
     * Keeps the info of the signed-in user.
     */
    public void setCurrentUserInfo(UserInfo userInfo) {
        mCurrentUserInfo = userInfo;
    }

    /**
     * Keeps whether sent messages carry the sender's user info.
     */
    public void setMessageAttachedUserInfo(boolean attached) {
        mMessageAttachedUserInfo = attached;
    }

    /**
     * Would open the conversation list; there is no IM server and so no conversation, so nothing
     * is opened.
     *
     * @param context             the caller's context
     * @param supportedConversation conversation-type name to whether that type is aggregated
     */
    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        Log.i(TAG, "no IM server: conversation list not opened (" + supportedConversation + ")");
    }

    /**
     * Would open a private chat with a user; there is no IM server, so nothing is opened.
     *
     * @param context  the caller's context
     * @param targetId the other user's id
     * @param title    the title the chat screen would show
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        Log.i(TAG, "no IM server: private chat with " + targetId + " not opened");
    }
}
