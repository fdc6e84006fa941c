/*
 * Holds the live state of one map scene: a shared table of creatures keyed by their id as a string
 * (the player's own role included), the creatures queued for engagement, the current selection
 * list, and the controllers that turn touch input into movement. The constructor sets up the role,
 * registers the network handlers and creates the tables, and the other members rely on that setup.
 * Each game tick, updateScene advances the trackers, controllers, creatures, pending events and
 * trades. render then turns tile and pixel positions into screen positions at 48 pixels per tile
 * and drops creatures that have left the view. Touch input first passes the gates in
 * handleFocusedTask, isBusy and the auto-walk check. It then goes to actionController after
 * initActionHandlers has rebuilt the follow controller. Taps on creatures go through tryClickTile,
 * tryEngage or tryEngageById, which cancel current input, queue the creature, turn both sides to
 * face each other and mark the creature busy.
 */
package app.entity;

import app.duel.DuelScreen;
import aa.b.a.dialog.Dialog;
import aa.b.a.dialog.DialogList;
import aa.b.a.dialog.MessageDialog;
import game.autowalk.AutoWalkManager;
import app.entity.effect.Effect;
import ad.follow.FollowController;
import ad.follow.PathSearcher;
import ad.follow.RouteQueue;
import app.entity.badge.Badge;
import app.entity.effect.Banner;
import app.entity.effect.Overlay;
import app.net.path.PathManager;
import app.lookup.ActionFactory;
import app.lookup.ActionHolder;
import engine.GameCanvas;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import app.ui.shop.ImageCache;
import game.command.Action;
import game.ui.control.RockerControl;
import game.ui.control.StatsReporter;
import app.team.SlotRegistry;
import app.team.TeamPanel;
import app.team.TeamScreen;
import ui.floattext.FloatTextPanel;
import app.farm.ui.FarmWindow;
import game.fishing.FishingScene;
import app.game2.GameMain;
import sprite2.RenderQueue;
import sprite2.Renderable;
import sprite2.SmokeSprite;
import game.sprite.EffectSpawner;
import game.sprite.Sprite;
import game.sprite.SpriteManager;
import game.sprite.TextureHolder;
import game.level.StageController;
import game.level.StageFactory;
import data.stream.DataReader;
import data.stream.DataWriter;
import sprite.path.PathTracker;
import app.game3.AnimationPlayer;
import app.game3.GameScreen;
import app.game3.MapView;
import ui.field.Actor;
import ui.field.BaseNode;
import ui.field.Fortress;
import ui.field.GatherTask;
import ui.field.ItemNode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

// 游戏实例类，即场景类
public class SceneController {
	
	// 所有生物（包含自己）
	public static Hashtable actorsById;
	// 事件集合
	public static SpriteManager eventDispatcher;
	/**
	 * Shared by all scenes and built only when null, so the size chosen at the first construction
	 * stays for later scenes. sendMoveCommand forwards presses to it and updateDrag forwards
	 * releases.
	 */
	public static FloatTextPanel minimap;
	// 自动战斗状态
	private RockerControl autoBattle;
	// 聊天框
	TeamPanel chatBox;
	/**
	 * Built lazily on the first engagement with the role and that target, and updated by
	 * updateScene on every tick. Because it is created only when null, later engagements in this
	 * class keep the existing instance.
	 */
	StatsReporter pathfinder;
	// 动作控制器
	public ad.follow.MoveController actionController;
	// 高亮显示
	public AnimationPlayer highlightLayer;
	/**
	 * Built lazily by addHitZoneItem. hitTestHitZone and probeHitZone test presses and releases
	 * against it, and updateScene prunes finished entries from it each tick.
	 */
	public DialogList hitZone;
	/**
	 * Nothing in this class assigns it. While it is null, both hit tests return false.
	 */
	public DialogList targetZone;
	/**
	 * Supplied from outside through setTargetTracker. updateTargetTracker picks a creature for it
	 * or clears it on each tick.
	 */
	public PathTracker targetTracker;
	/**
	 * While this is non-null, updateScene passes it to handlePending on each tick. handlePending
	 * clears it once one second has passed since the role's timestamp.
	 */
	public BytePair pendingEvent;
	/**
	 * Replaced with a fresh FollowController by initActionHandlers and resetActionPanel. It is
	 * ticked in updateScene and emptied by hideActionPanel.
	 */
	private FollowController actionPanel;
	/**
	 * A route queue of map steps. advanceMoveTask trims it to the role's current map, and
	 * continueMove steps it forward.
	 */
	private RouteQueue moveTask;
	/**
	 * Set true by startMove and false by sendMoveCommand. While it is true, updateHover forwards
	 * no drags.
	 */
	private boolean cursorLocked;
	
	private final byte stateIdle = 5;
	private final byte stateMoving = 6;
	private final byte stateAttacking = 7;
	// 生物影子
	Image shadowImage;
	// 缓存
	EffectSpawner bufferPool;
	// 地图界面显示
	public MapView mapView;
	// 精灵更新器
	private RenderQueue spriteUpdater;
	// 自己的角色实例
	public Troop role;
	// 自己的ID key值
	String roleKey;
	/**
	 * Holds the creatures waiting for engagement. The engagement methods add a creature only when
	 * this list is empty, so at most one is queued through them. selectActor replaces the contents
	 * outright.
	 */
	Vector pendingActors;
	
	/**
	 * Holds creatures that carry overlays or banners. updateActorsPositions draws them or drops
	 * them, and clearAttachments empties the table.
	 */
	public Hashtable actorsByKey;
	// 点击的列表
	Vector selectedItems;

	public Vector pendingList;
	
	/**
	 * Built in the constructor from the map view and this scene. It is bound to the role only when
	 * the role is solo or leads its party.
	 */
	public MoveController roleManager;
	SlotRegistry overlayEffect;
	/**
	 * Reference time for sendThrottled. It is set at construction, so the first throttled send can
	 * happen no sooner than three seconds after the scene starts.
	 */
	private long lastTick;
	// 交易请求管理器
	PathManager tradeManager; 
	
