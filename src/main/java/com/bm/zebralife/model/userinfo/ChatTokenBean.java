/*
 * Wrapper whose single field, MemberToken, holds the chat token result.
 */
package com.bm.zebralife.model.userinfo;

public class ChatTokenBean {
    public ChatTokenBeanTrue MemberToken ;
}
