/*
 * Stores one equipment item as the inherited item fields plus a flat block of stat values, mostly
 * shorts, and has a copy constructor that duplicates a whole item. Setters store values unchanged
 * and no field is derived from another. So attack and maxAttack, durability and maxDurability, and
 * minLevel and maxLevel stay consistent only if the caller keeps them so. Getters exist only for
 * the body part and the two durability values.
 */
package app.model.item;

/**
 * An equipment item: the item fields plus its body part and stat block.
 */
public class EquipItem extends Item {
   private byte part;
   private byte refine;
   private byte qualityTier;
   private short attack;
   private short maxAttack;
   private short defense;
   private short agility;
   private short health;
   private short magic;
   private short speed;
   private short crit;
   private short dodge;
   private short hit;
   private short armor;
   private short resist;
   private short luck;
   private short charm;
   private short wisdom;
   private byte element;
   private short durability;
   private short weight;
   private short block;
   private short bonus;
   private short endurance;
   private short exp;
   private short intellect;
   private short magicAttack;
   private short magicDefense;
   private short maxLevel;
   private short minLevel;
   private short range;
   private short socket;
   private short spirit;
   private short stamina;
   private short strength;
   private short toughness;
   private short vitality;
   private short maxDurability;
   private byte job;
   private byte enhanceLevel;
   private int score;

   /**
    * Leaves every field declared here at 0 for a caller to fill through the setters.
    */
   public EquipItem() {
   }

   /**
    * A copy of other, field by field.
    */
   public EquipItem(EquipItem other) {
      // Passes other to Item's constructor first, then copies every field declared in this class
      // by value. All of them are primitives, so through these fields the copy and other can
      // change independently. A field added to this class must also be added here, or copies will
      // carry 0 for it.
      super(other);
      this.part = other.part;
      this.refine = other.refine;
      this.qualityTier = other.qualityTier;
      this.attack = other.attack;
      this.maxAttack = other.maxAttack;
      this.defense = other.defense;
      this.agility = other.agility;
      this.health = other.health;
      this.magic = other.magic;
      this.speed = other.speed;
      this.crit = other.crit;
      this.dodge = other.dodge;
      this.hit = other.hit;
      this.armor = other.armor;
      this.resist = other.resist;
      this.luck = other.luck;
      this.charm = other.charm;
      this.wisdom = other.wisdom;
      this.element = other.element;
      this.durability = other.durability;
      this.weight = other.weight;
      this.block = other.block;
      this.bonus = other.bonus;
      this.endurance = other.endurance;
      this.exp = other.exp;
      this.intellect = other.intellect;
      this.magicAttack = other.magicAttack;
      this.magicDefense = other.magicDefense;
      this.maxLevel = other.maxLevel;
      this.minLevel = other.minLevel;
      this.range = other.range;
      this.socket = other.socket;
      this.spirit = other.spirit;
      this.stamina = other.stamina;
      this.strength = other.strength;
      this.toughness = other.toughness;
      this.vitality = other.vitality;
      this.maxDurability = other.maxDurability;
      this.job = other.job;
      this.enhanceLevel = other.enhanceLevel;
      this.score = other.score;
   }


   /**
    * The refinement level of this copy.
    */
   public void setRefine(byte refine) {
      // Changing refine on a copy made by the copy constructor leaves the source item's refine
      // unchanged, since the field is a primitive.
      this.refine = refine;
   }

   public byte getPart() {
      // Returns the part byte as set; an item whose part was never set reads 0, which a caller
      // cannot tell apart from part 0.
      return this.part;
   }

   public void setPart(byte part) {
      this.part = part;
   }

   public void setQualityTier(byte qualityTier) {
      this.qualityTier = qualityTier;
   }

   /**
    * Attack is not compared with maxAttack, so a bottom above the top is stored without complaint.
    */
   public void setAttack(short attack) {
      this.attack = attack;
   }

   /**
    * The top of the attack range; setAttack holds the bottom.
    */
   public void setMaxAttack(short maxAttack) {
      this.maxAttack = maxAttack;
   }

   public void setDefense(short defense) {
      this.defense = defense;
   }

   public void setAgility(short agility) {
      this.agility = agility;
   }

   public void setHealth(short health) {
      this.health = health;
   }

   public void setMagic(short magic) {
      this.magic = magic;
   }

   public void setSpeed(short speed) {
      this.speed = speed;
   }

   public void setCrit(short crit) {
      this.crit = crit;
   }

   public void setDodge(short dodge) {
      this.dodge = dodge;
   }

   public void setHit(short hit) {
      this.hit = hit;
   }

   public void setArmor(short armor) {
      this.armor = armor;
   }

   public void setResist(short resist) {
      this.resist = resist;
   }

   public void setLuck(short luck) {
      this.luck = luck;
   }

   public void setCharm(short charm) {
      this.charm = charm;
   }

   public void setWisdom(short wisdom) {
      this.wisdom = wisdom;
   }

   public void setElement(byte element) {
      this.element = element;
   }

   /**
    * Durability is stored as given, with no clamping to 0 or to maxDurability; durability 120 with
    * maxDurability 100 is kept as is.
    */
   public void setDurability(short durability) {
      this.durability = durability;
   }

   public void setWeight(short weight) {
      this.weight = weight;
   }


   /**
    * Current and maximum durability come from separate setters, so a display of the pair shows
    * whatever two values were last set.
    */
   public short getDurability() {
      return this.durability;
   }

   public short getMaxDurability() {
      return this.maxDurability;
   }

   public void setBlock(short block) {
      this.block = block;
   }

   public void setBonus(short bonus) {
      this.bonus = bonus;
   }

   public void setEndurance(short endurance) {
      this.endurance = endurance;
   }

   public void setExp(short exp) {
      this.exp = exp;
   }

   public void setIntellect(short intellect) {
      this.intellect = intellect;
   }

   public void setMagicAttack(short magicAttack) {
      this.magicAttack = magicAttack;
   }

   public void setMagicDefense(short magicDefense) {
      this.magicDefense = magicDefense;
   }

   /**
    * The level bounds are two independent shorts; a minLevel above maxLevel is stored as given.
    */
   public void setMaxLevel(short maxLevel) {
      this.maxLevel = maxLevel;
   }

   public void setMinLevel(short minLevel) {
      this.minLevel = minLevel;
   }

   public void setRange(short range) {
      this.range = range;
   }

   public void setSocket(short socket) {
      this.socket = socket;
   }

   public void setSpirit(short spirit) {
      this.spirit = spirit;
   }

   public void setStamina(short stamina) {
      this.stamina = stamina;
   }

   public void setStrength(short strength) {
      this.strength = strength;
   }

   public void setToughness(short toughness) {
      this.toughness = toughness;
   }

   public void setVitality(short vitality) {
      this.vitality = vitality;
   }

   public void setMaxDurability(short maxDurability) {
      this.maxDurability = maxDurability;
   }

   public void setJob(byte job) {
      this.job = job;
   }

   public void setEnhanceLevel(byte enhanceLevel) {
      this.enhanceLevel = enhanceLevel;
   }

   /**
    * Score is the only int stat here; every other stat is a short or a byte, so wider values must
    * be cast down before those setters accept them.
    */
   public void setScore(int score) {
      this.score = score;
   }
}
