package app.item.recipe;

/**
 * One material of a recipe: its name and icon, the bag key it is counted under
 * ("type@subType#index"), how many the bag holds and how many one craft uses.
 */
public class SlotInfo {
	private String name;
	private int iconId;
	private String key;
	private int owned;
	private int required;

	public SlotInfo(String name, int iconId, String key, int required) {
		this.name = name;
		this.iconId = iconId;
		this.key = key;
		this.required = required;
	}

	public String getName() {
		return name;
	}

	public int getIconId() {
		return iconId;
	}

	public String getKey() {
		return key;
	}

	public int getOwned() {
		return owned;
	}

	public void setOwned(int owned) {
		this.owned = owned;
	}

	public int getRequired() {
		return required;
	}
}
