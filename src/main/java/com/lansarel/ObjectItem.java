/*
 * Pairs an item id with its display name in two public string fields.
 */
package com.lansarel;

public class ObjectItem{

    public String itemId;
    public String itemName;

    public ObjectItem(String itemId, String itemName){
        this.itemId   = itemId;
        this.itemName = itemName;
    }
}
