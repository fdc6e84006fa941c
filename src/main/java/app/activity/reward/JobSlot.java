package app.activity.reward;

import effect.SkillEntry;

/**
 * One job entry from the list reply: the item, a status byte and a level.
 */
class JobSlot {
	public JobSlot(TargetSelectScreen owner, SkillEntry job, int status) {
		this.owner = owner;
		this.status = 6;
		this.job = job;
		this.status = (byte)status;
	}

	public int getLevel() {
		return this.level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public SkillEntry getJob() {
		return this.job;
	}

	public void setStatus(int status) {
		// Only the low 8 bits are kept and read back as a signed byte, so setting 200 makes
		// getStatus return -56.
		this.status = (byte)(status & 255);
	}

	public int getStatus() {
		return this.status;
	}

	final TargetSelectScreen owner;
	private SkillEntry job;
	private byte status;
	private int level;
}
