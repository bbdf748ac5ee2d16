/*
 * Holds the path of one file attached to a handled item.
 */
package com.elsavel.smartcity.activity.doublelist.modle;

import java.io.Serializable;

// One attachment of a HandleListBean.
public class HandleFilePathBean implements Serializable {
    private String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
