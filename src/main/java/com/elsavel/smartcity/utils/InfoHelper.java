/*
 * Helpers for picture files: naming them by timestamp, locating them on external storage or from a
 * file URI, and decoding them scaled down to the screen.
 */
package com.elsavel.smartcity.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class InfoHelper {

    // 以当前时间命名，如 20170101120000
    public static String getFileName() {
        // Names have one-second resolution, so two calls in the same second give the same name.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    }

    // 外部存储根目录，以分隔符结尾
    public static String getCamerPath() {
        return Environment.getExternalStorageDirectory().getPath() + File.separator;
    }

    // file:// 形式的Uri直接取路径，标准(content://)Uri返回""
    public static String getAbsolutePathFromNoStandardUri(Uri uri) {
        if (uri != null && "file".equals(uri.getScheme())) {
            // Uri.decode turns escapes such as %20 back into spaces.
            return Uri.decode(uri.getPath());
        }
        return "";
    }

    // 按屏幕大小缩小采样读取图片
    public static Bitmap getScaleBitmap(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This pass only fills outWidth and outHeight; no pixels are decoded.
        BitmapFactory.decodeFile(path, options);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int sample = 1;
        // The sample doubles while halving again would still leave a side at least screen-sized:
        // 4000x3000 on a 1080x1920 screen stops at 2, decoding about 2000x1500.
        while (options.outWidth / (sample * 2) >= dm.widthPixels
                || options.outHeight / (sample * 2) >= dm.heightPixels) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
