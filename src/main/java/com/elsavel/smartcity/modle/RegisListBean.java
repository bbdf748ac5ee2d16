/*
 * Two string fields with getters and setters; RegisListAdapter shows name in each row.
 */
package com.elsavel.smartcity.modle;

import java.io.Serializable;

// A party organisation to pick (json.partyOrg[] of loginContent/partyOrg).
public class RegisListBean implements Serializable {
    /**
     * RegisListAdapter never reads id; it uses name alone.
     */
    private String id;
    private String name;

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
}
