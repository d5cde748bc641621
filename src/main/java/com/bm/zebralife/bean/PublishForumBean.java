/*
 * Carries a new forum post's title, content and numeric topic type id; the fields stay null or 0
 * until set.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

/**
 * A forum post to publish.
 */
public class PublishForumBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String title;
    public String content;
    public int topicTypeId;
}
