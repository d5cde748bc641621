/*
 * Reacts to a finished system download by asking the platform to install the downloaded file as an
 * Android package, starting the installer from the context given at construction rather than the
 * one the broadcast arrives with.
 */
package com.bm.zebralife.setting;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Told when the new version's download completes: opens the downloaded package to install it.
 */
public class UpdateVersionBroadCast extends BroadcastReceiver {

    private final Context mContext;

    public UpdateVersionBroadCast(Context context) {
        mContext = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id comes back as -1, which the id check below turns into doing nothing.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        DownloadManager manager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri file = manager == null || id < 0 ? null : manager.getUriForDownloadedFile(id);
        if (file == null) return;
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(file, "application/vnd.android.package-archive");
        // NEW_TASK lets a context that is not an activity start the installer; the read grant lets
        // the installer open the download manager's content Uri.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        mContext.startActivity(install);
    }
}
