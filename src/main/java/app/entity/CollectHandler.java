/*
 * Handles message 93, the server's reply to a gather attempt, whose first byte is a status code.
 * Status 0 carries the gathered item's name, count, icon, experience and color, and plays a pickup
 * effect on the first selected object through SceneController.eventDispatcher with
 * SceneController.minimap as listener. Most other codes only show a fixed dialog through
 * owner.showDialog. Codes 7 and 9 also float a "271.png" hint over the map object stored under
 * "caijin" when both it and the first selected object have kind 10, 13 or 15. Only the first
 * element of owner.selectedItems is ever inspected.
 */
package app.entity;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import app.game.Announcer;
import data.stream.DataReader;
import app.model.AttributeNames;
import net.valroza.PacketHandler;
import sprite2.Renderable;
import ui.field.Actor;
import ui.field.BaseNode;
import ui.field.Fortress;
import ui.field.GatherTask;
import sprite2.SmokeSprite;
import game.sprite.Sprite;
import game.sprite.UnlockEffect;

public class CollectHandler implements PacketHandler
{
	/**
	 * The scene whose selection, map view and dialogs every branch reads or drives.
	 */
	final SceneController owner;
	public CollectHandler(SceneController owner)
	{
		this.owner = owner;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(93);
    }

    @Override
    public void handle(ByteArrayInputStream bis) {
        // bis.read() returns the status as 0–255, or -1 at end of stream; values with no case,
        // such as 3 or -1, are ignored without any dialog.
        switch (bis.read()) {
            case 0:
                // The reader wraps the same stream, so it continues just after the status byte.
                DataReader reader = new DataReader(bis);

                try {
                    String name = reader.readUTF();
                    byte count = reader.readByte();
                    int icon = reader.readInt();
                    int exp = reader.readInt();
                    byte color = reader.readByte();
                    // Kinds 4 and 7 are cast to Actor here, while the later check casts kinds 10,
                    // 13 and 15 to GatherTask, so at most one of the two blocks runs for a given
                    // selection.
                    if (owner.selectedItems.size() > 0) {
                        BaseNode br = (BaseNode) owner.selectedItems.elementAt(0);
                        if ((br.getKind() == 4) || (br.getKind() == 7)) {
                            // A smoke sprite sized and placed like the selected object is attached
                            // to that object and is also handed to the effect.
                            SmokeSprite smoke = new SmokeSprite(br.getSize(), br.getState());
                            ((Actor) br).setPlayer(smoke);

                            // The label is char 164, the color code for color, the name, char 164,
                            // "ffffff", '×' and the count; for name "Herb" and count 3 it ends in
                            // "Herb", char 164, "ffffff×3".
                            UnlockEffect effect = new UnlockEffect(icon, new StringBuilder(String.valueOf((char) 164)).append(AttributeNames.getColorCode(color)).append(
                                    name).append((char) 164).append("ffffff").append('×').append(count).toString(), br
                                    .getState(), br.getSize(), br.getState(), smoke);

                            ((Actor) br).render(effect);
                            // The effect is shifted by -75 on the y axis before it is queued with
                            // the dispatcher.
                            effect.setYOffset(-75);
                            SceneController.eventDispatcher.addSprite(effect);
                            effect.setListener(SceneController.minimap);
                            // The icon becomes a file name, so icon 12 gives "12.png"; the 5 is
                            // passed through unchanged.
                            effect.setPayload(icon + ".png", name, count, 5, color);
                            // Experience is announced only when positive; 0 or a negative value
                            // shows nothing.
                            if (exp > 0) {
                                Announcer.showExperience(exp);
                            }

                        }

                    }

                    // The size check is repeated so an empty selection skips this block; each
                    // getKind call re-reads the same first element.
                    if ((owner.selectedItems.size() > 0) && ((((Renderable) owner.selectedItems.elementAt(0)).getKind() == 10) || (((Renderable) owner.selectedItems.elementAt(0)).getKind() == 13) || (((Renderable) owner.selectedItems.elementAt(0)).getKind() == 15))) {

                        BaseNode br = (BaseNode) owner.selectedItems.elementAt(0);
                        SmokeSprite gatherSmokeSprite = new SmokeSprite(br.getSize(), br.getState());
                        ((GatherTask) br).setPlayer(gatherSmokeSprite);

                        UnlockEffect effect = new UnlockEffect(icon, new StringBuilder(String.valueOf((char) 164)).append(AttributeNames.getColorCode(color)).append(
                                name).append((char) 164).append("ffffff").append('×').append(count).toString(), br
                                .getState(), br.getSize(), br.getState(), gatherSmokeSprite);

                        ((GatherTask) br).render(effect);
                        ((GatherTask) owner.selectedItems.elementAt(0)).setCaijinName(icon, name);
                        effect.setYOffset(-75);
                        SceneController.eventDispatcher.addSprite(effect);
                        effect.setListener(SceneController.minimap);
                        effect.setPayload(icon + ".png", name, count, 5, color);
                        if (exp > 0) {
                            Announcer.showExperience(exp);
                        }
                    }
                } catch (IOException e) {
                    // Read failures and runtime failures, such as a ClassCastException from the
                    // casts, are printed and the rest of the handling is dropped; steps already
                    // done, such as an attached smoke sprite, are not undone.
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                // Codes 1, 2, 4, 5, 6, 8 and 10 only show a fixed message; the last byte argument
                // is 1 for codes 1, 2 and 4 and 3 for every other dialog here.
                owner.showDialog("已经被采光了！", null, (byte) 3, (byte) 1);
                break;
            case 2:
                owner.showDialog("距离太远！", null, (byte) 3, (byte) 1);
                break;
            case 4:
                owner.showDialog("物品栏已满！", null, (byte) 3, (byte) 1);
                break;
            case 5:
                owner.showDialog("采集等级不够！", null, (byte) 3, (byte) 3);
                break;
            case 6:
                owner.showDialog("什么也没采到！", null, (byte) 3, (byte) 3);
                break;
            case 7:
                owner.showDialog("没有钥匙开启！", null, (byte) 3, (byte) 3);

                // The hint is tied to the map object under key "caijin", not to the selection, and
                // is skipped when no such object exists.
                if (owner.mapView.getObjects().containsKey("caijin")) {

                    Fortress f = (Fortress) owner.mapView.getObjects().get("caijin");

                    // && binds tighter than ||, so this returns unless the selection is non-empty
                    // and both f and the first selected object have kind 10, 13 or 15; returning
                    // here ends the handler just as break would.
                    if (((f.getKind() != 10) && (f.getKind() != 13) && (f.getKind() != 15)) || (owner.selectedItems.isEmpty()) || (((Renderable) owner.selectedItems.firstElement()).getKind() != 10) && (((Renderable) owner.selectedItems.firstElement()).getKind() != 13) && (((Renderable) owner.selectedItems.firstElement()).getKind() != 15)) {
                        return;
                    }


                    Renderable br = (Renderable) owner.selectedItems.firstElement();
                    // The hint uses the fixed image "271.png" and a fixed text, takes its position
                    // from the selected object and is attached to f; unlike the gather effect it
                    // is queued through owner.addSprite.
                    UnlockEffect effect = new UnlockEffect("271.png", (byte) 2, "需要钥匙开启！", br.getState(), br.getSize(), 0, null, f);
                    effect.setYOffset(-75);
                    owner.addSprite((Sprite) effect);
                }

                break;
            case 8:
                owner.showDialog("精力不足！", null, (byte) 3, (byte) 3);

                break;
            case 9:
                try {
                    DataReader r = new DataReader(bis);
                    // Status 9 carries its own UTF text, which is shown in the dialog and reused
                    // as the hint text below.
                    String s = r.readUTF();
                    owner.showDialog(s, null, (byte) 3, (byte) 3);

                    // Same kind checks and hint as status 7, but with the server's text.
                    if (owner.mapView.getObjects().containsKey("caijin")) {
                        Fortress f = (Fortress) owner.mapView.getObjects().get("caijin");
                        if (((f.getKind() != 10) && (f.getKind() != 13) && (f.getKind() != 15)) || (owner.selectedItems.isEmpty()) || (((Renderable) owner.selectedItems.firstElement()).getKind() != 10) && (((Renderable) owner.selectedItems.firstElement()).getKind() != 13) && (((Renderable) owner.selectedItems.firstElement()).getKind() != 15)) {
                            return;
                        }

                        Renderable br = (Renderable) owner.selectedItems.firstElement();
                        UnlockEffect effect = new UnlockEffect("271.png", (byte) 2, s, br
                                .getState(), br.getSize(), 0, null, f);
                        effect.setYOffset(-75);
                        owner.addSprite((Sprite) effect);
                    }
                } catch (IOException ex) {
                    // If the text cannot be read, neither the dialog nor the hint appears.
                    ex.printStackTrace();
                }
                break;

            case 10:
                owner.showDialog("该植物尚在保护时间！", null, (byte) 3, (byte) 3);
                break;

        }
	}
}
