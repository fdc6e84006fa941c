package app.craft.ui;

import app.game2.GameMain;
import app.item.recipe.ShopItem;
import app.item.recipe.SlotInfo;
import app.model.item.Item;
import app.ui.contract.Widget;
import app.ui.layout.BaseView;
import app.ui.widget.button.AbstractToggle;
import data.stream.DataReader;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The craft page: 19 categories, the recipe list, the material rows, the amount and the make
 * button. The recipes are read from recipe.dat, a file the server sends like skill.dat; reply 95
 * (RecipeBook) says which of them the player knows, and the bag table (ClientContext, 41) how
 * many of each material the player holds.
 */
public class GameHost extends BaseView implements Widget {

	int categoryIndex;

	/** true lists only the recipes whose materials are all there (allRecipes). */
	boolean showAll;

	/** Per category, the known recipes that can be made now. */
	Vector[] allRecipes;

	/** Every recipe by its id as a decimal string. */
	Hashtable recipeTable;

	RecipeBook recipeBook;

	Image cellStyle;

	CategoryList categoryList;

	RecipeList recipeList;

	AlchemyPanel materialList;

	AmountSelector amountSelector;

	private ClientContext context;

	private Image title;

	private AbstractToggle[] buttons;

	public GameHost(int x, int y, int width, int height, int align) {
		setBounds(x, y, width, height, align);
		title = loadBitmap("screen_title_make_larger.png", 5);
		cellStyle = loadBitmap("frame_goods.png", 5);
		// The lists start 112 px below the top, like the other pages.
		categoryList = new CategoryList(this, getX(), getTop() + 112, 200, 320, 20);
		recipeList = new RecipeList(this, categoryList.getLeft(), getTop() + 112, 380, 328, 20);
		materialList = new AlchemyPanel(this);
		materialList.setPosition(recipeList.getLeft() + 8, getTop() + 112, 20);
		amountSelector = new AmountSelector(this);
		amountSelector.setPosition(materialList.getX(), materialList.getBottom() + 32, 6);
		ConfirmButton maxButton = new ConfirmButton(this);
		maxButton.setPosition(amountSelector.getLeft() + 16, amountSelector.getDrawY(), 6);
		MakeButton makeButton = new MakeButton(this);
		makeButton.setPosition(materialList.getDrawX(), amountSelector.getBottom() + 40, 3);
		FilterButton filterButton = new FilterButton(this);
		filterButton.setPosition(getLeft() - 16, getTop() + 96, 40);
		buttons = new AbstractToggle[] { maxButton, makeButton, filterButton };
		allRecipes = new Vector[19];
		for (int i = 0; i < allRecipes.length; i++) {
			allRecipes[i] = new Vector();
		}
		recipeTable = loadRecipes();
		recipeBook = new RecipeBook(this);
		context = new ClientContext(this);
	}

