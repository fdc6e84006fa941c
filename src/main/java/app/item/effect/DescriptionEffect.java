/*
 * Reads a single UTF string, and describe() prefixes it with "说明：". If the read fails, text stays
 * null and the output ends in "null".
 */
package app.item.effect;

import java.io.IOException;

import data.stream.DataReader;

/**
 * 描述效果：道具描述文本
 */
public class DescriptionEffect implements ItemEffect {
	private String text;
	@Override
	public int getType() {
		return 10;
	}

	@Override
	public void readFrom(DataReader dr) {
		try{
			text=dr.readUTF();
		}catch(IOException e){
			e.printStackTrace();
			System.out.println(DescriptionEffect.class+" 读取错误");
		}
	}

	@Override
	public String describe() {
		return "说明："+text;
	}

}
