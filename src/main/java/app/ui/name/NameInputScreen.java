/*
 * Extends the role card with an input-name button and a back button side by side at y 342. The
 * first info row becomes a tappable name field that opens InputDialog via ChatInputAction. The
 * input button opens the alert dialog via NameInputDialog, and the back button runs
 * RequestRoleListAction. With no name yet, the row shows a prompt.
 */
package app.ui.name;

import app.home.profile.RoleCard;
import app.home.profile.RoleData;
import app.ui.role.RequestRoleListAction;
import app.ui.shop.GameUtil;
import game.ui.GameClient;

// 角色命名面板，负责输入角色名称。
public class NameInputScreen extends RoleCard
{
	public NameInputScreen(int x, int y, RoleData panel, GameClient game)
	{
		super(x, y, panel, 0);
		InputNamePanel inputPanel = new InputNamePanel();
		BackButtonPanel backPanel = new BackButtonPanel();
		backPanel.setListener(new RequestRoleListAction(game));
		// 输入按钮与返回按钮并排居中，间隔 20。
		int inputX = (getSpan() - inputPanel.getSpan() - backPanel.getSpan() - 20) >> 1;
		addChild(inputPanel, inputX, 342);
		addChild(backPanel, (getSpan() >> 1) + 10, 342);

		if (panel.getName().equals(""))
		{
			// 名称为空时显示提示文案。
			this.infoPanel.rows[0].setTextFont(GameUtil.FONT_20);
			this.infoPanel.rows[0].setColor(10526880);
			this.infoPanel.rows[0].setText("请输入角色名称");
		}

		this.infoPanel.rows[0].setOffsetX(this.panelYTag + this.infoPanel.rows[0].getIconX());
		this.infoPanel.rows[0].setOffsetY(this.panelYExt + this.infoPanel.rows[0].getIconY() - 30);
		this.infoPanel.rows[0].setHitWidth(163);
		this.infoPanel.rows[0].setHitHeight(30);
		ChatInputAction nameAction = new ChatInputAction(this.infoPanel.rows[0], panel, game);
		this.infoPanel.rows[0].setListener(nameAction);
		// Equivalent to the empty-name test above; it also turns on the info panel's hint.
		if (panel.getName().length() < 1)
		{
			this.infoPanel.setShowHint(true);
		}

		NameInputDialog dialogAction = new NameInputDialog(this.infoPanel.rows[0], panel, game);
		inputPanel.setListener(dialogAction);
	}
}
