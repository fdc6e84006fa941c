/*
 * Role selection screen showing two role cards side by side. It slides in from the right, requests
 * the player's roles on its first update, and lets the cards be dragged sideways. update drives a
 * state machine: fading in eases scrollX to the centred startX while moving the previous view by
 * the same amount, scrolling snaps dragged cards back to scrollX, and fading out ticks a
 * countdown. busy blocks touch input while these run.
 */
package app.ui.role;

import app.home.profile.RoleCard;
import app.home.profile.RoleData;
import app.login.LoginView;
import app.menu.AccountButton;
import app.menu.BackButton;
import app.menu.HelpButton;
import app.ui.shop.TextUtil;
import engine.GameCanvas;
import game.ui.GameClient;
import game.zodiac.ClickListener;
import game.zodiac.Countdown;
import game.zodiac.GameUtils;
import platform.ui.graphics.Graphics;

import java.util.Vector;

import ysj.main.GameActivity;

/** 角色激活界面 */
public class RoleSelectScreen implements LoginView {
    /**
     * The view this screen slides in from; it moves with this one and is removed when the fade-in
     * ends.
     */
    private LoginView listener;
    /**
     * RoleCard elements in slot order; the first card's x is compared with scrollX to undo a drag.
     */
    private Vector items;
    private int itemGap = 30;
    private int initialTop;
    private int itemHeight;
    private boolean dragging;
    private byte state;
    private boolean busy;
    private Countdown scroller;
    GameClient game;
    private int itemWidth;
    /**
     * Left edge the cards rest at; dragging moves the cards but not this value.
     */
    int scrollX;
    private int startX;
    private int listWidth;
    private int lastTouchX;
    private int lastTouchY;
    private boolean started;
    /**
     * Top of the card row, read by RoleListLoadHandler so replacement cards share the origin.
     */
    int listTop;
    private static final byte STATE_IDLE = 0;
    private static final byte STATE_FADING_IN = 1;
    private static final byte STATE_SCROLLING = 2;
    private static final byte STATE_FADING_OUT = 3;
    /**构造函数*/
    public RoleSelectScreen(GameClient game) {
        // On a 720 high screen without a top bar, diff is (720−537)/2 = 91, so listTop is 179;
        // when the content does not fit, listTop falls back to 88.
        int contentHeight = 88 + 449;
        if (GameClient.hasTopBar) {
        	contentHeight += 45;
        } 
        int diff = (GameCanvas.screenHeight - contentHeight) / 2;
        if (diff > 0){
        	listTop = diff + 88;
        	initialTop = listTop;
        }else{
            initialTop = 88;
            listTop = initialTop ;
        }
        this.game = game;
        game.getMenu().clear();
        
        ClickListener backAction = new ReturnToMenuAction(this, game);
        BackButton backButton = new BackButton();
        backButton.setListener(backAction);
        // Login mode 0 adds an account button between back and help; other modes keep back and
        // help in the two rightmost places.
        if(GameActivity.getInstance().getLoginMode() == 0){
			ClickListener enterGameAction = new EnterGameAction(game);
		    AccountButton accountButton = new AccountButton();
		    accountButton.setListener(enterGameAction);
		    game.getMenu().addChild(backButton, 505, 3);
		    game.getMenu().addChild(accountButton, 638, 3);
		    game.getMenu().addChild(new HelpButton(), 771, 3);
        }else{
            game.getMenu().addChild(backButton, 638, 3);
            game.getMenu().addChild(new HelpButton(), 771, 3);
        }
        game.getMenu().reset();
        items = new Vector<Object>();
        // Two empty placeholder cards hold the layout until the role list arrives.
        for (int i = 1; i <= 2; i++) {//默认显示两个角色
			RoleData roleData = new RoleData();
			items.addElement(new RoleCard(scrollX,listTop,roleData,i));
		}
        RoleCard leftItem = (RoleCard) items.firstElement();
        if (leftItem != null) {
            // Sizes come from the first card; e.g. span 300 gives listWidth 630 and, on a 1280
            // wide screen, startX 325.
            listWidth = leftItem.getSpan() * 2 + itemGap;
            itemHeight = leftItem.getY();
            itemWidth = leftItem.getSpan();
        }

        startX = (GameCanvas.screenWidth - listWidth) >> 1;
        scrollX = startX;

        for (int i = 0; i < items.size(); i++) {
            RoleCard card = (RoleCard) items.elementAt(i);
            // Each card sits one span plus the gap to the right of the previous one.
            card.setPosition(scrollX + (itemWidth + itemGap) * i,listTop);
            card.setOffset((itemWidth + itemGap) * i, 0);
        }
        scroller = new Countdown(game,this);
    }

