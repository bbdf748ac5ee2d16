package com.elsavel.smartcity.modle;

import java.io.Serializable;

// A home menu entry (json.categoryList[]); bigicon is the drawable the client picks by menuCode.
public class MenuListBean implements Serializable {
    private String menuCode;
    private String menuName;
    /**
     * Set on the client, not parsed. 0 means unset and is no valid drawable id.
     */
    private int bigicon;

    public String getMenuCode() {
        return menuCode;
    }

    public void setMenuCode(String menuCode) {
        this.menuCode = menuCode;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getBigicon() {
        return bigicon;
    }

    public void setBigicon(int bigicon) {
        this.bigicon = bigicon;
    }
}
