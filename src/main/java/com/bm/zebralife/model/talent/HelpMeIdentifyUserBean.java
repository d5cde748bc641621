/*
 * Holds a member's id, nickname and head image.
 */
package com.bm.zebralife.model.talent;

public class HelpMeIdentifyUserBean {
    public String head;
    public int memberId;
    public String nickname;
}
