/*
 * Draws one role as a bar image with an avatar Spinner and eight icon-and-text badges, and on a
 * tap opens a RoleScene for it. Its size is taken from the bar image. While pressed, the drawing
 * shifts by 2 pixels and the text colour changes until release.
 */
package app.ui.login2;

import app.ui.name.RoleScene;
import app.ui.layout.BaseView;
import game.util.ColorUtil;
import game.ui.GameClient;
import game.zodiac.Spinner;
import game.zodiac.Zodiacs;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;

public class RoleCard extends BaseView {

	public RoleCard(GameClient game, RoleData data) {
		this.game = game;
		role = data;
		barImage = loadBitmap("sel_role_bar.png", 36);
		width = barImage.getWidth();
		height = barImage.getHeight();
		avatar = new Spinner(data);
		initTags();
	}

	private void initTags() {
		// Slot 0 holds the profession name and is drawn on its own; paint lays out slots 1 to 7 in
		// a row, so the array order sets the on-screen order.
		badges = new LabeledIcon[8];
		badges[0] = new LabeledIcon(loadBitmap("profess.png", 36),
				ColorUtil.getJobName(role.getKind()));
		badges[1] = new LabeledIcon(loadBitmap("constellation.png", 36),
				Zodiacs.zodiacName(role.getConstellation()));
		badges[2] = new LabeledIcon(loadBitmap("strength.png", 36),
				String.valueOf(role.getStrength()));
		badges[3] = new LabeledIcon(loadBitmap("physique.png", 36),
				String.valueOf(role.getPhysique()));
		badges[4] = new LabeledIcon(loadBitmap("intellect.png", 36),
				String.valueOf(role.getIntellect()));
		badges[5] = new LabeledIcon(loadBitmap("wisdom.png", 36),
				String.valueOf(role.getWisdom()));
		badges[6] = new LabeledIcon(loadBitmap("agility.png", 36),
				String.valueOf(role.getAgility()));
		badges[7] = new LabeledIcon(loadBitmap("luck.png", 36),
				String.valueOf(role.getLuck()));
	}

	@Override
	public void handlePress(int x, int y) {
		if (contains(x, y)) {
			hovered = true;
		}
	}

	@Override
	public void handleRelease(int x, int y) {
		hovered = false;
	}

	@Override
	public void paint(Graphics g) {
		int offset = 0;
		int textColor = 0xffffff;
		if (hovered) {
			textColor = 0xffcc33;
			offset = 2;
		} else {
			offset = 0;
		}
		g.drawImage(barImage, getX() + offset, getTop() + offset, 20);
		if (avatar != null) {
			int x = getX() + 70 + offset;
			int y = getTop() + 36 + offset;
			avatar.drawAt(g, x, y);
		}
		int y = getTop() + 11 + offset;
		int x = getX() + 119 + offset;
		badges[0].draw(g, x, y, textColor);
		for (int i = 1; i < badges.length; i++) {
			// Badges 1 to 7 sit 90 apart starting at 239, so badge 1 is at getX() + 239 and badge
			// 7 at getX() + 779, plus the press offset.
			x = getX() + 239 + offset + (i - 1) * 90;
			badges[i].draw(g, x, y, textColor);
		}
	}

	public void openDetail(int x, int y) {
		if (contains(x, y)) {
			// Copies values into the profile RoleData: roleId becomes its level, level its gems,
			// rank its VIP level and power its points, with its rank fixed at 1 and a fixed title.
			app.home.profile.RoleData detail = new app.home.profile.RoleData();
			detail.setLevel(role.getPrimary());
			detail.setGems(role.getSecondary());
			detail.setVipLevel(role.getTertiary());
			detail.setRank((byte) 1);
			detail.setPoints(role.getPower());
			detail.setStatus(role.getKind());
			detail.setTier(role.getConstellation());
			detail.setTitle("平民");
			RoleScene scene = new RoleScene(game, detail);
			scene.setListener(game.getLoginView());
		}
	}

	private GameClient game;
	private RoleData role;
	private Image barImage;
	private Spinner avatar;
	private LabeledIcon[] badges;
	private boolean hovered;
}
