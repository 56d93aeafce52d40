/*
 * Moves images between Bitmaps and files. One method writes a bitmap as a full-quality JPEG in the
 * external storage root; the other decodes a content URI back into a Bitmap. Both log an
 * IOException and return null.
 */
package com.dranorio.jiangxiplay.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class ImageUtils {

    /** Saves the bitmap as a JPEG on external storage; null if it cannot be written. */
    public static Uri saveBitmapToSdCard(Bitmap bitmap) {
        // The file sits in the external storage root and is named after the current time in
        // milliseconds.
        File file = new File(Environment.getExternalStorageDirectory(), System.currentTimeMillis() + ".jpg");
        // try-with-resources closes the stream on success and on failure alike.
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
            return Uri.fromFile(file);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap uri2Bitmap(Context context, Uri uri) {
        // A missing or unreadable URI raises FileNotFoundException, an IOException, so the result
        // is null.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            // BitmapFactory also returns null when the stream's bytes cannot be decoded as an
            // image.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
