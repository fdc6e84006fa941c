/*
 * Reads one attribute bonus from a DataReader: the id byte, a base short, then a modifier short,
 * in that order. describe() shows the base value, adds a percent unit for ids 5, 6, 9 and 10, and
 * appends the modifier colored by its sign.
 */
package app.item.effect;

import java.io.IOException;

import app.model.AttributeNames;
import data.stream.DataReader;

public class AttributeBonusEffect implements ItemEffect {
	private byte attrId;
	private short value;
	private short modifier;
	@Override
	public int getType() {
		return 3;
	}

	@Override
	public void readFrom(DataReader dr) {
		try{
			attrId=dr.readByte();
			value=dr.readShort();
			modifier=dr.readShort();
		}catch(IOException e){
			e.printStackTrace();
			System.out.println(AttributeBonusEffect.class+" 读取错误");
		}
	}

	@Override
	public String describe() {
		// A zero modifier appends nothing, so the line ends with a bare space. For example,
		// modifier -3 gives " ¤ff0000-3" and modifier 3 gives " ¤66ff66+3".
		String diffString=" ";
		if(modifier < 0) {	//负数以红色显示
			diffString += "¤ff0000" + modifier;
		}else if(modifier > 0) {	//正数以绿色加号显示
			diffString += "¤66ff66+" + modifier;
		}
		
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
		
		return AttributeNames.getName(attrId) + "：" + value + unit + diffString;
	}

}
