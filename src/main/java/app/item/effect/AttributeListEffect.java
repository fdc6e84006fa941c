/*
 * Reads a name, a count byte and that many (attribute id, short value) pairs into two parallel
 * arrays, then lists every pair after a "属性：" header. Each pair becomes a white attribute name
 * followed by a value colored by its sign.
 */
package app.item.effect;

import java.io.IOException;

import app.model.AttributeNames;
import data.stream.DataReader;

public class AttributeListEffect implements ItemEffect {
    private String name;
    private byte[] attrIds;
    private short[] values;

    public int getType() {
        return 19;
    }

    public void readFrom(DataReader dr) {
        try {
            this.name = dr.readUTF();
            // The count is a signed byte, so the arrays hold at most 127 entries. The name must be
            // read before the count to match the stream layout.
            byte len = dr.readByte();
            this.attrIds = new byte[len];
            this.values = new short[len];
            for (int i = 0; i < len; i++) {
                this.attrIds[i] = dr.readByte();
                this.values[i] = dr.readShort();
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println(AttributeListEffect.class + " 读取错误");
        }
    }

    public String describe() {
        StringBuffer sb = new StringBuffer();
        sb.append("¤ccccff属性：");
        for (int i = 0; i < this.attrIds.length; i++) {
            sb.append("$    ¤ffffff" + AttributeNames.getName(this.attrIds[i]) + ":");
            // Only positive values take the green branch, so zero and negatives print in red, for
            // example "¤ff00000".
            if (this.values[i] > 0) {
                sb.append("¤66ff66");
                // 属性36以减号显示
                if (this.attrIds[i] == 36) {
                    sb.append("-" + this.values[i]);
                } else {
                    sb.append("+" + this.values[i]);
                }
            } else {
                sb.append("¤ff0000" + this.values[i]);
            }
            // For id 5 with value 12, the segment ends "¤66ff66+12%".
            switch (this.attrIds[i]) {
            // 以百分比显示的属性
            case 5:
            case 6:
            case 9:
            case 10:
                sb.append("%");
            }
        }
        return sb.toString();
    }
}
