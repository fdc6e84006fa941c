/*
 * Reads a kind byte and then an int amount. describe() shows "恢复：", the resource name, and a
 * literal " +" before the amount.
 */
package app.item.effect;

import java.io.IOException;

import data.stream.DataReader;

public class ResourceRestoreEffect implements ItemEffect{
	private byte kind;
	private int amount;
	/**
	 * Kind 1 is HP and kind 2 is MP. Any other kind gives an empty name, so kind 3 with amount 50
	 * yields "恢复： +50".
	 */
	private String resourceName(){
		String resourceName="";
		switch(kind){
		case 1:
			resourceName="HP";
			break;
		case 2:
			resourceName="MP";
			break;
		}
		return resourceName;
	}
	
	@Override
	public int getType() {
		return 13;
	}

	@Override
	public void readFrom(DataReader dr) {
		try{
			kind=dr.readByte();
			amount=dr.readInt();
		}catch(IOException e){
			e.printStackTrace();
			System.out.println(ResourceRestoreEffect.class+" 读取错误");
		}
	}

	@Override
	public String describe() {
		StringBuffer sb=new StringBuffer();
		sb.append("¤ccccff");
		sb.append("恢复：");
		sb.append(resourceName()).append(" +").append(amount);
		return sb.toString();
	}

}
