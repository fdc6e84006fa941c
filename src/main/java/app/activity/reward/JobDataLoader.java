package app.activity.reward;

import app.game2.GameMain;

/**
 * Requests the reward list on creation by registering a RewardListHandler and sending message -11
 * with a zero byte. JobManagerPanel reads jobs and loaded, and this class never sets them.
 */
class JobDataLoader {
	public JobDataLoader(JobManagerPanel owner) {
		this.owner = owner;

		try {
			GameMain.loader.registerHandler(new RewardListHandler(this));
			GameMain.loader.sendBytePair((byte)-11, (byte)0);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	final JobManagerPanel owner;
	public FriendRecord[] jobs;
	public boolean loaded;
}
