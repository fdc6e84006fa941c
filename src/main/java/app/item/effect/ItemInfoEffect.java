/*
 * Reads a UTF text, an int amount and two bytes. describe() returns the text unchanged, and
 * getters expose the numeric fields to callers.
 */
package app.item.effect;

import java.io.IOException;

import data.stream.DataReader;

/**
 * 道具信息效果：记录道具的文本描述
 */
public class ItemInfoEffect implements ItemEffect {
	private int amount;
	private String text;		//效果文本内容
	private byte first;
	private byte second;
	private byte third;
	
	@Override
	public int getType() {
		return 1;
	}

	@Override
	public void readFrom(DataReader dr) {
		try{
			// The read order is text, then amount, then the two bytes. Reordering these reads
			// would shift every later field.
			text=dr.readUTF();
			amount=dr.readInt();
			first=dr.readByte();
			second=dr.readByte();
		}catch(IOException e){
			e.printStackTrace();
			System.out.println(ItemInfoEffect.class+" 读取错误");
		}
	}

	@Override
	public String describe() {
		return text;
	}

	public int getAmount() {
		return amount;
	}

	public byte getFirst() {
		return first;
	}

	public byte getSecond() {
		return second;
	}

	public byte getThird() {
		return third;
	}
	
}
