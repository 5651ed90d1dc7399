package com.sollerix.calslq.b;

/**
 * The period settings as one record: cycle length in days, period length in days, the first day
 * of the last period (ms), the owning account and the record's created and modified times (ms).
 */
public class CycleRecord {
	private int cycleDays;
	private int cycleLength;
	private long lastCycleDate;
	private long ownerId;
	private long created;
	private long modified;

	public int getCycleDays() {
		return cycleDays;
	}

	public void setCycleDays(int cycleDays) {
		this.cycleDays = cycleDays;
	}

	public int getCycleLength() {
		return cycleLength;
	}

	public void setCycleLength(int cycleLength) {
		this.cycleLength = cycleLength;
	}

	public long getLastCycleDate() {
		return lastCycleDate;
	}

	public void setLastCycleDate(long lastCycleDate) {
		this.lastCycleDate = lastCycleDate;
	}

	public long getOwnerId() {
		return ownerId;
	}

	public void setOwnerId(long ownerId) {
		this.ownerId = ownerId;
	}

	public long getCreated() {
		return created;
	}

	public void setCreated(long created) {
		this.created = created;
	}

	public long getModified() {
		return modified;
	}

	public void setModified(long modified) {
		this.modified = modified;
	}
}
