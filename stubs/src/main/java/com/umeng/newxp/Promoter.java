/** Stand-in for Umeng newxp promotion SDK: one promoted item: display type, ad words and image URL. */
package com.umeng.newxp;

public class Promoter {
    /** 1: shown in the large gallery. */
    public int display_type;
    public String ad_words;
    public String img;
    public String url;
}
