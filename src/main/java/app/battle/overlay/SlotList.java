/*
 * Row of Slots for one side of BattleScene, looked up by id through a Hashtable and kept in draw
 * order in a Vector. paint places each slot by its index on every frame, and layout decides
 * whether the row grows left from getLeft() or right from getX().
 */
package app.battle.overlay;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class SlotList extends BaseView {
	private Hashtable byId;
	private Vector items;
	BattleScene scene;
	private byte layout;

	public Slot getSlot(int id) {
    // Ids are keyed by their decimal string, so lookups only match entries stored under that same
    // string form.
    return (Slot) this.byId.get(String.valueOf(id));
  }

	public boolean containsSlot(int id) {
    return this.byId.containsKey(String.valueOf(id));
  }

	// 超过5个时分两行排列
	public void paint(Graphics g) {
		byte index = 0;
		for(Enumeration it = items.elements(); it.hasMoreElements();){
			Slot slot = (Slot) it.nextElement();
			// Slots step by the avatar width minus 6, so neighbors overlap by 6 px; with more than
			// five slots, index 5 and above restart on a second row at getBottom(). For example,
			// avatar width 46 with 7 slots gives top-row offsets 0, 40, 80, 120, 160 and
			// bottom-row offsets 0, 40.
			if(layout == 0){
			  if(items.size() <= 5){
					slot.setPosition(getLeft() - (scene.avatarImage.getWidth() - 6) * index, getDrawY(), 10);
				}else{
					if(index < 5){
						slot.setPosition(getLeft() - (scene.avatarImage.getWidth() - 6) * index, getTop() + 3, 24);
					}else{
						slot.setPosition(getLeft() - ((index - 5) * (scene.avatarImage.getWidth() - 6)), getBottom(), 40);
					}
				}
			}else if(layout == 1){
			  if(items.size() <= 5){
					slot.setPosition(getX() + (scene.avatarImage.getWidth() - 6) * index - 10, getDrawY(), 6);
			  }else{
					if(index < 5){
						slot.setPosition(getX() + (scene.avatarImage.getWidth() - 6) * index - 10, getTop() + 3, 20);
					}else{
						slot.setPosition(getX() + ((index - 5) * (scene.avatarImage.getWidth() - 6)) - 10, getBottom(), 36);
					}
				}
			}
			slot.paint(g);
			index++;
		}
	}

	public void onDestroy() {
		for(Enumeration it = this.items.elements(); it.hasMoreElements();){
			Slot slot = (Slot) it.nextElement();
			slot.releaseResources();
		}
		// Empties both collections so no released slot stays reachable by id.
		this.items.removeAllElements();
		this.byId.clear();
	}

}
