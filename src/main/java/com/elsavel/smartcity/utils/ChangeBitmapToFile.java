/*
 * A single static helper that encodes in memory first, so the size test runs on the encoded bytes,
 * and only then writes to disk.
 */
package com.elsavel.smartcity.utils;

import android.graphics.Bitmap;

import com.elsavel.smartcity.config.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ChangeBitmapToFile {
    private static final int MAX_SIZE = 100 * 1024;

    // 压缩为不超过100K的jpg，保存到应用目录下名为name的文件
    public static File compressImage(Bitmap bitmap, String name) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // Quality falls by 10 per pass and stops at 10, so the result can still exceed 100K.
        // Example: if quality 100 gives 150K, 90 gives 120K and 80 gives 95K, the loop ends at 80
        // after two retries.
        while (baos.size() > MAX_SIZE && quality > 10) {
            baos.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        File dir = new File(Config.sdCardPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
