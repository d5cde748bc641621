/*
 * Aggregate of four profile sections: basic data, an image list, details and an intention object.
 */
package com.bm.zebralife.model.userinfo;

import java.util.List;

public class UserInfoMyBeanAll {
    
    public UserInfoBeanAllBasic memberBasic;
    public List<UserInfoBeanAllImages> memberImgs;
    public UserInfoBeanAllDetail memberDetails;
    public UserInfoBeanAllIntention memberIntention;
}
