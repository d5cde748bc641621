/*
 * Stand-in for JPush's TagAliasCallback: the result of setting tags or an alias.
 */
package cn.jpush.android.api;

import java.util.Set;

/**
 * Called with the result of a tag/alias request (never called by the stand-in).
 */
public interface TagAliasCallback {
    void gotResult(int code, String alias, Set<String> tags);
}