    /**
     * Moves the cards back after a drag, at most 80 px per frame, until the first card's x equals
     * scrollX; e.g. scrollX 325 with the card at 150 moves 80, 80, then 15.
     */
    private void updateScroll() {
        RoleCard first = (RoleCard) items.firstElement();
        if (first == null) {
            state = STATE_IDLE;
            busy = false;
            return;
        }

        int shiftAmount = 0;
        int scrollSpeed = 80;

        if (scrollX > first.getX()) {
            if (scrollX > first.getX() + scrollSpeed) {
                shiftAmount = scrollSpeed;
            }else {
                shiftAmount = scrollX - first.getX();
            }
        } else if (scrollX < first.getX()) {
            if (scrollX < first.getX() - scrollSpeed) {
            	shiftAmount = -scrollSpeed;//向左平移滚动80
            } else {
                shiftAmount = scrollX - first.getX();
            }
        }else{
        	shiftAmount = 0;
        }
        scrollItems(shiftAmount);

        if (scrollX == first.getX()) {
            state = STATE_IDLE;
            busy = false;
        }
    }

    private void updateTransition() {
        if (scroller != null) {
            scroller.tick();
        }
    }

    /**
     * Eases scrollX towards startX and shifts the previous view by the same delta so both slide
     * together; on arrival the previous view is removed and input unlocked.
     */
    private void scrollStep() {
        int nextX = TextUtil.easeTowardsBy(startX, scrollX,2);
        if (listener != null) {
            int newLeft = nextX - scrollX;
            listener.setState(newLeft);
        }
        scrollX = nextX;//向左平移
        for (int i = 0; i < items.size(); i++) {
            RoleCard item = (RoleCard) items.elementAt(i);
            item.shiftBy(scrollX, listTop);
        }
        if (scrollX == startX) {
            game.removeView(listener);
            state = STATE_IDLE;
            busy = false;
            GameClient.setInputLocked(false);
        }
    }

    @Override
    public void update() {
    	// started makes the role request happen once, on the first update after construction.
    	if(!started){
    		started = true;
    		//请求角色列表
    		RoleListLoadHandler responseHandler = new RoleListLoadHandler(this,this);
    		responseHandler.requestRoleData();
    	}

        if (state == STATE_FADING_IN) {//显示角色菜单
            scrollStep();
        } else if (state == STATE_SCROLLING) {//拖动后回弹
            updateScroll();
        } else if (state == STATE_FADING_OUT) {//退出
            updateTransition();
        }
    }

    @Override
    public void setState(int displacement) {
        scrollX += displacement;
        scrollItems(displacement);
    }

    @Override
    public void setPosition(int x, int y) {
        if (busy) {
            return;
        }
        if (isItemAt(x, y)) {
            for (int i = 0; i < items.size(); i++) {
                RoleCard item = (RoleCard) items.elementAt(i);
                item.handlePress(x, y);
            }
        }
    }

	private boolean isItemAt(int x, int y) {
		boolean has = false;
		for (int i = 0; i < items.size(); i++) {
            RoleCard item = (RoleCard) items.elementAt(i);
            if(item.containsTouch(x, y)){
            	has = true;
            	break;
            }
        }
		return has;
	}

