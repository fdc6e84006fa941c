package app.quest;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataReader;
import app.model.item.Item;
import app.data.quest.QuestObjective;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

/**
 * Parses the quest-details reply requested by TaskLoader into that loader's QuestData, using the
 * same field order as TaskInfoReader. On success it hands the quest to the panel through setTask
 * and then marks the loader ready, which lets TransferPanel drop its loading overlay. On failure
 * it shows a message and closes the panel. In both cases it unregisters itself.
 */
class TaskLoadHandler
implements PacketHandler {
    final TaskLoader loader;

    TaskLoadHandler(TaskLoader taskLoader) {
        this.loader = taskLoader;
    }

    @Override
    public String getMessageId() {
        // Listens on message id 137.
        return String.valueOf(137);
    }

    @Override
    public void handle(ByteArrayInputStream byteArrayInputStream) {
        try {
            DataReader dataReader = new DataReader(byteArrayInputStream);
            // The kind read here later picks the objective layout, so reading it first is
            // required.
            this.loader.task.setKind(dataReader.readByte());
            this.loader.task.setStatus(dataReader.readByte());
            this.loader.task.setId(dataReader.readInt());
            this.loader.task.setName(dataReader.readUTF());
            this.loader.task.setDescription(dataReader.readUTF());
            this.loader.task.setTargetName(dataReader.readUTF());
            this.loader.task.setDelivererName(dataReader.readUTF());
            this.loader.task.setDifficulty(dataReader.readByte());
            this.loader.task.setRepeatable(dataReader.readBoolean());
            this.loader.task.setCompleted(dataReader.readBoolean());
            this.loader.task.setExp(dataReader.readInt());
            this.loader.task.setMoney(dataReader.readInt());
            this.loader.task.setGems(dataReader.readInt());
            this.loader.task.setPrestige(dataReader.readInt());
            this.loader.task.setHint(dataReader.readUTF());
            // The count is a signed byte. Values 0 to 127 give that many items, and a higher byte
            // turns negative and throws, which sends control to the failure branch.
            int itemCount = dataReader.readByte();
            this.loader.task.fixedRewards = new Item[itemCount];
            int itemIndex = 0;
            // Each reward item is read as int id, byte type, UTF name, int count, byte grade, then
            // unsigned quality and level bytes.
            while (itemIndex < this.loader.task.fixedRewards.length) {
                Item item = new Item();
                item.setId(dataReader.readInt());
                item.setType(dataReader.readByte());
                item.setName(dataReader.readUTF());
                item.setCount(dataReader.readInt());
                item.setGrade(dataReader.readByte());
                // The & 255 mask turns a raw byte of -1 into 255 rather than -1.
                item.setQuality(dataReader.readByte() & 255);
                item.setLevel(dataReader.readByte() & 255);
                // Item.refresh runs once per item, after all its fields are filled in.
                item.refresh();
                this.loader.task.fixedRewards[itemIndex] = item;
                ++itemIndex;
            }
            // The choice rewards follow the fixed rewards directly, with the same per-item layout.
            itemCount = dataReader.readByte();
            this.loader.task.choiceRewards = new Item[itemCount];
            itemIndex = 0;
            while (itemIndex < this.loader.task.choiceRewards.length) {
                Item item = new Item();
                item.setId(dataReader.readInt());
                item.setType(dataReader.readByte());
                item.setName(dataReader.readUTF());
                item.setCount(dataReader.readInt());
                item.setGrade(dataReader.readByte());
                item.setQuality(dataReader.readByte() & 255);
                item.setLevel(dataReader.readByte() & 255);
                item.refresh();
                this.loader.task.choiceRewards[itemIndex] = item;
                ++itemIndex;
            }
            // the layout of the objective data depends on the quest type
            readObjectives : switch (this.loader.task.getKind()) {
                // Kind 1 makes one objective with a total of 1. A true flag sets progress to 1,
                // and a false flag leaves progress unset.
                case 1: {
                    QuestObjective objective = new QuestObjective();
                    objective.setText(dataReader.readUTF());
                    objective.setShowCount(true);
                    objective.setTotal(1);
                    if (dataReader.readBoolean()) {
                        objective.setProgress(objective.getTotal());
                    }
                    this.loader.task.objectives.addElement(objective);
                    break;
                }
                case 2: {
                    QuestObjective objective = new QuestObjective();
                    objective.setText(dataReader.readUTF());
                    objective.setTotal(1);
                    // Kind 2 always sets progress, to 1 when the flag is true and to 0 when it is
                    // false.
                    objective.setProgress(dataReader.readBoolean() ? objective.getTotal() : 0);
                    objective.setShowCount(true);
                    this.loader.task.objectives.addElement(objective);
                    break;
                }
                case 3: {
                    // Kind 3 reads a count, and for each objective two strings that are joined as
                    // its text, then unsigned total and progress. Bytes 4 and 1 read as 1 of 4.
                    byte count = dataReader.readByte();
                    int index = 0;
                    while (true) {
                        // Leaving through the labelled break ends the whole switch, so no reading
                        // falls through into case 4.
                        if (index >= count) break readObjectives;
                        QuestObjective objective = new QuestObjective();
                        objective.setText(dataReader.readUTF() + dataReader.readUTF());
                        objective.setTotal(dataReader.readByte() & 255);
                        objective.setProgress(dataReader.readByte() & 255);
                        objective.setShowCount(true);
                        this.loader.task.objectives.addElement(objective);
                        ++index;
                    }
                }
                case 4: {
                    byte count = dataReader.readByte();
                    int index = 0;
                    while (true) {
                        if (index >= count) break readObjectives;
                        QuestObjective objective = new QuestObjective();
                        objective.setText(dataReader.readUTF());
                        // In kind 4, the first int after each text is read only to skip it. Total
                        // and progress are full ints, and show-count is not set.
                        dataReader.readInt();
                        objective.setTotal(dataReader.readInt());
                        objective.setProgress(dataReader.readInt());
                        this.loader.task.objectives.addElement(objective);
                        ++index;
                    }
                }
                case 5: {
                    QuestObjective objective = new QuestObjective();
                    objective.setText(dataReader.readUTF());
                    // Kind 5 reads progress before total. A true flag replaces progress with the
                    // total, so 2, 8 and true give 8 of 8. Any other kind reads no objective data.
                    objective.setProgress(dataReader.readByte() & 255);
                    objective.setTotal(dataReader.readByte() & 255);
                    if (dataReader.readBoolean()) {
                        objective.setProgress(objective.getTotal());
                    }
                    this.loader.task.objectives.addElement(objective);
                    break;
                }
            }
            // setTask runs before ready is set. clearOverlay removes the overlay only when a task
            // is present, so this order lets the panel show the quest instead of closing.
            this.loader.panel.setTask(this.loader.task);
            this.loader.ready = true;
            dataReader.close();
        }
        catch (Exception exception) {
            exception.printStackTrace();
            // On failure a message is shown and refresh removes the panel. ready stays false, so
            // the overlay never clears.
            GameUtil.showMessage("\u4efb\u52a1\u4fe1\u606f\u5f02\u5e38", 1);
            this.loader.panel.refresh();
        }
        // Always runs, so a later request has to register a fresh handler.
        GameMain.loader.unregisterHandler(this.getMessageId());
    }
}
