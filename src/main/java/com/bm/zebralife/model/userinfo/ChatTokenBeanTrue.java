/*
 * Chat token result made of a user id, numeric code, error message and token string.
 */
package com.bm.zebralife.model.userinfo;

public class ChatTokenBeanTrue {
    public String userId;
    public int code;
    public String errorMessage;
    public String token;
}
