package com.sollerix.coco.landray.landrayselectuser;

import com.sollerix.coco.landray.companystructure.LandrayDepartmentUser;

/**
 * An enterprise user as a row of the participant picker: the directory user plus whether it is
 * already a participant (added) or chosen on this screen (selected).
 */
public class SelectableUser extends LandrayDepartmentUser {
    boolean added;
    boolean selected;

    public String getAvatarUrl() {
        return getHeader();
    }

    public String getJob() {
        return getStaffingLevelName();
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
