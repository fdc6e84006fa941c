/*
 * Builds the sprites for a run of skill hits at construction, reading actor positions and writing
 * actor speed at that moment, and schedules them when play() runs. The fields set by the
 * constructor's mode branch are the ones play() reads for the same mode, so both switches must
 * stay in step. The total is split across count hits whose popups are 6 frames apart. Later steps
 * start at 8 frames per hit plus 2.
 */
package app.battle2;

import game.effect.BirdFlock;
import game.effect.Burst;
import game.effect.Entity;
import game.effect.FireSkill;
import game.effect.Mirror;
import game.effect.ScoreDisplay;
import game.effect.SimpleSprite;
import app.graphics.FrameArchive;
import game2.FloatTextLayer;
import game2.MathUtil;
import java.util.Vector;

/**
 * Visuals for one run of skill hits between two actors. The mode picks the work: 0 plays hits on
 * the target, 3 plays them on the attacker with an optional bubble over the target, and 4 shows
 * score displays on the target. Any other mode does nothing here or in play().
 */
public class SkillEffectGroup extends BaseEffect {
   /**
    * Built in initSprites for sides 0 and 1 with hitCount. Both placeHits and refreshLayers show
    * it on frontLayer.
    */
   private FireSkill marker;
   private BirdFlock aura;
   /**
    * Speed read in initSprites before it is overwritten, and passed to attachOnArrival in
    * placeHits. It is set only with showPanel and kind 0.
    */
   private int savedState;
   private Entity centerFx;
   private Entity[] hitEffects;
   /**
    * The actor's top-left at construction. placeHits offsets the play position from it rather than
    * from the actor's current spot.
    */
   private int anchorX;
   private int anchorY;
   private Burst panel;
   private Vector backLayer;
   private Vector midLayer;
   private Vector frontLayer;
   private Vector screenList;
   private BattleActor attacker;
   private BattleActor target;
   private FloatTextLayer battleMap;
   private byte kind;
   private byte mode;
   private boolean showPanel;
   private short total;
   /**
    * Hit count. placeHits raises it to 1 in place when it is below 1, while refreshLayers uses it
    * unchanged in its delays.
    */
   private byte count;
   private boolean flag;
   private Entity bubble;

   public SkillEffectGroup(
      Vector tasks, Vector backLayer, Vector midLayer, Vector frontLayer, Vector screenList, BattleActor attacker, BattleActor target, FrameArchive archive, FloatTextLayer battleMap, byte kind, byte mode, short total, byte count, boolean showPanel, boolean flag
   ) {
      super(tasks);
      this.backLayer = backLayer;
      this.midLayer = midLayer;
      this.frontLayer = frontLayer;
      this.screenList = screenList;
      this.attacker = attacker;
      this.target = target;
      this.battleMap = battleMap;
      this.kind = kind;
      this.mode = mode;
      this.showPanel = showPanel;
      this.total = total;
      this.count = count;
      this.flag = flag;
      // Setup must match the branch play() takes for the same mode. Only mode 4 fills
      // hitEffects, and refreshLayers() reads them.
      switch (mode) {
         case 0:
            this.initSprites(target, archive, count);
            break;
         case 3:
            if (flag) {
               // For a 32x48 target at (40, 60) with attacker side 1, the bubble starts at (61,
               // 71).
               if (attacker.getSide() == 0) {
                  this.bubble = new Mirror(archive, (byte)1, target.getX() + (target.getWidth() >> 1) - 24, target.getY() + (target.getHeight() >> 1) - 30, (byte)2);
               } else if (attacker.getSide() == 1) {
                  this.bubble = new Mirror(archive, (byte)0, target.getX() + (target.getWidth() >> 1) + 5, target.getY() + (target.getHeight() >> 1) - 13, (byte)2);
               }
            }

            this.initSprites(attacker, archive, count);
            break;
         case 4:
            this.initSprites(target, archive, count);
            this.initHitEffects(archive, target, count);
      }
   }

