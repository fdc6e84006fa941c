/*
 * Reads three bytes, slot, bind state and range, and maps each through its own lookup. describe()
 * joins them as the slot name, the bind note, a "＄" separator, and then the range label in white.
 */
package app.item.effect;

import java.io.IOException;

import data.stream.DataReader;

public class EquipmentEffect implements ItemEffect{
	private byte slot;
	private byte range;
	private byte bindState;
	/**
	 * Slots 0 to 5 map to position labels. Other values return null, which StringBuffer.append
	 * writes as "null".
	 */
	private String slotName(int slot){
		String slotName=null;
		switch(slot){
		case 0:
			slotName="主手";
			break;
		case 1:
			slotName="头部";
			break;
		case 2:
			slotName="身体";
			break;
		case 3:
			slotName="副手";
			break;
		case 4:
			slotName="脚部";
			break;
		case 5:
			slotName="饰品";
			break;
		}
		return slotName;
	}
	/**
	 * Range 1 is melee and range 2 is ranged. Other values give an empty string, so nothing
	 * follows the color code.
	 */
	private String rangeName(int range){
		String rangeName="";
		switch(range){
		case 1:
			rangeName="近战";
			break;
		case 2:
			rangeName="远程";
			break;
		}
		return rangeName;
	}
	/**
	 * Bind states 0 and 3 add no note, while 1 and 2 add a parenthesised note. Unlisted states
	 * return null, which is appended as "null".
	 */
	private String bindNote(int bindState){
		String bindNote=null;
		switch(bindState){
		case 0:
		case 3:
			bindNote="";
			break;
		case 1:
			bindNote="（装备绑定）";
			break;
		case 2:
			bindNote="（拾取绑定）";
			break;
		}
		return bindNote;
	}
	
	@Override
	public int getType() {
		return 2;
	}

	@Override
	public void readFrom(DataReader dr) {
		try{
			// The stream order differs from the field order: bind state comes second and range
			// third.
			slot=dr.readByte();
			bindState=dr.readByte();
			range=dr.readByte();
		}catch(IOException e){
			e.printStackTrace();
			System.out.println(EquipmentEffect.class+" 读取错误");
		}
	}

	@Override
	public String describe() {
		StringBuffer sb=new StringBuffer();
		sb.append("装备：");
		sb.append(slotName(slot));
		sb.append(bindNote(bindState));
		sb.append("＄");
		sb.append('¤').append("ffffff").append(rangeName(range));
		return sb.toString();
	}
}
