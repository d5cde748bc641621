/*
 * Holds a forum topic type's string id and its name.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

/**
 * A forum topic type.
 */
public class TopicTypeBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String topicTypeId;
    public String topicTypeName;
}
