package game2;

/**
 * One damage popup of FloatTextLayer. age starts as the initial vertical speed: draw adds it to y
 * and then increments it.
 */
class PopupEntry {
    int x;
    int y;
    int age;
    int direction;
    int type;
    int value;

    public PopupEntry(int px, int py, int dir, int initialY, int kind) {
        x = px;
        y = py;
        direction = dir;
        age = initialY;
        type = kind;
    }

    public PopupEntry(int amount, int px, int py, int dir, int initialY, int kind) {
        this(px, py, dir, initialY, kind);
        value = amount;
    }
}
