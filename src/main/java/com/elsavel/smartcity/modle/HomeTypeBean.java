/*
 * Plain String fields with a getter and setter each, so a JSON mapper working by bean property can
 * fill it; it holds no logic.
 */
package com.elsavel.smartcity.modle;

import java.io.Serializable;

// A category tab (json.categorys[] of getType); TabMenu shows its name.
public class HomeTypeBean implements Serializable {
    /**
     * id, typeId and type are kept as strings exactly as received; nothing here parses or compares
     * them.
     */
    private String id;
    private String typeId;
    private String type;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeId() {
        return typeId;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
