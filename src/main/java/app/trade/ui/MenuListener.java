/*
 * Callbacks, one per main menu tab, called by the click actions.
 */
package app.trade.ui;

public interface MenuListener {
	public void onAuction();

	public void onConsign();

	public void onRedemption();

	public void onExit();
}
