package com.sollerix.android.calendar365.messagebox;

import com.google.gson.Gson;

/**
 * The extend object of a message: what the message points at (schedule, page, applicant) and
 * the user's answer to a request (acceptType -1 while unanswered). Stored as its JSON text.
 */
public class MessageExtend {
	private int event;
	private int acceptType = -1;
	private String url;
	private String scheduleUuid;
	private long applicantId = Long.MIN_VALUE;
	private String verifyMsg;

	public int getEvent() {
		return event;
	}

	public int getAcceptType() {
		return acceptType;
	}

	public void setAcceptType(int acceptType) {
		this.acceptType = acceptType;
	}

	public String getUrl() {
		return url;
	}

	public String getScheduleUuid() {
		return scheduleUuid;
	}

	public long getApplicantId() {
		return applicantId;
	}

	public String getVerifyMsg() {
		return verifyMsg;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
