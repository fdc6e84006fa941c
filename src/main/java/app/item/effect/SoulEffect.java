/*
 * Reads the current and maximum soul values as ints, then an enhancement count byte. describe()
 * renders "魂：current/max", a "＄" separator, and the count in its own color before a white "次".
 */
package app.item.effect;

import java.io.IOException;

import data.stream.DataReader;

public class SoulEffect implements ItemEffect {
	private int current;
	private int max;
	private byte count;
	@Override
	public int getType() {
		return 8;
	}

	@Override
	public void readFrom(DataReader dr) {
		try{
			current=dr.readInt();
			max=dr.readInt();
			count=dr.readByte();
		}catch(IOException e){
			e.printStackTrace();
			System.out.println(SoulEffect.class+" 读取错误");
		}
	}

	@Override
	public String describe() {
		StringBuilder sb = new StringBuilder();
		sb.append("魂：");
		// For current 40, max 100 and count 3, the result is "魂：40/100＄强化¤ffff003¤ffffff次".
		sb.append(current).append("/").append(max);
		sb.append("＄");
		sb.append("强化").append('¤').append("ffff00").append((int)count);
		sb.append('¤').append("ffffff").append("次");
		return sb.toString();
	}

}
