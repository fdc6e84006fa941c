/*
 * Decodes server notification packets and applies them to the local player (GameScreen.world),
 * party members, children of the world creature and other actors in the scene. Depending on the
 * type, it updates stats, adds chat lines, floating effect sprites or minimap entries, or switches
 * to another scene. Incoming streams are queued by enqueue and released by processPending, one
 * entry per seven calls; only entries of kind -111 reach handleMessage. Most handlers pick their
 * target in the same order: the local player by id, then a party member, then a child of world,
 * then any actor in the scene controller, and the first match wins. Two static fields, vipActive
 * and inlayQueue, carry state from one message to the next.
 */
package app.game;

import app.entity.Creature;
import app.entity.SceneController;
import app.entity.PlayerInfo;
import app.game2.GameMain;
import app.game3.GameScreen;
import app.activity.reward.InlayQueue;
import app.activity.reward.ResultScreen;
import app.screen.payload.ScreenPayload;
import app.screen.payload.view.PayloadScreen;
import app.team.TeamScreen;
import app.ui.shop.GameUtil;
import app.ui.shop.StringTable;
import audio.SoundEffects;
import data.stream.DataReader;
import engine.Scene;
import app.model.AttributeNames;
import game.chat.ChatMessage;
import game.sprite.CatchEffect;
import game.sprite.Sprite;
import game.sprite.UnlockEffect;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.Vector;

public class MessageHandler extends Scene {
	/**
	 * FIFO of StreamEntry objects waiting to be decoded; enqueue appends to the back and
	 * pollPending removes from the front.
	 */
	private Vector pending = new Vector();
	/**
	 * Counts calls to tickThrottle since the last release; it goes back to 0 each time the
	 * throttle fires.
	 */
	private byte throttleCounter;
	/**
	 * Static, so it outlives any one handler; together with world.vipFlag it decides whether a
	 * type-18 message shows the VIP notice or the expiry chat line.
	 */
	public static boolean vipActive = false;
	/**
	 * Created on the first type-6 message; nothing in this class sets it back to null, so later
	 * type-6 messages only append to the same queue.
	 */
	public static InlayQueue inlayQueue;

	/**
	 * Registers a RecordLoadHandler built with this instance on the shared GameMain.loader.
	 */
	public void subscribeTicks() {
		GameMain.loader.registerHandler(new RecordLoadHandler(this));
	}

	/**
	 * Registers a ResetHandler built with this instance on the same loader.
	 */
	public void subscribeUpdates() {
		GameMain.loader.registerHandler(new ResetHandler(this));
	}

	// Returns true once every seven calls.
	public boolean tickThrottle() {
		boolean ready = false;
		// The post-increment compares the old value: calls one to six see 0 to 5 and return false;
		// the seventh sees 6, which exceeds 5, so the counter is zeroed and true is returned.
		if (throttleCounter++ > 5) {
			throttleCounter = 0;
			ready = true;
		}
		return ready;
	}

	/**
	 * Stores the server's hp and max hp, then clamps hp down to the max, e.g. hp 120 with max 100
	 * stores 100; there is no lower bound, so a negative hp is kept.
	 */
	private void setHpRange(Creature creature, short hp, short maxHp) {
		creature.hp = hp;
		creature.maxHp = maxHp;
		if (creature.hp > creature.maxHp)
			creature.hp = creature.maxHp;
	}

	/**
	 * Same as setHpRange for mp: mp 80 with max 50 stores 50.
	 */
	private void setMpRange(Creature creature, short mp, short maxMp) {
		creature.mp = mp;
		creature.maxMp = maxMp;
		if (creature.mp > creature.maxMp)
			creature.mp = creature.maxMp;
	}

	/**
	 * Only kind -111 is decoded; an entry of any other kind is dropped, because pollPending has
	 * already taken it off the queue.
	 */
	private void dispatchPending(StreamEntry entry, GameScreen screen) {
		switch (entry.getKind()) {
		case -111:
			handleMessage(entry.getStream(), screen);
			break;
		default:
			break;
		}
	}

	/**
	 * Nothing is read here; the stream waits in the queue until processPending releases it.
	 */
	public void enqueue(byte type, ByteArrayInputStream stream) {
		pending.addElement(new StreamEntry(this, type, stream));
	}

	/**
	 * Returns the oldest entry and removes it, or null when the queue is empty.
	 */
	public StreamEntry pollPending() {
		StreamEntry entry = null;
		if (!pending.isEmpty()) {
			entry = (StreamEntry) pending.firstElement();
			pending.removeElement(entry);
		}
		return entry;
	}

