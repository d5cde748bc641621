/*
 * Carries a banner image and its link data; the only constructor sets just the image, leaving
 * every other field at zero or null.
 */
package com.bm.zebralife.model;

public class BannerBean {

    public String image;

    public int advertisementId;
    public String linkSrc;
    public int type;
    public int linkPosition;
    public String productId;
    public String topicId;
    public int pagePosition;
    public int objectId;
    public String littleImage;
    public String businessId;
    public String activityId;

    public BannerBean(String image) {
        this.image = image;
    }
}
