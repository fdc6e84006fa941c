/*
 * Parses a scene header and its map records from a DataReader, then picks the first record whose
 * id equals the world's current id, which comes from GameScreen rather than from the stream. Any
 * exception leaves an empty record array and no current record, so getRecords returns non-null
 * after construction.
 */
package app.data;

import app.game3.GameScreen;
import data.stream.DataReader;

public class SceneData {
	private byte kind;
	private byte level;
	private int currentId;
	private byte slot;
	private MapRecord[] records;
	private MapRecord current;
   public SceneData(DataReader reader) {
		try {
			kind = reader.readByte();
			level = reader.readByte();
			currentId = GameScreen.world.id;			
			slot  = reader.readByte();
			// A single signed byte holds the record count.
			records = new MapRecord[reader.readByte()];
			System.out.println(records.length);
			for (int i = 0; i < records.length; i++) {
					records[i] = new MapRecord(reader);
			}
			
			// remember the record whose id matches the current id
			for (int i = 0; i < records.length; i++) {
				if(records[i].getId()==currentId){
				current = records[i];break;}
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
			records = new MapRecord[0];
			current = null;
		}
	}
	public byte getKind() {
		return kind;
	}
	public byte getLevel() {
		return level;
	}
	public int getCurrentId() {
		return currentId;
	}
	public byte getSlot() {
		return slot;
	}
	public MapRecord[] getRecords() {
		return records;
	}
	

}
