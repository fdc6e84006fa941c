/*
 * Callback that receives one string; CharWidget and CharWidgetGuard each store one.
 */
package game.chat;

public interface TextListener {

	public void accept(String message);

}
