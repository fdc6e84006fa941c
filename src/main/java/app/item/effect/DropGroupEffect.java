/*
 * Reads a count byte followed by that many UTF monster-group names. describe() joins the names
 * with "、" after a fixed header.
 */
package app.item.effect;

import java.io.IOException;

import data.stream.DataReader;

public class DropGroupEffect implements ItemEffect {
	private String[] monsters;
	@Override
	public int getType() {
		return 17;
	}

	@Override
	public void readFrom(DataReader dr) {
		try{
			byte len=dr.readByte();
			monsters=new String[len];
			for(int i=0;i<len;i++){
				monsters[i]=dr.readUTF();
			}
		}catch(IOException e){
			e.printStackTrace();
			System.out.println(DropGroupEffect.class+" 读取错误");
		}
	}

	@Override
	public String describe() {
		StringBuffer sb = new StringBuffer();
		sb.append("¤ffffcd可能掉落的怪物军团：");
		// A count of 0 prints "未知" instead of names. Names A and B give "A、B", with no separator
		// after the last name.
		if(monsters.length>0) {
			for(int i = 0; i < monsters.length; i++) {
				sb.append(monsters[i]);
				if (i < monsters.length - 1) {
					sb.append("、");
				}
			}
		}else{
			sb.append("未知");
		}
		return sb.toString();
	}

}
