/*
 * Holds one handled item: its title, whether it has a message board, and its attachments as
 * HandleFilePathBean entries.
 */
package com.elsavel.smartcity.activity.doublelist.modle;

import java.io.Serializable;
import java.util.ArrayList;

// A handled item (json.handles.records[]); "1" in isMessageBoard opens the message board.
public class HandleListBean implements Serializable {
    private String title;
    /**
     * A string flag, compared as text with equals.
     */
    private String isMessageBoard;
    /**
     * Stays null if the JSON has no attachment list, so callers check for null before iterating.
     */
    private ArrayList<HandleFilePathBean> attachmentList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIsMessageBoard() {
        return isMessageBoard;
    }

    public void setIsMessageBoard(String isMessageBoard) {
        this.isMessageBoard = isMessageBoard;
    }

    public ArrayList<HandleFilePathBean> getAttachmentList() {
        return attachmentList;
    }

    public void setAttachmentList(ArrayList<HandleFilePathBean> attachmentList) {
        this.attachmentList = attachmentList;
    }
}
