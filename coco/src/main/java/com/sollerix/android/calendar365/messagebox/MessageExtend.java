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
	private int openWith;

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

	/** 1 when the message's url opens in the app's own web page. */
	public int getOpenWith() {
		return openWith;
	}

	@Override
	public String toString() {
		return new Gson().toJson(this);
	}
}
