/*
 * Panel for the exchange screen: close, confirm and reset buttons, the prompt at the top, the
 * keypad below and a title at the side. The keypad is kept in codePanel so that ResetButton can
 * reach it.
 */
package app.activity.reward;

import app.shop.select.ScrollPanel;

class ExchangeWindow extends ScrollPanel {

	CodeInputPanel codePanel;
	
	final ExchangeScreen owner;
    public ExchangeWindow(ExchangeScreen owner, int x, int y, int anchor) {
        super(x, y, 400, anchor);
        this.owner = owner;
        codePanel = new CodeInputPanel(owner);
        super.addItem(new ExchangeCloseButton(this));
        super.addItem(new ExchangeConfirmButton(this));
        super.addItem(new ResetButton(this));
        super.setTopWidget(new PromptLabel(this));
        super.setFooterWidget(codePanel);
        super.setSideWidget(new TitleLabel(this));
    }
}