	/**
	 * Layout: int target id, then six shorts in order: hp gain, mp gain, new hp, max hp, new mp,
	 * max mp. Every field is read before anything is applied, so a truncated packet throws before
	 * any creature changes. The gains only gate and label the update; the stored values are the
	 * absolute ones.
	 */
	public void applyRecoveryPacket(DataReader reader, GameScreen screen) {
		try {
			int targetId = reader.readInt();
			short hpGain = reader.readShort();
			short mpGain = reader.readShort();
			short hpMin = reader.readShort();
			short hpMax = reader.readShort();
			short mpMin = reader.readShort();
			short mpMax = reader.readShort();

			Creature origin = null;
			String text;

			// A zero or negative hp gain skips the hp update entirely, even though the packet
			// carries new hp values.
			if (hpGain > 0) {
				// The lookup order matters: an id found in the party never reaches the child or
				// scene-actor branches.
				if (GameScreen.world.id == targetId) {
					setHpRange(GameScreen.world, hpMin, hpMax);
					text = "¤ffffff体力恢复  ¤009900" + GameScreen.world.name + " ¤ffffffHP¤FF4500+" + hpGain;
					TeamScreen.chatPanel.addMessage(64, "", text);
					// For the local player the chat line and the effect are both added without
					// checking whether it is in the scene's actor map.
					showTextEffect(GameScreen.world, "体力恢复 HP+" + hpGain, "4.png", screen);
				} else {
					if (GameScreen.world.party != null
							&& GameScreen.world.party.getMembers().containsKey(String.valueOf(targetId))) {
						origin = GameScreen.world.party.getMember(String.valueOf(targetId));
						setHpRange(origin, hpMin, hpMax);
						text = "¤ffffff体力恢复  ¤009900" + origin.title + " ¤ffffffHP¤FF4500+" + hpGain;
						// Party members get a floating effect only while they are present in the
						// scene's actor map.
						if (screen.sceneController.getActors().containsKey(String.valueOf(targetId))) {
							showTextEffect(origin, "体力恢复 HP+" + hpGain, "4.png", screen);
						}
					} else {
						if (GameScreen.world.hasChild(targetId)) {
							origin = GameScreen.world.getChild(targetId);
							setHpRange(origin, hpMin, hpMax);
							text = "¤ffffff体力恢复  ¤009900" + origin.title + " ¤ffffffHP¤FF4500+" + hpGain;
							// A child gets the effect only when there is no party and it is in the
							// scene; the chat line below is added in either case.
							if ((GameScreen.world.party == null)
									&& (screen.sceneController.getActors().containsKey(String.valueOf(targetId)))) {
								showTextEffect(origin, "体力恢复 HP+" + hpGain, "4.png", screen);
							}
							TeamScreen.chatPanel.addMessage(64, "", text);
						} else if (screen.sceneController.getActors().containsKey(String.valueOf(targetId))) {
							origin = screen.sceneController.getActor(String.valueOf(targetId));
							setHpRange(origin, hpMin, hpMax);
						}
					}
				}
			}
			// The mp block is independent of the hp block, so a packet with both gains positive
			// produces both updates.
			if (mpGain > 0) {
				if (GameScreen.world.id == targetId) {
					setMpRange(GameScreen.world, mpMin, mpMax);
					text = "¤ffffff魔力恢复 ¤009900" + GameScreen.world.name + " ¤ffffffMP¤3399FF+" + mpGain;
					TeamScreen.chatPanel.addMessage(64, "", text);
					// Unlike the hp path, the local player's mp effect also requires presence in
					// the scene's actor map.
					if (screen.sceneController.getActors().containsKey(String.valueOf(targetId))) {
						showTextEffect(GameScreen.world, "魔力恢复 MP+" + mpGain, "8.png", screen);
					}
				} else {
					if ((GameScreen.world.party != null)
							&& (GameScreen.world.party.getMembers().containsKey(String.valueOf(targetId)))) {
						origin = GameScreen.world.party.getMember(String.valueOf(targetId));
						setMpRange(origin, mpMin, mpMax);
						text = "¤ffffff魔力恢复 ¤009900" + origin.title + " ¤ffffffMP¤3399FF+" + mpGain;
						if (screen.sceneController.getActors().containsKey(String.valueOf(targetId))) {
							showTextEffect(origin, "魔力恢复 MP+" + mpGain, "8.png", screen);
						}
					} else {
						if (GameScreen.world.hasChild(targetId)) {
							origin = GameScreen.world.getChild(targetId);
							setMpRange(origin, mpMin, mpMax);
							text = "¤ffffff魔力恢复 ¤009900" + origin.title + " ¤ffffffMP¤3399FF+" + mpGain;

							TeamScreen.chatPanel.addMessage(64, "", text);
							if ((GameScreen.world.party == null)
									&& (screen.sceneController.getActors().containsKey(String.valueOf(targetId)))) {
								showTextEffect(origin, "魔力恢复 MP+" + mpGain, "8.png", screen);
							}
						} else if (screen.sceneController.getActors().containsKey(String.valueOf(targetId))) {
							setMpRange(screen.sceneController.getActor(String.valueOf(targetId)), mpMin, mpMax);
						}
					}
				}
			}
		} catch (IOException e) {
		}
	}

