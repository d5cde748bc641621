/*
 * Stand-in for RxGalleryFinal's RxGalleryFinalApi (an image gallery picker with crop): there is
 * no gallery here, so opening it shows nothing and no image is ever picked from it. Its helpers
 * do their work: the image folders, scanning the camera photo into the media store, and cropping
 * a file with uCrop.
 */
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import cn.finalteam.rxgalleryfinal.utils.MediaScanner;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;

/**
 * Builder of one gallery request for an activity: with no gallery nothing is picked, so the
 * settings change nothing and no receiver is ever called.
 */
public class RxGalleryFinalApi {

    private static final String TAG = "RxGalleryFinalApi";

    /**
     * The file the gallery's camera saved its last photo to; null until it takes one (it takes
     * none here, as there is no gallery to open it from).
     */
    public static File fileImagePath;

    private RxGalleryFinalApi() {
    }

    /**
     * Starts a gallery request for an activity.
     */
    public static RxGalleryFinalApi getInstance(Activity activity) {
        return new RxGalleryFinalApi();
    }

    /**
     * Asks for the picked image to be cropped (no image is picked here).
     */
    public RxGalleryFinalApi setCrop() {
        return this;
    }

    /**
     * Sets the crop's aspect ratio.
     *
     * @param selectedIndex the index of the ratio among the offered ones
     * @param aspectRatio   the ratio
     */
    public RxGalleryFinalApi setCropAspectRatioOptions(int selectedIndex, AspectRatio aspectRatio) {
        return this;
    }

    /**
     * Would open the gallery to pick one image; there is no gallery, so nothing opens and the
     * receiver is never told of a pick.
     */
    public RxGalleryFinalApi openGalleryRadioImgDefault(RxBusResultDisposable<ImageRadioResultEvent> receiver) {
        Log.i(TAG, "no gallery here: nothing to pick");
        return this;
    }

    /**
     * Sets who is told the cropped image; with no image picked it is never told.
     */
    public RxGalleryFinalApi onCropImageResult(IRadioImageCheckedListener listener) {
        return this;
    }

    /**
     * @return the folder the gallery keeps its pictures in (under the shared Pictures folder)
     */
    public static String getModelPath() {
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "RxGalleryFinal").getPath();
    }

    /**
     * @return the folder the gallery writes its crops to
     */
    public static String getImgSaveRxCropDirByStr() {
        return new File(getModelPath(), "crop").getPath();
    }

    /**
     * Scans the camera's last photo ({@link #fileImagePath}) into the media store and tells the
     * callback its path; does nothing when there is no photo.
     */
    public static void openZKCameraForResult(Activity activity, MediaScanner.ScanCallback callback) {
        if (fileImagePath == null) {
            Log.i(TAG, "no camera photo to scan");
            return;
        }
        new MediaScanner(activity).scanFile(fileImagePath.getPath(), "image/jpeg", callback);
    }

    /**
     * Opens uCrop on an image file; the crop is written to a new file in the given folder and
     * uCrop's result comes back to the activity under {@link UCrop#REQUEST_CROP}.
     *
     * @param outputDir the folder for the cropped file
     * @param imagePath the image to crop
     */
    public static void cropScannerForResult(Activity activity, String outputDir, String imagePath) {
        File dir = new File(outputDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + dir);
            return;
        }
        File output = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        UCrop.of(Uri.fromFile(new File(imagePath)), Uri.fromFile(output)).start(activity);
    }
}