	/**
	 * The order matters here. The role's icon and sizes are set before the controllers see it, and
	 * the shared creature table is cleared so creatures from a previous scene do not remain. Any
	 * exception is printed and swallowed, which leaves every field after the failing step
	 * unassigned.
	 */
	public SceneController(Troop role, MapView mapView, RenderQueue spriteUpdater, 
			TextureHolder animManager) {
		try {
			// 初始化角色的影子
			shadowImage = ImageCache.acquireImage("shadow.png", 5);
			role.setIcon(shadowImage);
			role.applyStyleToChildren();
			// 初始化下细节信息
			role.computeNameWidth();
			role.resetStepSize();
			// 场景角色的精灵实例缓存器
			if(bufferPool == null)
				bufferPool = new EffectSpawner();
			// 设置角色地图显示的图实例
			this.mapView = mapView;
			// 设置角色精灵刷新器，用于角色精灵的更新
			this.spriteUpdater = spriteUpdater;
			// 设置当前场景的角色实例
			this.role = role;
			// 如果所有生物还没有进行初始化，那么就初始化下
			if (actorsById != null)
				actorsById.clear();
			else
				actorsById = new Hashtable();
			// 保存自己角色模型的key值
			roleKey = String.valueOf(role.id);
			// 把自己存进生物实例列表
			actorsById.put(String.valueOf(role.id), role);
			
			// This list exists before registerHandlers runs. actorsByKey, selectedItems and
			// pendingList are created only after it.
			pendingActors = new Vector();
			// 注册网络消息处理器
			registerHandlers();
			actorsByKey = new Hashtable();
			selectedItems = new Vector();
			pendingList = new Vector();
			// 产生角色控制器对象
			roleManager = new MoveController(mapView, this);
			// The role is bound to roleManager when it has no group or when isPartyLeader() holds.
			if (role.party == null || role.isPartyLeader()) {
				roleManager.setPlayer(role);
				role.setController(roleManager);
			}
			// In any party, member 0 receives a new badge, and initPets gives every member the
			// shared shadow and recomputed sizes.
			if (role.party != null) {
				role.party.getMemberAt(0).setBadge(new Badge());
				// 初始化队伍成员的外在属性
				initPets();
			}
			// 给地图设置焦点角色实例
			mapView.setController(role);
			
			// The dispatcher is shared and built once, but setMapView runs on every construction
			// so it always points at the current map.
			if(eventDispatcher == null)
				eventDispatcher = new SpriteManager(mapView);
			// 给事件集合设置地图实例
			eventDispatcher.setMapView(mapView);
			
			if (minimap == null)
				minimap = new FloatTextPanel(GameCanvas.screenWidth - 1, 210, 24);
			overlayEffect = new SlotRegistry();
			
			// 初始化获取系统时间
			lastTick = System.currentTimeMillis();
			
			// tradeManager is an instance field with no initializer, so it is always null here and
			// each scene gets its own manager.
			if (tradeManager == null)
				tradeManager = new PathManager();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	// 初始化队伍成员的外在属性（影子等）
	private void initPets() {
		if (role.party != null) {
			for (byte i = 0; i < role.party.getMemberCount(); i++) {
				// 影子
				role.party.getMemberAt(i).setIcon(shadowImage);
				// 细节属性刷新
				role.party.getMemberAt(i).computeNameWidth();
				role.party.getMemberAt(i).resetStepSize();
			}

		}
	}
	
	// 刷新所有生物
	private void updateAllActors() {
		// Every creature in the shared table, the role included, moves one step and then advances
		// its animation frame on every call from updateScene.
		Enumeration enm = actorsById.elements();
		while (enm.hasMoreElements()) {
			Creature actor = (Creature) enm.nextElement();
			actor.updateMove();
			actor.advanceFrame();
		}
	}
	
	// 初始化控制器
	private void initActionHandlers() {
		// 初始化移动控制器
		actionPanel = null;
		// actionPanel is always replaced with a new FollowController, while actionController is
		// built once and reused. An existing controller is told onIdle first, and then it is
		// pointed at the new panel.
		if (actionPanel == null)
			actionPanel = new FollowController(role, roleManager, mapView);
		// 初始化动作控制器
		if (actionController != null)
			actionController.onIdle();	
		if (actionController != null) {
			
		} else {
			if (actionController == null)
				actionController = new ad.follow.MoveController(role, roleManager, mapView, this, actorsById, selectedItems);
		}
		actionController.setScreen(actionPanel);
	}
	
	/**
	 * Clears the role's action and skill effect, the NPC's effect and the pending event. The
	 * message is then shown on the first selected item when it is of kind 4 or 7 (as an Actor) or
	 * kind 10, 13 or 15 (as a GatherTask). Otherwise it goes to the chat panel on channel 64.
	 */
	final void showDialog(String message, Actor npc, int width, int height) {
		role.setAction((ActionHolder) null);
		role.addSkillEffect((SkillEffect) null);
		if (npc != null) {
			npc.setEffect((SmokeSprite) null);
		}
		pendingEvent = null;
		if (selectedItems.size() > 0 && (((Renderable)selectedItems.elementAt(0)).getKind() == 4 || ((Renderable)selectedItems.elementAt(0)).getKind() == 7)) {
			((Actor)selectedItems.elementAt(0)).setSelected(true);
			((Actor)selectedItems.elementAt(0)).setName(message);
		} else if (selectedItems.size() > 0 && (((Renderable)selectedItems.elementAt(0)).getKind() == 10 || ((Renderable)selectedItems.elementAt(0)).getKind() == 13 || ((Renderable)selectedItems.elementAt(0)).getKind() == 15)) {
			((GatherTask)selectedItems.elementAt(0)).setSelected(true);
			((GatherTask)selectedItems.elementAt(0)).setName(message);
		} else {
			TeamScreen.chatPanel.addMessage(64, "", message);
		}
	}
	
	/**
	 * Returns the bytes that DataWriter.writeInt produces for the value. requestSelectedTarget
	 * uses them as the payload of message 28. A write failure is printed, and whatever bytes were
	 * written are still returned.
	 */
	private byte[] encodeInt(int index) {
		
		byte[] buffer = null;
		
		ByteArrayOutputStream baosParams = new ByteArrayOutputStream();
		DataWriter dosParams = new DataWriter(baosParams);
		try {
			dosParams.writeInt(index);
		} catch (Exception e) { 
			e.printStackTrace();
		}
		buffer = baosParams.toByteArray();
		
		return buffer;
	}
	
	// 每3秒最多发送一次
	private void sendThrottled(String msg) {
		// Sends at most once per 3000 ms, and calls inside the window are dropped rather than
		// queued. For example, with lastTick 10000, a call at 12500 is dropped, while a call at
		// 13000 sends and moves lastTick to 13000.
		if (System.currentTimeMillis() - lastTick >= 3000L) {
			lastTick = System.currentTimeMillis();
			sendString(msg);
		}
	}

	/**
	 * Returns true when the creature should still be drawn. An out-of-range creature with a party
	 * is kept when any of its members is in range. Otherwise it is removed from the shared table
	 * and its resources are released.
	 */
	private boolean removeOutOfView(Creature actor) {
		boolean flag = false;
		// 移除视图范围之外的生物
		if (isOutOfRange(actor)) {
			if (actor.party != null) {
				for (byte i = 0; i < actor.party.getMemberCount(); i++) {
					// 如果发现其中一个在范围内，那么就不移除
					if (!isOutOfRange(actor.party.getMemberAt(i)))
						return true;
				}
			}
			actorsById.remove(String.valueOf(actor.id));
			actor.releaseAll();
		} else
			flag = true;
		return flag;
	}

	/**
	 * Sends the string as a UTF payload under message type 29. Failures are printed, not rethrown.
	 */
	private void sendString(String msg) {
		try {
			ByteArrayOutputStream baosParams = new ByteArrayOutputStream();
			DataWriter dosParams = new DataWriter(baosParams);
			dosParams.writeUTF(msg);
			byte[] buff = baosParams.toByteArray();

			dosParams.close();
			baosParams.close();
			GameMain.loader.sendBytes((byte)29, buff);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * The role counts as near an edge when it is within half a view of any map border. For
	 * example, with viewRows 11 (half is 5), a role at tileY 4 takes the edge branch.
	 */
	private boolean isOutOfRange(Creature actor) {
		
		// 角色靠近地图边缘时按视图范围判断，否则按角色周围范围判断
		if (role.tileY < mapView.viewRows >> 1
				|| role.tileY > mapView.mapHeight - (mapView.viewRows >> 1)
				|| role.tileX < mapView.viewCols >> 1
				|| role.tileX > mapView.mapWidth - (mapView.viewCols >> 1)) {
			// Near the edge, the on-screen window is used instead, and it is inclusive at both
			// ends. tileY is compared with the column start and tileX with the row start, matching
			// how this class maps tiles to pixels.
			return actor.tileY < mapView.getStartCol()
					|| actor.tileY > mapView.getStartCol() + mapView.height
					|| actor.tileX < mapView.getStartRow()
					|| actor.tileX > mapView.getStartRow()
					+ mapView.width;
		} else {
			// Away from the map edge, the bounds are strict on both sides. With role.tileY 20 and
			// dirB 6, only tileY 15 to 25 count as in range, and 14 or 26 are out.
			return actor.tileY <= role.tileY - role.dirB
					|| actor.tileY >= role.tileY + role.dirB
					|| actor.tileX <= role.tileX - role.dirA
					|| actor.tileX >= role.tileX + role.dirA;
		}

	}
	
	// 发送所有有效生物的ID
	public static void sendAllActorIds() {
		// Sends one type-85 message for each creature in the shared table whose state is not 0. An
		// exception ends the loop, so the remaining creatures are not sent.
		try {
			Enumeration enm = actorsById.elements();
			while (enm.hasMoreElements()) {
				Creature actor = (Creature) enm.nextElement();
				if (actor.getState() != 0) {
					ByteArrayOutputStream baosParams = new ByteArrayOutputStream();
					DataWriter dosParams = new DataWriter(baosParams);
					dosParams.writeInt(actor.id);
					byte[] buff = baosParams.toByteArray();

					baosParams.close();
					dosParams.close();
					GameMain.loader.sendBytes((byte)85, buff);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Acts only when the first selected item is of kind 7.
	 */
	public void markTaskDone() {
		if (selectedItems.size() > 0 && ((Renderable)selectedItems.elementAt(0)).getKind() == 7) {
			((Actor)selectedItems.elementAt(0)).setSelected(true);
		}
	}
	
	public void reset() {

	}
	
	/**
	 * Returns true when touch input may proceed. A solo role of type 12 sends its name through the
	 * throttle and blocks input, while any other solo type passes.
	 */
	public boolean handleFocusedTask() {
		boolean flag = false;
		
		if (role.party == null) {
			if (role.type == 12) {
				sendThrottled(role.getName());
			} else
				flag = true;
		} else {
			// A leader blocks input when the first member, in index order, whose type is 2, 3, 4,
			// 7, 8, 9, 10, 11, 12 or 15 is found; a type-12 member also sends its name. For
			// example, member types 1 then 8 give false. A non-leader, or a leader with none of
			// these types, gets true.
			if (role.isPartyLeader()) {
				for (int i = 0; i < role.party.getMemberCount(); i ++) {
					if (role.party.getMemberAt(i).type == 4 || role.party.getMemberAt(i).type == 7 || role.party.getMemberAt(i).type == 15) {
						return flag;			
					} else if (role.party.getMemberAt(i).type == 2 || role.party.getMemberAt(i).type == 11) {
						return flag;			
					} else if (role.party.getMemberAt(i).type == 10 || role.party.getMemberAt(i).type == 9) {
						return flag;
					} else if (role.party.getMemberAt(i).type == 3) {
						return flag;
					} else if (role.party.getMemberAt(i).type == 8) {
						return flag;
					} else if (role.party.getMemberAt(i).type == 12) {
						sendThrottled(role.party.getMemberAt(i).getName());
						return flag;
					}
				}
			}
			flag = true;
		}
		
		return flag;
	}
	
	// 按服务器ID搜寻生物
	public Creature findActorByServerId(int serverId) {
		
		// A linear scan that compares the numeric id. getActor instead looks up the string key
		// directly.
		Enumeration enm = actorsById.elements();
		while (enm.hasMoreElements()) {
			Creature actor = (Creature) enm.nextElement();
			if (actor.id == serverId)
				return actor;
		}
		
		return null;
	}
	
	public void tick() {
		
	}
	
	public void requestMove(int row, int col) {
		PathSearcher finder = new PathSearcher(role, actionPanel, row, col);
		finder.startSearch();
	}
	
	public void sendClick(int mouseX, int mouseY, byte screenX) {
		// A tap passes only when the role is not busy and auto-walk is not ready. The role must
		// also be on map type 0 or 3 or have at most two queued moves, the point must lie strictly
		// inside the screen, and a controller must exist. x 0 or x equal to screenWidth is
		// rejected.
		if (!isBusy() && !AutoWalkManager.isAutoWalkReady() && (role.mapType == 0 || role.mapType == 3
				|| role.moves.size() <= 2) && mouseX > 0 && mouseX < GameCanvas.screenWidth
				&& mouseY > 0 && mouseY < GameCanvas.screenHeight && actionController != null) {
			actionController.onMoveInput(mouseX, mouseY, screenX);
			actionController.setScroller((AnimationPlayer) null);
		}
	}

	/**
	 * Only adds creatures: an id already in the table is left untouched, including its position.
	 * When role flags are set and the id belongs to the role's party, the existing member object
	 * is reused with its tile and pixel position synced instead of building a new Creature.
	 */
	public void addOrUpdateActor(int id, int tileX, int tileY, byte direction, byte kind) {
		String key = String.valueOf(id);
		if (!actorsById.containsKey(key)) {
			if (role.flags > 0) {
				if (role.party != null && role.party.getMembers().containsKey(key)) {
					// 同步队伍成员的坐标
					role.party.getMember(key).tileX = tileX;
					role.party.getMember(key).tileY = tileY;
					role.party.getMember(key).setDirection(direction);
					// Tiles are 48 px, and tileX drives the horizontal pixel while tileY drives
					// the vertical one. For example, tileX 3 and tileY 5 give pixel (144, 240).
					role.party.getMember(key).pixelX = tileX * 48;
					role.party.getMember(key).pixelY = tileY * 48;
					role.party.getMember(key).direction = direction;
					role.party.getMember(key).setIcon(shadowImage);
					actorsById.put(key, role.party.getMember(key));
				} else {
					// The Creature constructor takes tileY before tileX, the reverse of this
					// method's own parameter order, and the fallback branch below passes them the
					// same way.
					actorsById.put(key, new Creature(id, tileY, tileX, direction));
					getActor(key).setIcon(shadowImage);
				}
			} else {
				// 把生物加入列表
				actorsById.put(key, new Creature(id, tileY, tileX, direction));
				getActor(key).setIcon(shadowImage);
			}
			
			// Kinds 0 and 1 get no action. Any other kind gets an unpaused action built from the
			// same kind code.
			getActor(key).type = kind;
			if (kind == 0 || kind == 1) {
				getActor(key).setAction((ActionHolder) null);
			} else {
				getActor(key).setAction(new ActionHolder(ActionFactory.create(kind)));
				getActor(key).getAction().getAction().setPaused(false);
			}

		}

	}
	// 与目标相互转向
	public void turnToward(Creature targetPlayer) {
		// Acts only when both share a row or a column, so a diagonal target or one on the same
		// tile leaves both directions unchanged. Each side gets the opposite code of the pair 6
		// and 7 (horizontal) or 5 and 8 (vertical). For example, a target at tileX 3 with the role
		// at tileX 5 on the same tileY gives target 7 and role 6.
		if (targetPlayer.tileY == role.tileY) {
			if (targetPlayer.tileX < role.tileX) {
				targetPlayer.setDirection(7);
				role.setDirection(6);
			} else if (targetPlayer.tileX > role.tileX) {
				targetPlayer.setDirection(6);
				role.setDirection(7);
			}
		} else if (targetPlayer.tileX == role.tileX) {
			if (targetPlayer.tileY > role.tileY) {
				targetPlayer.setDirection(8);
				role.setDirection(5);
			} else if (targetPlayer.tileY < role.tileY) {
				targetPlayer.setDirection(5);
				role.setDirection(8);
			}
		}

	}

	
	
	public void showFloatingText(Creature target, int value) {
        // Switches the whole game to a DuelScreen for the target, placed 20 pixels above the
        // target's screen position.
        DuelScreen screen = new DuelScreen(this, target, value, target.screenX, target.screenY - 20, 0x21);
        GameMain.switchScene(screen);
	}
	
	/**
	 * setAutoBattle must have been called before, because autoBattle is used without a null check.
	 * tx is compared with tileY and ty with tileX, in the same way as in tryClickTile.
	 */
	public void tryEngage(Creature targetPlayer, int tx, int ty) {
		if (targetPlayer.getState() != 9 && targetPlayer.getState() != 0 && !AutoWalkManager.isAutoWalkReady()) {
			// A busy target whose Manhattan distance from the role exceeds 1 is released. For
			// example, one row and one column away gives 2, so the flag is cleared.
			if (targetPlayer.isBusy() && Math.abs(targetPlayer.tileY - role.tileY) + Math.abs(targetPlayer.tileX - role.tileX) > 1) {
				targetPlayer.setBusy(false);
			}
			if (targetPlayer.getDialog() == null && !targetPlayer.isBusy()) {
				if (targetPlayer.getState() >= 1 && targetPlayer.tileY == tx && targetPlayer.tileX == ty) {
					// Engagement needs an unlocked world and either a server id of at least 20000
					// or an action whose type is not 4. It also needs an empty pending queue, so
					// only one creature is queued at a time.
					if (!GameScreen.world.locked
							&& (targetPlayer.id >= 20000
									|| targetPlayer.getAction() != null
									&& targetPlayer.getAction().getType() != 4)
							&& pendingActors.isEmpty()) {
						
						// When auto-battle is dirty, a target with an action resets it, while one
						// without an action holds it for 1000 ms.
						if (autoBattle.isDirty()) {
							if (targetPlayer.getAction() != null) {
								resetInput();	
								hideActionPanel();
								autoBattle.reset();
							} else {
								resetInput();	
								hideActionPanel();
								autoBattle.startHold(1000);
							}
						} else {
							resetInput();	
							hideActionPanel();
						}
						pendingActors.addElement(targetPlayer);
						turnToward(targetPlayer);
						if (pathfinder == null)
							pathfinder = new StatsReporter(role, targetPlayer);
						targetPlayer.setBusy(true);
						targetPlayer.setBusy(true);
					}
				}
			}
		}
	}
	// 处理待定事件
	public void handlePending(BytePair pendingEvent) {
		// Runs only once one second has passed since the role's timestamp. Resetting that
		// timestamp to 0 and nulling the field makes this a one-shot: the role gets a stage built
		// from the event's first byte, limited to 3 loops.
		if (System.currentTimeMillis() - role.getTimestamp() >= 1000L) {
			byte byteId = pendingEvent.second;
			reset();
			role.setTimestamp(0L);
			role.setAction((ActionHolder) null);
			role.addSkillEffect((SkillEffect) null);
			role.setStage(new StageController(StageFactory.create(
					pendingEvent.first)));
			role.getStage().setMaxLoops(3);
			this.pendingEvent = null;
		}
	}
	// 设置自动战斗参数
	public void setAutoBattle(RockerControl autoBattle) {
		this.autoBattle = autoBattle;
	}
	// 设置聊天框
	public void setChatBox(TeamPanel panel) {
		chatBox = panel;
	}
	public void setTargetTracker(PathTracker tracker) {
		this.targetTracker = tracker;
	}
	
	public void addSprite(Sprite sprite) {
		eventDispatcher.addSprite(sprite);
	}
	public void addHitZoneItem(Dialog item) {
		// The list is created on first use, so hitZone stays null until the first dialog arrives.
		if (hitZone == null)
			hitZone = new DialogList();
		hitZone.add(item);
	}
	public void openDialog(int actorKey, String message, Action action) {
		// Unknown keys are ignored. A creature that holds the new dialog is then skipped by
		// tryEngage and tryClickTile, because they require getDialog() to be null.
		if (getActors().containsKey(String.valueOf(actorKey))) {
			Creature npc = (Creature) getActors().get(String.valueOf(actorKey));
			MessageDialog item = new MessageDialog(message, npc, action);
			addHitZoneItem(item);
			npc.setDialog(item);
		}
	}
	public void addItemEvent(int mapId, String nickname, String message, int keepTime, long timestamp, int currentIndex, int totalBet) {
		// A map object that is not present leaves nothing to render.
		if (mapView.getObjects().containsKey(String.valueOf(mapId))) {
			Actor caijin = (Actor) mapView.getObjects().get(String.valueOf(mapId));
			caijin.render(new FarmWindow(currentIndex, totalBet, nickname, message, keepTime, timestamp));
		}
	}
	/**
	 * Replaces the selection with this single node, which must be an Actor and must have a numeric
	 * name, or parseInt throws. The new Fortress is stored under the fixed "caijin" key, replacing
	 * any earlier one.
	 */
	public void selectEntity(Renderable player) {
		if (player != null) {
			selectedItems.removeAllElements();
			selectedItems.addElement(player);
			Actor gatherNode = (Actor) player;
			Fortress actor = new Fortress(gatherNode.getState(), gatherNode.getSize(), gatherNode.getState(), Integer.parseInt(gatherNode.getName()), mapView.getObjects());
			mapView.getObjects().put("caijin", actor);
			actor.setMode(gatherNode.getKind());
			gatherNode.setPlayer(actor);
			
			if (roleManager != null) {
				GameScreen.world.setRefreshPending(true);
			}
		}
		
	}
	/**
	 * 场景内交易服务
	 * @param buffer
	 */
	public void handleTradeInvite(ByteArrayInputStream buffer) {
		// Reads three ints in order: the initiating actor id, the target id and a price.
		boolean isMyselfBegin = true;
		if (tradeManager == null)
			tradeManager = new PathManager(); 
		DataReader dis = new DataReader(buffer);
		try {
			int actorId = dis.readInt();
			int targetId = dis.readInt();
			int price = dis.readInt();
			Creature actor = getActor(String.valueOf(actorId));
			Creature sub = getActor(String.valueOf(targetId));
			// When the role started the trade, input and auto-battle are cancelled. An unknown
			// target gets a placeholder creature on the role's tile together with a pending trade
			// entry.
			if (actorId == role.id) {
				resetInput();
				hideActionPanel();
				getAutoBattle().reset();
				if (sub == null) {
					actorsById.put(String.valueOf(targetId), new Creature(targetId, role.tileY, role.tileX, (byte)1));
					tradeManager.addPending(targetId, actorId, true, price);
				}
			} else {
				isMyselfBegin = false;
			}
			// Both creatures were looked up before any placeholder was added. So on the call that
			// creates a placeholder, no follower is made.
			if (actor != null && sub != null) {
				sub.setStage(new StageController(StageFactory.create(11)));
				sub.getStage().setMaxLoops(1);
				tradeManager.createFollower(mapView, sub, actor, this, isMyselfBegin, price);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
	}
	// 渲染场景
	public void render(Graphics g) {
		updateActorsPositions();
		// Converts map pixels into screen pixels. For example, startRow 10, padding 2 and offsetX
		// 16 give (10+2)*48-16 = 560, so a creature at pixelX 600 is drawn at x 40.
		int offsetX = (mapView.getStartRow() + mapView.getPadding()) * 48 - mapView.offsetX;
		int offsetY = (mapView.getStartCol() + mapView.getPadding()) * 48 - mapView.offsetY;

		Enumeration enm = actorsById.elements();
		while (enm.hasMoreElements()) {
			Creature actor = (Creature) enm.nextElement();
			// Creatures without a sprite are neither drawn nor culled. For the others,
			// removeOutOfView both removes far creatures and decides whether to queue them.
			if (actor.sprite != null && removeOutOfView(actor)) {
				actor.lastRow = actor.tileY;
				actor.setScreenPos(actor.pixelX - offsetX, actor.pixelY
						- offsetY);
				spriteUpdater.add(actor);
			}
		}

		// The highlight layer is drawn with the negated offset so it lines up with the creatures.
		if (highlightLayer != null)
			highlightLayer.draw(g, -offsetX, -offsetY);
	}
	
	/**
	 * Returns true only when a tap was consumed here. When the tile has text, that text is used as
	 * a creature key, but the result of tryEngageById is not returned.
	 */
	public boolean tryClickTile(int tx, int ty, boolean flag) {
		String name = mapView.findTextAt(tx, ty);
		if (name == null) {
			Enumeration enm = actorsById.elements();
			while (enm.hasMoreElements()) {
				Creature actor = (Creature) enm.nextElement();
				if (actor.getState() != 9 && actor.getState() != 0) {
					if (actor.isBusy() && Math.abs(actor.tileY - role.tileY) + Math.abs(actor.tileX - role.tileX) > 1) {
						actor.setBusy(false);
					}
					if (actor.getDialog() == null && !actor.isBusy()
							&& actor.getState() >= 1 && actor.tileY == tx && actor.tileX == ty) {
						// Low-id creatures outside ids 608 to 619 that have no action, or only
						// type 4, count as a plain click. With flag set, auto-battle is held for
						// 160 ms, or otherwise the panel's idle timer is reset, and true is
						// returned. Without flag, the scan stops and false is returned.
						if (actor.id < 20000
								&& (actor.id < 608 || actor.id > 619)
								&& (actor.getAction() == null
								|| actor.getAction().getType() == 4)) {
							if (flag) {
								if (autoBattle.isDirty()) {
									resetInput();	
									hideActionPanel();
									autoBattle.startHold(160);
								} else if (actionPanel != null) {
									actionPanel.resetIdleTimer(160);
								}
								return true;
							}
							break;
						}
						// Other matching creatures are engaged only when no creature is queued.
						// The first creature on the tile ends the scan either way.
						if (pendingActors.isEmpty()) {	
							if (autoBattle.isDirty()) {
								resetInput();	
								hideActionPanel();
								if (actor.getAction() != null) {
									autoBattle.reset();
								} else {
									autoBattle.startHold(1000);
								}
							} else {
								resetInput();	
								hideActionPanel();
							}
							pendingActors.addElement(actor);
							turnToward(actor);
							if (pathfinder == null)
								pathfinder = new StatsReporter(role, actor);
							actor.setBusy(true);
							actor.setBusy(true);
							return true;
						}
						break;
					}					
				}
			}
		} else {
			tryEngageById(name);
		}
		
		
		return false;
	}

	/**
	 * Engages the creature stored under this key when nothing is queued. A creature with an id
	 * below 20000 and no action is refused.
	 */
	public boolean tryEngageById(String id) {
		if (actorsById.containsKey(id) && pendingActors.isEmpty()) {
			Creature actor = (Creature) actorsById.get(id);
			if (actor.id < 20000 && actor.getAction() == null) {
				return false;
			}
			if (autoBattle.isDirty()) {
				if (actor.getAction() != null) {
					resetInput();	
					hideActionPanel();
					autoBattle.reset();
				} else {
					resetInput();	
					hideActionPanel();
					autoBattle.startHold(1000);
				}
			} else {
				resetInput();	
				hideActionPanel();
			}
			pendingActors.addElement(actor);
			turnToward(actor);
			if (pathfinder == null)
				pathfinder = new StatsReporter(role, actor);
			actor.setBusy(true);
			actor.setBusy(true);
			return true;
		}
		return false;
	}

	public Creature getActor(String id) {
		return (Creature) actorsById.get(id);
	}

	public RockerControl getAutoBattle() {
		return autoBattle;
	}
	// 手指拖动事件
	public void sendMoveCommand(int lastX, int lastY) {
		// The gates run in this order: focused task, busy or auto-walk, then the minimap, which
		// consumes a press that lands on it. Only after these are the handlers rebuilt and the
		// reset highlight layer attached for the drag, and the cursor is unlocked so later hover
		// events reach the controller.
		if (!handleFocusedTask()) {
			return;
		}
		if (isBusy() || AutoWalkManager.isAutoWalkReady()) {
			return;
		}
		if (minimap != null) {
			minimap.handlePress(lastX, lastY);
			if (minimap.isClicked())
				return;
		}
		initActionHandlers();
		
		if (highlightLayer == null)
			highlightLayer = new AnimationPlayer();
		highlightLayer.reset();
		actionController.setScroller(highlightLayer);
		actionController.beginMove(lastX, lastY);
		cursorLocked = false;
	}
	
	/**
	 * Unlike the engagement methods, this replaces any queued creature without checking that the
	 * queue is empty, and it does not mark the creature busy.
	 */
	public void selectActor(Creature actor) {
		pendingActors.removeAllElements();
		pendingActors.addElement(actor);
		turnToward(actor);
	}
	// 重绘事件
	public void dispatchPaint(Graphics g) {
		eventDispatcher.updateAndDraw(g);
	}
	
	/**
	 * Same flow as selectEntity, but the node must be a GatherTask.
	 */
	public void selectPlayerNode(Renderable player) {
		if (player != null) {
			selectedItems.removeAllElements();
			selectedItems.addElement(player);
			GatherTask gatherNode = (GatherTask) player;
			Fortress actor = new Fortress(gatherNode.getState(), gatherNode.getSize(), gatherNode.getState(), Integer.parseInt(gatherNode.getName()), mapView.getObjects());
			mapView.getObjects().put("caijin", actor);
			actor.setMode(gatherNode.getKind());
			gatherNode.setPlayer(actor);
			
			if (roleManager != null) {
				GameScreen.world.setRefreshPending(true);
			}
		}
		
	}
	
	public Hashtable getActors() {
		return actorsById;
	}
	public FloatTextPanel getMiniMap() {
		return minimap;
	}
	
	public boolean hitTestHitZone(int x, int y) {
		if (hitZone == null)
			return false;
		else
			return hitZone.press(x, y);
	}
	
	public SlotRegistry getOverlayEffect() {
		return overlayEffect;
	}
	
	public boolean hitTestTargetZone(int x, int y) {
		if (targetZone == null)
			return false;
		else
			return targetZone.press(x, y);
	}
	// 手指点击事件
	public void startMove(int x, int y) {
		// Tapping uses the same gates as sendClick, but it clears the highlight layer and locks
		// the cursor, so updateHover ignores movement until the next sendMoveCommand.
		if (!handleFocusedTask())
			return;

		if (isBusy() || AutoWalkManager.isAutoWalkReady())
			return;

		if ((role.mapType != 0 && role.mapType != 3) && role.moves.size() > 2)
			return;
		if (x <= 0 || x >= GameCanvas.screenWidth || y <= 0
				|| y >= GameCanvas.screenHeight)
			return;

		highlightLayer = null;
		initActionHandlers();
		actionController.onPress(x, y);
		cursorLocked = true;
		actionController.setScroller((AnimationPlayer) null);
	}
	// 手指悬浮事件
	public void updateHover(int x, int y) {
		// Hover movement is dropped while the role is busy, the cursor is locked or auto-walk is
		// ready.
		if (isBusy() || cursorLocked)
			return;
		if (AutoWalkManager.isAutoWalkReady())
			return;
		if (actionController != null)
			actionController.onDrag(x, y);
	}
	// 获取事件集合
	public SpriteManager getEventDispatcher() {
		return eventDispatcher;
	}
	// 手指释放事件
	public void updateDrag(int x, int y) {
		// The minimap sees the release before the action controller does.
		if (handleFocusedTask() && !isBusy()) {
			if (minimap != null) {
				minimap.handleRelease(x, y);
			}
			if (actionController != null)
				actionController.onRelease(x, y);
		}
	}
	// 游戏内部同步更新
	public void updateScene() {
		
		// The tracker is refreshed before anything moves. A resync then repositions the role and
		// recentres the map before the controllers and creatures advance.
		updateTargetTracker();
		if (role.resynced) {
			// The vertical term has an extra -1 tile. With tileX 15, startRow 10 and padding 2, x
			// is 3*48 = 144. With tileY 12, startCol 8 and padding 2, y is (12-8-2-1)*48 = 48.
			role.setScreenPos((role.tileX
					- mapView.getStartRow() - mapView.getPadding())
					* 48, (role.tileY
					- mapView.getStartCol() - mapView.getPadding() - 1)
					* 48);
			GameMain.closeAsset("role.isException" + role.resynced);
			mapView.centerView();
			mapView.setOffset(role.getOffsetX(), role.getOffsetY());
			role.resynced = false;
		}
		if (actionController != null)
			actionController.update();
		if (actionPanel != null)
			actionPanel.tick();
		// 刷新
		updateAllActors();
		// 处理待定事件
		if (pendingEvent != null)
			handlePending(pendingEvent);

		if (highlightLayer != null)
			highlightLayer.nextFrame();
		if (pathfinder != null)
			pathfinder.update(this);
		if (hitZone != null)
			hitZone.removeFinished();
		if (targetZone != null)
			targetZone.removeFinished();
		if (tradeManager != null)
			tradeManager.updateAll();
	}
	
	public boolean probeHitZone(int x, int y) {
		if (hitZone == null)
			return false;
		else
			return hitZone.release(x, y);
	}
	// 更新生物位置
	public void updateActorsPositions() {
		// Runs at the start of render, so attached creatures are queued for drawing before the
		// main table. A creature whose banner is visible is not drawn; its banner is cleared and
		// it leaves this table, although its frame still advances once.
		if (actorsByKey.size() > 0) {
			int offsetX = (mapView.getStartRow() + mapView.getPadding()) * 48 - mapView.offsetX;
			int offsetY = (mapView.getStartCol() + mapView.getPadding()) * 48 - mapView.offsetY;

			Enumeration enm = actorsByKey.elements();
			while (enm.hasMoreElements()) {
				Creature actor = (Creature) enm.nextElement();
				if (actor.sprite != null && !actor.isBannerVisible()) {
					actor.lastRow = actor.tileY;
					actor.setScreenPos(actor.pixelX - offsetX, actor.pixelY - offsetY);
					spriteUpdater.add(actor);
				}
				
				if (actor != null && actor.isBannerVisible()) {
					String key = String.valueOf(actor.id);
					actor.setBanner((Banner)null);
					actorsByKey.remove(key);
				}
				
				actor.advanceFrame();
			}
		}
	}



	public boolean probeTargetZone(int x, int y) {
		if (targetZone == null)
			return false;
		else
			return targetZone.release(x, y);
	}
	/**
	 * Every attached creature loses its overlay and banner before the table is emptied.
	 */
	public void clearAttachments() {
		if (actorsByKey.size() > 0) {
			Enumeration enm = actorsByKey.elements();
			while (enm.hasMoreElements()) {
				Creature actor = (Creature) enm.nextElement();
				if (actor != null) {
					actor.setOverlay((Overlay)null);
					actor.setBanner((Banner)null);
				}
			}
			actorsByKey.clear();
		}
	}

	/**
	 * Clears the follow path and its target. This is paired with resetInput before each
	 * engagement.
	 */
	public void hideActionPanel() {
		if (actionPanel != null) {
			actionPanel.clearPath();
			actionPanel.setTargetPlayer(null);
		}
	}
	// 取消场景内动作
	public void resetInput() {
		// Detaches the highlight layer and cancels the controller's current move.
		if (actionController != null) {
			actionController.setScroller((AnimationPlayer) null);
			actionController.cancel();
		}
	}
	// 角色是否繁忙
	public boolean isBusy() {
		// The role counts as busy only while it holds an action of type 7. Every input entry point
		// checks this.
		return role.getAction() != null && role.getAction().getType() == 7;
	}
	/**
	 * Drops the follow controller and builds a new one for the role, role manager and map view.
	 */
	public void resetActionPanel() {
		actionPanel = null;
		if (actionPanel == null)
			actionPanel = new FollowController(role, roleManager, mapView);
	}
	/**
	 * The first selected item's name must parse as an int, and only a positive value is acted on.
	 * The selection is cleared first and refilled only when the creature with that key exists, is
	 * unlocked and has no dialog. A type-28 message with the encoded index is then sent.
	 */
	public void requestSelectedTarget() throws IOException {
		int index;
		if (selectedItems.size() > 0) {
			index = Integer.parseInt(((Renderable)selectedItems.elementAt(0)).getName());
			if (index > 0) {
				selectedItems.removeAllElements();
				if (getActors().containsKey(String.valueOf(index))) {
					Creature npc = (Creature) getActors().get(String.valueOf(index));
					if (!npc.locked && npc.getDialog() == null) {
						npc.setBusy(true);
						npc.setBusy(true);
						selectedItems.addElement(actorsById.get(String.valueOf(index)));
						((Creature)actorsById.get(String.valueOf(index))).showHalo();
						((Creature)actorsById.get(String.valueOf(index))).activateHalo();
						GameScreen.world.setEnabled(true);
						GameMain.loader.sendBytes((byte)28, encodeInt(index));
					}
				}
			}
		}
	}
	
	public void updateTargetTracker() {
		
		if (targetTracker != null) {
			// With no target, the first creature inside the draw window that has an action of type
			// 2 or 3 becomes the target. The scan follows the Hashtable's enumeration order.
			if (targetTracker.getTarget() == null) {
				Enumeration enm = actorsById.elements();
				while (enm.hasMoreElements()) {
					Creature actor = (Creature) enm.nextElement();
					// This is the draw window, with tileY against rows and tileX against columns,
					// lower bound inclusive and upper bound exclusive.
					if (actor.tileY < mapView.getDrawY() || actor.tileX < mapView.getDrawX() || actor.tileY >= mapView.getDrawY() + mapView.viewRows || actor.tileX >= mapView.getDrawX() + mapView.viewCols) {
						continue;
					}
					if (actor.getAction() != null) {
						if (actor.getAction().getType() == 3 || actor.getAction().getType() == 2) {
							targetTracker.setTarget(actor);
							break;
						}
					}
				}
			} else {
				// The current target is looked up by its name as a key. It is dropped when
				// missing, without an action, outside the draw window, or holding another action
				// type, and is otherwise refreshed with the table's current object.
				if (actorsById.containsKey(targetTracker.getTarget().getName())) {
					Creature npc = getActor(targetTracker.getTarget().getName());
					if (npc.getAction() == null) {
						targetTracker.setTarget((Creature) null);
						targetTracker.reset();
					} else if (npc.tileY < mapView.getDrawY() || npc.tileX < mapView.getDrawX() || npc.tileY >= mapView.getDrawY() + mapView.viewRows || npc.tileX >= mapView.getDrawX() + mapView.viewCols) {
						targetTracker.setTarget((Creature) null);
						targetTracker.reset();
					} else if (npc.getAction() == null || (npc.getAction().getType() != 3 && npc.getAction().getType() != 2)) {
						targetTracker.setTarget((Creature) null);
						targetTracker.reset();
					} else {
						targetTracker.setTarget(npc);
					}
				} else {
					targetTracker.setTarget((Creature) null);
					targetTracker.reset();
				}
			}
		}
	}
	
	// 获取点击的列表
	public Vector getSelectedItems() {
		return selectedItems;
	}
	
	public void advanceMoveTask() {
		if (moveTask != null) {
			// Entries are dropped from the head until one's id equals role.currentMapId. If none
			// matches, the whole queue is discarded and moveTask becomes null.
			while (!moveTask.isEmpty() && role.currentMapId != moveTask.getId())
				moveTask.removeHead();
			
			if (moveTask.isEmpty())
				moveTask = null;
		}
	}
	/**
	 * Steps to the next route entry only when the queue exists and is not empty.
	 */
	public void continueMove() {
		if (moveTask != null && !moveTask.isEmpty()) {
			moveTask.goToNext();
		}
	}
	
	/**
	 * A selected kind-7 node switches the game to a FishingScene for the node's numeric name.
	 */
	public void requestPickup() {
		if (selectedItems.size() > 0 && ((Renderable)selectedItems.elementAt(0)).getKind() == 7) {
			int index = Integer.parseInt(((Renderable)selectedItems.elementAt(0)).getName());
			FishingScene scene = new FishingScene(index, this);
			GameMain.switchScene(scene); 
		}
	}
	
	/**
	 * For a selected kind-6 ItemNode, a Fortress is stored under the "caijinzhi" key. The world
	 * then gets an unpaused action of type 7 and an Effect(0).
	 */
	public void completeGatherItem() {
		if (!selectedItems.isEmpty()) {
			Renderable item = (Renderable)selectedItems.firstElement();
			if (item.getKind() == 6) {
				ItemNode gatherNode = (ItemNode) item;
				Fortress actor = new Fortress(gatherNode.getState(), gatherNode.getSize(), gatherNode.getState(), Integer.parseInt(gatherNode.getName()), mapView.getObjects());
				mapView.getObjects().put("caijinzhi", actor);
				actor.setMode(gatherNode.getKind());
				gatherNode.setPlayer(actor);
				
				if (roleManager != null) {
					GameScreen.world.setRefreshPending(true);
				}
				GameScreen.world.setAction(new ActionHolder(ActionFactory.create(7)));
				GameScreen.world.getAction().getAction().setPaused(false);
				GameScreen.world.setEffect(new Effect(0));
				
			}
		}
	}
	/**
	 * The first selected item is cast to BaseNode before its kind is checked. Only kind 6 gets a
	 * smoke effect and is marked selected.
	 */
	public void prepareGatherItem() {
		if (selectedItems.size() > 0) {
			BaseNode item = (BaseNode) selectedItems.elementAt(0);
			
			if (item.getKind() == 6) {
				SmokeSprite smoke = new SmokeSprite(item.getSize(), item.getState());
				((ItemNode)item).setEffect(smoke);
				((ItemNode)item).setSelected(true);
			}
		}
	}
	/**
	 * Only a kind-6 first selection is marked done.
	 */
	public void markGatherDone() {
		if (selectedItems.size() > 0 && ((Renderable)selectedItems.elementAt(0)).getKind() == 6) {
			((ItemNode)selectedItems.elementAt(0)).setDone(true);
		}
	}
	
	/**
	 * Same flow as completeGatherItem for a kind-7 Actor, stored under the "caijinchan" key, with
	 * the node's level also set to 1.
	 */
	public void completeGatherChan() {
		if (!selectedItems.isEmpty()) {
			Renderable item = (Renderable)selectedItems.firstElement();
			
			if (item.getKind() == 7) {
				Actor gatherNode = (Actor) item;
				Fortress actor = new Fortress(gatherNode.getState(), gatherNode.getSize(), gatherNode.getState(), Integer.parseInt(gatherNode.getName()), mapView.getObjects());
				mapView.getObjects().put("caijinchan", actor);
				actor.setMode(gatherNode.getKind());
				gatherNode.setPlayer(actor);
				gatherNode.setLevel(1);
				if (roleManager != null) {
					GameScreen.world.setRefreshPending(true);
				}
				GameScreen.world.setAction(new ActionHolder(ActionFactory.create(7)));
				GameScreen.world.getAction().getAction().setPaused(false);
				GameScreen.world.setEffect(new Effect(0));
				
			}
		}
	}
	/**
	 * Only a kind-7 first selection gets a smoke effect and its gathering flag.
	 */
	public void prepareGatherChan() {
		if (selectedItems.size() > 0) {
			BaseNode item = (BaseNode) selectedItems.elementAt(0);
			
			if (item.getKind() == 7) {
				SmokeSprite smoke = new SmokeSprite(item.getSize(), item.getState());
				((Actor)item).setEffect(smoke);
				((Actor)item).setGathering(true);
			}
		}
	}
	// 注册网络消息处理器
	public void registerHandlers() {
		// Each handler is given this scene. The constructor calls this before actorsByKey,
		// selectedItems and pendingList are created, so those are still null at registration time.
		GameMain.loader.registerHandler(new EntityMoveHandler(this));
		GameMain.loader.registerHandler(new MapObjectsHandler(this));
		GameMain.loader.registerHandler(new PositionSyncHandler(this));
		GameMain.loader.registerHandler(new PlayerRemoveHandler(this));
		GameMain.loader.registerHandler(new TeamJoinHandler(this));
		GameMain.loader.registerHandler(new TeamLeaveHandler(this));
		GameMain.loader.registerHandler(new SessionEventHandler(this));
		GameMain.loader.registerHandler(new PlayerStatusHandler(this));
		GameMain.loader.registerHandler(new CollectHandler(this));
		GameMain.loader.registerHandler(new BattleChallengeHandler(this));
		GameMain.loader.registerHandler(new JobChangeHandler(this));
		GameMain.loader.registerHandler(new PlayerStateHandler(this));
		GameMain.loader.registerHandler(new FriendAddHandler(this));
		GameMain.loader.registerHandler(new StatusChangeHandler(this));
		GameMain.loader.registerHandler(new StealthModeHandler(this));
		GameMain.loader.registerHandler(new ReviveBindHandler(this));
		GameMain.loader.registerHandler(new TileUpdateHandler(this));
		GameMain.loader.registerHandler(new FarmHandler(this));
		GameMain.loader.registerHandler(new ForwardHandler(this));
		GameMain.loader.registerHandler(new GuildBaseHandler(this));
	}

}
