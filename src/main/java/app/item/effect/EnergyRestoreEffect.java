/*
 * Reads one short amount, and describe() renders it as an energy restore line. The plus sign is
 * literal, so an amount of -5 would print as "+-5".
 */
package app.item.effect;

import java.io.IOException;

import data.stream.DataReader;

public class EnergyRestoreEffect implements ItemEffect{
	private short amount;
	@Override
	public int getType() {
		return 16;
	}

	@Override
	public void readFrom(DataReader dr) {
		try{
			amount=dr.readShort();
		}catch(IOException e){
			e.printStackTrace();
			System.out.println(EnergyRestoreEffect.class+" 读取错误");
		}
	}

	@Override
	public String describe() {
		return "¤ccccff恢复：精力 +"+amount;
	}

}
