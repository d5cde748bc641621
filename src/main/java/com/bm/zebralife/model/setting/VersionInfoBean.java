package com.bm.zebralife.model.setting;

public class VersionInfoBean {
    public String content;// 内容
    /**
     * When 1, the update prompt must not be dismissible.
     */
    public int isMustUpdate;// 是否必须更新 0-否 1-是
    public String title;// 标题
    /**
     * Integer build number to compare with the installed version code.
     */
    public int versionCode;// 系统版本号
    public int versionId;// 版本id
    public String versionName;// 版本字段
    public String versionUrl;// 版本号路径
}
