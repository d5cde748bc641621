/*
 * Stand-in for the Qiniu short-video SDK (PLDroid ShortVideo): there is no camera or codec here,
 * so trimming, transcoding and saving hand back the input file, and an upload goes to the backend
 * stand-in.
 */
package com.qiniu.pili.droid.shortvideo;

/**
 * The source file an editor works on and the file it saves to.
 */
public class PLVideoEditSetting {

    private String sourceFilepath;
    private String destFilepath;

    public PLVideoEditSetting setSourceFilepath(String path) {
        sourceFilepath = path;
        return this;
    }

    public String getSourceFilepath() {
        return sourceFilepath;
    }

    public PLVideoEditSetting setDestFilepath(String path) {
        destFilepath = path;
        return this;
    }

    public String getDestFilepath() {
        return destFilepath;
    }
}
