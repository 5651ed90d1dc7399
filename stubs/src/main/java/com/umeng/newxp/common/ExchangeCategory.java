/** Stand-in for Umeng newxp promotion SDK: a promotion category: name, template and item type. */
package com.umeng.newxp.common;

public class ExchangeCategory {
    public String name;
    public int template;
    public int itemType;
}