    @Override
    public void setListener(LoginView listener) {
    	// Places this screen right of the previous view by that view's scrollX plus its width plus
    	// a third of the screen, or at the screen edge when there is none, then starts fading in
    	// with input locked.
    	GameClient.clearPending();
        this.listener = listener;
        if (listener != null) {
            moveTo(listener.getState() + listener.getPosition() + (GameCanvas.screenWidth / 3), this.initialTop);
        } else {
            moveTo(GameCanvas.screenWidth, this.initialTop);
        }

        state = STATE_FADING_IN;
        busy = true;
        GameClient.setInputLocked(true);
        game.addView(this);
        game.setActiveView(this);
    }

    @Override
    public void paint(Graphics g) {
        for (int i = 0; i < items.size(); i++) {
            RoleCard item = (RoleCard) items.elementAt(i);
            // Only cards overlapping the window from scrollX across listWidth and down by
            // itemHeight are painted.
            if (GameUtils.rectsOverlap(scrollX, this.listTop,
            		scrollX + listWidth, this.listTop + itemHeight,
                    item.getX(), item.getTop(),
                    item.getX()+item.getSpan(), item.getTop()+item.getY())) {
                item.paint(g);
            }
        }
    }

    @Override
    public void onTouchUp(int x, int y) {
    	if (busy) {
            return;
        }
        // Ending a drag starts the snap-back and blocks input until it completes.
        if (dragging) {
            state = STATE_SCROLLING;
            dragging = false;
            busy = true;
        }
        
        for (int i = 0; i < items.size(); i++) {
            RoleCard item = (RoleCard) items.elementAt(i);
            item.handleRelease(x, y);
        }
    }

    @Override
    public void onTouchDown(int x, int y) {
    	if (busy) {
    		return;
        }
    	if(isItemAt(x, y)){
    		if (!dragging) {
    			lastTouchX = x;
    			lastTouchY = y;
    		}
    		dragging = true;
    		scrollItems(x - lastTouchX);
    		lastTouchX = x;
    		lastTouchY = y;
    	}
    }
    /**
     * newList must hold at least as many entries as the current list; each new card takes the
     * position and offset of the old card at its index.
     */
    public void setItems(RoleCard[] newList) {
    	int oldItemsSize = items.size();
		for (int i = 0; i < oldItemsSize; i++) {
			if(i<items.size()){
				RoleCard oldCard = (RoleCard)items.elementAt(i);
				newList[i].setPosition(oldCard.getPosX(), oldCard.getPosY());
				newList[i].setOffset(oldCard.getOffsetX(), oldCard.getOffsetY());
			}
		}
		items.removeAllElements();
		for (int j = 0; j < newList.length; j++) {
			items.addElement(newList[j]);
		}
    }
    public void scrollItems(int deltaX) {
        for (int i = 0; i < items.size(); i++) {
            RoleCard item = (RoleCard) items.elementAt(i);
            item.shiftX(deltaX);
        }
    }

    // 转场效果
    @Override
    public void dispose() {
        // Starts the exit: the countdown is set to one screen width and update then ticks it each
        // frame.
        busy = true;
        scroller.setRemaining(GameCanvas.screenWidth);
        state = STATE_FADING_OUT;
    }

    /**
     * scrollX and listWidth are read by the next screen to place itself to the right of this one.
     */
    @Override
    public int getState() {
        return scrollX;
    }

	@Override
	public int getPosition() {
		return listWidth;
	}
	
	/**
	 * Places the cards from scrollX but leaves their offsets unchanged.
	 */
	public void moveTo(int x, int top) {
		scrollX = x;
		this.listTop = top;
        for (int i = 0; i < items.size(); i++) {
            RoleCard item = (RoleCard) items.elementAt(i);
            item.setPosition(scrollX + (itemWidth + itemGap) * i,this.listTop);
        }
	}
}
