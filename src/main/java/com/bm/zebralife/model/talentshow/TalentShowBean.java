/*
 * Holds one talent show post: author details, image size, video url and url list, counts, follow
 * and like flags, ranking and the tag's images.
 */
package com.bm.zebralife.model.talentshow;

import java.util.List;

public class TalentShowBean {
    public int age;//年龄
    public int attentionNum;//关注数量
    public String head;
    public int id;//talent_id
    public int imgHeight;
    public int imgWidth;
    public String lightSilverImg;//达人点亮银色图片
    public String lightCopperImg;//达人点亮铜色图片
    public String lightGoldiImg;//达人点亮金色图片
    public String darkImg;//达人灰色图片
    public String img;
    public String nickname;//名称
    public String video;//视频url
    public String content;
    public String createTime;
    public int experience;//经验
    public int favorNum;
    /**
     * Follow and like states are int flags, not booleans.
     */
    public int isAttention;//是否已关注
    public int isFavor;//是否已赞
    public int memberId;
    public int ranking;
    public int status;
    public String title;
    public String talentName;//达人名称
    public List<String> urls;
}
