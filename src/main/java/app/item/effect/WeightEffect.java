/*
 * Reads one short weight, and describe() prints it after "重量：". Because the field is a short, the
 * printed value lies between -32768 and 32767.
 */
package app.item.effect;

import java.io.IOException;

import data.stream.DataReader;

/**
 * 重量效果：描述道具重量
 */
public class WeightEffect implements ItemEffect {
	private short weight;
	@Override
	public int getType() {
		return 21;
	}
	@Override
	public void readFrom(DataReader dr) {
		try{
			weight=dr.readShort();
		}catch(IOException e){
			e.printStackTrace();
			System.out.println(WeightEffect.class+" 读取错误");
		}
	}
	@Override
	public String describe() {
		return "重量：" + weight;
	}

}
