/*
 * Holds one attribute id and value owned by a PropertyGroupEffect. format() renders it as the
 * attribute name, a sign and the value, adding "%" for ids 5, 6, 9 and 10.
 */
package app.item.effect;

import app.model.AttributeNames;

class PropertyEntry {
	final PropertyGroupEffect owner;
	private byte attrId;
	private short value;
	public PropertyEntry(PropertyGroupEffect owner,byte attrId, short value) {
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
		
		if(attrId==36) {	//属性36以减号显示，且不带单位
			return AttributeNames.getName(attrId) + "-" + value;
		}
		
		// The plus sign is literal, so value 0 prints "+0" and -3 prints "+-3".
		return AttributeNames.getName(attrId) + "+" + value + unit;
	}
}
