/*
 * Groups a list of talent tags under one named type id.
 */
package com.bm.zebralife.model.talent;

import java.util.List;

public class TalentTagTypeBean {
    public String name;//类型名称
    public List<TalentTagBean> tags;
    public int typeId;//类型id
}
