/*
 * Tags each list item as an ordinary entry or an ad by an int type that starts at 0, so items
 * count as ordinary until set to 1.
 */
package com.selrevan.highschool.model;

import java.io.Serializable;

public class BaseModel implements Serializable {
    public static int TYPE_ITEM=0;
    public static int TYPE_AD=1;

    public boolean isAdType(){
        return itemType==1;
    }

    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    int itemType;
}
