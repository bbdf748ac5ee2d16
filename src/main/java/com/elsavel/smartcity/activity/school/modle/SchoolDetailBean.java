/*
 * Plain Serializable pair of a file's name and path, both null until set, with getters and setters
 * only.
 */
package com.elsavel.smartcity.activity.school.modle;

import java.io.Serializable;

// A file of a school item (json.contents[] of microPartySchoolContent).
public class SchoolDetailBean implements Serializable {
    private String fileName;
    private String filePath;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
