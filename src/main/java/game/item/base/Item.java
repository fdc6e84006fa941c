package game.item.base;

/**
 * One trade listing: the item itself (data) with what the trade rows show beside it, the seller,
 * the asked price, the gem amount, when it was lost (redemption list) and whether it has sold.
 */
public class Item {
    private app.model.item.Item data;
    private String name;
    private int rarity;
    private String seller;
    private String price;
    private int gemInfo;
    private long lostTime;
    private boolean sold;

    public app.model.item.Item getData() {
        return data;
    }

    public void setData(app.model.item.Item data) {
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRarity() {
        return rarity;
    }

    public void setRarity(int rarity) {
        this.rarity = rarity;
    }

    public String getSeller() {
        return seller;
    }

    public void setSeller(String seller) {
        this.seller = seller;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getGemInfo() {
        return gemInfo;
    }

    public void setGemInfo(int gemInfo) {
        this.gemInfo = gemInfo;
    }

    public long getLostTime() {
        return lostTime;
    }

    public void setLostTime(long lostTime) {
        this.lostTime = lostTime;
    }

    public boolean isSold() {
        return sold;
    }

    public void setSold(boolean sold) {
        this.sold = sold;
    }
}
