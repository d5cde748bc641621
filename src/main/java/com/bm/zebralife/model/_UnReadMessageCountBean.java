/*
 * Unread message counts: a total plus separate counts for types 0, 1 and 2.
 */
package com.bm.zebralife.model;

/**
 * 消息
 */
public class _UnReadMessageCountBean {

    public int UnReadMessageCountTotal;
    public int UnReadMessageCountType2;
    public int UnReadMessageCountType1;
    public int UnReadMessageCountType0;
}
