/*
 * Stand-in for RongCloud IM's Conversation model: only the conversation types its callers name;
 * there is no IM server here.
 */
package io.rong.imlib.model;

import java.util.Locale;

/**
 * A conversation of the IM; here only its kinds are used.
 */
public class Conversation {

    /**
     * The kinds of conversation; each has a name used as a key when choosing what the
     * conversation list shows.
     */
    public enum ConversationType {
        PRIVATE,
        GROUP,
        DISCUSSION,
        SYSTEM,
        PUBLIC_SERVICE,
        APP_PUBLIC_SERVICE;

        /**
         * Returns the type's name in lower case, e.g. "private" or "app_public_service".
         */
        public String getName() {
            return name().toLowerCase(Locale.US);
        }
    }
}
