/*
 * The one shared helper holds the listener and the photo's media store Uri between calls. The
 * order is init, then openCamera, then each activity result passed to onActivityResult, which
 * moves from the camera step to the crop step. Every path that ends a photo clears both fields
 * with reset before telling the listener.
 */
package com.bm.zebralife.rxgallery;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.yalantis.ucrop.UCrop;

import java.io.File;

/**
 * Takes a photo with the system camera and crops it with uCrop. The screen sets its listener with
 * {@link #init}, calls {@link #openCamera()}, and hands every result it gets to
 * {@link #onActivityResult}; the listener hears how the crop ended: the cropped file's Uri
 * (a file Uri), a cancel (of the camera or the crop) or an error.
 * <p>
 * The photo is saved into the shared Pictures through the media store, so the camera app can
 * write it without a file provider; the crop goes to the app's cache folder.
 */
public class SimpleRxGalleryFinal {

    private static final String TAG = "SimpleRxGalleryFinal";

    /** Request code of the camera; distinct from the gallery's 19001 and uCrop's own. */
    private static final int REQUEST_CAMERA = 1101;
    /** Request code of the crop. */
    private static final int REQUEST_CROP = 1102;

    /**
     * With a single shared instance only one photo can be under way; calling init again before the
     * first photo ends replaces the listener, and the earlier screen hears nothing more.
     */
    private static final SimpleRxGalleryFinal INSTANCE = new SimpleRxGalleryFinal();

    private RxGalleryFinalCropListener mListener;
    /**
     * The media store entry the camera writes into; openCamera sets it, the crop reads it as its
     * source, and it is null whenever no photo is under way.
     */
    private Uri mPhotoUri;

    private SimpleRxGalleryFinal() {
    }

    /**
     * @return the one helper
     */
    public static SimpleRxGalleryFinal get() {
        return INSTANCE;
    }

    /**
     * Sets who is told the outcome of the next photo; it also names the screen that starts the
     * camera and the crop and gets their results.
     */
    public SimpleRxGalleryFinal init(RxGalleryFinalCropListener listener) {
        mListener = listener;
        return this;
    }

    /**
     * Opens the system camera for a new photo; the listener is told an error if no photo file can
     * be made or no camera app is there.
     */
    public void openCamera() {
        // Without init there is no screen to start the camera from and no listener to tell, so the
        // call only logs.
        if (mListener == null) {
            Log.e(TAG, "openCamera before init");
            return;
        }
        Activity activity = mListener.getSimpleActivity();
        ContentValues values = new ContentValues();
        // The current milliseconds in the name keep successive photos from sharing a display name,
        // e.g. IMG_ then the time then .jpg.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        try {
            // insert may return null or throw; both lead to the same error below, before any
            // camera is started.
            mPhotoUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot make the photo file", e);
            mPhotoUri = null;
        }
        if (mPhotoUri == null) {
            finishWithError("无法创建照片文件");
            return;
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mPhotoUri);
        // Gives the camera app read and write access to the media store Uri so it can save the
        // photo there.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e(TAG, "cannot open the camera", e);
            deletePhoto(activity);
            finishWithError("无法打开相机");
        }
    }

    /**
     * Takes the results of the camera and the crop this helper started; any other result, or one
     * with no photo under way, is left alone.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results of other requests are left to the screen's own handling; testing mListener also
        // ignores a late result that arrives after reset.
        if (mListener == null || (requestCode != REQUEST_CAMERA && requestCode != REQUEST_CROP)) {
            return;
        }
        Activity activity = mListener.getSimpleActivity();
        if (requestCode == REQUEST_CAMERA) {
            // A camera that is cancelled or fails leaves an empty entry, so it is deleted before
            // the cancel is reported.
            if (resultCode != Activity.RESULT_OK) {
                deletePhoto(activity);
                finishWithCancel();
                return;
            }
            // The crop writes to a new cache file named by the time; mPhotoUri stays set while the
            // crop runs, and the taken photo is never deleted after a successful crop.
            File output = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
            UCrop.of(mPhotoUri, Uri.fromFile(output)).start(activity, REQUEST_CROP);
            return;
        }
        // Success needs RESULT_OK and an output Uri in the data. An explicit uCrop error is
        // reported as an error, and any other code, such as RESULT_CANCELED, counts as a cancel.
        if (resultCode == Activity.RESULT_OK && data != null && UCrop.getOutput(data) != null) {
            // The listener is held before reset clears it, and reset runs before the callback, so
            // a callback that starts a new photo is not cleared afterwards.
            RxGalleryFinalCropListener listener = mListener;
            reset();
            listener.onCropSuccess(UCrop.getOutput(data));
        } else if (resultCode == UCrop.RESULT_ERROR) {
            Throwable error = data == null ? null : UCrop.getError(data);
            // Uses a fixed crop-failed message when uCrop gives no error, or gives one without a
            // message.
            finishWithError(error != null && error.getMessage() != null ? error.getMessage() : "裁剪失败");
        } else {
            finishWithCancel();
        }
    }

    /**
     * Removes the media store entry made for a photo that was not taken.
     */
    private void deletePhoto(Activity activity) {
        // There is nothing to delete when openCamera never made an entry.
        if (mPhotoUri == null) {
            return;
        }
        try {
            // A failed delete is only logged; the flow still goes on to report the cancel or the
            // error.
            activity.getContentResolver().delete(mPhotoUri, null, null);
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot remove " + mPhotoUri, e);
        }
    }

    /**
     * Same order as on success: hold the listener, reset, then notify. This is only reached with a
     * listener set, because both entry points return early without one.
     */
    private void finishWithCancel() {
        RxGalleryFinalCropListener listener = mListener;
        reset();
        listener.onCropCancel();
    }

    private void finishWithError(String message) {
        RxGalleryFinalCropListener listener = mListener;
        reset();
        listener.onCropError(message);
    }

    /**
     * Forgets the finished photo and its listener, so no screen is held after it.
     */
    private void reset() {
        mListener = null;
        mPhotoUri = null;
    }

    /**
     * Told how a photo's crop ended.
     */
    public interface RxGalleryFinalCropListener {

        /**
         * @return the screen that starts the camera and the crop and receives their results
         */
        @NonNull
        Activity getSimpleActivity();

        /**
         * The camera or the crop was cancelled.
         */
        void onCropCancel();

        /**
         * @param uri the cropped image (a file Uri)
         */
        void onCropSuccess(@Nullable Uri uri);

        /**
         * @param errorMessage what went wrong
         */
        void onCropError(@NonNull String errorMessage);
    }
}
