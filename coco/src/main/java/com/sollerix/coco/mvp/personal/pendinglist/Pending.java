/*
 * Holds one pending approval item as read by Gson, with each field mapped from its JSON key by
 * @SerializedName, such as fd_subject to subject. The constructor and setters let items be built
 * or changed by hand. All four values are kept as strings, including level.
 */
package com.sollerix.coco.mvp.personal.pendinglist;

import com.google.gson.annotations.SerializedName;

public class Pending {

    @SerializedName("id")
    private String id;
    @SerializedName("fd_link")
    private String link;
    @SerializedName("fd_subject")
    private String subject;
    @SerializedName("fd_level")
    private String level;

    public Pending(String id,String link,String subject,String level){
        this.id=id;
        this.link=link;
        this.subject=subject;
        this.level=level;
    }

    public String getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getLink() {
        return link;
    }

    public String getSubject() {
        return subject;
    }
    public void setId(String id){
        this.id=id;
    }
    public void setLevel(String level){
        this.level=level;
    }
    public void setLink(String link){
        this.link=link;
    }
    public void setSubject(String subject){
        this.subject=subject;
    }
}
