/*
 * Handles portrait taps in the instant-messaging conversation list: a tap on a private
 * conversation's portrait opens that person's user page, and any other conversation type is left
 * unhandled.
 */
package com.bm.zebralife.view.rong;

import android.content.Context;

import com.bm.zebralife.view.user.UsersActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * What a tap in the conversation list does: a private chat's portrait opens that person's page.
 */
public class MyConversationListBehaviorListener implements RongIM.ConversationListBehaviorListener {

    @Override
    public boolean onConversationPortraitClick(Context context, Conversation.ConversationType type, String targetId) {
        // Only private chats have a single person behind the target id, so group and other
        // conversation types return false without doing anything.
        if (type != Conversation.ConversationType.PRIVATE) {
            return false;
        }
        // The empty third argument is passed as it stands; the target id is used as the user to
        // show.
        context.startActivity(UsersActivity.getLunchIntent(context, targetId, ""));
        return true;
    }
}
