/*
 * Stand-in for the Qiniu short-video SDK (PLDroid ShortVideo): there is no camera or codec here,
 * so trimming, transcoding and saving hand back the input file, and an upload goes to the backend
 * stand-in.
 */
package com.qiniu.pili.droid.shortvideo;

/**
 * The upload settings; the defaults are used.
 */
public class PLUploadSetting {
}
