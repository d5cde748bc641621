/*
 * Data holder for one circle post's detail: author fields such as head, nickname, sex and age, the
 * post's title, text and image URL list, its hobby tag, and like state and count as plain ints.
 */
package com.bm.zebralife.model.circle;

import java.util.ArrayList;

/**
 * 朋友圈详情
 */

public class CircleDetailBean {
    public int ranking;
    public String hobbyTagName;
    public String head;
    public String nickname;
    public ArrayList<String> urls;
    public int sex;
    public int age;
    public int memberId;
    public String title;
    public String createTime;
    public String content;
    public int id;
    public int hobbyTagId;
    public int isLike;
    public int likeNum;
}
