/*
 * Opens a file in an installed app that handles its type. The MIME type is guessed from the file
 * extension, and a toast is shown when no app can take the file.
 */
package com.bm.zebralife.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import com.corelibs.utils.ToastMgr;

import java.io.File;

/**
 * 调用系统应用
 */
public class SystemAppUtils {

    /**
     * Opens the file with the app the system offers for its type (by its extension).
     */
    public static void openFile(File file, Context context) {
        String name = file.getName();
        // Without a dot, lastIndexOf gives -1, so the whole name is used as the extension, e.g.
        // "readme" is looked up as "readme".
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        // NEW_TASK lets startActivity work when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastMgr.show("没有可以打开该文件的应用");
        }
    }
}
