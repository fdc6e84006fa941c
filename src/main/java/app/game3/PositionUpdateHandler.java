/*
 * Handles message id 119, which brings the local party in line with a server list of member ids
 * and kinds. With no party it stops after the count byte. Otherwise it first gives every matching
 * member the listed kind and a fresh action. For a list whose size is not 1 and whose first id is
 * the current leader, listed members are refreshed from scene actors and placed in the actor
 * table, and unlisted members are removed. A mismatched leader or a one-entry list instead removes
 * the leader. The listed members are then gathered into a new PartyManager. Any exception,
 * including a malformed body, is only printed.
 */
package app.game3;

import java.io.ByteArrayInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import ad.party.PartyManager;
import app.lookup.ActionFactory;
import app.lookup.ActionHolder;
import data.stream.DataReader;
import net.valroza.PacketHandler;

public class PositionUpdateHandler implements PacketHandler {
    final GameScreen game;

    public PositionUpdateHandler(GameScreen g) {
        game = g;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(119);
    }

    @Override
    public void handle(ByteArrayInputStream body) {
        DataReader dr = new DataReader(body);
        try {
            byte partyCount = dr.readByte();
            if (GameScreen.world.party == null) {
                return;
            } else {
                // Parallel arrays: index k pairs an id with its kind. A negative count throws here
                // and ends in the catch.
                int[] serverIds = new int[partyCount];
                byte[] serverKinds = new byte[partyCount];

                for (byte i = 0; i < partyCount; i++) {
                    serverIds[i] = dr.readInt();
                    serverKinds[i] = dr.readByte();
                }

                for (byte m = 0; m < GameScreen.world.party.getMemberCount(); m = (byte) (m + 1)) {
                    // Member ids are strings parsed as ints; the first matching server entry wins
                    // because of the break.
                    int memberId = Integer.parseInt(GameScreen.world.party.getMemberId(m));
                    for (int k = 0; k < serverIds.length; k++) {
                        if (memberId == serverIds[k]) {
                            GameScreen.world.party.getMemberAt(m).type = serverKinds[k];
                            GameScreen.world.party.getMemberAt(m).setAction(new ActionHolder(ActionFactory.create(serverKinds[k])));
                            // Kind 12 gets its new action unpaused; other kinds are left as
                            // ActionFactory created them.
                            if (12 == serverKinds[k]) {
                                GameScreen.world.party.getMemberAt(m).getAction().getAction().setPaused(false);
                            }
                            break;
                        }
                    }
                }

                // Collects current member ids, each as both key and value, only when the list has
                // more than one entry. Listed ids are removed from it below, leaving the members
                // the server dropped; e.g. party {10, 11, 12} with list {10, 12} leaves {11}.
                Hashtable<String, String> oldIds = new Hashtable<>();
                if (partyCount > 1) {
                    for (byte i = 0; i < GameScreen.world.party.getMemberCount(); i = (byte) (i + 1)) {
                        oldIds.put(GameScreen.world.party.getMemberId(i), GameScreen.world.party.getMemberId(i));
                    }
                }

                if (partyCount != 1) {
                    // A count of 0 also reaches here; serverIds[0] then throws and the catch
                    // prints it.
                    if (GameScreen.world.party.getMemberAt(0).id == serverIds[0]) {
                        for (int i = 0; i < serverIds.length; i++) {
                            String idStr = String.valueOf(serverIds[i]);
                            oldIds.remove(idStr);

                            // When a scene actor holds this id, the party member copies its type,
                            // tile, count, mapId and positive offsets, gets an action for that
                            // type and replaces the actor in the table.
                            if (game.sceneController.getActors().containsKey(idStr)) {
                                GameScreen.world.party.getMember(idStr).type = game.sceneController.getActor(idStr).type;
                                GameScreen.world.party.getMember(idStr).tileY = game.sceneController.getActor(idStr).tileY;
                                GameScreen.world.party.getMember(idStr).tileX = game.sceneController.getActor(idStr).tileX;
                                // The pixel position is the tile times 48, e.g. tile 2 gives 96.
                                GameScreen.world.party.getMember(idStr).pixelX = GameScreen.world.party.getMember(idStr).tileX * 48;
                                GameScreen.world.party.getMember(idStr).pixelY = GameScreen.world.party.getMember(idStr).tileY * 48;
                                GameScreen.world.party.getMember(idStr).count = game.sceneController.getActor(idStr).count;
                                GameScreen.world.party.getMember(idStr).mapId = game.sceneController.getActor(idStr).mapId;
                                // Offsets are copied only when positive, so a zero or negative
                                // actor offset keeps the member's own value.
                                if (game.sceneController.getActor(idStr).offsetX > 0) {
                                    GameScreen.world.party.getMember(idStr).offsetX = game.sceneController.getActor(idStr).offsetX;
                                }
                                if (game.sceneController.getActor(idStr).offsetY > 0) {
                                    GameScreen.world.party.getMember(idStr).offsetY = game.sceneController.getActor(idStr).offsetY;
                                }

                                GameScreen.world.party.getMember(idStr).setAction(new ActionHolder(ActionFactory.create(game.sceneController.getActor(idStr).type)));
                                // Removing before putting leaves the party member object, not the
                                // old actor, under this key.
                                game.sceneController.getActors().remove(idStr);
                                game.sceneController.getActors().put(idStr, GameScreen.world.party.getMember(idStr));
                                if (12 == GameScreen.world.party.getMember(idStr).type) {
                                    GameScreen.world.party.getMember(idStr).getAction().getAction().setPaused(false);
                                }
                            } else {
                                // Without a scene actor the member is still put into the actor
                                // table, under the same key.
                                game.sceneController.getActors().remove(idStr);
                                game.sceneController.getActors().put(idStr, GameScreen.world.party.getMember(idStr));
                            }
                        }

                        for (Enumeration removed = oldIds.elements(); removed.hasMoreElements(); ) {
                            String removedId = (String) removed.nextElement();
                            int removedInt = Integer.parseInt(removedId);
                            // Each leftover id is removed with the leader's id as the first
                            // argument.
                            GameScreen.world.party.removeMember(GameScreen.world.party.getMemberAt(0).id, removedInt, GameScreen.world, game.sceneController.roleManager, true, game.sidePanel.getTeamPanel());
                        }
                    } else {
                        // When the first listed id is not the leader, removeMember is called with
                        // the leader id in both id positions.
                        GameScreen.world.party.removeMember(GameScreen.world.party.getMemberAt(0).id, GameScreen.world.party.getMemberAt(0).id, GameScreen.world, game.sceneController.roleManager, true, game.sidePanel.getTeamPanel());
                    }
                    // The new party copies slotFlags and adds members in server order, each with
                    // its sprite rebuilt and moveX and moveY set to 0. Every listed member is then
                    // pointed at it with setParty.
                    PartyManager newParty = new PartyManager();
                    newParty.slotFlags = GameScreen.world.party.slotFlags;
                    for (int i = 0; i < serverIds.length; i++) {
                        newParty.addMember(GameScreen.world.party.getMember(String.valueOf(serverIds[i])));
                        GameScreen.world.party.getMember(String.valueOf(serverIds[i])).rebuildSprite();
                        GameScreen.world.party.getMember(String.valueOf(serverIds[i])).moveX = 0;
                        GameScreen.world.party.getMember(String.valueOf(serverIds[i])).moveY = 0;
                    }

                    for (int i = 0; i < newParty.getMemberCount(); i++) {
                        newParty.getMemberAt(i).setParty(newParty);
                    }
                } else {
                    if (GameScreen.world.party != null) {
                        // A one-entry list also removes the leader with its own id in both
                        // positions.
                        GameScreen.world.party.removeMember(GameScreen.world.party.getMemberAt(0).id, GameScreen.world.party.getMemberAt(0).id, GameScreen.world, game.sceneController.roleManager, true, game.sidePanel.getTeamPanel());
                    }
                }

                if (GameScreen.world.party == null) {
                    // The layout is redone only when world.party is null at this point.
                    GameScreen.world.layoutChildren();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
