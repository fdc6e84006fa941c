/*
 * Reads current and then maximum durability as two shorts. describe() hands the pair to
 * TextUtil.formatHealth for formatting and prefixes the result with "耐久度：".
 */
package app.item.effect;

import java.io.IOException;

import app.ui.shop.TextUtil;
import data.stream.DataReader;

public class DurabilityEffect implements ItemEffect{
	private short current;
	private short max;
	@Override
	public int getType() {
		return 4;
	}

	@Override
	public void readFrom(DataReader dr) {
		try{
			current=dr.readShort();
			max=dr.readShort();
		}catch(IOException e){
			e.printStackTrace();
			System.out.println(DurabilityEffect.class+" 读取错误");
		}
	}

	@Override
	public String describe() {
		String cur=TextUtil.formatHealth(current, max);
		return "耐久度："+cur;
	}

}
