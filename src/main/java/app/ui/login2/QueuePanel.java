/*
 * Shows a scrolling list of role cards that slides in sideways and reloads when pulled past its
 * end. setListener places it beyond the previous view and locks input. Each update then eases posY
 * to startY, pushing the previous view away, and unlocks input on arrival. A tap opens a card's
 * details, and dispose starts the exit countdown that update ticks.
 */
package app.ui.login2;

import app.login.LoginView;
import app.menu.BackButton;
import app.menu.HelpButton;
import app.game.ProgressBar;
import app.ui.layout.BaseView;
import app.ui.layout.ImageWidget;
import app.ui.layout.VerticalScrollList;
import app.ui.shop.GameUtil;
import app.ui.shop.ImageCache;
import app.ui.shop.StyledText;
import app.ui.shop.TextUtil;
import audio.SoundEffects;
import engine.GameCanvas;
import game.ui.GameClient;
import game.zodiac.Countdown;
import platform.ui.graphics.Graphics;

public class QueuePanel implements LoginView {

	public QueuePanel(GameClient game, RoleData[] items) {
		this.game = game;
		// items must hold at least one entry, since items[0] is read to size the layout before the
		// loop adds the rest.
		RoleCard card = new RoleCard(game, items[0]);
		// Centres the card span on the screen width; for example, a width of 800 and a span of 700
		// give startY 50.
		startY = (GameCanvas.screenWidth - card.getSpan()) / 2;
		posY = startY;
		
		int banner = 45;
		int top = 88;
		int bottom = 88;
		int bannerHeight = GameClient.hasTopBar ? banner : 0;
		// With no top bar and a screen height of 720, (720 - 88 - 449) / 2 = 91, so listY becomes
		// 179. At a height of 480 the result is negative, and listY and bottomY both fall back to
		// 88.
		listY = (-bannerHeight + GameCanvas.screenHeight - bottom - 449) / 2;

		if (listY > 0) {
			listY += top;
			this.bottomY = listY;
		} else {
			bottomY = top;
			listY = top;
		}
		cardSpan = card.getSpan();
		cardHeight = card.getY() * 4 + 30;
		list = new VerticalScrollList(posY, listY, cardSpan, cardHeight,
				20);
		list.setGap(10);
		list.addChild(card);

		for (int i = 1; i < items.length; i++) {
			list.addChild(new RoleCard(game, items[i]));
		}

		game.getMenu().clear();
		// The back button's listener is a new LoginStart, so pressing it runs the same
		// connect-or-role-select path as the login button.
		LoginStart buttonListener = new LoginStart(game);
		BackButton back = new BackButton();
		back.setListener(buttonListener);
		game.getMenu().addChild(back, 638, 3);
		game.getMenu().addChild(new HelpButton(), 771, 3);
		game.getMenu().reset();
		exitAnim = new Countdown(game, this);
		scrollBar = new ProgressBar(list.getY() - 48);
		hintImage = new ImageWidget(ImageCache.acquireImage("strip11.png", 5));
		hintText = new StyledText(GameUtil.FONT_16, "松开手指即更新");
		hintText.setBaseColor(0xffffff);
	}
	
	void rebuildCards(RoleData[] items) {
		list.clearChildren();
		list.setGap(10);

		for (int i = 0; i < items.length; i++) {
			list.addChild(new RoleCard(game, items[i]));
		}
	}

	private void slideBack() {
		// Each frame the previous view is shifted by -slideOffset while this list eases toward
		// startY; input stays locked until posY equals startY exactly.
		if (previous != null) {
			previous.setState(-slideOffset);
		}
		posY = TextUtil.easeTowardsBy(startY, posY, 2);
		list.setPosition(posY, listY, 20);
		if (posY == startY) {
			game.removeView(previous);
			phase = 0;
			locked = false;
			GameClient.setInputLocked(false);
		}
	}

	private void updateExit() {
		if (exitAnim != null) {
			exitAnim.tick();
		}
	}

