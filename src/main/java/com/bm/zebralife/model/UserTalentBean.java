/*
 * Plain data holder for one talent entry: three images with little and grey variants, a linked
 * activity and product with their own status ints and images, name and text fields, and
 * attestation and upload status ints. All fields are public and carry no checks or defaults beyond
 * Java's zero and null.
 */
package com.bm.zebralife.model;

public class UserTalentBean {
    public int activityStatus;
    public String activityImg;
    public String activityId;
    public int status;
    public String img3;
    public String img2;
    public String img1;

    public String littleImg1;
    public String littleImg2;
    public String littleImg3;

    public int productStatus;
    public String productImg;
    public String productId;
    public String createTime;
    public int id;
    public String name;
    public String content;
    public String descriptions;

    public String greyImg1;
    public String greyImg2;
    public String greyImg3;

    public int isAttestation;
    public int uploadStatus;
}
