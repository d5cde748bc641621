/*
 * Holds one talent tag with its ranked list of talent users.
 */
package com.bm.zebralife.model.talent;

import java.util.List;

public class TalentListBean {
    public String name;//标签名称
    public List<TalentListInBean> ranking;//达人所有人
    public int tagsId;//标签id
}
