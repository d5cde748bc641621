/*
 * Stand-in for the Qiniu short-video SDK (PLDroid ShortVideo): there is no camera or codec here,
 * so trimming, transcoding and saving hand back the input file, and an upload goes to the backend
 * stand-in.
 */
package com.qiniu.pili.droid.shortvideo;

import org.json.JSONObject;

/**
 * Told how an upload ended: the answer holds the stored file's "key".
 */
public interface PLUploadResultListener {

    void onUploadVideoSuccess(JSONObject response);

    void onUploadVideoFailed(int statusCode, String error);
}
