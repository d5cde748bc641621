/*
 * Stand-in for RongCloud IM's RongIM (the IM kit's entry point): connects by answering from the
 * token alone, keeps the current user's info and the app's providers, and opens the app's own
 * conversation screens by the intents its manifest declares (rong://<package>/...); there is no
 * IM server here, so no message is sent or received.
 */
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The IM kit: one shared instance that holds the signed-in user's info and the message
 * settings. A connect answers on the main thread, after the caller has returned, as a connect to
 * a server would.
 */
public class RongIM {

    private static final String TAG = "RongIM";

    /**
     * The prefix of the chat tokens the app's backend issues: "im-token-&lt;memberId&gt;".
     */
    private static final String TOKEN_PREFIX = "im-token-";

    private static final RongIM INSTANCE = new RongIM();

    private static ConversationListBehaviorListener sConversationListBehaviorListener;
    private static UserInfoProvider sUserInfoProvider;

    private UserInfo mCurrentUserInfo;
    private boolean mMessageAttachedUserInfo;
    private final Map<String, UserInfo> mUserInfoCache = new HashMap<>();

    /**
     * Gives the kit the names and portraits of chat users.
     */
    public interface UserInfoProvider {
        /**
         * The user's info, or null when it is fetched later and handed over by
         * {@link #refreshUserInfoCache(UserInfo)}.
         */
        UserInfo getUserInfo(String userId);
    }

    /**
     * Told when the user taps in the conversation list.
     */
    public interface ConversationListBehaviorListener {
        /**
         * A conversation's portrait was tapped; true when the app handled it.
         */
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId);
    }

    private RongIM() {
    }

    /**
     * Returns the shared instance; never null.
     */
    public static RongIM getInstance() {
        return INSTANCE;
    }

    /**
     * Connects with a chat token. The backend's tokens name their user: "im-token-7" answers
     * {@code onSuccess("7")}; an empty token or one of another form answers
     * {@code onTokenIncorrect()}. The answer is posted to the main looper.
     *
     * @param token    the chat token the backend issued
     * @param callback told the outcome; may be null
     */
    public static void connect(final String token, final RongIMClient.ConnectCallback callback) {
        // RongCloud's RongIM sends the token to its IM server and reports that server's answer,
        // which may be onError. This stub only checks the token's form and never calls onError.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(token) || !token.startsWith(TOKEN_PREFIX)
                        || token.length() == TOKEN_PREFIX.length()) {
                    if (callback != null) callback.onTokenIncorrect();
                    return;
                }
                if (callback != null) callback.onSuccess(token.substring(TOKEN_PREFIX.length()));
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
     * Keeps the listener of the conversation list.
     */
    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        sConversationListBehaviorListener = listener;
    }

    /**
     * Keeps the provider of chat users' info.
     *
     * @param isCacheUserInfo whether answers are cached (they always are here)
     */
    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        // isCacheUserInfo is ignored here. RongCloud's kit uses it to decide whether the
        // provider's answers are kept.
        sUserInfoProvider = provider;
    }

    /**
     * Puts a user's info into the cache, replacing what was there.
     */
    public void refreshUserInfoCache(UserInfo userInfo) {
        mUserInfoCache.put(userInfo.getUserId(), userInfo);
    }

    /**
     * Opens the app's conversation list: rong://&lt;package&gt;/conversationlist with one query
     * parameter per conversation type (whether it is aggregated).
     *
     * @param context               the caller's context
     * @param supportedConversation conversation-type name to whether that type is aggregated
     */
    public void startConversationList(Context context, Map<String, Boolean> supportedConversation) {
        Uri.Builder uri = Uri.parse("rong://" + context.getPackageName()).buildUpon().appendPath("conversationlist");
        for (Map.Entry<String, Boolean> type : supportedConversation.entrySet()) {
            uri.appendQueryParameter(type.getKey(), String.valueOf(type.getValue()));
        }
        start(context, uri.build());
    }

    /**
     * Opens the app's chat with a user: rong://&lt;package&gt;/conversation/private with the
     * targetId and title parameters.
     *
     * @param context  the caller's context
     * @param targetId the other user's id
     * @param title    the title the chat screen shows
     */
    public void startPrivateChat(Context context, String targetId, String title) {
        start(context, Uri.parse("rong://" + context.getPackageName()).buildUpon()
                .appendPath("conversation")
                .appendPath(Conversation.ConversationType.PRIVATE.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title)
                .build());
    }

    private static void start(Context context, Uri uri) {
        Log.i(TAG, "open " + uri);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri).setPackage(context.getPackageName());
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
