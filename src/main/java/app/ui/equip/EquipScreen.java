/*
 * The equipment screen shows the selected mercenary's equipped slots, combat stats and a grid of
 * bag items, and it sends equip and unequip requests. initData creates three loaders
 * (ItemListLoader, ItemBag, ProfessionInfo) for the selected card and clears ready.
 * checkPendingOpen runs on every paint and latches ready once all three report loaded, and
 * isVisible returns that flag. onItemsLoaded, refreshStats and refreshItems copy loaded data into
 * extraPanel, the two status panels and itemGrid. sendItemUse and unequipSlot register a response
 * handler and then send a request, choosing the message by whether the selected card is the
 * player's own.
 */
package app.ui.equip;

import app.ui.cell.Cell;
import app.grid.Grid;
import app.ui.cards.BlockSlot;
import app.ui.cards.StarCard;
import app.model.item.EquipItem;
import app.tutorial.GameSettings;
import app.tutorial.flow.FlowStack;
import app.tutorial.guide.flow.advance.AdvanceFlow;
import app.tutorial.flow.inspect.InspectFlow;
import app.ui.contract.Widget;
import app.ui.pack.PackDialog;
import app.activity.reward.StatusScreen;
import app.shop.select.ToggleGrid;
import app.ui.skilltree.BasicStatusPanel;
import app.ui.skilltree.EquipSlot;
import app.ui.skilltree.EquipSlotGroup;
import app.ui.skilltree.MercenaryCard;
import app.ui.skilltree.MercenaryListPanel;
import app.ui.skilltree.SpecialStatusPanel;
import audio.SoundEffects;
import app.game2.GameMain;
import app.ui.layout.BaseView;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import data.stream.DataWriter;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

public class EquipScreen extends BaseView implements Widget
{
    /**
     * These three hold the loaders made by initData; checkPendingOpen reads their loaded flags to
     * decide readiness.
     */
    ProfessionInfo attributes;
    ItemListLoader slots;
    ItemBag pendingItems;

    /**
     * When set, this window gets input before the rest of the screen; a press outside it releases
     * its resources and clears the field.
     */
    PackDialog activeWindow;

    /**
     * Stays false until all three loaders are loaded, and isVisible returns it, so the screen is
     * hidden while loading.
     */
    private boolean ready;
    GamePanel owner;

    private Image background;

    public Grid itemGrid;
    MercenaryListPanel equipPanel;
    public ToggleGrid sidePanel;

    private BasicStatusPanel basicStatusPanel;
    private SpecialStatusPanel specialStatusPanel;
    EquipSlotGroup extraPanel;
    private EquipListener slotListener;

    /**
     * Only builds the widgets. The grid starts with a single BlockSlot and gains more in
     * distributeItems. No data is requested here; initData does that.
     */
    public EquipScreen(GamePanel gamePanel, int x, int y, int width, int height, int flags)
    {
        setBounds(x, y, width, height, flags);

        this.owner = gamePanel;

        background = loadBitmap("screen_title_equip_larger.png", 5);

        int itemGridWidth = 344;
        int itemGridHeight = 328;

        itemGrid = new Grid(itemGridWidth, itemGridHeight);
        // distributeItems starts by reading element 0 of the grid's cells, and this first
        // BlockSlot is what it finds there.
        itemGrid.add(new BlockSlot());
        itemGrid.setListener(new SkillRangeHandler(this));

        equipPanel = new MercenaryListPanel(gamePanel.level);

        equipPanel.setListener(new RoleUpdateListener(this));

        sidePanel = new ToggleGrid();

        sidePanel.add(new UnequipButton(this));
        sidePanel.add(new EquipTab(this));

        basicStatusPanel = new BasicStatusPanel();
        specialStatusPanel = new SpecialStatusPanel();
        extraPanel = new EquipSlotGroup();

        slotListener = new EquipListener(this);
        extraPanel.setListener(slotListener);
    }

