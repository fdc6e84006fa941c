/*
 * Builds an AnimatedSprite from the shared sheet, using the first offset pair for type 1 and the
 * second pair for types 2 to 4; any other type gives null.
 */
package sprite;

public class SpriteFactory {
	
	public static app.graphics.FrameArchive sheet;
	
	private static int[] offsetX = new int[2];
	private static int[] offsetY = new int[] { -20, -20 };
	
	public static AnimatedSprite createSprite(int type) {
		AnimatedSprite sprite;
		
		switch (type) {
		
		case 1:
			sprite = new AnimatedSprite(sheet, offsetX[0], offsetY[0], type);
			break;
		
		case 2:
			sprite = new AnimatedSprite(sheet, offsetX[1], offsetY[1], type);
			break;
		case 3:
			sprite = new AnimatedSprite(sheet, offsetX[1], offsetY[1], type);
			break;
		case 4:
			sprite = new AnimatedSprite(sheet, offsetX[1], offsetY[1], type);
			break;
		default:
			sprite = null;
			break;
		}
		return sprite;
	}
}
