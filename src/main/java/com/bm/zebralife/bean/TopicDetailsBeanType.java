/*
 * Holds a topic's type as an id and a name, both kept as strings.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

/**
 * The type of a forum topic.
 */
public class TopicDetailsBeanType implements Serializable {

    private static final long serialVersionUID = 1L;

    public String topicTypeId;
    public String topicTypeName;
}
