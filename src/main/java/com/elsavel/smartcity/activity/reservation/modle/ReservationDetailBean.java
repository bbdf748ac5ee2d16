/*
 * Plain Serializable holder of two Strings exposed through getters and setters, with no logic;
 * both stay null until set.
 */
package com.elsavel.smartcity.activity.reservation.modle;

import java.io.Serializable;

// The json of getAppointmentDetails: portrait and landscape page urls.
public class ReservationDetailBean implements Serializable {
    private String filePath;
    private String viewActivityLanscape;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getViewActivityLanscape() {
        return viewActivityLanscape;
    }

    public void setViewActivityLanscape(String viewActivityLanscape) {
        this.viewActivityLanscape = viewActivityLanscape;
    }
}
