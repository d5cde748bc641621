/*
 * Stand-in for RxGalleryFinal's RxGalleryFinalApi (an image gallery picker with crop): there is
 * no gallery here, so opening it shows nothing; whoever plays the gallery (a test) answers with
 * image files through RxGalleryFinal.pick. A pick to crop is cropped with uCrop, and the crop is
 * told to the listener of onCropImageResult. Its helpers do their work: the image folders,
 * scanning the camera photo into the media store, and cropping a file with uCrop.
 */
package cn.finalteam.rxgalleryfinal;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;

import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;
import cn.finalteam.rxgalleryfinal.ui.base.IRadioImageCheckedListener;
import cn.finalteam.rxgalleryfinal.utils.MediaScanner;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.model.AspectRatio;

import java.io.File;

/**
 * Builder of one single-image gallery request for an activity: opening it keeps the receiver
 * until the gallery is answered.
 */
public class RxGalleryFinalApi {

    private static final String TAG = "RxGalleryFinalApi";

    /**
     * The file the gallery's camera saved its last photo to; null until it takes one (it takes
     * none here, as there is no gallery to open it from).
     */
    public static File fileImagePath;

    /** Who is told the cropped image. */
    private static IRadioImageCheckedListener sCropListener;

    private final Activity mActivity;
    private boolean mCrop;

    private RxGalleryFinalApi(Activity activity) {
        mActivity = activity;
    }

    /**
     * Starts a gallery request for an activity.
     */
    public static RxGalleryFinalApi getInstance(Activity activity) {
        return new RxGalleryFinalApi(activity);
    }

    /**
     * Asks for the picked image to be cropped.
     */
    public RxGalleryFinalApi setCrop() {
        mCrop = true;
        return this;
    }

    /**
     * Sets the crop's aspect ratio.
     *
     * @param selectedIndex the index of the ratio among the offered ones
     * @param aspectRatio   the ratio
     */
    public RxGalleryFinalApi setCropAspectRatioOptions(int selectedIndex, AspectRatio aspectRatio) {
        // Both arguments are ignored in this stub, unlike RxGalleryFinalApi, which passes the
        // ratio options on to uCrop's crop screen.
        return this;
    }

    /**
     * Opens the gallery to pick one image: a pick to crop goes to uCrop, any other is told to the
     * receiver.
     */
    public RxGalleryFinalApi openGalleryRadioImgDefault(RxBusResultDisposable<ImageRadioResultEvent> receiver) {
        RxGalleryFinal gallery = RxGalleryFinal.with(mActivity).image().subscribe(receiver);
        gallery.mCrop = mCrop;
        gallery.openGallery();
        return this;
    }

    /**
     * Sets who is told the cropped image.
     */
    public RxGalleryFinalApi onCropImageResult(IRadioImageCheckedListener listener) {
        sCropListener = listener;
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
     * uCrop's result comes back to the gallery's {@link CropReceiver} in the activity, which tells
     * it to the listener of {@link #onCropImageResult}.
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
        FragmentManager manager = ((FragmentActivity) activity).getSupportFragmentManager();
        Fragment receiver = manager.findFragmentByTag(TAG);
        if (receiver == null) {
            receiver = new CropReceiver();
            manager.beginTransaction().add(receiver, TAG).commitNow();
        }
        UCrop.of(Uri.fromFile(new File(imagePath)), Uri.fromFile(output)).start(activity, receiver);
    }

    /**
     * The gallery's part of the screen that opened it: gets uCrop's result and tells the cropped
     * file to the listener of {@link #onCropImageResult}.
     */
    public static class CropReceiver extends Fragment {

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (resultCode == Activity.RESULT_OK) {
                sCropListener.cropAfter(new File(UCrop.getOutput(data).getPath()));
            }
        }
    }
}
