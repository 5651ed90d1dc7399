/** Stand-in for Umeng update: an available update. */
package com.umeng.update;

public class UpdateResponse {
    public String version;
    public String updateLog;
    public String path;
    public String target_size;
    public String new_md5;
}
