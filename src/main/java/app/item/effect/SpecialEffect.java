/*
 * Reads a special-skill id byte and an amount byte. describe() gets the skill's display name from
 * SkillFactory.skillName and appends " +" and the amount.
 */
package app.item.effect;

import java.io.IOException;

import app.ui.shop.SkillFactory;
import data.stream.DataReader;

public class SpecialEffect implements ItemEffect {
	private byte special;
	private byte amount;
	@Override
	public int getType() {
		return 7;
	}

	@Override
	public void readFrom(DataReader dr) {
		try{
			special=dr.readByte();
			amount=dr.readByte();
		}catch(IOException e){
			e.printStackTrace();
			System.out.println(SpecialEffect.class+" 读取错误");
		}
	}

	@Override
	public String describe() {
		StringBuffer sb=new StringBuffer();
		sb.append("¤ffff66");
		sb.append("特殊：");
		// The amount is a signed byte, so a stored 200 prints as "+-56".
		sb.append(SkillFactory.skillName(special)).append(" +").append((int)amount);
		return sb.toString();
	}
}
