/*
 * Handles message 85. It reads a creature id and a view type, then either attaches a new sprite
 * view and overlay entry to that creature or removes both. Unknown creatures are ignored.
 */
package game;

import data.stream.DataReader;
import app.entity.Creature;
import net.valroza.PacketHandler;
import sprite.AnimatedSprite;
import sprite.SpriteFactory;
import sprite.SpriteView;

import java.io.ByteArrayInputStream;

class CreatureUpdateHandler implements PacketHandler
{
	final GameHandlers owner;

	CreatureUpdateHandler(GameHandlers gameHandlers)
	{
		owner = gameHandlers;
	}

	@Override
	public String getMessageId()
	{
		return String.valueOf(85);
	}

	@Override
	public void handle(ByteArrayInputStream stream)
	{
		try
		{
			DataReader dr = new DataReader(stream);
			int creatureId = dr.readInt();
			byte viewType = dr.readByte();
			// A null result means the creature is not in the scene, and nothing else is read.
			Creature cr = owner.screen.sceneController.getActor(String.valueOf(creatureId));
			if (cr != null)
			{
				AnimatedSprite animatedSprite = SpriteFactory.createSprite(viewType);
				switch (viewType)
				{
				// Types 1–4 attach a sprite built for the type and, when an overlay effect exists,
				// record it at the creature's tile coordinates.
				case 1:
				case 2:
				case 3:
				case 4:
					cr.setSpriteView(new SpriteView(animatedSprite));
					if (owner.screen.sceneController.getOverlayEffect() != null)
						owner.screen.sceneController.getOverlayEffect().addEntry(creatureId, cr.tileY, cr.tileX, viewType);
					break;

				// Type 0 clears the sprite view and drops the overlay entry for the id.
				case 0:
					cr.setSpriteView((SpriteView) null);
					if (owner.screen.sceneController.getOverlayEffect() != null)
						owner.screen.sceneController.getOverlayEffect().removeEntry(creatureId);
					break;
				}
				dr.close();
			}
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
