/*
 * Reads one level byte, and describe() prints it after a colored label. Because the byte is
 * signed, a stored value above 127 shows as negative.
 */
package app.item.effect;

import java.io.IOException;

import data.stream.DataReader;

public class LevelEffect implements ItemEffect {
	private byte level;
	@Override
	public int getType() {
		return 12;
	}

	@Override
	public void readFrom(DataReader dr) {
		try{
			level=dr.readByte();
		}catch(IOException e){
			e.printStackTrace();
			System.out.println(LevelEffect.class+" 读取错误");
		}
	}
	@Override
	public String describe() {
		return "¤ccccff等级："+(int)level;
	}

}
