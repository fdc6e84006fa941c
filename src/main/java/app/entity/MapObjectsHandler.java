/*
 * Handles message 26, the full data for one actor the owner already knows. The actor's own read
 * consumes its fields first, then a party byte decides what follows: 1 gives a list of members
 * that are created or moved and joined into one PartyManager held by the first listed member, and
 * 2 gives one extra role, created with a badge if absent. Afterwards it may start a tutorial step
 * and asks the trade manager, if any, to try a path to the actor. Messages for unknown actors are
 * not parsed; both streams are closed instead.
 */
package app.entity;

import java.io.ByteArrayInputStream;

import app.tutorial.GameSettings;
import app.tutorial.guide.TutorialRunner;
import app.tutorial.step.flow.guide.TutorialStep;
import app.entity.badge.Badge;
import ad.party.PartyManager;
import data.stream.DataReader;
import net.valroza.PacketHandler;

public class MapObjectsHandler implements PacketHandler
{
	final SceneController owner;
	
	public MapObjectsHandler(SceneController owner)
	{
		this.owner = owner;
    }

    @Override
    public String getMessageId() {
        return String.valueOf(26);
    }

    @Override
    public void handle(ByteArrayInputStream bis) {
        DataReader reader = new DataReader(bis);

        try {
            int actorId = reader.readInt();

            if (owner.getActors().containsKey(String.valueOf(actorId))) {
                // read must consume exactly the actor's own fields, because the party byte is read
                // right after it from the same reader.
                owner.getActor(String.valueOf(actorId)).read(reader);
                owner.getActor(String.valueOf(actorId)).setIcon(owner.shadowImage);

                byte is_party = reader.readByte();
                String[] keys;
                if (is_party == 1) {
                    byte count = reader.readByte();
                    // A negative count throws when the array is made; the catch below prints it
                    // and the party data is dropped.
                    keys = new String[count];

                    // the first member's party is shared by all listed members
                    for (byte i = 0; i < keys.length; i = (byte) (i + 1)) {
                        int partyId = reader.readInt();
                        keys[i] = String.valueOf(partyId);
                        // Row and column arrive unsigned with y first, while Creature takes x
                        // before y.
                        int y2 = reader.readByte() & 0xFF;
                        int x2 = reader.readByte() & 0xFF;
                        byte d2 = reader.readByte();
                        if (!owner.actorsById.containsKey(keys[i])) {
                            owner.actorsById.put(keys[i], new Creature(partyId, x2, y2, d2));
                            owner.getActor(keys[i]).setIcon(owner.shadowImage);
                        } else {
                            // Known members are moved rather than recreated, with the direction
                            // byte passed for both last arguments.
                            owner.getActor(keys[i]).place(x2, y2, d2, d2);
                        }
                        // The PartyManager is created on the first member once and reused for
                        // every later member of the list.
                        if (owner.getActor(keys[0]).party == null) {
                            owner.getActor(keys[0]).party = new PartyManager();
                        }

                        owner.getActor(keys[0]).party.addMemberByKey(keys[i], owner.actorsById);
                        // Member 0 already holds the manager, so only the others are given the
                        // reference.
                        if (i != 0) {
                            owner.getActor(keys[i]).setParty(owner.getActor(keys[0]).party);
                        }
                    }

                    owner.getActor(keys[0]).setBadge(new Badge());
                } else if (is_party == 2) {

                    int role_id = reader.readInt();
                    int y2 = reader.readByte() & 0xFF;
                    int x2 = reader.readByte() & 0xFF;
                    byte d3 = reader.readByte();
                    String rid_key = String.valueOf(role_id);
                    // An existing role is left untouched: it is neither moved nor given a badge.
                    if (!owner.actorsById.containsKey(rid_key)) {
                        Creature creature = new Creature(role_id, x2, y2, d3);
                        owner.actorsById.put(rid_key, creature);
                        owner.getActor(rid_key).setIcon(owner.shadowImage);
                        owner.getActor(rid_key).setBadge(new Badge());
                    }
                }

                // The tutorial step starts only when the tutorial and its step 0 are enabled and
                // the runner is at step 6.
                if ((GameSettings.isTutorialOn()) && (GameSettings.isStepEnabled((byte) 0))) {
                    switch (TutorialRunner.currentStep) {
                        case 6:
                            TutorialRunner.start(new TutorialStep(owner));
                    }

                }

                // Runs on every parsed message while a trade manager exists, passing the id of the
                // actor just updated.
                if (owner.tradeManager != null) {
                    owner.tradeManager.tryStartPath(
                            actorId, owner.mapView, owner);
                }
            } else {
                reader.close();
                bis.close();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
