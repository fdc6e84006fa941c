package app.item.recipe;

import app.model.item.Item;

/**
 * A craft recipe: its id, make type (1 alchemy, 2 cuisine, 3 material, 4-6 forge, 7 rough, 8
 * special) and sub type, the product it makes and up to four materials. Condition and usage come
 * with the player's recipe list (reply 95).
 */
public class ShopItem {
	private short id;
	private byte type;
	private byte subType;
	private Item product;
	private SlotInfo[] materials;
	private byte condition;
	private byte usage;

	public ShopItem(short id, byte type, byte subType, Item product, SlotInfo[] materials) {
		this.id = id;
		this.type = type;
		this.subType = subType;
		this.product = product;
		this.materials = materials;
	}

	public short getId() {
		return id;
	}

	public byte getType() {
		return type;
	}

	public byte getSubType() {
		return subType;
	}

	public Item getProduct() {
		return product;
	}

	public SlotInfo[] getMaterials() {
		return materials;
	}

	public void setCondition(byte condition) {
		this.condition = condition;
	}

	public void setUsage(byte usage) {
		this.usage = usage;
	}
}
