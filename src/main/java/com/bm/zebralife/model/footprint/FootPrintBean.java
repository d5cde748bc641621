package com.bm.zebralife.model.footprint;

/**
 * 足迹
 */

public class FootPrintBean {
    /**
     * Identifies the partner whose page this footprint links back to.
     */
    public int businessId; //合作商Id
    public String businessImg; //合作商图片
    public String businessName; //合作商名称
    public String createTime; //足迹创建时间
}
