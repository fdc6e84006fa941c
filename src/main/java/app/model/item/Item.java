package app.model.item;

import app.ui.shop.ImageCache;
import platform.ui.graphics.Image;

/**
 * An item as the server describes it (bag, table, reward and cost lists). Setters take the fields
 * as read; refresh derives the sort key once they are all set.
 */
public class Item {
   private int slot;
   private int id;
   private int value;
   private String name;
   private String iconName;
   private byte type;
   private int level;
   private int grade;
   private int count;
   private int stack;
   private int quality;
   private int basePrice;
   private byte subType;
   private byte rank;
   private short power;
   private int levelReq;
   private byte flag;
   private int attribute;
   private String description;
   private String extra;
   private byte state;
   private int sortKey;
   private int stock;
   private byte rarity;
   private byte tier;
   private short points;
   private int expire;
   private int serial;
   private byte stars;
   private byte bound;
   private byte currencyType;
   private int position;

   public Item() {
   }

   /**
    * A copy of other, field by field.
    */
   public Item(Item other) {
      this.slot = other.slot;
      this.id = other.id;
      this.value = other.value;
      this.name = other.name;
      this.iconName = other.iconName;
      this.type = other.type;
      this.level = other.level;
      this.grade = other.grade;
      this.count = other.count;
      this.stack = other.stack;
      this.quality = other.quality;
      this.basePrice = other.basePrice;
      this.subType = other.subType;
      this.rank = other.rank;
      this.power = other.power;
      this.levelReq = other.levelReq;
      this.flag = other.flag;
      this.attribute = other.attribute;
      this.description = other.description;
      this.extra = other.extra;
      this.state = other.state;
      this.sortKey = other.sortKey;
      this.stock = other.stock;
      this.rarity = other.rarity;
      this.tier = other.tier;
      this.points = other.points;
      this.expire = other.expire;
      this.serial = other.serial;
      this.stars = other.stars;
      this.bound = other.bound;
      this.currencyType = other.currencyType;
      this.position = other.position;
   }


   /**
    * Items sort by slot.
    */
   public void refresh() {
      this.sortKey = this.slot;
   }

   public int getSortKey() {
      return this.sortKey;
   }

   public void setSlot(int slot) {
      this.slot = slot;
   }

   public void setId(int id) {
      this.id = id;
   }

   public void setValue(int value) {
      this.value = value;
   }

   public void setName(String name) {
      this.name = name;
   }

   public void setIconName(String iconName) {
      this.iconName = iconName;
   }

   public void setType(byte type) {
      this.type = type;
   }

   public void setLevel(int level) {
      this.level = level;
   }

   public void setGrade(int grade) {
      this.grade = grade;
   }

   public int getGrade() {
      return this.grade;
   }

   public void setCount(int count) {
      this.count = count;
   }

   public void setStack(int stack) {
      this.stack = stack;
   }

   public void setQuality(int quality) {
      this.quality = quality;
   }

   public void setBasePrice(int basePrice) {
      this.basePrice = basePrice;
   }

   public int getBasePrice() {
      return this.basePrice;
   }

   public void setSubType(byte subType) {
      this.subType = subType;
   }

   public void setRank(byte rank) {
      this.rank = rank;
   }

   public void setPower(short power) {
      this.power = power;
   }

   public short getPower() {
      return this.power;
   }

   public void setLevelReq(int levelReq) {
      this.levelReq = levelReq;
   }

   public void setFlag(byte flag) {
      this.flag = flag;
   }

   /**
    * Action bits: 1 equip, 2 use, 8 insert, 16 unlock.
    */
   public byte getFlag() {
      return this.flag;
   }

   public void setAttribute(int attribute) {
      this.attribute = attribute;
   }

   public void setDescription(String description) {
      this.description = description;
   }

   public void setExtra(String extra) {
      this.extra = extra;
   }

   public void setState(byte state) {
      this.state = state;
   }

   public int getId() {
      return this.id;
   }

   public String getName() {
      return this.name;
   }

   public byte getType() {
      return this.type;
   }

   public byte getSubType() {
      return this.subType;
   }

   public int getQuality() {
      return this.quality;
   }

   public int getLevel() {
      return this.level;
   }

   public int getCount() {
      return this.count;
   }

   public int getStock() {
      return this.stock;
   }

   public void setStock(int stock) {
      this.stock = stock;
   }

   public void setRarity(byte rarity) {
      this.rarity = rarity;
   }

   public void setTier(byte tier) {
      this.tier = tier;
   }

   /**
    * A recharge item's price tier, its place in its category.
    */
   public byte getTier() {
      return this.tier;
   }

   public void setPoints(short points) {
      this.points = points;
   }

   public void setExpire(int expire) {
      this.expire = expire;
   }

   public void setSerial(int serial) {
      this.serial = serial;
   }

   /**
    * The id of this copy of the item, as equip and unequip requests name it.
    */
   public int getSerial() {
      return this.serial;
   }

   public byte getStars() {
      return this.stars;
   }

   public void setStars(byte stars) {
      this.stars = stars;
   }

   public void setPosition(int position) {
      this.position = position;
   }

   public boolean isBound() {
      return this.bound != 0;
   }

   public void setBound(byte bound) {
      this.bound = bound;
   }

   /**
    * What a shop item is paid in: 0 money, 1 gems.
    */
   public byte getCurrencyType() {
      return this.currencyType;
   }

   public void setCurrencyType(byte currencyType) {
      this.currencyType = currencyType;
   }

   /**
    * The icon is image type 2 (item icons) named by the icon name, or by the id when the item has none.
    * It is acquired, never released here: a window that loads and releases the same icon then
    * cannot recycle it under the cards that show this item.
    */
   public Image getIcon() {
      return ImageCache.acquireImage((this.iconName != null ? this.iconName : String.valueOf(this.id)) + ".png", 2);
   }
}
