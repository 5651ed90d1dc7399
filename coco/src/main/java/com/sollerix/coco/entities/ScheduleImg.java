/*
 * Holds one schedule image entry: its title, remote url, file name, sort position and, for local
 * images, a path on disk. Instances are passed between components through Parcel, sort in
 * ascending sortIndex order, and getDisplayPath picks which of the two locations to show. Loading
 * the class also makes sure the schedule folder under external storage exists.
 */
package com.sollerix.coco.entities;

import android.os.Environment;
import android.os.Parcel;
import android.os.Parcelable;

import com.sollerix.coco.utils.FileUtils;

import java.io.File;

public class ScheduleImg implements Parcelable, Comparable {

    public String title;

    public String url;

    public String fileName;

    public int sourceType = 1; // 图片类型, 1: 表示本地图片, 其他: 表示网络图片

    public String localPath;

    public int sortIndex;

    static {
        // Runs once, when the class is loaded. A plain file sitting at the folder path is deleted
        // first so that mkdirs can create the directory in its place.
        File fd = new File(Environment.getExternalStorageDirectory().getPath() + "/coco/schedule/");
        if (!fd.exists()) {
            fd.mkdirs();
        } else if (!fd.isDirectory()) {
            FileUtils.deleteFile(fd);
            fd.mkdirs();
        }
    }

    public static final Parcelable.Creator<ScheduleImg> CREATOR = new Parcelable.Creator<ScheduleImg>() {

        // Reads the fields in exactly the order writeToParcel writes them; changing one order
        // without the other assigns values to the wrong fields.
        public ScheduleImg createFromParcel(Parcel in) {
            ScheduleImg scheduleImg = new ScheduleImg();
            scheduleImg.url = in.readString();
            scheduleImg.title = in.readString();
            scheduleImg.fileName = in.readString();
            scheduleImg.sortIndex = in.readInt();
            scheduleImg.sourceType = in.readInt();
            scheduleImg.localPath = in.readString();
            return scheduleImg;
        }

        public ScheduleImg[] newArray(int size) {
            return new ScheduleImg[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(title);
        dest.writeString(fileName);
        dest.writeInt(sortIndex);
        dest.writeInt(sourceType);
        dest.writeString(localPath);
    }

    @Override
    public int compareTo(Object o) {
        return compareSortIndex((ScheduleImg) o);
    }

    /**
     * Negative when this entry sorts first; for example 3 against 5 gives -2. compareTo casts its
     * argument, so comparing with anything other than a ScheduleImg throws ClassCastException.
     */
    public int compareSortIndex(ScheduleImg scheduleImg) {
        return sortIndex - scheduleImg.sortIndex;
    }

    public String getDisplayPath() {
        // A sourceType of 1 yields localPath; any other value, such as 2, yields url.
        return sourceType == 1 ? localPath : url;
    }
}
