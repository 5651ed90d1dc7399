/*
 * Gson-mapped user entry read by the list adapter for avatar, name, staffing level and department
 * names; each field is filled from the JSON key in its annotation and stays null when that key is
 * absent.
 */
package com.sollerix.coco.landray.companystructure;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LandrayDepartmentUser extends LandrayStructureListBase {
    @SerializedName("landray_id")
    String landrayId;
    @SerializedName("name")
    String name;
    @SerializedName("header")
    String header;
    @SerializedName("deptInfo")
    List<LandrayDepartment> departments;
    @SerializedName("staffing_level_name")
    String staffingLevelName;

    public String getLandrayId() {
        return landrayId;
    }

    public String getName() {
        return name;
    }

    public String getHeader() {
        return header;
    }

    public List<LandrayDepartment> getDepartments() {
        return departments;
    }

    public String getStaffingLevelName() {
        return staffingLevelName;
    }
}
