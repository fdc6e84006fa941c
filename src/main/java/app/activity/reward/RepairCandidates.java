/*
 * Starts loading the bag items for a repair panel: it registers a CandidateLoader that fills the
 * shared candidates vector, then sends request byte 41. A send failure is only printed.
 */
package app.activity.reward;

import app.game2.GameMain;
import java.util.Vector;

class RepairCandidates {
	final RepairPanel owner;
	public Vector candidates;
	public CandidateLoader loader;

	public RepairCandidates(RepairPanel panel) {
		super();
		this.owner = panel;
		this.candidates = new Vector();
		this.loader = new CandidateLoader(this);
		GameMain.loader.registerHandler(this.loader);

		try {
			GameMain.loader.sendByte((byte)41);
		} catch (Exception exception) {
			exception.printStackTrace();
		}

	}
}
