/*
 * Reads one kind byte, and describe() labels it after "药品：". Kinds 1 and 2 map to fixed restore
 * labels through kindName(). Any other kind leaves an empty label, so the line ends at the colon.
 */
package app.item.effect;

import java.io.IOException;

import data.stream.DataReader;

public class MedicineEffect implements ItemEffect{
	private byte kind;
	private String kindName(){
		String kindName="";
		switch(kind){
		case 1:
			kindName="恢复体力";
			break;
		case 2:
			kindName="恢复魔力";
			break;
		}
		return kindName;
	}

	@Override
	public int getType() {
		return 11;
	}

	@Override
	public void readFrom(DataReader dr) {
		try{
			kind=dr.readByte();
		}catch(IOException e){
			e.printStackTrace();
			System.out.println(MedicineEffect.class+" 读取错误");
		}
	}

	@Override
	public String describe() {
		return "¤ccccff药品："+kindName();
	}

}
