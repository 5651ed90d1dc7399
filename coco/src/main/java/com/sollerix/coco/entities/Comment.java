package com.sollerix.coco.entities;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One comment on a public schedule, as the comment list answer gives it: its text, who wrote it
 * and when, and whom it answers.
 */
public class Comment {
	public int id;
	public String content;
	public int userId;
	public String userName;
	public long created;
	public int replyUserId;
	public String replyUserName;
	public int topicId;
	/** What the comment is on: 1002 is a schedule of the calendar, whose id objectId holds. */
	public int type;
	public long objectId;

	/** Reads the keys the schedule screens read (id, content, userID, username, created, replyUsername, reply_user_id, topicID) and type, objectID. */
	public static Comment fromJson(JSONObject json) throws JSONException {
		Comment comment = new Comment();
		comment.id = json.optInt("id");
		comment.content = json.optString("content", null);
		comment.userId = json.optInt("userID");
		comment.userName = json.optString("username", null);
		comment.created = json.optLong("created");
		comment.replyUserName = json.optString("replyUsername", null);
		comment.replyUserId = json.optInt("reply_user_id");
		comment.topicId = json.optInt("topicID");
		comment.type = json.optInt("type");
		comment.objectId = json.optLong("objectID");
		return comment;
	}

	public int getId() {
		return id;
	}

	public int getType() {
		return type;
	}

	public long getObjectId() {
		return objectId;
	}
}
