/*
 * Holds one item entry for the battle item list by passing each getter and setter through to a new
 * Item, so the packet parser and the list panel share one record.
 */
package app.battle.item;

import app.model.item.Item;

public class BattleItem {
	final BattleItemPanel owner;
	private Item data;

	public BattleItem(BattleItemPanel owner) {
		this.owner = owner;
		data = new Item();
	}

	public String getName() {
		return data.getName();
	}

	public void setType(byte type) {
		data.setType(type);
	}

	public int getId() {
		return data.getId();
	}

	public void setId(int id) {
		data.setId(id);
	}

	public void setName(String name) {
		data.setName(name);
	}

	public int getCount() {
		return data.getCount();
	}

	public void setCount(int cnt) {
		data.setCount(cnt);
	}

	public byte getType() {
		return data.getType();
	}

	/**
	 * The int is cast to byte, which keeps only the low 8 bits, so 300 would be stored as 44.
	 */
	public void setRank(int seconds) {
		data.setRank((byte) seconds);
	}

	public int getPrice() {
		return data.getBasePrice();
	}

	public void setPrice(int cash) {
		data.setBasePrice(cash);
	}
}
