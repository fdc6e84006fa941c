/*
 * Reads a quest-details reply into its owner's QuestData. The field order is fixed: header fields,
 * rewards and quest texts, then two counted item lists (fixed and choice rewards), then objective
 * data whose layout depends on the quest kind read first. Once everything is parsed it sets the
 * owner's responded flag. It always unregisters itself at the end.
 */
package app.quest;

import app.game2.GameMain;
import data.stream.DataReader;
import app.model.item.Item;
import app.data.quest.QuestObjective;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class TaskInfoReader
implements PacketHandler {
    final QuestRequest owner;

    TaskInfoReader(QuestRequest questRequest) {
        this.owner = questRequest;
    }

    @Override
    public String getMessageId() {
        // Registered under message id 137.
        return String.valueOf(137);
    }

    @Override
    public void handle(ByteArrayInputStream byteArrayInputStream) {
        try {
            DataReader dataReader = new DataReader(byteArrayInputStream);
            // The kind is read first because the switch at the end uses it to pick the objective
            // layout.
            this.owner.quest.setKind(dataReader.readByte());
            this.owner.quest.setStatus(dataReader.readByte());
            this.owner.quest.setId(dataReader.readInt());
            this.owner.quest.setName(dataReader.readUTF());
            this.owner.quest.setDescription(dataReader.readUTF());
            this.owner.quest.setTargetName(dataReader.readUTF());
            this.owner.quest.setDelivererName(dataReader.readUTF());
            this.owner.quest.setDifficulty(dataReader.readByte());
            this.owner.quest.setRepeatable(dataReader.readBoolean());
            this.owner.quest.setCompleted(dataReader.readBoolean());
            this.owner.quest.setExp(dataReader.readInt());
            this.owner.quest.setMoney(dataReader.readInt());
            this.owner.quest.setGems(dataReader.readInt());
            this.owner.quest.setPrestige(dataReader.readInt());
            this.owner.quest.setHint(dataReader.readUTF());
            // readByte is signed. A count from 0 to 127 sizes the array directly, and 0 leaves it
            // empty. A byte above 127 becomes negative, makes the array allocation throw, and is
            // caught below with responded left false.
            int itemCount = dataReader.readByte();
            this.owner.quest.fixedRewards = new Item[itemCount];
            int itemIndex = 0;
            // Every item has the same layout: int id, byte type, UTF name, int count, byte grade,
            // and one unsigned byte each for quality and level.
            while (itemIndex < this.owner.quest.fixedRewards.length) {
                Item item = new Item();
                item.setId(dataReader.readInt());
                item.setType(dataReader.readByte());
                item.setName(dataReader.readUTF());
                item.setCount(dataReader.readInt());
                item.setGrade(dataReader.readByte());
                // Masking with 255 reads the byte as unsigned, so a raw byte of -56 becomes
                // quality 200.
                item.setQuality(dataReader.readByte() & 255);
                item.setLevel(dataReader.readByte() & 255);
                // refresh is called only after every field is set, so it sees the complete item.
                item.refresh();
                this.owner.quest.fixedRewards[itemIndex] = item;
                ++itemIndex;
            }
            // The choice-reward list reuses the counter variable and has the same item layout as
            // the fixed list.
            itemCount = dataReader.readByte();
            this.owner.quest.choiceRewards = new Item[itemCount];
            itemIndex = 0;
            while (itemIndex < this.owner.quest.choiceRewards.length) {
                Item item = new Item();
                item.setId(dataReader.readInt());
                item.setType(dataReader.readByte());
                item.setName(dataReader.readUTF());
                item.setCount(dataReader.readInt());
                item.setGrade(dataReader.readByte());
                item.setQuality(dataReader.readByte() & 255);
                item.setLevel(dataReader.readByte() & 255);
                item.refresh();
                this.owner.quest.choiceRewards[itemIndex] = item;
                ++itemIndex;
            }
            // the layout of the objective data depends on the quest type
            readObjectives : switch (this.owner.quest.getKind()) {
                // Kind 1 gives one objective with a total of 1. A true flag sets progress to 1;
                // otherwise progress is never set here.
                case 1: {
                    QuestObjective objective = new QuestObjective();
                    objective.setText(dataReader.readUTF());
                    objective.setShowCount(true);
                    objective.setTotal(1);
                    if (dataReader.readBoolean()) {
                        objective.setProgress(objective.getTotal());
                    }
                    this.owner.quest.objectives.addElement(objective);
                    break;
                }
                case 2: {
                    QuestObjective objective = new QuestObjective();
                    objective.setText(dataReader.readUTF());
                    objective.setTotal(1);
                    // Kind 2 is like kind 1 but always sets progress, to 1 or 0.
                    objective.setProgress(dataReader.readBoolean() ? objective.getTotal() : 0);
                    objective.setShowCount(true);
                    this.owner.quest.objectives.addElement(objective);
                    break;
                }
                case 3: {
                    // Kind 3 reads a count, then two strings joined into one text per objective.
                    // Total and progress are unsigned bytes, so bytes 5 and 2 give 2 of 5.
                    byte count = dataReader.readByte();
                    int index = 0;
                    while (true) {
                        // The labelled break leaves the whole switch, so kind 3 never falls into
                        // kind 4's reading even though its case has no plain break.
                        if (index >= count) break readObjectives;
                        QuestObjective objective = new QuestObjective();
                        objective.setText(dataReader.readUTF() + dataReader.readUTF());
                        objective.setTotal(dataReader.readByte() & 255);
                        objective.setProgress(dataReader.readByte() & 255);
                        objective.setShowCount(true);
                        this.owner.quest.objectives.addElement(objective);
                        ++index;
                    }
                }
                case 4: {
                    // Kind 4 objectives use full ints. One int per objective is read and thrown
                    // away only to keep the stream aligned. These objectives never get
                    // setShowCount.
                    byte count = dataReader.readByte();
                    int index = 0;
                    while (true) {
                        if (index >= count) break readObjectives;
                        QuestObjective objective = new QuestObjective();
                        objective.setText(dataReader.readUTF());
                        dataReader.readInt();
                        objective.setTotal(dataReader.readInt());
                        objective.setProgress(dataReader.readInt());
                        this.owner.quest.objectives.addElement(objective);
                        ++index;
                    }
                }
                case 5: {
                    QuestObjective objective = new QuestObjective();
                    objective.setText(dataReader.readUTF());
                    // Kind 5 sends progress before total. A true completion flag then overwrites
                    // progress with the total, so 3, 10 and true give 10 of 10.
                    objective.setProgress(dataReader.readByte() & 255);
                    objective.setTotal(dataReader.readByte() & 255);
                    if (dataReader.readBoolean()) {
                        objective.setProgress(objective.getTotal());
                    }
                    this.owner.quest.objectives.addElement(objective);
                    break;
                }
            }
            // Set only after the whole reply parsed. Any exception skips this line, so the owner
            // is not marked as responded.
            this.owner.responded = true;
            dataReader.close();
        }
        catch (Exception exception) {
            exception.printStackTrace();
        }
        // Outside the try block, so the handler is removed even when parsing failed.
        GameMain.loader.unregisterHandler(this.getMessageId());
    }
}
