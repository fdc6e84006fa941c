/*
 * Maps an action type code to a new ActionSprite by choosing which animation kind it uses and
 * which per-frame offset rows go with it. Most codes pass a kind byte plus the matching rows of
 * the two static offset tables. Codes 7, 15, 8 and 18 use the two-argument constructor, which
 * takes no offsets. Several codes share a kind, and a code with no case returns null.
 */
package app.lookup;

public class ActionFactory {

    /**
     * The type code is passed on unchanged as the sprite's type, which later selects how it ticks
     * and draws, while the kind byte selects its images. Example: code 5 builds kind 11 with row
     * 11 of both tables, and code 1 matches no case, so null is returned.
     */
    public static ActionSprite create(int i) {
        Object obj = null;
        switch (i) {
            case 100:
                obj = new ActionSprite((byte) 7, frameOffsetsX[7], frameOffsetsY[7], i);
                break;

            case 2: // '\002'
                obj = new ActionSprite((byte) 9, frameOffsetsX[9], frameOffsetsY[9], i);
                break;

            case 3: // '\003'
            case 5: // '\005'
            case 20: // '\024'
                obj = new ActionSprite((byte) 11, frameOffsetsX[11], frameOffsetsY[11], i);
                break;

            case 4: // '\004'
                obj = new ActionSprite((byte) 5, frameOffsetsX[5], frameOffsetsY[5], i);
                break;

            case 6: // '\006'
                obj = new ActionSprite((byte) 10, frameOffsetsX[10], frameOffsetsY[10], i);
                break;

            // Code 8 uses kind 10 without offset rows, and drawLayers draws type 8 at the given
            // point without reading offsets.
            case 8: // '\b'
                obj = new ActionSprite(10, i);
                break;

            case 9: // '\t'
                obj = new ActionSprite((byte) 9, frameOffsetsX[9], frameOffsetsY[9], i);
                break;

            case 10: // '\n'
            case 11: // '\013'
                obj = new ActionSprite((byte) 9, frameOffsetsX[9], frameOffsetsY[9], i);
                break;

            case 12: // '\f'
                obj = new ActionSprite((byte) 14, frameOffsetsX[14], frameOffsetsY[14], i);
                break;

            // Codes 7 and 15 go to the constructor that builds a CardAnimation (variant 0 for 7,
            // variant 1 for 15) instead of loading numbered images.
            case 7: // '\007'
            case 15: // '\017'
                obj = new ActionSprite(1, i);
                break;

            case 13: // '\r'
            case 14: // '\016'
                obj = new ActionSprite((byte) 8, frameOffsetsX[8], frameOffsetsY[8], i);
                break;

            case 16: // '\020'
                obj = new ActionSprite((byte) 13, frameOffsetsX[13], frameOffsetsY[13], i);
                break;

            case 17: // '\021'
                obj = new ActionSprite((byte) 6, frameOffsetsX[6], frameOffsetsY[6], i);
                break;

            case 18: // '\022'
                obj = new ActionSprite(15, i);
                break;

            case 19: // '\023'
                obj = new ActionSprite((byte) 11, frameOffsetsX[11], frameOffsetsY[11], i);
                break;
        }
        return ((ActionSprite) (obj));
    }

    /**
     * Indexed first by kind and then by frame; drawAtOffset adds the entry for the current frame
     * to the draw position, doubled unless the type is 100.
     */
    private static byte frameOffsetsX[][] = new byte[][]{
    };
    private static byte frameOffsetsY[][] = new byte[][]{
    };

}
