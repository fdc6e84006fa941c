/*
 * Abstract view base that requires subclasses to supply a refresh action and a row count.
 */
package game.chat;

import app.ui.layout.BaseView;

public abstract class PanelBase extends BaseView {
   public abstract void refresh();

   public abstract int getRowCount();
}
