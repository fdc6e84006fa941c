package app.model;

/**
 * One entry of the own item list (reply 69): kind, level, id and amount.
 */
public class ItemEntry {
    private byte type;
    private byte level;
    private int id;
    private int amount;

    public void setType(byte type) {
        this.type = type;
    }

    public void setLevel(byte level) {
        this.level = level;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }
}
