package com.dorratec.common.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Tells the media scanner about a new file, so galleries show it.
 */
public class MediaScanUtil {

    @SuppressWarnings("deprecation")
    public static void scanFile(Context context, Uri uri) {
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }
}
