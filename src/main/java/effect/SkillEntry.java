package effect;

/**
 * A skill record: the template read from skill.dat, copied per character, plus the state that
 * the tactics and skill replies put on it (level, count, slot, equipped, active time).
 */
public class SkillEntry {
    private short id;
    private byte tier;
    private byte rarity;
    private short slot;
    private String name;
    private short power;
    private String description;
    private short level;
    private byte kind;
    private int iconId;
    private int count;
    private boolean equipped;
    private int startTime;
    private int endTime;
    private int x;
    private int y;
    private int uid;

    public SkillEntry() {
    }

    public SkillEntry(SkillEntry template) {
        this.id = template.id;
        this.tier = template.tier;
        this.rarity = template.rarity;
        this.slot = template.slot;
        this.name = template.name;
        this.power = template.power;
        this.description = template.description;
        this.level = template.level;
        this.kind = template.kind;
        this.iconId = template.iconId;
        this.count = template.count;
        this.equipped = template.equipped;
        this.startTime = template.startTime;
        this.endTime = template.endTime;
        this.x = template.x;
        this.y = template.y;
    }

    public short getId() {
        return id;
    }

    public void setId(short id) {
        this.id = id;
    }

    /**
     * The type byte of the skill.dat record (type 10 and 7 mark the attachable skills).
     */
    public byte getTier() {
        return tier;
    }

    public void setTier(byte tier) {
        this.tier = tier;
    }

    /**
     * The tier byte of skill.dat is the skill's type.
     */
    public byte getType() {
        return tier;
    }

    public void setRarity(byte rarity) {
        this.rarity = rarity;
    }

    public short getSlot() {
        return slot;
    }

    public void setSlot(short slot) {
        this.slot = slot;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPower(short power) {
        this.power = power;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public short getLevel() {
        return level;
    }

    public void setLevel(short level) {
        this.level = level;
    }

    /**
     * Kind 1 is a special skill, drawn with its own icon (getIconId).
     */
    public byte getKind() {
        return kind;
    }

    public void setKind(byte kind) {
        this.kind = kind;
    }

    public int getIconId() {
        return iconId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setEquipped(boolean equipped) {
        this.equipped = equipped;
    }

    /**
     * The row kind of a learned skill (game/ui/jobtree/SkillCell): 1 a special skill, 2 another.
     */
    public int getState() {
        return kind == 1 ? 1 : 2;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }

    /**
     * The id of this learned copy of the skill, as a unit's skill list sends it.
     */
    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }
}