	@Override
	public void update() {
		if (phase == 1)
			slideBack();
		else if (phase == 3)
			updateExit();
	}

	@Override
	public void setState(int offset) {
		posY += offset;
		list.setPosition(posY, listY, 20);
	}

	@Override
	public void setPosition(int x, int y) {
		if (!locked && list.contains(x, y))
			list.handlePress(x, y);
	}

	@Override
	public void setListener(LoginView view) {
		previous = view;
		if (previous != null) {
			// Starts a third of a screen width past the previous view's getState plus getPosition,
			// which for a QueuePanel are its posY and cardSpan.
			moveTo(previous.getState() + previous.getPosition()
					+ GameCanvas.screenWidth / 3, bottomY);
		} else
			moveTo(GameCanvas.screenWidth, bottomY);
		phase = 1;
		locked = true;
		GameClient.setInputLocked(true);
		game.setActiveView(this);
		game.addView(this);
	}

	@Override
	public void paint(Graphics g) {
		list.paint(g);
		if (!list.isEmpty()) {
			int left = list.getLeft() + 8;
			int top = list.getDrawY();
			scrollBar.setPosition(left, top, 6);
			scrollBar.updateBar(list.getTop(), list.getFirstChild().getTop(),
					list.getContentHeight(), list.getY(), list.getScrollOffset());
			scrollBar.paint(g);
		}
		// refresh hint below the last card while the list is being dragged
		if (!list.isEmpty() && list.isTouched()) {
			BaseView last = list.getLastChild();
			g.setClip(list.getX(), list.getTop(), list.getSpan(),
					list.getY());
			int x = list.getDrawX();
			int y = last.getBottom() + 64;
			hintImage.setPosition(x, y, 3);
			hintImage.paint(g);
			hintText.setPosition(hintImage.getDrawX(), hintImage.getDrawY(), 3);
			hintText.paint(g);
			GameUtil.clearScreen(g);
		}
	}

	@Override
	public int getState() {
		return posY;
	}

	@Override
	public void onTouchUp(int x, int y) {
		if (!locked) {
			list.handleRelease(x, y);
			// A release counts as a pull-to-refresh when the last card's bottom is more than 64
			// above the list's bottom and the touch was a drag. Otherwise every card checks
			// whether the tap fell inside it.
			int bottom = list.getLastChild().getBottom();
			int minBottom = list.getBottom() - 64;
			// pulled past the end: request a new list
			if (bottom < minBottom && list.isDragged(y)) {
				enterQueue();
			} else {
				for (int i = 0; i < list.getChildCount(); i++) {
					RoleCard c = (RoleCard) list.getChild(i);
					if (!list.isDragged(y)) {
						c.openDetail(x, y);
					}
				}
			}
		}

	}

	@Override
	public int getPosition() {
		return cardSpan;
	}

	@Override
	public void onTouchDown(int x, int y) {
		list.handleDrag(x, y);
		if (list.isTouched()) {
			scrollBar.startTimer();
		}

	}

	@Override
	public void dispose() {
		locked = true;
		// Phase 3 makes update tick this countdown instead of sliding, and input stays locked.
		exitAnim.setRemaining(GameCanvas.screenWidth);
		phase = 3;
	}

	public void moveTo(int startY, int listY) {
		this.posY = startY;
		this.listY = listY;
		list.setPosition(startY, listY, 20);
	}

	public void enterQueue() {
		SoundEffects.playSound((byte) 4, 1);
		RoleListHandler rlh = new RoleListHandler(this);
		rlh.sendRequest();
		scrollBar.resetBar();
	}

	private GameClient game;
	private ProgressBar scrollBar;
	private Countdown exitAnim;
	private ImageWidget hintImage;
	private StyledText hintText;
	private boolean locked;
	private int startY;
	private int posY;
	private int bottomY;
	private int listY;
	private VerticalScrollList list;
	private int cardSpan;
	private int cardHeight;
	private byte phase;
	private LoginView previous;
	private int slideOffset = 80;
}
