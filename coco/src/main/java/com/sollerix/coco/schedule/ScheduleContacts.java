/*
 * Keeps a schedule's participants as a raw JSON array plus a count; parseJson loads them and
 * toJson writes them back. The index-based getters read the "head" and "u" fields of one follower,
 * and delete rebuilds the array without one index. parseUsers does not use the held state: it
 * turns a separate JSON string into ScheduleUser objects, and every one is marked selected.
 */
package com.sollerix.coco.schedule;

import com.sollerix.coco.entities.ScheduleUser;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleContacts {

	/**
	 * count is taken from the JSON "count" field. It can differ from the array length until delete
	 * sets it to the length.
	 */
	int count =0;
	int size=0;
	JSONArray followers;
	public int getCount(){
		return this.count;
	}
	public void parseJson(String json){
		try{
			JSONObject object = new JSONObject(json);
			// optInt gives 0 when "count" is missing. If "followers" is missing, the exception is
			// swallowed after count has already changed, so the old array stays beside the new
			// count.
			this.count = object.optInt("count");
			this.followers = object.getJSONArray("followers");
		}catch(JSONException e){
			
		}
	}
	public String toJson(){
		JSONObject object = new JSONObject();
		try{
			object.put("count", this.count);
			object.put("followers", this.followers);
		}catch(JSONException e){
			
		}
		return object.toString();
	}
	/**
	 * parseJson must have set followers first. An index out of range removes nothing but still
	 * resets count: 5 entries and index 7 keep all 5 and set count to 5.
	 */
	public void delete(int selectedIndex) {

		JSONArray newFollowers = new JSONArray();
		for(int i = 0; i < followers.length(); i++){
			if ( i != selectedIndex){
				try {
					newFollowers.put(followers.get(i));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		this.followers = newFollowers;
		count = this.followers.length();
	}
	public String getHead(int selectedIndex){
		if ( followers != null ){
			try {
				JSONObject follower = followers.getJSONObject(selectedIndex);
				return follower.optString("head");
			} catch (JSONException e) {
				return "";
			}
		}
		return "";
	}
	public ArrayList<ScheduleUser> parseUsers(String json){
		ArrayList<ScheduleUser> users = new ArrayList<ScheduleUser>();
		try {
			JSONObject m_o = new JSONObject(json);
            if(m_o.has("followers"))
            {
            	JSONArray followers = m_o.getJSONArray("followers");
            	if (null != followers )
                {
                	int followerCount = followers.length();
                	for(int i=0;i<followerCount;i++)
                	{
                		ScheduleUser user = new ScheduleUser();
                		JSONObject follower = followers.getJSONObject(i);
                		// Each field is copied only when its key exists, so ScheduleUser defaults
                		// stay for missing keys. A key with the wrong type throws, which ends the
                		// loop and returns the users built so far.
                		if ( follower.has("u")) user.setUserId(follower.getInt("u"));
                		if ( follower.has("n")) user.setNick(follower.getString("n"));
                		if ( follower.has("head")) user.setHead(follower.getString("head"));
                		if ( follower.has("from")) user.setFrom(follower.optString("from","") );
                		if ( follower.has("canBeDel")) user.setCanBeDel(follower.getBoolean("canBeDel"));
                		if ( follower.has("isCreator")) user.setIsCreator(follower.getBoolean("isCreator"));
                		if ( follower.has("join_from")) user.setAccessType(follower.getLong("join_from"));
                		user.setSelected(true);
                		users.add(user);
                	}
                	return users;
                }
            	
            }
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return users;
	}
	/**
	 * size caches the last length, so a null array returns the previous value, which starts at 0.
	 */
	public int getSize() {
		if ( followers != null )
			this.size = followers.length();
		return this.size;
	}
	public long getUserId(int selectedIndex){
		if( followers != null){
			try {
				JSONObject follower = followers.getJSONObject(selectedIndex);
				return follower.optLong("u");
			} catch (JSONException e) {
				return 0;
			}
		}
		return 0;
	}
}