    /**
     * A card must be selected. For the player's own card, message 30 carries only
     * the item id. For any other card, message 37 carries the item id and then the target id.
     */
    void sendItemUse(EquipItem item)
    {
        MercenaryCard card = equipPanel.getSelected();
        int targetId = card.getData().getId();

        // 选中角色与当前职业一致时不附带角色编号
        if (card.isMine())
        {
            try
            {
                GameMain.loader.registerHandler(new EquipItemResponse(this, item));

                // The payload is only the item id. The bytes are taken with toByteArray before the
                // streams close.
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataWriter writer = new DataWriter(baos);
                writer.writeInt(item.getId());

                byte[] data = baos.toByteArray();
                baos.close();
                writer.close();

                GameMain.loader.sendBytes((byte) 30, data);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            try
            {
                // A different handler class serves other cards' replies, and the payload adds the
                // target id after the item id.
                GameMain.loader.registerHandler(new EquipResponse(this, item));

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataWriter writer = new DataWriter(baos);
                writer.writeInt(item.getId());
                writer.writeInt(targetId);

                byte[] data = baos.toByteArray();
                baos.close();
                writer.close();

                GameMain.loader.sendBytes((byte) 37, data);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirrors sendItemUse: the slot type byte replaces the item id, the messages are 31 and 38,
     * and the handlers receive the slot's current item. A card must be selected, since getSelected
     * is used without a null check.
     */
    void unequipSlot(EquipSlot slot)
    {
        MercenaryCard card = equipPanel.getSelected();
        int targetId = card.getData().getId();

        // 选中角色与当前职业一致时不附带角色编号
        if (card.isMine())
        {
            try
            {
                GameMain.loader.registerHandler(new UnequipResponse(this, slot.getItem()));

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataWriter writer = new DataWriter(baos);
                writer.writeByte(slot.getSlotType());

                byte[] data = baos.toByteArray();
                baos.close();
                writer.close();

                GameMain.loader.sendBytes((byte) 31, data);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
        else
        {
            try
            {
                GameMain.loader.registerHandler(new UnloadResponse(this, slot.getItem()));

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                DataWriter writer = new DataWriter(baos);
                writer.writeByte(slot.getSlotType());
                writer.writeInt(targetId);

                byte[] data = baos.toByteArray();
                baos.close();
                writer.close();

                GameMain.loader.sendBytes((byte) 38, data);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears every slot and then gives slot i the entry loader.items[i] for i from 0 to 5, so
     * items must hold at least six entries or an index exception is thrown.
     */
    void onItemsLoaded(ItemListLoader loader)
    {
        extraPanel.clearItems();
        extraPanel.setSlotItem(loader.items[0], 0);
        extraPanel.setSlotItem(loader.items[3], 3);
        extraPanel.setSlotItem(loader.items[1], 1);
        extraPanel.setSlotItem(loader.items[2], 2);
        extraPanel.setSlotItem(loader.items[4], 4);
        extraPanel.setSlotItem(loader.items[5], 5);
    }

    /**
     * Copies the fourteen combat stats into the two panels. The selected card also gets the new
     * data so the list matches the panels. The card update is skipped when nothing is selected.
     */
    void refreshStats(ProfessionInfo bean)
    {
        basicStatusPanel.setAttack(bean.data.getAttack());
        basicStatusPanel.setDefense(bean.data.getDefense());
        basicStatusPanel.setMagicAttack(bean.data.getMagicAttack());
        basicStatusPanel.setMagicDefense(bean.data.getMagicDefense());
        basicStatusPanel.setHitRate(bean.data.getHitRate());
        basicStatusPanel.setDodgeRate(bean.data.getDodgeRate());
        basicStatusPanel.setCritRate(bean.data.getCritRate());
        basicStatusPanel.setBlockRate(bean.data.getBlockRate());

        specialStatusPanel.setFireResist(bean.data.getFireResist());
        specialStatusPanel.setIceResist(bean.data.getIceResist());
        specialStatusPanel.setThunderResist(bean.data.getThunderResist());
        specialStatusPanel.setPoisonResist(bean.data.getPoisonResist());
        specialStatusPanel.setHolyResist(bean.data.getHolyResist());
        specialStatusPanel.setDarkResist(bean.data.getDarkResist());

        MercenaryCard card = equipPanel.getSelected();

        if (card != null)
        {
            card.setData(bean.data);
        }
    }

    /**
     * Latches ready once all three loaders exist and report loaded; after that it stays true until
     * resetReady or initData clears it.
     */
    private void checkPendingOpen()
    {
        // 三份数据都加载完毕后才算就绪
        if (!ready
                && attributes != null
                && attributes.ready
                && slots != null
                && slots.loaded
                && pendingItems != null
                && pendingItems.tabs.isLoaded())
        {
            ready = true;
        }

        // Called from every paint, so once ready this check runs each frame. FlowStack.depth
        // chooses the flow: 2 opens InspectFlow, 3 opens AdvanceFlow, and any other depth opens
        // nothing.
        if (ready && GameSettings.isTutorialOn() && GameSettings.isStepEnabled((byte) 2))
        {
            switch (FlowStack.depth)
            {
                case 2:
                    FlowStack.open(new InspectFlow(this));
                    break;
                case 3:
                    FlowStack.open(new AdvanceFlow(this));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Hides the screen, because isVisible returns false until checkPendingOpen sees all loaders
     * ready again.
     */
    void resetReady()
    {
        ready = false;
    }

    void refreshItems()
    {
        distributeItems();
    }

    /**
     * Requires a selected card, whose id picks the profession to load. Each new loader replaces
     * the previous one, so readiness waits on the fresh set, not on leftovers from an earlier
     * selection.
     */
    void initData()
    {
        owner.showLoading();
        ready = false;

        int professionId = equipPanel.getSelected().getData().getId();

        slots = new ItemListLoader(this, professionId);
        pendingItems = new ItemBag(this);
        attributes = new ProfessionInfo(this, professionId);
    }

    /**
     * Walks the pending items with listIndex pointing at the current cell. An item goes into the
     * current cell if it is empty; otherwise listIndex advances and the item goes into the next
     * existing cell or into a newly appended BlockSlot. For example, with cell 0 empty and no
     * other cells, the first item lands in cell 0. The second finds cell 0 filled, moves listIndex
     * to 1 and, as no cell 1 exists, appends a new BlockSlot holding it. A null pendingItems
     * leaves the grid untouched.
     */
    private void distributeItems()
    {
        if (pendingItems != null)
        {
            itemGrid.clearCells();

            int listIndex = 0;
            Vector cells = itemGrid.getCells();

            for (var i = 0; i < pendingItems.items.size(); i++)
            {
                EquipItem item = (EquipItem) pendingItems.items.elementAt(i);
                BlockSlot box = (BlockSlot) cells.elementAt(listIndex);

                if (!box.hasCard())
                {
                    box.setCard(new StarCard(item));
                }
                else
                {
                    listIndex++;

                    if (listIndex < cells.size())
                    {
                        BlockSlot nextBox = (BlockSlot) cells.elementAt(listIndex);
                        nextBox.setCard(new StarCard(item));
                    }
                    else
                    {
                        BlockSlot newBox = new BlockSlot();
                        newBox.setCard(new StarCard(item));
                        itemGrid.add(newBox);
                    }
                }
            }
        }
    }

    @Override
    public void handlePress(int x, int y)
    {
        // While activeWindow.isClosed() returns false, every press is swallowed. Otherwise a press
        // inside the window goes to it, and a press outside drops the window and falls through to
        // the screen.
        if (activeWindow != null)
        {
            if (!activeWindow.isClosed())
            {
                return;
            }

            if (activeWindow.containsTouch(x, y))
            {
                activeWindow.handlePress(x, y);
                return;
            }
            else
            {
                activeWindow.releaseResources();
                activeWindow = null;
            }
        }

        // Only the first widget whose bounds contain the point gets the press. The two status
        // panels do not take input themselves; they play a sound and switch to a StatusScreen with
        // their own title.
        if (equipPanel.containsTouch(x, y))
        {
            equipPanel.handlePress(x, y);
        }
        else if (sidePanel.containsTouch(x, y))
        {
            sidePanel.handlePress(x, y);
        }
        else if (basicStatusPanel.containsTouch(x, y))
        {
            SoundEffects.playSound((byte) 4, 1);

            StatusScreen dialog = new StatusScreen("基础状态");
            GameMain.switchScene(dialog);
        }
        else if (specialStatusPanel.containsTouch(x, y))
        {
            SoundEffects.playSound((byte) 4, 1);

            StatusScreen dialog = new StatusScreen("特殊状态");
            GameMain.switchScene(dialog);
        }
        else
        {
            // On a press outside the other widgets, both extraPanel and itemGrid get it, and the
            // grid cell under the point, if there is one, is marked selected.
            extraPanel.handlePress(x, y);

            itemGrid.handlePress(x, y);

            Cell cell = itemGrid.cellAt(x, y);

            if (cell != null)
            {
                cell.setSelected(true);
            }
        }
    }

    @Override
    public void paint(Graphics g)
    {
        // Every widget is repositioned from getX and getTop on every frame. specialStatusPanel and
        // extraPanel take their position from the panel painted just before them, so moving
        // basicStatusPanel shifts all three.
        g.drawImage(background, getX() + 128, getTop() + 54, 3);

        itemGrid.setPosition(getX() + 612, getTop() + 432, 36);
        itemGrid.paint(g);

        equipPanel.setPosition(getX() + 32, getTop() + 112, 20);
        equipPanel.paint(g);

        sidePanel.setPosition(getLeft() - 16, getTop() + 96, 36 + 4);
        sidePanel.paint(g);

        basicStatusPanel.setPosition(getX() + 8, getTop() + 168, 20);
        basicStatusPanel.paint(g);

        specialStatusPanel.setPosition(basicStatusPanel.getLeft() + 4, basicStatusPanel.getTop(), 20);
        specialStatusPanel.paint(g);

        extraPanel.setPosition(specialStatusPanel.getLeft() + 4, specialStatusPanel.getTop(), 20);
        extraPanel.paint(g);

        // The active window is painted after everything else so that it draws on top.
        if (activeWindow != null)
        {
            activeWindow.paint(g);
        }

        // Readiness and tutorial flows are checked here, so a loader finishing takes effect on the
        // next paint.
        checkPendingOpen();
    }

    @Override
    public void handleRelease(int x, int y)
    {
        // Once past the window check, the release reaches all four widgets whatever its position;
        // the status panels never get releases.
        if (activeWindow != null)
        {
            if (!activeWindow.isClosed())
            {
                return;
            }

            activeWindow.handleRelease(x, y);
        }

        itemGrid.handleRelease(x, y);
        equipPanel.handleRelease(x, y);
        sidePanel.handleRelease(x, y);
        extraPanel.handleRelease(x, y);
    }

    @Override
    public void handleDrag(int x, int y)
    {
        if (activeWindow != null)
        {
            if (!activeWindow.isClosed())
            {
                return;
            }

            activeWindow.handleDrag(x, y);
        }

        // Only the item grid and the mercenary list receive drags.
        itemGrid.handleDrag(x, y);
        equipPanel.handleDrag(x, y);
    }

    @Override
    public boolean isVisible()
    {
        return ready;
    }

    @Override
    public void onDestroy()
    {
        // Each widget is checked for null before release. activeWindow and the background image
        // are not released here.
        if (equipPanel != null)
        {
            equipPanel.releaseResources();
        }

        if (itemGrid != null)
        {
            itemGrid.releaseResources();
        }

        if (sidePanel != null)
        {
            sidePanel.releaseResources();
        }

        if (basicStatusPanel != null)
        {
            basicStatusPanel.releaseResources();
        }

        if (specialStatusPanel != null)
        {
            specialStatusPanel.releaseResources();
        }

        if (extraPanel != null)
        {
            extraPanel.releaseResources();
        }
    }
}
