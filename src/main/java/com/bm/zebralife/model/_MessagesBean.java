/*
 * Message record whose six fields, including isRead, are all strings.
 */
package com.bm.zebralife.model;

public class _MessagesBean {

    public String content;
    public String createDate;
    public String isRead;
    public String memberId;
    public String messageMemberId;
    public String title;
}