	/**
	 * Builds an UnlockEffect at the creature's tile (tileY passed before tileX), shifts it by -55
	 * on the y axis and adds it to the scene's sprite list.
	 */
	private void showTextEffect(Creature creature, String text, String image, GameScreen screen) {
		UnlockEffect text2Effect = new UnlockEffect(creature, image, 2, text, creature.tileY, creature.tileX, 0);
		text2Effect.setYOffset(-55);
		screen.sceneController.addSprite((Sprite) text2Effect);
	}

	/**
	 * Same placement as showTextEffect, but builds a CatchEffect from an image name, a byte type
	 * and a caption.
	 */
	private void showSkillEffect(Creature creature, String name, byte type, String text, GameScreen screen) {
		CatchEffect text1Effect = new CatchEffect(name, type, text, creature.tileY, creature.tileX, 0, creature);
		text1Effect.setYOffset(-55);
		screen.sceneController.addSprite((Sprite) text1Effect);
	}

	/**
	 * Every call in this class passes kind 1.
	 */
	private void showLevelEffect(Creature creature, int kind, GameScreen screen) {
		CatchEffect effect = new CatchEffect(creature, kind);
		effect.setYOffset(-55);
		screen.sceneController.addSprite((Sprite) effect);
	}

	/**
	 * Reads one type byte, then the fields for that type; an unknown type reads nothing more. Any
	 * exception, including runtime ones such as a failed substring, is caught and printed, and the
	 * rest of that message is abandoned.
	 */
	public void handleMessage(ByteArrayInputStream stream, GameScreen screen) {
		try {
			DataReader reader = new DataReader(stream);
			byte messageType = reader.readByte();
			System.out.println("tongzhi145dddd" + "   " + messageType);
			String text;
			// Type 1, skill level-up: int player id, UTF skill name, byte new level; the floating
			// caption is the skill name followed by "+1".
			if (messageType == 1) {
				int playerId = reader.readInt();
				String skillName = reader.readUTF();
				byte skillLevel = reader.readByte();
				Creature target;
				if (GameScreen.world.id == playerId) {
					showSkillEffect(GameScreen.world, "starskill.png", (byte) 29,
							new StringBuilder(String.valueOf(skillName)).append("+1").toString(), screen);
					// The chat strings switch markup with ¤ followed by six hex digits; the same
					// form is built from AttributeNames.getColorCode in type 17, so edits to the
					// text should keep that marker format.
					text = "¤009900" + GameScreen.world.name + "¤ffffff技能升级，¤ffcc33" + skillName + "¤ffffff提升至¤ffcc33"
							+ skillLevel + "级！";
					TeamScreen.chatPanel.addMessage(64, "", text);
					// Only the local player's level-up also adds a minimap entry.
					SceneController.minimap.addEntry("skill.png", skillName, 4, 0, 0);
				} else {
					if ((GameScreen.world.party != null)
							&& (GameScreen.world.party.getMembers().containsKey(String.valueOf(playerId)))) {
						target = GameScreen.world.party.getMember(String.valueOf(playerId));
						if (screen.sceneController.getActors().containsKey(String.valueOf(playerId))) {
							showSkillEffect(target, "starskill.png", (byte) 29, new StringBuilder(String
									.valueOf(skillName)).append("+1").toString(), screen);
						}
						text = "¤009900" + target.title + "¤ffffff技能升级，¤ffcc33" + skillName + "¤ffffff提升至¤ffcc33"
								+ skillLevel + "级！";
						TeamScreen.chatPanel.addMessage(64, "", text);
					} else {
						if (GameScreen.world.hasChild(playerId)) {
							target = GameScreen.world.getChild(playerId);
							if ((GameScreen.world.party == null)
									&& (screen.sceneController.getActors().containsKey(String.valueOf(playerId)))) {
								showSkillEffect(target, "starskill.png", (byte) 29, new StringBuilder(String
										.valueOf(skillName)).append("+1").toString(), screen);
							}
							text = "¤009900" + target.title + "¤ffffff技能升级，¤ffcc33" + skillName + "¤ffffff提升至¤ffcc33"
									+ skillLevel + "级！";
							TeamScreen.chatPanel.addMessage(64, "", text);
						} else if (screen.sceneController.getActors().containsKey(String.valueOf(playerId))) {
							target = screen.sceneController.getActor(String.valueOf(playerId));
							if (screen.sceneController.getActors().containsKey(String.valueOf(playerId))) {
								showSkillEffect(target, "starskill.png", (byte) 29, new StringBuilder(String
										.valueOf(skillName)).append("+1").toString(), screen);
							}
						}
					}
				}
			} else if (messageType == 2) {
				int playerId = reader.readInt();
				String skillName = reader.readUTF();
				String description = reader.readUTF();
				Creature target;
				if (GameScreen.world.id == playerId) {
					Announcer.showSkillUse(GameScreen.world, skillName, description);
				} else {
					if ((GameScreen.world.party != null)
							&& (GameScreen.world.party.getMembers().containsKey(String.valueOf(playerId)))) {
						target = GameScreen.world.party.getMember(String.valueOf(playerId));
						if (screen.sceneController.getActors().containsKey(String.valueOf(playerId))) {
							showSkillEffect(target, "starskill.png", (byte) 29, "习得特殊技'" + skillName + "'", screen);
						}
						Announcer.showSkillMessage("", target, skillName, description);
					} else {
						if (GameScreen.world.hasChild(playerId)) {
							target = GameScreen.world.getChild(playerId);
							if ((GameScreen.world.party == null)
									&& (screen.sceneController.getActors().containsKey(String.valueOf(playerId)))) {
								showSkillEffect(target, "starskill.png", (byte) 29, "习得特殊技'" + skillName + "'", screen);
							}
							text = "¤009900" + target.title + "¤ffffff习得新技能'¤ffcc33" + skillName + "¤ffffff'，" + description
									+ "。";
							TeamScreen.chatPanel.addMessage(64, "", text);
						} else if (screen.sceneController.getActors().containsKey(String.valueOf(playerId))) {
							target = screen.sceneController.getActor(String.valueOf(playerId));
							if (screen.sceneController.getActors().containsKey(String.valueOf(playerId))) {
								showSkillEffect(target, "starskill.png", (byte) 29, "习得特殊技'" + skillName + "'", screen);
							}
						}
					}
				}
			} else if (messageType == 3) {
				int playerId = reader.readInt();
				byte level = reader.readByte();
				short hp = reader.readShort();
				short maxHp = reader.readShort();
				short mp = reader.readShort();
				short maxMp = reader.readShort();
				if (GameScreen.world.id == playerId) {
					GameScreen.world.hp = hp;
					GameScreen.world.maxHp = maxHp;
					GameScreen.world.mp = mp;
					GameScreen.world.maxMp = maxMp;
					showLevelEffect(GameScreen.world, 1, screen);
					text = "¤009900" + GameScreen.world.name + "¤ffffff等级提升至¤ffcc33" + level + "¤ffffff级。";
					TeamScreen.chatPanel.addMessage(64, "", text);
					SceneController.minimap.addEntry("level.png", new StringBuilder(String.valueOf(level)).toString(), 3, 0, 0);
				} else {
					if ((GameScreen.world.party != null)
							&& (GameScreen.world.party.getMembers().containsKey(String.valueOf(playerId)))) {
						Creature member = GameScreen.world.party.getMember(String.valueOf(playerId));
						member.hp = hp;
						member.maxHp = maxHp;
						member.mp = mp;
						member.maxMp = maxMp;
						showLevelEffect(member, 1, screen);
						text = "¤009900" + member.title + "¤ffffff等级提升至¤ffcc33" + level + "¤ffffff级。";
						TeamScreen.chatPanel.addMessage(64, "", text);
					}

					else {
						if (GameScreen.world.hasChild(playerId)) {
							Creature pet = GameScreen.world.getChild(playerId);
							pet.hp = hp;
							pet.maxHp = maxHp;
							pet.mp = mp;
							pet.maxMp = maxMp;
							// As in the recovery handlers, a child's effect is shown only when the
							// world creature has no party.
							if (GameScreen.world.party == null) {
								showLevelEffect(pet, 1, screen);
							}
							text = "佣兵¤009900" + pet.title + "¤ffffff等级提升至¤ffcc33" + level + "¤ffffff级。";
							TeamScreen.chatPanel.addMessage(64, "", text);
						} else if (screen.sceneController.getActors().containsKey(String.valueOf(playerId))) {
							Creature actor = screen.sceneController.getActor(String.valueOf(playerId));
							actor.hp = hp;
							actor.maxHp = maxHp;
							actor.mp = mp;
							actor.maxMp = maxMp;
						}
					}
				}
			} else if (messageType == 4) {
				int playerId = reader.readInt();
				byte level = reader.readByte();
				if (GameScreen.world.id == playerId) {
					showLevelEffect(GameScreen.world, 1, screen);
					text = "¤009900" + GameScreen.world.name + "¤ffffff当前职业等级提升至¤ffcc33" + level + "¤ffffff级。";
					TeamScreen.chatPanel.addMessage(64, "", text);
					SceneController.minimap.addEntry("pross.png", new StringBuilder(String.valueOf(level)).toString(), 2, 0, 0);
				} else {
					if ((GameScreen.world.party != null)
							&& (GameScreen.world.party.getMembers().containsKey(String.valueOf(playerId)))) {
						Creature member = GameScreen.world.party.getMember(String.valueOf(playerId));
						showLevelEffect(member, 1, screen);
						text = "¤009900" + member.title + "¤ffffff当前职业等级提升至¤ffcc33" + level + "¤ffffff级。";
						TeamScreen.chatPanel.addMessage(64, "", text);
					} else {
						if (GameScreen.world.hasChild(playerId)) {
							Creature pet = GameScreen.world.getChild(playerId);
							if (GameScreen.world.party == null) {
								showLevelEffect(pet, 1, screen);
							}
							text = "佣兵¤009900" + pet.title + "¤ffffff当前职业等级提升至¤ffcc33" + level + "¤ffffff级。";
							TeamScreen.chatPanel.addMessage(64, "", text);
						} else if (screen.sceneController.getActors().containsKey(String.valueOf(playerId))) {
							showLevelEffect(
									screen.sceneController.getActor(String.valueOf(playerId)), 1,
									screen);
						}
					}
				}
			} else if (messageType == 5) {
				ResultScreen resultScreen = new ResultScreen(reader);
				GameMain.switchScene(resultScreen);
			} else if (messageType == 6) {
				if (inlayQueue == null) {
					inlayQueue = new InlayQueue();
					inlayQueue.enqueue(reader);
					GameMain.switchScene(inlayQueue);
				} else {
					inlayQueue.enqueue(reader);
				}
			} else if (messageType == 7) {
				int point = reader.readInt();
				int prestige = reader.readInt();
				int money = reader.readInt();
				CatchEffect effect;
				if (point > 0) {
					effect = new CatchEffect("icon_point.png", (byte) 6, "获得竞技点+" + point, GameScreen.world.tileY,
							GameScreen.world.tileX, 0, GameScreen.world);
					effect.setYOffset(-55);
					screen.sceneController.addSprite((Sprite) effect);
					TeamScreen.chatPanel.addSkillPointMessage(point);
				}
				if (money > 0) {
					effect = new CatchEffect("icon_money.png", (byte) 6, "获得金币+" + money, GameScreen.world.tileY,
							GameScreen.world.tileX, 0, GameScreen.world);
					effect.setYOffset(-55);
					screen.sceneController.addSprite((Sprite) effect);
					TeamScreen.chatPanel.addGoldMessage(money);
				}
				if (prestige > 0) {
					effect = new CatchEffect("prestige.png", (byte) 9, "获得声望+" + prestige, GameScreen.world.tileY,
							GameScreen.world.tileX, 0, GameScreen.world);
					effect.setYOffset(-55);
					screen.sceneController.addSprite((Sprite) effect);
					TeamScreen.chatPanel.addPrestigeMessage(prestige);
				}
			} else if (messageType == 8) {
				text = reader.readUTF();
				if (text != null) {
					ChatMessage message = new ChatMessage(64, "", text);
					TeamScreen.chatPanel.addMessage(message);
				}
			} else if (messageType == 9) {
				text = reader.readUTF();
				if (text != null) {
					ChatMessage message = new ChatMessage(64, "", "¤ffffff人物爵位提升至¤ffcc33" + text);
					TeamScreen.chatPanel.addMessage(message);
				}
			} else if (messageType == 10) {
				int faction = reader.readInt();
				GameScreen.world.faction = (byte)faction;
			} else if (messageType == 11) {
				text = reader.readUTF();
				CatchEffect effect = new CatchEffect("newtask.png", (byte) 29, text, GameScreen.world.tileY,
						GameScreen.world.tileX, 0, GameScreen.world);
				effect.setYOffset(-55);
				screen.sceneController.addSprite((Sprite) effect);
				ChatMessage message = new ChatMessage(64, "", "¤ffffff" + text);
				TeamScreen.chatPanel.addMessage(message);
			} else if (messageType == 12) {
				applyRecoveryAmount(reader, screen);
			} else if (messageType == 13) {
				applyRecoveryPacket(reader, screen);
			} else if (messageType == 14) {
				int playerId = reader.readInt();
				short hp = reader.readShort();
				short maxHp = reader.readShort();
				short mp = reader.readShort();
				short maxMp = reader.readShort();
				byte facing = reader.readByte();
				if (GameScreen.world.id == playerId) {
					GameScreen.world.hp = hp;
					GameScreen.world.maxHp = maxHp;
					GameScreen.world.mp = mp;
					GameScreen.world.maxMp = maxMp;
					GameScreen.world.direction = facing;
				} else if ((GameScreen.world.party != null)
						&& (GameScreen.world.party.getMembers().containsKey(String.valueOf(playerId)))) {
					Creature member = GameScreen.world.party.getMember(String.valueOf(playerId));
					member.hp = hp;
					member.maxHp = maxHp;
					member.mp = mp;
					member.maxMp = maxMp;
					member.direction = facing;
				} else if (GameScreen.world.hasChild(playerId)) {
					Creature pet = GameScreen.world.getChild(playerId);
					pet.hp = hp;
					pet.maxHp = maxHp;
					pet.mp = mp;
					pet.maxMp = maxMp;
					pet.direction = facing;
				} else if (screen.sceneController.getActors().containsKey(String.valueOf(playerId))) {
					Creature actor = screen.sceneController.getActor(String.valueOf(playerId));
					actor.hp = hp;
					actor.maxHp = maxHp;
					actor.mp = mp;
					actor.maxMp = maxMp;
					actor.direction = facing;
				}
			} else if (messageType == 15) {
				boolean condition = true;
				byte action = reader.readByte();
				byte mode = reader.readByte();
				if (action == 0) {
					if (TeamScreen.statusBar.isRunning()) {
						condition = false;
					}
				} else if ((action == 1) && (!TeamScreen.statusBar.isRunning())) {
					condition = false;
				}
				if ((mode == 0) || (mode == 1) || (mode == 3)) {
					if (condition) {
						TeamScreen.statusBar.mode = mode;
						if (action == 0) {
							TeamScreen.statusBar.start();
							TeamScreen.statusBar.registerHandler();
						} else if (action == 1) {
							TeamScreen.statusBar.reset();
							TeamScreen.statusBar.registerHandler();
						}
					}
				}
			} else if (messageType == 16) {
				String runeName = reader.readUTF().trim();
				String runeType = reader.readUTF().trim();
				StringTable table = new StringTable(GameMain.openFile("runeinfo.dat"));
				String attr = table.getGreenSection(runeName);
				attr = table.replaceLineBreaks(attr, String.valueOf('$'));
				attr = attr.substring(attr.indexOf("效果："), attr.indexOf(String.valueOf('$')));
				Announcer.showMessage(runeName, 1, 0, runeType, attr);
			} else if (messageType == 17) {
				int heroId = reader.readInt();
				String skillName = reader.readUTF();
				byte skillLevel = reader.readByte();
				int picId = reader.readInt();
				byte quality = reader.readByte();
				if (heroId != GameScreen.world.id) {
					if (screen.sceneController.getActors().containsKey(String.valueOf(heroId))) {
						Creature creature = screen.sceneController.getActor(String.valueOf(heroId));
						showSkillEffect(creature, new StringBuilder(String.valueOf(picId)).append(".png").toString(),
								(byte) 2, "¤" + AttributeNames.getColorCode(quality) + skillName + "¤ffffff×"
										+ skillLevel,
								screen);
					}
				}
			} else if (messageType == 18) {
				byte vipLevel = reader.readByte();
				long vipEndTime = reader.readLong();
				boolean flag = false;
				if (vipEndTime > 0L) {
					flag = true;
				}
				GameScreen.world.vipLevel = vipLevel;
				GameScreen.world.vipExpiry = vipEndTime;
				if (!vipActive) {
					GameScreen.world.vipFlag = flag;
				}
				if (!GameScreen.world.vipFlag) {
					if (flag) {
						vipActive = false;
						GameUtil.showVipExpiry();
					}
				} else if (flag) {
					if (!vipActive) {
						vipActive = true;
						GameUtil.showVipExpiry();
					}
				} else {
					TeamScreen.chatPanel.addMessage(64, "", "您的VIP权限已过期，请至商城补充。");
				}
				GameScreen.world.vipFlag = flag;
			} else if (messageType == 19) {
				text = reader.readUTF();
				GameUtil.showMessage(text, 2);
			} else if (messageType == 20) {
				int lifePoints = reader.readInt();
				int magicPoints = reader.readInt();
				if ((lifePoints == 0) && (magicPoints == 0)) {
					return;
				}
				text = "";
				if (lifePoints == 0) {
					text = new StringBuilder(String.valueOf(text)).append("生命精华已经枯竭").toString();
				} else {
					text = new StringBuilder(String.valueOf(text)).append("¤ffffff生命精华剩余¤FF4500").append(lifePoints)
							.append("¤ffffff点").toString();
				}
				if (magicPoints == 0) {
					text = new StringBuilder(String.valueOf(text)).append("，魔力精华已经枯竭。").toString();
				} else {
					text = new StringBuilder(String.valueOf(text))
							.append("，¤ffffff魔力精华剩余¤3399FF").append(magicPoints).append("¤ffffff点。").toString();
				}
				TeamScreen.chatPanel.addMessage(64, "", text);
			} else if (messageType == 21) {
				text = reader.readUTF();
				SceneController.minimap.addEntry("menu_icon_friend_big.png", text, 8, 0, 0);
			} else if (messageType == 22) {
				int playerId = reader.readInt();
				int killValue = reader.readInt();
				System.out.println(playerId + " " + "22类型" + "  " + killValue);

				if (playerId == GameScreen.world.id) {
					GameScreen.world.honor = killValue;
					text = "¤009900" + GameScreen.world.name + "¤ffffff当前¤ff0000杀戮值" + killValue;
					TeamScreen.chatPanel.addMessage(64, "", text);
				} else {
					if (screen.sceneController.getActors().containsKey(String.valueOf(playerId))) {
						Creature actor = screen.sceneController.getActor(String.valueOf(playerId));
						actor.honor = killValue;
					}
				}
			} else if (messageType == 23) {
				int playerId = reader.readInt();
				int changeValue = reader.readInt();
				if (changeValue == 0) {
					return;
				}
				if (changeValue >= 0) {
					text = new StringBuilder("+").append(changeValue).toString();
				} else {
					text = new StringBuilder("").append(changeValue).toString();
				}
				if (playerId == GameScreen.world.id) {
					showSkillEffect(GameScreen.world, "pkz.png", (byte) 6, "¤ff0000杀戮值¤ffffff" + text, screen);
					text = "¤009900" + GameScreen.world.name + " ¤ff0000杀戮值" + text;
					TeamScreen.chatPanel.addMessage(64, "", text);
				} else {
					if (screen.sceneController.getActors().containsKey(String.valueOf(playerId))) {
						Creature actor = screen.sceneController.getActor(String.valueOf(playerId));
						showSkillEffect(actor, "pkz.png", (byte) 6, "¤ff0000杀戮值¤ffffff" + text, screen);
					}
				}
			} else if (messageType == 24) {
				SoundEffects.playSound((byte) 9, 1);
				String shopName = reader.readUTF();
				ScreenPayload payload = new ScreenPayload();
				payload.setId(reader.readInt());
				payload.setName(reader.readUTF());
				payload.setLevel(reader.readInt());
				payload.setCost(reader.readInt());
				payload.setCount(reader.readInt());
				payload.setDescription(reader.readUTF());
				payload.setIcon(reader.readUTF());
				payload.setQuality(reader.readByte());
				int reqCount = reader.readInt();
				for (int i = 0; i < reqCount; i++) {
					payload.addRequirement(reader.readUTF());
				}
				int rewardCount = reader.readInt();
				for (int j = 0; j < rewardCount; j++) {
					payload.addReward(reader.readUTF());
				}
				PayloadScreen screenPayload = new PayloadScreen(shopName, payload);
				GameMain.switchScene(screenPayload);
			} else if (messageType == 25) {
				text = reader.readUTF();
				String playerName = reader.readUTF();
				int points = reader.readInt();
				reader.readInt();
				if (text.length() > 0) {
					if (GameScreen.world.getInfo() == null) {
						PlayerInfo info = new PlayerInfo();
						info.setName(playerName);
						info.setTitle(text);
						info.setScore(points);
						GameScreen.world.setInfo(info);
					} else {
						GameScreen.world.getInfo().setName(playerName);
						GameScreen.world.getInfo().setTitle(text);
						GameScreen.world.getInfo().setScore(points);
						GameScreen.world.clearNameTag();
						GameScreen.world.computeNameWidth();
					}
				} else {
					GameScreen.world.setInfo(null);
				}
			} else if (messageType == 26) {
				text = reader.readUTF();
				byte duration = reader.readByte();
				byte direction = reader.readByte();
				byte style = reader.readByte();
				SceneController.minimap.addEntry("icon_warning.png", text, direction, style, duration);
			} else if (messageType == 27) {
				text = reader.readUTF();
				byte category = reader.readByte();
				int amount = reader.readInt();
				byte icon = reader.readByte();
				Announcer.showItemGain(amount, text, category, icon);
			}
			// Reached only when no exception was thrown and no branch returned early.
			reader.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each call advances the throttle, so at most one entry is handled per seven calls: three
	 * queued messages are handled on calls 7, 14 and 21. A release that finds the queue empty is
	 * spent without handling anything.
	 */
	public void processPending(GameScreen screen) {
		if (tickThrottle()) {
			StreamEntry entry = pollPending();
			if (entry != null) {
				dispatchPending(entry, screen);
			}
		}
	}

	/**
	 * Layout: int id, short hp gain, an ignored int, short mp gain, another ignored int, then new
	 * hp, max hp, new mp and max mp as shorts. Unlike applyRecoveryPacket it adds no chat lines
	 * and uses different effect images, and a read failure is printed.
	 */
	public void applyRecoveryAmount(DataReader reader, GameScreen screen) {
		try {
			int targetId = reader.readInt();
			short hpGain = reader.readShort();
			reader.readInt();
			short mpGain = reader.readShort();
			reader.readInt();
			short hpMin = reader.readShort();
			short hpMax = reader.readShort();
			short mpMin = reader.readShort();
			short mpMax = reader.readShort();

			if (hpGain > 0) {
				if (GameScreen.world.id == targetId) {
					// The local player's hp effect is shown without checking the scene's actor
					// map.
					setHpRange(GameScreen.world, hpMin, hpMax);
					showTextEffect(GameScreen.world, "体力恢复 HP+" + hpGain, "371.png", screen);
				} else {
					if ((GameScreen.world.party != null)
							&& (GameScreen.world.party.getMembers().containsKey(String.valueOf(targetId)))) {
						Creature member = GameScreen.world.party.getMember(String.valueOf(targetId));
						setHpRange(member, hpMin, hpMax);
						if (screen.sceneController.getActors().containsKey(String.valueOf(targetId))) {
							showTextEffect(member, "体力恢复 HP+" + hpGain, "371.png", screen);
						}
					} else {
						if (GameScreen.world.hasChild(targetId)) {
							Creature pet = GameScreen.world.getChild(targetId);
							setHpRange(pet, hpMin, hpMax);
							if ((GameScreen.world.party == null)
									&& (screen.sceneController.getActors().containsKey(String.valueOf(targetId)))) {
								showTextEffect(pet, "体力恢复 HP+" + hpGain, "371.png", screen);
							}
						} else if (screen.sceneController.getActors().containsKey(String.valueOf(targetId))) {
							Creature actor = screen.sceneController.getActor(String.valueOf(targetId));
							setHpRange(actor, hpMin, hpMax);
						}
					}
				}
			}
			if (mpGain > 0) {
				if (GameScreen.world.id == targetId) {
					setMpRange(GameScreen.world, mpMin, mpMax);
					// The local player's mp effect, by contrast, requires presence in the scene's
					// actor map.
					if (screen.sceneController.getActors().containsKey(String.valueOf(targetId))) {
						showTextEffect(GameScreen.world, "魔力恢复 MP+" + mpGain, "372.png", screen);
					}
				} else {
					if ((GameScreen.world.party != null)
							&& (GameScreen.world.party.getMembers().containsKey(String.valueOf(targetId)))) {
						Creature member = GameScreen.world.party.getMember(String.valueOf(targetId));
						setMpRange(member, mpMin, mpMax);
						if (screen.sceneController.getActors().containsKey(String.valueOf(targetId))) {
							showTextEffect(member, "魔力恢复 MP+" + mpGain, "372.png", screen);
						}
					} else {
						if (GameScreen.world.hasChild(targetId)) {
							Creature pet = GameScreen.world.getChild(targetId);
							setMpRange(pet, mpMin, mpMax);
							if ((GameScreen.world.party == null)
									&& (screen.sceneController.getActors().containsKey(String.valueOf(targetId)))) {
								showTextEffect(pet, "魔力恢复 MP+" + mpGain, "372.png", screen);
							}
						} else if (screen.sceneController.getActors().containsKey(String.valueOf(targetId))) {
							Creature actor = screen.sceneController.getActor(String.valueOf(targetId));
							setMpRange(actor, mpMin, mpMax);
						}
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
