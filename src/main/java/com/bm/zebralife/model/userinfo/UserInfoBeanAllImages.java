package com.bm.zebralife.model.userinfo;

/**
 * One album image of a member; isCover marks the cover image.
 */
public class UserInfoBeanAllImages {

    /**
     * id	        integer
     折叠
     图片id
     memberId	        integer
     折叠
     用户id
     url	        string
     折叠
     图片地址
     status	        integer
     折叠
     状态 空
     isCover	        integer
     折叠
     是否封面

     */
    public int id;
    public int memberId;
    public String url;
    public int status;
    public int isCover;

}
