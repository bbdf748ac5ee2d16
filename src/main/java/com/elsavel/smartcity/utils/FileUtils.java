/*
 * Splits a '/'-separated path into its last segment and that segment's extension.
 */
package com.elsavel.smartcity.utils;

public class FileUtils {

    // 扩展名(不含点)，没有则返回""
    public static String getFileExtensionName(String path) {
        if (path == null) {
            return "";
        }
        // The dot is searched only after the last slash, so "a.b/c" has no extension.
        String name = getFileName(path);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    // 路径中最后一个分隔符之后的文件名
    public static String getFileName(String path) {
        // With no slash, lastIndexOf gives -1 and the whole path is returned.
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
