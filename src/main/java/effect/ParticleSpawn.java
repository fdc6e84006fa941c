/*
 * Holds one fixed spawn offset relative to its emitter.
 */
package effect;

class ParticleSpawn
{
	private int x, y;
	
	public ParticleSpawn(ParticleEmitter emitter, int x, int y)
	{
		this.x = x;
		this.y = y;
	}
	
	public int getX()
	{
		return x;
	}
	
	public int getY()
	{
		return y;
	}
}
