/*
 * Looks up the host app's resources by name and decodes bitmaps, trying a mipmap resource first
 * and then a bundled asset folder.
 */
package com.igaworks.ssp.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class ResourceUtils {

    /**
     * Returns 0 when no resource of that name and type exists in the app's package, or when the
     * lookup throws.
     */
    public static int getResourceId(Context context, String name, String type) {
        int resourceId = 0;

        try {
            resourceId = context.getResources().getIdentifier(name, type, context.getPackageName());
        } catch(Exception e) {
        }

        return resourceId;
    }

    /**
     * Returns null for a null or empty name, or when neither source yields an image. For
     * "icon.png" it first tries mipmap "icon", then asset "igaworks/ssp/res/icon.png".
     */
    public static Bitmap loadImageAsset(Context context, String filename) {

        if(filename == null || filename.equals("")) {
            return null;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // RGB_565 uses two bytes per pixel and drops alpha, so transparent areas are not kept; a
        // sample size of 1 decodes at full resolution.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inSampleSize = 1;

        try {
            // mipmap lookup uses the name without extension; the asset fallback keeps the full name
            String resourceName = filename;
            if (filename.contains("."))
                resourceName = filename.substring(0, filename.lastIndexOf("."));

            InputStream inputStream = null;
            int resId = context.getResources().getIdentifier(resourceName, "mipmap", context.getPackageName());

            // Once a mipmap is found, its decode result is returned even if null, and the asset
            // path is not tried. An exception here does fall through to the asset path.
            if(resId > 0) {

                inputStream = context.getResources().openRawResource(resId);

                Bitmap result = BitmapFactory.decodeStream(inputStream, null, options);

                if(inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                return result;
            }
        } catch (Exception e) {

        }

        // Any failure here, such as a missing asset, ends in the null return below.
        try {
            String assetName = "igaworks/ssp/res/" + filename;
            InputStream inputStream = context.getResources().getAssets().open(assetName);

            Bitmap result = BitmapFactory.decodeStream(inputStream, null, options);
            if(inputStream != null) inputStream.close();

            return result;

        } catch (Exception e) {

        }
        return null;
    }

}
