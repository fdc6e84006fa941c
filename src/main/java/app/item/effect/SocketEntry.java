/*
 * Holds one attribute id and value owned by a SocketEffect. format() renders "name+value" and adds
 * "%" for ids 5, 6, 9 and 10. Unlike PropertyEntry, it has no minus case for id 36.
 */
package app.item.effect;

import app.model.AttributeNames;

class SocketEntry {
	final SocketEffect owner;
	private byte attrId;
	private short value;
	public SocketEntry(SocketEffect owner,byte attrId, short value) {
		this.owner = owner;
		this.attrId = attrId;
		this.value = value;
	}
	public String format(){
		String unit="";
		switch(attrId) {
		// 以百分比显示的属性
		case 5:
		case 6:
		case 9:
		case 10:
			unit = "%";
			break;
		}
		return AttributeNames.getName(attrId) + "+" + value + unit;
	}
}
