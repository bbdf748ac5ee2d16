/*
 * Finds file paths and thumbnails for images through the media store. getPathByUri4kitkat picks a
 * branch by document authority or URI scheme, and its document and content branches end in
 * getDataColumn, which queries only the DATA column, reads the first row and closes the cursor.
 * getLatestImage and loadImgThumbnail query the images table directly; each lookup returns null
 * when no row matches.
 */
package com.elsavel.smartcity.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

public class ImageUtils {

    // 媒体库中最新一张图片的路径，没有则返回null
    public static String getLatestImage(Activity context) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " desc");
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    // 由Uri得到图片的真实路径(兼容4.4以上的文档Uri)
    public static String getPathByUri4kitkat(Context context, Uri uri) {
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            // The id is split at ':'; the branches below read split[0] as a volume or media type
            // and split[1] as the rest, e.g. "image:42" gives "image" and "42".
            String[] split = docId.split(":");
            if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
                // Only the primary volume is mapped; other volumes fall through to the final null.
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                Uri contentUri = null;
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // For "image:42" this selects the row with _id 42 in the images table.
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
        } else if (ContentResolver.SCHEME_CONTENT.equalsIgnoreCase(uri.getScheme())) {
            // A plain content URI is queried as it is for its DATA column.
            return getDataColumn(context, uri, null, null);
        } else if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        // Covers the media branch, whose URI stays null for types other than image, video and
        // audio.
        if (uri == null) {
            return null;
        }
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA},
                selection, selectionArgs, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }

    // 按文件名在媒体库中找图片并取其缩略图，找不到返回null
    public static Bitmap loadImgThumbnail(String imgName, int kind, Context context) {
        Bitmap bitmap = null;
        ContentResolver cr = context.getContentResolver();
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DISPLAY_NAME + "=?", new String[]{imgName}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                bitmap = MediaStore.Images.Thumbnails.getThumbnail(cr, cursor.getLong(0), kind, null);
            }
            cursor.close();
        }
        return bitmap;
    }
}
