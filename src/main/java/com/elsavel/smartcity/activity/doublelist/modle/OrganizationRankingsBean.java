/*
 * Holds one organisation's id, name and points for the organisation ranking list.
 */
package com.elsavel.smartcity.activity.doublelist.modle;

import java.io.Serializable;

// An organisation in the points ranking (json.records[] of organizationRanking).
public class OrganizationRankingsBean implements Serializable {
    private String id;
    private String name;
    /**
     * Kept as text; DoubleOrganizationRankingsAdapter passes it straight to setText.
     */
    private String integral;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
