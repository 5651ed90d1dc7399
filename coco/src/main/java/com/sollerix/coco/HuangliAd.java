/*
 * Gson data holder for an ad entry with the JSON fields "key", "link" and "pic". Each setter
 * returns the same object, so calls can be chained.
 */
package com.sollerix.coco;

import com.google.gson.annotations.SerializedName;

class HuangliAd {
    @SerializedName("key")
    String key;
    @SerializedName("link")
    String link;
    @SerializedName("pic")
    String pic;

    public String getKey() {
        return key;
    }

    public String getLink() {
        return link;
    }

    public String getPic() {
        return pic;
    }

    public HuangliAd setKey(final String key) {
        this.key = key;
        return this;
    }

    public HuangliAd setLink(final String link) {
        this.link = link;
        return this;
    }

    public HuangliAd setPic(final String pic) {
        this.pic = pic;
        return this;
    }
}
