/*
 * Carries extra attributes of a calendar item (category, pictures, countdown, source ids and
 * calendar name, a flag, label id, colour and two integer lists) for transport as JSON and between
 * Android components. toJson serializes through the shared Gson instance and strips keys holding
 * defaults. writeToParcel packs the whole object with Java serialization, so every field type here
 * must stay Serializable.
 */
package com.sollerix.android.calendar365.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import com.funambol.util.r;
import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.sollerix.coco.utils.GsonHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Extension implements Parcelable, Serializable {
    @SerializedName("category")
    String category;

    @SerializedName("pics")
    List<String> pics = new ArrayList<>();

    @SerializedName("countdown")
    int countdown;

    @SerializedName("sCID")
    long sCID;

    @SerializedName("sUUID")
    String sUUID;

    @SerializedName("sCalName")
    String sCalName;

    /**
     * Stored as an int under the JSON key isLandray; setLandray writes 1 or 0 and isLandray tests
     * for exactly 1, so any other number read from JSON counts as false.
     */
    @SerializedName("isLandray")
    int landray;

    @SerializedName("labelId")
    String labelId;

    @SerializedName("sCalColor")
    String sCalColor;

    @SerializedName("delete")
    List<Integer> delete = new ArrayList<>();

    @SerializedName("done")
    List<Integer> done = new ArrayList<>();

    public void setCategory(String category) {
        this.category = category;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setCountdown(int countdown) {
        this.countdown = countdown;
    }

    public void setsCID(long sCID) {
        this.sCID = sCID;
    }

    public long getsCID() {
        return sCID;
    }

    public void setsUUID(String sUUID) {
        this.sUUID = sUUID;
    }

    public String getsUUID() {
        return sUUID;
    }

    public String getsCalName() {
        return sCalName;
    }

    public void setLandray(Boolean landray) {
        // Unboxes the argument, so passing null throws NullPointerException.
        this.landray = (landray ? 1 : 0);
    }

    public Boolean isLandray() {
        return landray == 1;
    }

    public String getCategory() {
        return category;
    }

    public List<String> getPics() {
        return pics;
    }

    public int getCountdown() {
        return countdown;
    }

    public String getLabelId() {
        return labelId;
    }

    public void setLabelId(String labelId) {
        this.labelId = labelId;
    }

    public List<Integer> getDelete() {
        return delete;
    }

    public List<Integer> getDone() {
        return done;
    }

    public void setDelete(List<Integer> delete) {
        this.delete = delete;
    }

    public void setDone(List<Integer> done) {
        this.done = done;
    }

    // Default values (0 / empty) are left out of the JSON
    public String toJson() {
        JsonElement element = GsonHolder.getInstance().toJsonTree(this);
        // sCID and landray are primitive fields, so Gson always emits them and these lookups find
        // a value; for example sCID 0 with landray 1 leaves only isLandray:1 of the two.
        if (element.getAsJsonObject().get("sCID").getAsLong() == 0) {
            element.getAsJsonObject().remove("sCID");
        }
        if (element.getAsJsonObject().get("isLandray").getAsInt() == 0) {
            element.getAsJsonObject().remove("isLandray");
        }
        // has() guards this lookup because labelId is a reference field whose key may be absent
        // from the tree; the key is removed when r.a returns true for its text.
        if (element.getAsJsonObject().has("labelId") && r.a(element.getAsJsonObject().get("labelId").getAsString())) {
            element.getAsJsonObject().remove("labelId");
        }
        return element.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The object goes into the parcel as one Serializable, so the creator side has to read it
        // back with readSerializable.
        dest.writeSerializable(this);
    }

    public static final Creator<Extension> CREATOR = new ExtensionCreator();
}