	/**
	 * recipe.dat: short count, then per recipe short id, byte make type, byte sub type, the
	 * product (UTF name, UTF icon, byte count, int price, short sort order) and byte n materials
	 * (UTF name, int icon, byte type, byte sub type, short index, short required).
	 */
	private static Hashtable loadRecipes() {
		Hashtable table = new Hashtable();
		try {
			DataReader reader = new DataReader(GameMain.openFile("recipe.dat"));
			for (short count = reader.readShort(), i = 0; i < count; i++) {
				short id = reader.readShort();
				byte type = reader.readByte();
				byte subType = reader.readByte();
				Item product = new Item();
				product.setName(reader.readUTF());
				product.setIconName(reader.readUTF());
				product.setCount(reader.readByte() & 255);
				product.setBasePrice(reader.readInt());
				product.setSlot(reader.readShort());
				SlotInfo[] materials = new SlotInfo[reader.readByte()];
				for (int j = 0; j < materials.length; j++) {
					String name = reader.readUTF();
					int icon = reader.readInt();
					String key = reader.readByte() + "@" + reader.readByte() + "#" + reader.readShort();
					materials[j] = new SlotInfo(name, icon, key, reader.readShort());
				}
				table.put(String.valueOf(id), new ShopItem(id, type, subType, product, materials));
			}
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return table;
	}

	static boolean hasMaterials(GameHost host, ShopItem recipe) {
		SlotInfo[] materials = recipe.getMaterials();
		for (int i = 0; i < materials.length; i++) {
			if (materials[i].getOwned() < materials[i].getRequired()) {
				return false;
			}
		}
		return true;
	}

	/** Fills allRecipes from the known recipes that can be made now. */
	private void sortMakeable() {
		for (int i = 0; i < allRecipes.length; i++) {
			allRecipes[i].removeAllElements();
			Vector known = recipeBook.categories[i];
			for (int j = 0; j < known.size(); j++) {
				if (hasMaterials(this, (ShopItem) known.elementAt(j))) {
					allRecipes[i].addElement(known.elementAt(j));
				}
			}
		}
	}

	final void onRecipeBookLoaded(RecipeBook book) {
		sortMakeable();
		// Selecting the first category fills the recipe list.
		categoryList.updateCounts(book);
	}

	/** Lists the current category's recipes, all known or only the makeable ones. */
	final void refreshRecipeList() {
		Vector source = showAll ? allRecipes[categoryIndex] : recipeBook.categories[categoryIndex];
		for (int i = 0; i < source.size(); i++) {
			recipeList.addRecipe((ShopItem) source.elementAt(i));
		}
	}

	/**
	 * The bag has been counted: every material takes its count, the cells their colour, and the
	 * selected recipe's rows the new amounts.
	 */
	final void refreshStock() {
		Enumeration recipes = recipeTable.elements();
		while (recipes.hasMoreElements()) {
			SlotInfo[] materials = ((ShopItem) recipes.nextElement()).getMaterials();
			for (int i = 0; i < materials.length; i++) {
				Integer count = (Integer) context.counts.get(materials[i].getKey());
				materials[i].setOwned(count == null ? 0 : count.intValue());
			}
		}
		sortMakeable();
		Vector cells = recipeList.getChildren();
		for (int i = 0; i < cells.size(); i++) {
			GoodsCell cell = (GoodsCell) cells.elementAt(i);
			cell.setItem(cell.getItem());
		}
		if (recipeList.getSelected() != null) {
			recipeList.showIngredients(recipeList.getSelected().getItem());
		}
	}

	/** The product may be a material of other recipes, so the bag is counted again. */
	final void refreshAfterCraft() {
		context = new ClientContext(this);
	}

	@Override
	public void paint(Graphics g) {
		g.drawImage(title, getX() + 128, getTop() + 54, 3);
		categoryList.paint(g);
		recipeList.paint(g);
		materialList.paint(g);
		amountSelector.paint(g);
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].paint(g);
		}
	}

	@Override
	public void handlePress(int x, int y) {
		if (categoryList.containsTouch(x, y)) {
			categoryList.handlePress(x, y);
		} else if (recipeList.containsTouch(x, y)) {
			recipeList.handlePress(x, y);
		} else if (amountSelector.containsTouch(x, y)) {
			amountSelector.handlePress(x, y);
		} else {
			for (int i = 0; i < buttons.length; i++) {
				if (buttons[i].containsTouch(x, y)) {
					buttons[i].setSelected(true);
				}
			}
		}
	}

	@Override
	public void handleRelease(int x, int y) {
		categoryList.handleRelease(x, y);
		recipeList.handleRelease(x, y);
		amountSelector.handleRelease(x, y);
		// A button fires when the finger lifts on the button it went down on.
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i].isSelected() && buttons[i].containsTouch(x, y)) {
				buttons[i].activate();
			}
			buttons[i].setSelected(false);
		}
	}

	@Override
	public void handleDrag(int x, int y) {
		categoryList.handleDrag(x, y);
		recipeList.handleDrag(x, y);
	}

	@Override
	public boolean isVisible() {
		return recipeBook.loaded && context.refresher.isLoaded();
	}

	@Override
	protected void onDestroy() {
		categoryList.releaseResources();
		recipeList.releaseResources();
		materialList.releaseResources();
		amountSelector.releaseResources();
		for (int i = 0; i < buttons.length; i++) {
			buttons[i].releaseResources();
		}
	}
}
