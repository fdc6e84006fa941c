/*
 * Spawns one star per paint call from seven fixed spawn points spaced spawnOffset apart, and
 * draws, advances and removes each star as it plays out. Star positions are stored relative to the
 * emitter and shifted by its current position on every paint, so the effect follows the emitter.
 * Once all seven stars have spawned and the list is empty, isFinished turns true.
 */
package effect;

import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;

import java.util.Enumeration;
import java.util.Vector;

public class ParticleEmitter extends BaseView {
	private byte maxSpawn;
	private byte spawned;

	private byte spawnIndex;

	private boolean finished;

	/**
	 * 
	 * @param spawnOffset - X distance between spawn positions
	 */
	public ParticleEmitter(int x, int y, int span, int spawnOffset, int align)
	{
		particles = new Vector();
		spawns = new Vector();
		maxSpawn = 7;

		int startX = 0;

		// With spawnOffset 32 the points lie at x = 0, 32, 64, …, 192, all at y = 0.
		for (int i = 0; i < maxSpawn; i++)
		{
			spawns.addElement(new ParticleSpawn(this, startX, 0));
			startX += spawnOffset;
		}

		setBounds(x, y, span, 58, align);
	}

	@Override
	public void paint(Graphics g) {

		for (Enumeration e = particles.elements(); e.hasMoreElements(); )
		{
			StarEffect star = (StarEffect) e.nextElement();
			// star.x and star.y are fixed relative offsets, so adding the emitter's position each
			// frame lets the emitter move.
			star.setPosition(star.x + getX(), star.y + getTop(), 3);
			star.paint(g);
			star.nextFrame();
		}

		spawnIndex = 0;

		// Only one star is added per paint, so spawning takes seven paints.
		if (spawned < maxSpawn)
		{
			ParticleSpawn s = (ParticleSpawn) spawns.elementAt(spawned);
			StarEffect star = new StarEffect(s.getX(), s.getY(), 3);

			//Add new sprite
			particles.addElement(star);
			spawned++;
		}
		else if (particles.isEmpty())
		{
			if (!finished)
			{
				finished = true;
			}
		}

		for (Enumeration e = particles.elements(); e.hasMoreElements(); )
		{
			StarEffect star = (StarEffect) e.nextElement();

			//Delete finished particles
			if (star.isDone())
			{
				star.releaseResources();
				particles.removeElement(star);
			}
		}
	}

	public boolean isFinished() {
		return finished;
	}

	@Override
	public void onDestroy() {
        if (particles != null) {
            // Walks backwards so that each removal never shifts an element not yet visited.
            for (int i = particles.size() - 1; i >= 0; i--)
            {
                StarEffect star = (StarEffect) particles.elementAt(i);
                star.releaseResources();
                particles.removeElement(star);
            }
        }
	}

	private Vector particles;
	private Vector spawns;
}