   /**
    * Plays the hit run on the actor initSprites was given, since marker, anchor, aura and panel
    * came from that actor. Popups go to screenList at delays 0, 6, 12 and so on. The play call and
    * the marker go to the queue, and the panel steps go to screenList at ranges.length * 8 + 2.
    */
   private void placeHits(BattleActor actor) {
      if (this.count < 1) {
         this.count = 1;
      }

      int[] ranges = new int[this.count];
      // the total is split over the hits, the last one also takes the remainder
      int remaining = this.total % this.count;

      // Example: total 50 and count 4 give shares 12, 12, 12 and 14 at delays 0, 6, 12 and 18, and
      // the later steps start at 4 * 8 + 2 = 34.
      for (int i = 0; i < ranges.length; i++) {
         int share = this.total / this.count;
         if (remaining > 0 && i == this.count - 1) {
            share += remaining;
         }
         // Each hit gets its own value from MathUtil.randomInRange(0, 1), passed on as the popup
         // variant.
         ranges[i] = MathUtil.randomInRange(0, 1);
         this.addHitEffect(actor, this.kind, i * 6, (short)share, ranges[i]);
      }

      // The two side branches differ only in the play offset from the anchor: (-10, -5) or (+8,
      // +4). An actor on any other side gets its popups but nothing after them.
      if (actor.getSide() == 0) {
         play(actor, actor.getFrame(), this.anchorX - 10, this.anchorY - 5);
         show(this.queue, this.frontLayer, this.marker);
         hideWhenDone(this.queue, this.frontLayer, this.marker);
         // aura, savedState and panel are set only when initSprites saw showPanel with the same
         // kind, and these tests repeat that check.
         if (this.showPanel) {
            Vector sequence = new Vector();
            // Kind 0 builds its own sequence and chains it onto screenList only after all four
            // steps are added. Kind 1 schedules straight onto screenList.
            if (actor.getKind() == 0) {
               this.playAt(sequence, actor, ranges.length * 8 + 2, actor.getCost());
               this.attachAt(sequence, actor, this.aura, 0, 1);
               this.moveTo(sequence, actor, 9, actor.getLength(), actor.getCount(), 3, false);
               this.attachOnArrival(sequence, actor, this.aura, actor.getLength(), actor.getCount(), 9, this.savedState, 0);
               chain(this.screenList, sequence);
            } else if (actor.getKind() == 1) {
               playAt(this.screenList, actor, ranges.length * 8 + 2, actor.getPower());
               replayAt(this.screenList, this.midLayer, this.panel, ranges.length * 8 + 2);
               hideWhenDoneFrom(this.screenList, this.midLayer, this.panel, ranges.length * 8 + 2);
            }
         } else {
            // Without the panel, the delayed playAt goes on the queue, not on screenList.
            playAt(this.queue, actor, ranges.length * 8 + 2, actor.getPower(), actor.getLength(), actor.getCount());
         }
      } else if (actor.getSide() == 1) {
         play(actor, actor.getFrame(), this.anchorX + 8, this.anchorY + 4);
         show(this.queue, this.frontLayer, this.marker);
         hideWhenDone(this.queue, this.frontLayer, this.marker);
         if (this.showPanel) {
            Vector sequence = new Vector();
            if (actor.getKind() == 0) {
               this.playAt(sequence, actor, ranges.length * 8 + 2, actor.getCost());
               this.attachAt(sequence, actor, this.aura, 0, 1);
               this.moveTo(sequence, actor, 9, actor.getLength(), actor.getCount(), 3, false);
               this.attachOnArrival(sequence, actor, this.aura, actor.getLength(), actor.getCount(), 9, this.savedState, 0);
               chain(this.screenList, sequence);
            } else if (actor.getKind() == 1) {
               playAt(this.screenList, actor, ranges.length * 8 + 2, actor.getPower());
               replayAt(this.screenList, this.midLayer, this.panel, ranges.length * 8 + 2);
               hideWhenDoneFrom(this.screenList, this.midLayer, this.panel, ranges.length * 8 + 2);
            }
         } else {
            playAt(this.queue, actor, ranges.length * 8 + 2, actor.getPower(), actor.getLength(), actor.getCount());
         }
      }
   }

