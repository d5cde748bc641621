/*
 * Sign-in display state: score, day number, signed flag and two image resource ids, one shown
 * before signing and one after.
 */
package com.bm.zebralife.model;

public class SignStatusBean {
    /**
     * Every field must be given here; there is no no-argument constructor.
     */
    public SignStatusBean(int signScore, int signDay, boolean isSigned, int hintImageResNoSign, int hintImageResSigned) {
        this.signScore = signScore;
        this.signDay = signDay;
        this.isSigned = isSigned;
        this.hintImageResNoSign = hintImageResNoSign;
        this.hintImageResSigned = hintImageResSigned;
    }

    public int signScore;
    public int signDay;
    public boolean isSigned;
    public int hintImageResNoSign;
    public int hintImageResSigned;
}
