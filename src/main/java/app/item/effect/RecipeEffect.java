/*
 * Reads a recipe name, then a count and that many (material name, quantity byte) pairs into
 * parallel arrays. describe() renders the recipe title, a "$" separator, and the materials joined
 * by "、".
 */
package app.item.effect;

import java.io.IOException;

import data.stream.DataReader;

public class RecipeEffect implements ItemEffect{
	private String recipeName;
	private String[] materials;
	private byte[] quantities;
	@Override
	public int getType() {
		return 14;
	}

	@Override
	public void readFrom(DataReader dr) {
		try{
			recipeName=dr.readUTF();
			byte len=dr.readByte();
			materials=new String[len];
			quantities=new byte[len];
			for(int i=0;i<len;i++){
				materials[i]=dr.readUTF();
				quantities[i]=dr.readByte();
			}
		}catch(IOException e){
			e.printStackTrace();
			System.out.println(RecipeEffect.class+" 读取错误");
		}
	}

	@Override
	public String describe() {
		StringBuffer sb = new StringBuffer();
		sb.append("¤ccffcc配方：");
		sb.append(recipeName).append("制作配方");
		sb.append("$");
		
		sb.append("材料：");
		for(int i = 0; i < materials.length; i++) {
			// Each material prints as its name, "x" and the quantity, so material A with quantity
			// 3 gives "Ax3". A count of 0 leaves nothing after "材料：".
			sb.append(materials[i]).append("x").append(quantities[i]);
			if (i < materials.length - 1) {
				sb.append("、");
			}
		}
		return sb.toString();
	}

}
