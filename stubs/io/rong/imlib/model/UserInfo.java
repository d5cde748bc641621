/*
 * Stand-in for RongCloud IM's UserInfo model: a user's id, name and portrait as the IM kit keeps
 * them; there is no IM server here.
 */
package io.rong.imlib.model;

import android.net.Uri;

/**
 * A chat user: id, display name and portrait address.
 */
public class UserInfo {

    private final String userId;
    private final String name;
    private final Uri portraitUri;

    /**
     * @param userId      the user's id
     * @param name        the name shown in chats
     * @param portraitUri the user's portrait image
     */
    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getUserId() {
        return userId;
    }

    @Override
    public String toString() {
        return "UserInfo{" + userId + ", " + name + ", " + portraitUri + "}";
    }
}
