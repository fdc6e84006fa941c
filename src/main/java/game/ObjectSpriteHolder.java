/*
 * Loads map object sprites from "mapObject.data" once. If the constructor throws, objects stays
 * null and the next init call tries again.
 */
package game;

import sprite2.ObjectSprites;

public class ObjectSpriteHolder
{
	public static ObjectSprites objects;

	public static void init()
	{
		try
		{
			if (objects == null)
			{
				objects = new ObjectSprites("mapObject.data");
				objects.reload();
			}
		} catch (Exception exception)
		{
			exception.printStackTrace();
		}
	}
}