   /**
    * Adds one popup at the actor's centre on battleMap through screenList. Kinds 0, 1, 4 and 5
    * pass the amount and the actor, with the kind as the popup type. Kind 2 passes neither, and
    * kind 3 or any other value adds nothing.
    */
   private void addHitEffect(BattleActor actor, byte hitKind, int delay, short amount, int variant) {
      switch (hitKind) {
         case 0:
            popupAt(
               this.screenList,
               this.battleMap,
               delay,
               amount,
               actor.getX() + (actor.getWidth() >> 1),
               actor.getY() + (actor.getHeight() >> 1),
               variant,
               0,
               actor
            );
            break;
         case 1:
            popupAt(
               this.screenList,
               this.battleMap,
               delay,
               amount,
               actor.getX() + (actor.getWidth() >> 1),
               actor.getY() + (actor.getHeight() >> 1),
               variant,
               1,
               actor
            );
            break;
         case 2:
            popupAt(
               this.screenList,
               this.battleMap,
               delay,
               actor.getX() + (actor.getWidth() >> 1),
               actor.getY() + (actor.getHeight() >> 1),
               variant,
               2
            );
            break;
         case 4:
            popupAt(
               this.screenList,
               this.battleMap,
               delay,
               amount,
               actor.getX() + (actor.getWidth() >> 1),
               actor.getY() + (actor.getHeight() >> 1),
               variant,
               4,
               actor
            );
            break;
         case 5:
            popupAt(
               this.screenList,
               this.battleMap,
               delay,
               amount,
               actor.getX() + (actor.getWidth() >> 1),
               actor.getY() + (actor.getHeight() >> 1),
               variant,
               5,
               actor
            );
      }
   }

   /**
    * Sets the anchor and builds the marker for the given actor. With showPanel it also builds the
    * aura (kind 0) or the burst panel (kind 1). It changes the actor's speed as a side effect,
    * before play() runs.
    */
   private void initSprites(BattleActor actor, FrameArchive archive, byte hitCount) {
      this.anchorX = actor.getX();
      this.anchorY = actor.getY();
      if (this.showPanel) {
         if (actor.getKind() == 0) {
            this.aura = new BirdFlock(archive, actor, (actor.getWidth() >> 1) + 1, -3);
            // savedState is read before either of the setSpeed calls below.
            this.savedState = actor.getSpeed();
            actor.setSpeed(this.savedState);
            actor.setSpeed(actor.getCost());
         } else if (actor.getKind() == 1) {
            this.panel = new Burst(archive, this.backLayer, this.midLayer, actor, 100, 100, 100);
         }
      }

      if (actor.getSide() == 0) {
         // Example for an actor at (40, 60) sized 32x48: side 0 puts the marker at (43, 69), and
         // side 1 puts it at (51, 79).
         this.marker = new FireSkill(archive, (byte)1, hitCount, actor.getX() + (actor.getWidth() >> 1) - 13, actor.getY() + (actor.getHeight() >> 1) - 15);
      } else if (actor.getSide() == 1) {
         this.marker = new FireSkill(archive, (byte)0, hitCount, actor.getX() + (actor.getWidth() >> 1) - 5, actor.getY() + (actor.getHeight() >> 1) - 5);
      }

      // This last call leaves the actor's speed at its frame value, after any speed change in the
      // panel branch.
      actor.setSpeed(actor.getFrame());
   }

