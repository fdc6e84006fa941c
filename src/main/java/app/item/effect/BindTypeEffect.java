/*
 * Reads one bind-state byte and describe() turns it into a label: 0 is unbound and 1 is bound. Any
 * other value makes the helper return null, which the concatenation prints as "null".
 */
package app.item.effect;

import java.io.IOException;

import data.stream.DataReader;

public class BindTypeEffect implements ItemEffect{
	private byte bindState;
	private String bindStateName(int state){
		String bindStateName = null;
		switch(state){
		case 0:
			bindStateName="未绑定";
			break;
		case 1:
			bindStateName="已绑定";
			break;
		}
		return bindStateName;
	}
	@Override
	public int getType() {
		return 20;
	}

	@Override
	public void readFrom(DataReader dr) {
		try {
			bindState=dr.readByte();
		} catch (IOException e) {
			e.printStackTrace();
			System.out.println(BindTypeEffect.class+" 读取错误");
		}
	}

	@Override
	public String describe() {
		return "绑定类型："+bindStateName(bindState);
	}

}
