/*
 * Maps a file extension to one of four content-type words, checking the photo, video and audio
 * lists in that order.
 */
package com.elsavel.smartcity.utils;

import java.util.Arrays;
import java.util.List;

public class MediaUtils {
    private static final List<String> PHOTO = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");
    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "avi", "mkv", "mov");
    private static final List<String> AUDIO = Arrays.asList("mp3", "amr", "wav", "aac", "m4a");

    // 按扩展名返回 photo/video/audio，其他返回 file
    public static String getContentType(String ext) {
        // Lower-casing lets "JPG" match; null becomes "" and so "file"; the dot must be left off,
        // so ".jpg" is "file".
        String e = ext == null ? "" : ext.toLowerCase();
        if (PHOTO.contains(e)) {
            return "photo";
        } else if (VIDEO.contains(e)) {
            return "video";
        } else if (AUDIO.contains(e)) {
            return "audio";
        }
        return "file";
    }
}
