/*
 * Reads an attribute id byte and a short value. describe() renders them as "name：value", with the
 * value colored by its sign and a percent unit for ids 5, 6, 9 and 10.
 */
package app.item.effect;

import java.io.IOException;

import app.model.AttributeNames;
import data.stream.DataReader;

public class AttributeEffect implements ItemEffect {
	private byte attrId;
	private short value;

	@Override
	public int getType() {
		return 18;
	}

	@Override
	public void readFrom(DataReader dr) {
		try{
			attrId = dr.readByte();
			value = dr.readShort();
		}catch(IOException e){
			e.printStackTrace();
			System.out.println(AttributeEffect.class+" 读取错误");
		}
	}

	@Override
	public String describe() {
		String valueStr = "";
		// A zero value leaves valueStr empty, so only the unit, if any, follows the colon.
		if (value < 0) {
			valueStr = valueStr + "¤ff0000" + value;
		} else if (value > 0) {
			valueStr = valueStr + "¤66ff66+" + value;
		}
		String unit = "";
		switch (attrId) {
		default:
			break;
		// 以百分比显示的属性
		case 5:
		case 6:
		case 9:
		case 10:
			unit = "%";
			break;
		}
		return AttributeNames.getName(attrId) + "：" + valueStr + unit;
	}

}
