package game.command;

import game.effect.Entity;

import java.util.Vector;

/**
 * 加入处理列表
 * <p>
 * 用于设置精灵属性后加入列表
 */
public class ListAddAction
        implements Action {

    /* 参数 */
    private byte mode;

    /* 精灵 */
    private Entity image;

    /* 小属性 */
    private byte frame;

    /* 精灵模式 */
    private byte entityMode;

    /* 标志 */
    private byte frameIndex;

    /* 列表 */
    private Vector list;

    /* 主列表 */
    private Vector mainList;

    /* 精灵数字 */
    private int x;

    /* 精灵数字 */
    private int y;

    /**
     * 创建列表加入指令
     * <p>
     * 用于设置精灵的小属性
     *
     * @param image 精灵
     * @param frame 小属性
     */
    public ListAddAction(Entity image, int frame) {
        // Mode 2 only changes the kind. Frame is cast to byte, so 300 is stored as 44.
        this.image = image;
        this.frame = (byte) frame;
        this.mode = 2;
    }

    /**
     * 创建列表加入指令
     * <p>
     * 用于设置精灵的位置
     *
     * @param image 精灵
     * @param x 精灵数字
     * @param y 精灵数字
     */
    public ListAddAction(Entity image, int x, int y) {
        // Mode 3 only moves the sprite and adds it to no list.
        this.image = image;
        this.x = x;
        this.y = y;
        this.mode = 3;
    }

    /**
     * 创建列表加入指令
     * <p>
     * 用于设置精灵的小属性与位置
     *
     * @param image 精灵
     * @param frame 小属性
     * @param x 精灵数字
     * @param y 精灵数字
     */
    public ListAddAction(Entity image, int frame, int x, int y) {
        // Mode 4 sets kind and position without adding the sprite to any list.
        this.image = image;
        this.frame = (byte) frame;
        this.x = x;
        this.y = y;
        this.mode = 4;
    }

    /**
     * 创建列表加入指令
     * <p>
     * 用于设置精灵的位置并加入列表
     *
     * @param list 列表
     * @param image 精灵
     * @param x 精灵数字
     * @param y 精灵数字
     */
    public ListAddAction(Vector list, Entity image, int x, int y) {
        // Mode 1 positions the sprite and appends it to list only. mainList stays null in this
        // mode.
        this.list = list;
        this.image = image;
        this.x = x;
        this.y = y;
        this.mode = 1;
    }

    /**
     * 创建列表加入指令
     * <p>
     * 用于设置精灵的小属性与位置并加入列表
     *
     * @param list 列表
     * @param image 精灵
     * @param frame 小属性
     * @param x 精灵数字
     * @param y 精灵数字
     */
    public ListAddAction(Vector list, Entity image, int frame, int x, int y) {
        this.list = list;
        this.image = image;
        this.frame = (byte) frame;
        this.x = x;
        this.y = y;
        this.mode = 5;
    }

    /**
     * 创建列表加入指令
     * <p>
     * 用于设置精灵的小属性、位置与标志并加入列表
     *
     * @param list 列表
     * @param image 精灵
     * @param frame 小属性
     * @param x 精灵数字
     * @param y 精灵数字
     * @param frameIndex 标志
     */
    public ListAddAction(Vector list, Entity image, int frame, int x, int y, byte frameIndex) {
        // Mode 10 is mode 5 plus setFlags. frameIndex is already a byte and is stored as given.
        this.list = list;
        this.image = image;
        this.frame = (byte) frame;
        this.x = x;
        this.y = y;
        this.frameIndex = frameIndex;
        this.mode = 10;
    }

    /**
     * 创建列表加入指令
     * <p>
     * 把精灵加入两个列表
     *
     * @param mainList 主列表
     * @param list 列表
     * @param image 精灵
     */
    public ListAddAction(Vector mainList, Vector list, Entity image) {
        // Mode 6 adds the sprite to both lists with no reset and no position change, so list and
        // mainList hold the same object.
        this.mainList = mainList;
        this.list = list;
        this.image = image;
        this.mode = 6;
    }

    /**
     * 创建列表加入指令
     * <p>
     * 重置精灵,设置标志后加入两个列表
     *
     * @param mainList 主列表
     * @param list 列表
     * @param image 精灵
     * @param frameIndex 标志
     */
    public ListAddAction(Vector mainList, Vector list, Entity image, byte frameIndex) {
        // Mode 8 resets the sprite and then sets its flags before adding it to both lists.
        this.mainList = mainList;
        this.list = list;
        this.image = image;
        this.frameIndex = frameIndex;
        this.mode = 8;
    }

    /**
     * 创建列表加入指令
     * <p>
     * 重置精灵,设置位置后加入两个列表
     *
     * @param mainList 主列表
     * @param list 列表
     * @param image 精灵
     * @param x 精灵数字
     * @param y 精灵数字
     */
    public ListAddAction(Vector mainList, Vector list, Entity image, int x, int y) {
        // Mode 0 resets first and then sets the position, so the new coordinates are applied after
        // the reset.
        this.mainList = mainList;
        this.list = list;
        this.image = image;
        this.x = x;
        this.y = y;
        this.mode = 0;
    }

    /**
     * 创建列表加入指令
     * <p>
     * 重置精灵,设置位置与标志后加入两个列表
     *
     * @param mainList 主列表
     * @param list 列表
     * @param image 精灵
     * @param x 精灵数字
     * @param y 精灵数字
     * @param frameIndex 标志
     */
    public ListAddAction(Vector mainList, Vector list, Entity image, int x, int y, byte frameIndex) {
        this.mainList = mainList;
        this.list = list;
        this.image = image;
        this.x = x;
        this.y = y;
        this.frameIndex = frameIndex;
        this.mode = 9;
    }

    @Override
    public void execute() {
        // Modes without a case do nothing.
        switch (this.mode) {
            default:
                break;
            case 0:
                // reset runs before setX and setY, so the sprite enters both lists with the
                // coordinates given here.
                this.image.reset();
                this.image.setX(this.x);
                this.image.setY(this.y);
                // list is appended before mainList. Both hold the same instance, and each
                // execution appends it again.
                this.list.addElement(this.image);
                this.mainList.addElement(this.image);
                break;
            case 1:
                this.image.setX(this.x);
                this.image.setY(this.y);
                this.list.addElement(this.image);
                break;
            case 2:
                this.image.setKind((byte) this.frame);
                break;
            case 3:
                this.image.setX(this.x);
                this.image.setY(this.y);
                break;
            case 4:
                this.image.setKind((byte) this.frame);
                this.image.setX(this.x);
                this.image.setY(this.y);
                break;
            case 5:
                this.image.setKind((byte) this.frame);
                this.image.setX(this.x);
                this.image.setY(this.y);
                this.list.addElement(this.image);
                break;
            case 6:
                this.list.addElement(this.image);
                this.mainList.addElement(this.image);
                break;
            case 7:
                this.image.setMode(this.entityMode);
                this.mainList.addElement(this.image);
                break;
            case 8:
                this.image.reset();
                this.image.setFlags(this.frameIndex);
                this.list.addElement(this.image);
                this.mainList.addElement(this.image);
                break;
            case 9:
                this.image.reset();
                this.image.setX(this.x);
                this.image.setY(this.y);
                this.image.setFlags(this.frameIndex);
                this.list.addElement(this.image);
                this.mainList.addElement(this.image);
                break;
            case 10:
                this.image.setKind((byte) this.frame);
                this.image.setX(this.x);
                this.image.setY(this.y);
                this.image.setFlags(this.frameIndex);
                this.list.addElement(this.image);
                break;
        }
    }
}
