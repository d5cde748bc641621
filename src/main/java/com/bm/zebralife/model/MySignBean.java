/*
 * Three int fields for sign-in state: isSignIn, signIdDays and memberGrade.
 */
package com.bm.zebralife.model;

public class MySignBean {

    public int isSignIn;
    public int signIdDays;
    public int memberGrade;
}
