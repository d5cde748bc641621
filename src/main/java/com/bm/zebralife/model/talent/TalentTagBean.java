/*
 * Describes a talent tag with its dark and light images, the experience needed, status codes and
 * helper members. Two constructors fill separate field groups.
 */
package com.bm.zebralife.model.talent;

import java.util.List;

public class TalentTagBean {
    public String content;//文案title
    public String darkImg;
    public String description;//描述
    public int experience;//点亮所需经验值
    public List<HelpMeIdentifyUserBean> helpMember;
    public int id;//独立达人id
    public int isAttention;//是否关注(0-未关注,1-已关注)
    public String lightCopperImg;
    public String lightGoldImg;
    public String lightSilverImg;
    public String name;//达人姓名
    public String img;//背景图
    public int status;//是否已获得达人标签(true-已获得,false-未获得)
    public int tagsId;//达人标签id
    public int uploadStatus;// 0-不需要上传图片 1-需要上传图片
    public int isAttestation;//是否已认证(1-已认证)

    public String talentName;//达人标签名称
    public boolean isChecked;//关注达人选中

    /**
     * Sets only isAttention, name and tagsId; every other field keeps its default, so isChecked is
     * false and id is 0.
     */
    public TalentTagBean(int isAttention, String name, int tagsId) {
        this.isAttention = isAttention;
        this.name = name;
        this.tagsId = tagsId;
    }

    /**
     * Sets isChecked, talentName and id, not tagsId, so tagsId and isAttention stay 0.
     */
    public TalentTagBean(boolean isChecked, String talentName, int id) {
        this.isChecked = isChecked;
        this.talentName = talentName;
        this.id = id;
    }
}
