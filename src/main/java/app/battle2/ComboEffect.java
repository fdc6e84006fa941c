/*
 * Plays a combined skill in which several allies act with one user id. Each ally gets a skill part
 * whose class is picked by that ally's faction, and play staggers their starts, with the last ally
 * held back the longest. A CommandStep for the user is put into the outer elements list while the
 * object is being built, so it is there before play runs. Every part gets the same fixed label,
 * the byte 35 and the value 15.
 */
package app.battle2;

import game2.Camera;
import game2.FloatTextLayer;
import game2.MathUtil;
import game2.Renderable;
import game2.Updatable;
import app.graphics.FrameArchive;
import app.battle.frame.SkillFrameBuilder;
import app.battle.frame.BreakingSkill;
import app.battle.frame.SkillCastEffect;
import app.battle.frame.SkillAction;
import game.effect2.ZData;
import java.util.Hashtable;
import java.util.Vector;

public class ComboEffect
extends BaseEffect
{

	private Updatable[] parts;

	public ComboEffect(Vector elements, Hashtable registry, Vector spriteLayer, Vector effectLayer, Vector overlayLayer, Camera camera, FrameArchive source, FloatTextLayer dialog, int[] alliesIds, int userId, byte[] animations, byte[] styles, short[] hitDelays, boolean[] delays)
	{
		super(elements);
		// This step goes straight into elements, not into this.queue.
		elements.addElement(new CommandStep(elements, camera, (Renderable) registry.get(String.valueOf(userId))));
		this.parts = new Updatable[alliesIds.length];

		for( int i = 0; i < alliesIds.length; i++ )
		{
			// Every ally id must be registered: a missing key makes get return null, and
			// getFaction then throws NullPointerException.
			int faction = ((BattleActor) registry.get(String.valueOf(alliesIds[i]))).getFaction();
			// Factions 0, 1, 2 to 3 and 7 to 9 pick the four builder classes; any other faction
			// leaves that slot null.
			switch( faction )
			{
			    case 0:
			        this.parts[i] = new SkillFrameBuilder(this.queue, registry, spriteLayer, effectLayer, overlayLayer, camera, source, dialog, alliesIds[i], userId, animations[i], styles[i], hitDelays[i], delays[i], false, false, (byte) 35, "合击", 15, new ZData[0]);
					break;

			    case 1:
			        this.parts[i] = new BreakingSkill(this.queue, registry, spriteLayer, effectLayer, overlayLayer, camera, source, dialog, alliesIds[i], userId, animations[i], styles[i], hitDelays[i], delays[i], false, false, (byte) 35, "合击", 15, new ZData[0]);
					break;

				case 2:
				case 3:
				        this.parts[i] = new SkillCastEffect(this.queue, registry, spriteLayer, effectLayer, overlayLayer, camera, source, dialog, alliesIds[i], userId, animations[i], styles[i], hitDelays[i], delays[i], false, false, (byte) 35, "合击", 15, new ZData[0]);
						break;

				case 7:
				case 8:
				case 9:
			        this.parts[i] = new SkillAction(this.queue, registry, spriteLayer, effectLayer, overlayLayer, camera, source, dialog, alliesIds[i], userId, animations[i], styles[i], hitDelays[i], delays[i], false, false, (byte) 35, "合击", 15, new ZData[0]);
					break;

				default:
					break;
			}
		}
	}

	@Override
	void play()
	{
		for( int i = 0; i < this.parts.length; i++ )
		{
			int length = 0;
			// Every part but the last gets a random start between 5 and five times the part count;
			// the last is fixed at two past that bound. For 3 allies, the first two start between
			// 5 and 15 and the third at 17; a single ally starts at 7.
			if( i < this.parts.length - 1 )
			{
				length = MathUtil.randomInRange(5, this.parts.length * 5);
			}
			else
			{
				length = this.parts.length * 5 + 2;
			}

			addAt(this.queue, this.parts[i], length, false);
		}
	}
}
