/*
 * Horizontal bar of menu buttons. The constructor creates four fixed buttons, and onTick adds or
 * removes a team button and a mail button as the game state changes. The bar's width is kept as
 * the sum of its buttons' spans. A press selects the button under the finger and the release
 * activates it. Paint lays the buttons out left to right in list order on every frame.
 */
package app.view.hud.menu;

import app.ui.listener.Interactive;
import app.graphics.FrameArchive;
import app.ui.layout.BaseView;
import app.data3.TimerManager;
import app.game3.GameScreen;
import java.util.Vector;
import platform.ui.graphics.Graphics;

public class MenuBar extends BaseView implements Interactive {

	private final byte mode = 0;
	private FrameArchive archive;
	/**
	 * MenuButtons in screen order, left to right; the four fixed ones come first and any shown
	 * team or mail button is appended after them.
	 */
	private Vector buttons;
	private TeamButton teamButton;
	private MailButton mailButton;

	public MenuBar(FrameArchive bundle, int anchorX, int anchorY, int align) {
		this.setBounds(anchorX, anchorY, this.width, 40, align);
		this.archive = bundle;
		this.buttons = new Vector();
		this.addButton(new WriteButton(bundle));
		this.addButton(new ChatButton(bundle));
		this.addButton(new ToggleButton(bundle));
		this.addButton(new PkButton(bundle));
	}

	public void addButton(MenuButton button) {
		// addButton and removeButton change width by the same span, so it stays equal to the sum
		// of the spans of the listed buttons.
		this.width += button.getSpan() + 0;
		this.buttons.addElement(button);
	}

	public void removeButton(MenuButton button) {
		this.width -= button.getSpan() + 0;
		this.buttons.remove(button);
	}

	@Override
	public void handlePress(int relX, int relY) {
		int count = buttons.size();

		// Only the first button under the touch is selected; the break keeps overlapping buttons
		// from being selected together.
		for (int i = 0; i < count; i++) {
			MenuButton button = (MenuButton) buttons.elementAt(i);
			if (button.containsTouch(relX, relY)) {
				button.setSelected(true);
				break;
			}
		}
	}

	@Override
	public void handleRelease(int relX, int relY) {
		int count = buttons.size();

		for (int i = 0; i < count; i++) {
			MenuButton button = (MenuButton) buttons.elementAt(i);
			// A button fires only if the press selected it and the release is still inside it, so
			// sliding off before lifting cancels the tap.
			if (button.isSelected() && button.containsTouch(relX, relY)) {
				button.activate();
			}
			// Selection is cleared on every button, fired or not, so no button stays drawn as
			// pressed.
			button.setSelected(false);
		}
	}

	@Override
	public void paint(Graphics g) {
		int count = this.buttons.size();

		for (int i = 0; i < count; i++) {
			MenuButton button = (MenuButton) this.buttons.elementAt(i);

			// Positions are recomputed on each paint from the previous button, so when a button is
			// removed the ones after it close the gap on the next frame.
			if (i > 0) {
				MenuButton preButton = (MenuButton) this.buttons.elementAt(i - 1);
				button.setPosition(preButton.getX() + 0, preButton.getDrawY(), 10);
			} else {
				button.setPosition(this.getLeft(), this.getDrawY(), 10);
			}

			button.paint(g);
		}
	}

	/**
	 * The team button shows while the role is in a team, the mail button while mail waits
	 * (TimerManager counts it).
	 */
	@Override
	public void onTick() {
		// Buttons shown here are appended, so team and mail appear in the order in which they
		// became visible.
		if (GameScreen.world != null && GameScreen.world.party != null) {
			this.showTeamButton();
		} else {
			this.hideTeamButton();
		}
		if (TimerManager.isTimerActive()) {
			this.showMailButton();
		} else {
			this.hideMailButton();
		}
	}

	public void showTeamButton() {
		// The null check keeps a second TeamButton from being added and its span from being
		// counted twice.
		if (this.teamButton == null) {
			this.teamButton = new TeamButton(this.archive);
			this.addButton(this.teamButton);
		}
	}

	public void hideTeamButton() {
		if (this.teamButton != null) {
			this.removeButton(this.teamButton);
			this.teamButton.releaseResources();
			// Nulling the field lets the next showTeamButton build a fresh button.
			this.teamButton = null;
		}
	}

	public void showMailButton() {
		if (this.mailButton == null) {
			this.mailButton = new MailButton(this.archive);
			this.addButton(this.mailButton);
		}
	}

	public void hideMailButton() {
		if (this.mailButton != null) {
			this.removeButton(this.mailButton);
			this.mailButton.releaseResources();
			this.mailButton = null;
		}
	}
}
