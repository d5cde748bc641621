/*
 * Describes one advert by its image, plus the link or target ids it leads to; none of the
 * constructors set type or the id fields, which stay 0 or null.
 */
package com.bm.zebralife.bean;

import java.io.Serializable;

/**
 * An advertisement: its image and what it links to.
 */
public class RecommendAd implements Serializable {

    private static final long serialVersionUID = 1L;

    public String image;
    public String linkUrl;
    public String linkSrc;
    public String productId;
    public int type;
    public int linkPosition;
    public String activityId;
    public String businessId;
    public String circleTypeId;
    public String circleTypeName;

    public RecommendAd() {
    }

    public RecommendAd(String image) {
        this.image = image;
    }

    public RecommendAd(String image, String linkUrl) {
        this.image = image;
        this.linkUrl = linkUrl;
    }

    /**
     * Delegates to the two-argument constructor for image and link, then adds linkPosition; all
     * other fields keep their defaults.
     */
    public RecommendAd(String image, String linkUrl, int linkPosition) {
        this(image, linkUrl);
        this.linkPosition = linkPosition;
    }
}
