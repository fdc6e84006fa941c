/*
 * Receiver for the two sacrifice tab actions: immolate and exit.
 */
package app.sacrifice;

public abstract interface SacrificeCallback {
	public abstract void onImmolate();

	public abstract void onExit();
}
