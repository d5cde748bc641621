/*
 * Holds one forum reply: its id, the two nicknames and the text, and it can copy itself.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

/**
 * A reply to a forum comment.
 */
public class ReplyBean implements Serializable, Cloneable {

    private static final long serialVersionUID = 1L;

    public String topicCommentReplyId;
    public String commentNickName;
    public String replyNickName;
    public String content;

    public ReplyBean() {
    }

    public ReplyBean(String commentNickName, String replyNickName, String content) {
        this.commentNickName = commentNickName;
        this.replyNickName = replyNickName;
        this.content = content;
    }

    /**
     * Object.clone copies the four String references field by field, so reassigning a field on the
     * copy leaves the original alone; since the class implements Cloneable, the declared exception
     * is not thrown here.
     */
    @Override
    public ReplyBean clone() throws CloneNotSupportedException {
        return (ReplyBean) super.clone();
    }
}
