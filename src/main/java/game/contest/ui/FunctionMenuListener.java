/*
 * Callbacks for the five function menu tabs, one per tab.
 */
package game.contest.ui;

public interface FunctionMenuListener {
	void challenge();

	void sports();

	void plunder();

	void rank();

	void exit();

}
