/*
 * Holds a single video url string.
 */
package com.bm.zebralife.model.talentshow;

public class VideoUploadedBean {
    public String url;
}
