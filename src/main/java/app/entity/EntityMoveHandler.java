/*
 * Handles message 25, a movement update for one actor carrying its id, an unsigned row and column,
 * a location byte, a direction and a time byte. If the mover is the local role, or the party's
 * first member when the role is in a party, the role turns to the new direction and the byte -69
 * is sent through GameMain.loader. Unknown actors are created as Creature only inside the view
 * window around the role; known actors get the new position queued through addMove.
 */
package app.entity;

import java.io.ByteArrayInputStream;

import app.game2.GameMain;
import data.stream.DataReader;
import net.valroza.PacketHandler;

public class EntityMoveHandler implements PacketHandler
{
	final SceneController owner;
	
	public EntityMoveHandler(SceneController owner)
	{
		this.owner = owner;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(25);
    }

    @Override
    public void handle(ByteArrayInputStream bis) {
        DataReader reader = new DataReader(bis);
        try {
            int actorId = reader.readInt();
            // Masking with 0xFF gives 0–255, so a wire byte of -1 becomes 255.
            int y = reader.readByte() & 0xFF;
            int x = reader.readByte() & 0xFF;
            byte loaction = reader.readByte();
            byte direction = reader.readByte();
            byte time = reader.readByte();

            if (owner.role.party != null) {
                // The direction is only set, and the byte only sent, when the direction differs,
                // so repeated updates facing the same way send nothing.
                if ((owner.role.party.getMemberCount() > 0) && (owner.role.party.getMemberAt((byte) 0).id == actorId) && (owner.role.direction != direction)) {
                    owner.role.setDirection(direction);
                    GameMain.loader.sendByte((byte) -69);
                }
            } else if ((actorId == owner.role.id) && (owner.role.direction != direction)) {
                owner.role.setDirection(direction);
                GameMain.loader.sendByte((byte) -69);
            }

            String actorIdString = String.valueOf(actorId);
            if (!owner.actorsById.containsKey(actorIdString)) {
                // only add actors that are within the player's view range
                if ((x >= owner.role.tileY - owner.role.dirB) && (x <= owner.role.tileY + owner.role.dirB) && (y >= owner.role.tileX - owner.role.dirA) && (y <= owner.role.tileX + owner.role.dirA)) {

                    // Creature takes x before y, the reverse of the wire order.
                    owner.actorsById.put(actorIdString, new Creature(actorId, x, y, loaction));
                    owner.getActor(actorIdString).setIcon(owner.shadowImage);
                }
            } else {
                int[] position = new int[]{x, y, loaction};
                owner.getActor(actorIdString).addMove(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
