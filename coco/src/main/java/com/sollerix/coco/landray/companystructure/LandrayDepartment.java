package com.sollerix.coco.landray.companystructure;

import com.google.gson.annotations.SerializedName;

/**
 * A department row in the structure list, and a user's department in LandrayDepartmentUser's
 * "deptInfo"; filled by Gson.
 */
public class LandrayDepartment extends LandrayStructureListBase {
    @SerializedName("id")
    String id;
    @SerializedName("name")
    String name;
    @SerializedName("count")
    int count;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
