/*
 * One skill from the job reply: its id, the effect.SkillEntry looked up for it, and its prestige
 * cost.
 */
package app.activity.reward;

import effect.SkillEntry;

class SkillInfo {
	
	final JobScreen owner;
	public SkillEntry skillInfo;
	public int skillId;
	public int prestigeRequired;

	SkillInfo(JobScreen owner) {
		this.owner = owner;
	}
}