   /**
    * Builds one score display per hit for mode 4 with its share of total, plus the centre sprite.
    * The local hitCount is raised to 1 so the array has at least one slot, while the count field
    * stays as passed.
    */
   private void initHitEffects(FrameArchive archive, BattleActor actor, byte hitCount) {
      if (hitCount < 1) {
         hitCount = 1;
      }

      this.hitEffects = new Entity[hitCount];
      int remaining = this.total % hitCount;

      for (int slot = 0; slot < hitCount; slot++) {
         int share = this.total / hitCount;
         if (remaining > 0 && slot == hitCount - 1) {
            share += remaining;
         }

         // Kinds 0 and 1 build displays with style (0, 1), and kinds 4 and 5 with style (1, 2).
         switch (this.kind) {
            case 0:
            case 1:
               this.hitEffects[slot] = new ScoreDisplay(
                  archive, share, (actor.getX() + (actor.getWidth() >> 1)), actor.getY() + (actor.getHeight() >> 1) - 7, actor.getY() - 10, actor, (byte)0, 1
               );
               break;
            case 4:
            case 5:
               this.hitEffects[slot] = new ScoreDisplay(
                  archive, share, (actor.getX() + (actor.getWidth() >> 1)), actor.getY() + (actor.getHeight() >> 1) - 7, actor.getY() - 10, actor, (byte)1, 2
               );
         }
      }

      // Centre sprite, scaled and placed at the actor's centre. refreshLayers moves it to the
      // target's centre when replaying.
      this.centerFx = new SimpleSprite(archive, "xishou", 4, 2);
      this.centerFx.setScale(3);
      this.centerFx.setX(actor.getX() + (actor.getWidth() >> 1));
      this.centerFx.setY(actor.getY() + (actor.getHeight() >> 1));
   }

   /**
    * Reached only with flag set in mode 3, the case in which the constructor builds the bubble.
    * Side 0 uses layer bottom + 5 and side 1 uses bottom - 5. Other sides show the bubble with no
    * offset at the target's top-left.
    */
   private void placeSecondary(BattleActor ba) {
      int offsetX;
      int offsetY;
      if (ba.getSide() == 0) {
         offsetX = (ba.getWidth() >> 1) + 5;
         offsetY = (ba.getHeight() >> 1) - 13;
         this.bubble.setLayer(ba.getY() + ba.getHeight() + 5);
      } else if (ba.getSide() == 1) {
         offsetX = (ba.getWidth() >> 1) - 24;
         offsetY = (ba.getHeight() >> 1) - 30;
         this.bubble.setLayer(ba.getY() + ba.getHeight() - 5);
      } else {
         offsetY = offsetX = 0;
      }

      show(this.queue, this.midLayer, this.bubble, offsetX + ba.getX(), ba.getY() + offsetY);
      this.bubble.setKind((byte)1);
      hideWhenDone(this.queue, this.midLayer, this.bubble);
   }

   /**
    * Mode 4 playback: shows the marker on frontLayer, then replays the centre sprite and each
    * score display at the target's current centre. With count 3, the displays start at 0, 6 and 12
    * and the centre sprite at 13.
    */
   private void refreshLayers() {
      show(this.queue, this.frontLayer, this.marker);
      hideWhenDone(this.queue, this.frontLayer, this.marker);
      replayAt(this.screenList, this.frontLayer, this.centerFx, this.count * 6 - 5, this.target.getX() + (this.target.getWidth() >> 1), this.target.getY() + (this.target.getHeight() >> 1));
      hideWhenDoneFrom(this.screenList, this.frontLayer, this.centerFx, this.count * 6 - 5);

      // The y offset of -7 matches the displays' build position, and the delays i * 6 match the
      // spacing placeHits uses for its popups.
      for (int i = 0; i < this.hitEffects.length; i++) {
         replayAt(this.screenList, this.frontLayer, this.hitEffects[i], i * 6, this.target.getX() + (this.target.getWidth() >> 1), this.target.getY() + (this.target.getHeight() >> 1) - 7);
         hideWhenDoneFrom(this.screenList, this.frontLayer, this.hitEffects[i], i * 6);
      }
   }

   /**
    * Dispatches on the stored mode. In mode 3 the bubble over the target is placed before the
    * attacker's hits.
    */
   @Override
   void play() {
      switch (this.mode) {
         case 0:
            this.placeHits(this.target);
            break;
         case 3:
            if (this.flag) {
               this.placeSecondary(this.target);
            }

            this.placeHits(this.attacker);
            break;
         case 4:
            this.refreshLayers();
      }
   }
}
