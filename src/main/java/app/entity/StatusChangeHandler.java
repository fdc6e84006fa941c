/*
 * Handles message 201 by giving the actor with the read id a new StageController: status bytes 0,
 * 1 and 2 map to stages 0, 8 and 1, and any other value changes nothing.
 */
package app.entity;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import data.stream.DataReader;
import net.valroza.PacketHandler;
import game.level.StageController;
import game.level.StageFactory;

public class StatusChangeHandler implements PacketHandler
{
	final SceneController owner;

	public StatusChangeHandler(SceneController owner)
	{
		this.owner = owner;
	}

	@Override
	public String getMessageId() {
		// 201 & 0xFF is still 201, so the id is "201".
		return String.valueOf(201 & 0xFF);
	}

	@Override
	public void handle(ByteArrayInputStream bis) {
		try {
			DataReader reader = new DataReader(bis);
			int id = reader.readInt();

			switch (reader.readByte()) {
			case 0:
				owner.getActor(String.valueOf(id)).setStage(new StageController(StageFactory.create(0)));
				break;
			case 1:
				owner.getActor(String.valueOf(id)).setStage(new StageController(StageFactory.create(8)));
				break;
			case 2:
				owner.getActor(String.valueOf(id)).setStage(new StageController(StageFactory.create(1)));
			}
		} catch (IOException ex) {
		}
	}
}
