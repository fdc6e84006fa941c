/*
 * Scene that shows the received items in a BackpackWindow and claims them from the server. A tap
 * on a slot normally opens an ItemLoader scene, but after enterPackMode the slots form a
 * selectable pool instead. IncludeButton sets pending, and the next paint calls useNextItem, which
 * sends request 126 for the first active slot. UseItemCallback then removes that slot and sets
 * pending again, so the chain claims one item per reply until the pool is empty and exitPackMode
 * restores the default buttons.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.ui.cards.BlockSlot;
import app.ui.shop.EntityPool;
import app.ui.shop.GameUtil;
import data.stream.DataWriter;
import engine.GameCanvas;
import engine.Scene;
import java.io.ByteArrayOutputStream;
import java.util.Vector;
import platform.ui.graphics.Graphics;

/**
 * 从背包中领取物品
 */
public class BackpackScreen extends Scene {

	BackpackWindow window;

	/**
	 * Non-null only while batch mode is on; ItemGrid, IncludeButton and UseItemCallback test it to
	 * tell which mode is active.
	 */
	EntityPool savedItems;
	/**
	 * The same Vector the window was built from; UseItemCallback closes the scene once it is
	 * empty.
	 */
	Vector items;
	
	/**
	 * Set by IncludeButton and after each successful use, and cleared before each request, so
	 * paint sends at most one request per reply.
	 */
	boolean pending;

	public BackpackScreen(Vector items) {
		this.items = items;
		this.window = new BackpackWindow(this, items);
	}

	void removeItem(BlockSlot b) {
		items.remove(b.getItem());
		window.removeItem(b);
	}
	
	/**
	 * 批量使用道具，进入状态
	 */
	final void enterPackMode() {
		// Because of this guard, pressing the batch button again while batch mode is on does
		// nothing.
		if (savedItems == null) {
			// 将列表中所有的道具配给进列表
			savedItems = new EntityPool();
			for (int i = 0; i < window.itemList.itemGrid.getCount(); i++) {
				savedItems.register((BlockSlot) window.itemList.itemGrid.getItem(i));
			}
			
			window.showIncludeMode();
			
			try {
		          // The wait screen goes up before the request is sent; BackpackCountLabel pops it
		          // when the reply arrives.
		          GameUtil.pushMenuScreen();
		          GameMain.loader.registerHandler(new BackpackCountLabel(this));
		          GameMain.loader.sendByte((byte) 41);
		      } catch (Exception e) {
		          e.printStackTrace();
		      }
		}
	}
	
	final void exitPackMode() {
        if (savedItems != null) {
            // Every slot still in the grid is unregistered before the pool is dropped, so no slot
            // keeps batch state after the mode ends.
            for (int i = 0; i < window.itemList.itemGrid.getCount(); i++) {
            	savedItems.unregister((BlockSlot) window.itemList.itemGrid.getItem(i));
            }
            savedItems = null;
            
            window.showDefaultMode();
            window.setTrailWidget(null);
        }
    }

	/**
	 * 使用道具
	 */
    private void useNextItem() {
        if (pending && savedItems != null) {
            pending = false;
            // With nothing selected, batch mode ends by itself instead of sending a request.
            if (!savedItems.getActive().isEmpty()) {
                GameUtil.pushMenuScreen();
                BlockSlot tmp = (BlockSlot)savedItems.getActive().firstElement();
                GameMain.loader.registerHandler(new UseItemCallback(this, tmp));
                
                try {
                    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                    DataWriter out = new DataWriter(bytes);
                    
                    // The request body is only the item id, written as an int.
                    out.writeInt(tmp.getItem().getId());
                    byte[] data = bytes.toByteArray();

                    out.close();
                    bytes.close();
                    GameMain.loader.sendBytes((byte) 126, data);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                exitPackMode();
            }
        }
    }
    
    final void close() {
    	GameMain.removeScene(this);
    }
    
	@Override
	public void paint(Graphics g) {
		if (window != null) {
			window.setPosition(GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
			window.paint(g);
			// Sending from paint ties the use chain to the frame loop: a pending flag set in a
			// callback is acted on at the next frame.
			useNextItem();
		}
	}

	@Override
	public void onDrag(int x, int y) {
		if (window.containsTouch(x, y))
			window.handlePress(x, y);
	}

	@Override
	public void onPress(int x, int y) {
		window.handleRelease(x, y);
	}

	@Override
	public void onRelease(int x, int y) {
		window.handleDrag(x, y);
	}

	@Override
	public void hide() {
		if (window != null) {
			window.releaseResources();
		}
	}
}
