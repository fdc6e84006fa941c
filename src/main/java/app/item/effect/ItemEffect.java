package app.item.effect;

import data.stream.DataReader;

/**
 * 道具效果的通用接口，只提供一些基本方法，具体效果的字段由实现类定义。
 */
public interface ItemEffect {
	/**
	 * 返回效果类型编号
	 */
	int getType();
	/**
	 * 从数据流中载入
	 */
	void readFrom(DataReader dr);
	/**
	 * 返回格式化为客户端显示的String
	 */
	String describe();
}
