package app.game3;

import java.io.ByteArrayInputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import ad.party.PartyManager;
import app.lookup.ActionFactory;
import app.lookup.ActionHolder;
import data.stream.DataReader;
import net.valroza.PacketHandler;

/**
 * Applies the server's party list to the local party: updates member kinds, copies looks from map
 * actors, drops members the server no longer lists, and rebuilds the party in server order.
 */
public class PositionUpdateHandler implements PacketHandler {
    final GameScreen game;

    public PositionUpdateHandler(GameScreen g) {
        game = g;
    }

    @Override
    public String getMessageId() {
        // The dispatch key is the decimal string "119", not the number.
        return String.valueOf(119);
    }

    @Override
    public void handle(ByteArrayInputStream body) {
        DataReader dr = new DataReader(body);
        try {
            // This count byte is consumed even when there is no party; the rest of the body is
            // then left unread.
            byte partyCount = dr.readByte();
            if (GameScreen.player.party == null) {
                return;
            } else {
                int[] serverIds = new int[partyCount];
                byte[] serverKinds = new byte[partyCount];

                // Wire layout: partyCount pairs of (int id, byte kind).
                for (byte i = 0; i < partyCount; i++) {
                    serverIds[i] = dr.readInt();
                    serverKinds[i] = dr.readByte();
                }

                // Member ids are stored as strings, so they are parsed to compare with the ints
                // from the wire.
                for (byte m = 0; m < GameScreen.player.party.getMemberCount(); m = (byte) (m + 1)) {
                    int memberId = Integer.parseInt(GameScreen.player.party.getMemberId(m));
                    for (int k = 0; k < serverIds.length; k++) {
                        if (memberId == serverIds[k]) {
                            GameScreen.player.party.getMemberAt(m).kind = serverKinds[k];
                            GameScreen.player.party.getMemberAt(m).setAction(new ActionHolder(ActionFactory.create(serverKinds[k])));
                            if (12 == serverKinds[k]) {
                                GameScreen.player.party.getMemberAt(m).behavior().getStore().setEnabled(true);
                            }
                            // Only the first matching server entry is applied, so a duplicate id
                            // later in the list is ignored here.
                            break;
                        }
                    }
                }

                // Holds every current member id; ids the server still lists are removed below, and
                // whatever is left gets removed from the party.
                Hashtable<String, String> oldIds = new Hashtable<>();
                if (partyCount > 1) {
                    for (byte i = 0; i < GameScreen.player.party.getMemberCount(); i = (byte) (i + 1)) {
                        oldIds.put(GameScreen.player.party.getMemberId(i), GameScreen.player.party.getMemberId(i));
                    }
                }

                if (partyCount != 1) {
                    // This branch runs only when the server's first id is the current first
                    // member; otherwise the current first member is removed instead.
                    if (GameScreen.player.party.getMemberAt(0).id == serverIds[0]) {
                        for (int i = 0; i < serverIds.length; i++) {
                            String idStr = String.valueOf(serverIds[i]);
                            oldIds.remove(idStr);

                            // When a map actor with this id exists, its looks are copied onto the
                            // party member.
                            if (game.mapLayer.getActors().containsKey(idStr)) {
                                GameScreen.player.party.getMember(idStr).kind = game.mapLayer.getActor(idStr).kind;
                                GameScreen.player.party.getMember(idStr).tileHeight = game.mapLayer.getActor(idStr).tileHeight;
                                GameScreen.player.party.getMember(idStr).tileWidth = game.mapLayer.getActor(idStr).tileWidth;
                                // Pixel size is tiles times 48, e.g. 2 tiles wide gives 96 pixels.
                                GameScreen.player.party.getMember(idStr).pixelWidth = GameScreen.player.party.getMember(idStr).tileWidth * 48;
                                GameScreen.player.party.getMember(idStr).pixelHeight = GameScreen.player.party.getMember(idStr).tileHeight * 48;
                                GameScreen.player.party.getMember(idStr).setSpriteId(game.mapLayer.getActor(idStr).spriteId);
                                GameScreen.player.party.getMember(idStr).baseSprite = game.mapLayer.getActor(idStr).spriteId;
                                // Offsets are copied only when positive; zero or negative keeps
                                // the member's own offset.
                                if (game.mapLayer.getActor(idStr).offsetX > 0) {
                                    GameScreen.player.party.getMember(idStr).offsetX = game.mapLayer.getActor(idStr).offsetX;
                                }
                                if (game.mapLayer.getActor(idStr).offsetY > 0) {
                                    GameScreen.player.party.getMember(idStr).offsetY = game.mapLayer.getActor(idStr).offsetY;
                                }

                                GameScreen.player.party.getMember(idStr).setAction(new ActionHolder(ActionFactory.create(game.mapLayer.getActor(idStr).kind)));
                                // After this the map entry and the party entry are the same
                                // object.
                                game.mapLayer.getActors().remove(idStr);
                                game.mapLayer.getActors().put(idStr, GameScreen.player.party.getMember(idStr));
                                if (12 == GameScreen.player.party.getMember(idStr).kind) {
                                    GameScreen.player.party.getMemberAt(i).behavior().getStore().setEnabled(true);
                                }
                            } else {
                                game.mapLayer.getActors().remove(idStr);
                                game.mapLayer.getActors().put(idStr, GameScreen.player.party.getMember(idStr));
                            }
                        }

                        // Ids still here were not in the server list.
                        for (Enumeration removed = oldIds.elements(); removed.hasMoreElements(); ) {
                            String removedId = (String) removed.nextElement();
                            int removedInt = Integer.parseInt(removedId);
                            GameScreen.player.party.removeMember(GameScreen.player.party.getMemberAt(0).id, removedInt, GameScreen.player, game.mapLayer.roleManager, true, game.sidePanel.getState());
                        }
                    } else {
                        GameScreen.player.party.removeMember(GameScreen.player.party.getMemberAt(0).id, GameScreen.player.party.getMemberAt(0).id, GameScreen.player, game.mapLayer.roleManager, true, game.sidePanel.getState());
                    }
                    // The new party takes members in server order and keeps the old slotFlags;
                    // members are looked up in the old party by id.
                    PartyManager newParty = new PartyManager();
                    newParty.slotFlags = GameScreen.player.party.slotFlags;
                    for (int i = 0; i < serverIds.length; i++) {
                        newParty.addMember(GameScreen.player.party.getMember(String.valueOf(serverIds[i])));
                        // Sprite is reset to the current one and any pending movement is cleared.
                        GameScreen.player.party.getMember(String.valueOf(serverIds[i])).baseSprite = GameScreen.player.party.getMember(String.valueOf(serverIds[i])).spriteId;
                        GameScreen.player.party.getMember(String.valueOf(serverIds[i])).moveX = 0;
                        GameScreen.player.party.getMember(String.valueOf(serverIds[i])).moveY = 0;
                    }

                    // Each member is pointed at the new party.
                    for (int i = 0; i < newParty.getMemberCount(); i++) {
                        newParty.getMemberAt(i).setParty(newParty);
                    }
                } else {
                    if (GameScreen.player.party != null) {
                        GameScreen.player.party.removeMember(GameScreen.player.party.getMemberAt(0).id, GameScreen.player.party.getMemberAt(0).id, GameScreen.player, game.mapLayer.roleManager, true, game.sidePanel.getState());
                    }
                }

                // The party was non-null on entry, so a null here can only follow from the
                // removals above.
                if (GameScreen.player.party == null) {
                    GameScreen.player.initParty();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }
}
