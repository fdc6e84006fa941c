/*
 * Reads a required level, and describe() renders it as "需求：" followed by a white "Lv." and the
 * number.
 */
package app.item.effect;

import java.io.IOException;

import data.stream.DataReader;

public class LevelRequirementEffect implements ItemEffect{
	private int level;
	@Override
	public int getType() {
		return 5;
	}
	@Override
	public void readFrom(DataReader dr) {
		try{
			// The 0xff mask reads the byte as 0 to 255, and Math.max raises 0 to 1. For example,
			// byte -56 becomes 200 and byte 0 becomes 1.
			level=Math.max(1, dr.readByte()&0xff);
		}catch(IOException e){
			e.printStackTrace();
			System.out.println(LevelRequirementEffect.class+" 读取错误");
		}
	}
	@Override
	public String describe() {
		StringBuffer sb=new StringBuffer();
		sb.append("需求：");
		sb.append('¤').append("ffffff");
		sb.append("Lv.").append(level);
		return sb.toString();
	}

}
