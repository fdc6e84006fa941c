/*
 * Builds and schedules the visuals for one run of skill hits between two actors. The constructor
 * prepares sprites from the actors' positions at that moment and writes actor speed. Later, play()
 * hands those sprites to the queue, the screen list and the layers passed in, with frame delays so
 * that the popups, the badge and the centre sprite line up. The mode picks the setup, and play()
 * must take the same branch, because the sprites it shows exist only if the matching setup ran.
 * Popups and score displays share one total, split over count hits.
 */
package app.battle2;

import game.effect.BirdFlock;
import game.effect.Burst;
import game.effect.Entity;
import game.effect.Mirror;
import game.effect.ScoreDisplay;
import game.effect.SimpleSprite;
import game.effect.WindGroup;
import app.graphics.FrameArchive;
import app.motion.OnFlagTask;
import game2.FloatTextLayer;
import game2.MathUtil;
import java.util.Vector;

public class BattleSkillEffectGroup extends BaseEffect {
   private Entity hitEffect;
   private WindGroup badge;
   /**
    * Speed read from the actor in initSprites before it is changed, and later passed to
    * attachOnArrival in placeHits. It is set only when showPanel is true and the actor's kind is
    * 0.
    */
   private int savedState;
   private Entity centerFx;
   /**
    * One score display per hit, built only in mode 4 by initHitEffects.
    */
   private Entity[] hitEffects;
   /**
    * The actor's top-left captured in initSprites. placeHits offsets the play position from this
    * value, so a later move of the actor is not reflected.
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
    * Number of hits. placeHits raises values below 1 to 1 in place, while refreshLayers uses the
    * value as given for its delays.
    */
   private byte count;
   private boolean flag;
   private Entity bubble;

   public BattleSkillEffectGroup(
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
      // Only mode 4 fills hitEffects, which refreshLayers() reads, so setup and play() must stay
      // paired by mode.
      switch (mode) {
         case 0:
            this.initSprites(target, archive, count);
            break;
         case 3:
            if (flag) {
               // The bubble sits at the target's centre, shifted by an offset chosen by the
               // attacker's side. For a 32x48 target at (40, 60) with attacker side 0, the bubble
               // starts at (32, 54).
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
    * Plays the hit run on the actor passed in. That must be the actor initSprites was given,
    * because the badge, anchor and panel fields come from it. Hit popups go to screenList with
    * their delays, the badge goes to the queue and midLayer, and the panel steps go into a
    * sequence chained onto screenList.
    */
   private void placeHits(BattleActor actor) {
      if (this.count < 1) {
         this.count = 1;
      }

      // One random value per hit, passed to addHitEffect as the popup variant.
      int[] ranges = new int[this.count];
      // the total is split over the hits, the last one also takes the remainder
      int remaining = this.total % this.count;

      // Example: total 100 and count 3 give shares 33, 33 and 34, with delays of 1, 11 and 21
      // frames.
      for (int i = 0; i < ranges.length; i++) {
         int share = this.total / this.count;
         if (remaining > 0 && i == this.count - 1) {
            share += remaining;
         }

         ranges[i] = MathUtil.randomInRange(0, 1);
         this.addHitEffect(actor, this.kind, i * 10 + 1, (short)share, ranges[i]);
      }

      Vector sequence = new Vector();
      // The badge is added to both the queue and midLayer before hideWhenDone is set up for it.
      this.queue.addElement(this.badge);
      this.midLayer.addElement(this.badge);
      hideWhenDone(this.queue, this.midLayer, this.badge);
      actor.setRange(actor.getFrame());
      // Only sides 0 and 1 have a play offset. Any other side skips this call, but the sequence
      // below still runs.
      if (actor.getSide() == 0) {
         play(actor, actor.getFrame(), this.anchorX - 6, this.anchorY - 3);
      } else if (actor.getSide() == 1) {
         play(actor, actor.getFrame(), this.anchorX + 4, this.anchorY + 2);
      }

      // The sequence opens with an OnFlagTask on the badge, and the later steps are appended after
      // it in order.
      sequence.addElement(new OnFlagTask(sequence, null, this.badge));
      if (this.showPanel) {
         // These branches read hitEffect, savedState and panel, which initSprites sets only under
         // the same showPanel and kind tests.
         if (actor.getKind() == 0) {
            this.playAt(sequence, actor, 9, actor.getCost());
            this.attachAt(sequence, actor, this.hitEffect, 0, 1);
            this.moveTo(sequence, actor, 9, actor.getLength(), actor.getCount(), 3, false);
            this.attachOnArrival(sequence, actor, this.hitEffect, actor.getLength(), actor.getCount(), 0, this.savedState, 0);
         } else if (actor.getKind() == 1) {
            this.playAt(sequence, actor, 2, actor.getPower());
            this.replayAt(sequence, this.screenList, this.midLayer, this.panel, 0);
            this.hideWhenDone(sequence, this.screenList, this.midLayer, this.panel);
         }
      } else {
         // Without the panel, a single playAt in the sequence carries power, length and count at
         // delay 0.
         this.playAt(sequence, actor, 0, actor.getPower(), actor.getLength(), actor.getCount());
      }

      // The sequence reaches screenList only here, after all its steps are in place.
      chain(this.screenList, sequence);
   }

   /**
    * Shows one hit popup at the actor's centre on battleMap through screenList. Kinds 0, 1, 4 and
    * 5 pass the amount and the actor and use the kind as the popup type. Kind 2 passes neither,
    * and any other kind adds nothing.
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
    * Captures the actor's anchor and builds the badge. With showPanel it also builds the flock
    * (kind 0) or the burst panel (kind 1). It writes the actor's speed, so calling it changes
    * actor state before play() runs.
    */
   private void initSprites(BattleActor actor, FrameArchive archive, byte hitCount) {
      this.anchorX = actor.getX();
      this.anchorY = actor.getY();
      if (this.showPanel) {
         if (actor.getKind() == 0) {
            this.hitEffect = new BirdFlock(archive, actor, (actor.getWidth() >> 1) + 1, -3);
            // savedState holds the speed as read here, before the setSpeed calls below run.
            this.savedState = actor.getSpeed();
            actor.setSpeed(this.savedState);
            actor.setSpeed(actor.getCost());
         } else if (actor.getKind() == 1) {
            this.panel = new Burst(archive, this.backLayer, this.midLayer, actor, 100, 100, 100);
         }
      }

      // Example: an actor at (40, 60) sized 32x48 puts a side 0 badge at (56, 84) and a side 1
      // badge at (72, 94), both with layer 113.
      if (actor.getSide() == 0) {
         this.badge = new WindGroup(
            archive,
            actor.getX() + (actor.getWidth() >> 1),
            actor.getY() + (actor.getHeight() >> 1),
            hitCount,
            (byte)1
         );
         this.badge.setLayer(actor.getY() + actor.getHeight() + 5);
      } else if (actor.getSide() == 1) {
         this.badge = new WindGroup(
            archive,
            actor.getX() + (actor.getWidth() >> 1) + 16,
            actor.getY() + (actor.getHeight() >> 1) + 10,
            hitCount,
            (byte)0
         );
         this.badge.setLayer(actor.getY() + actor.getHeight() + 5);
      }

      // This runs after the panel branch, so the speed the actor holds after setup is its frame
      // value.
      actor.setSpeed(actor.getFrame());
   }

   /**
    * Builds one score display per hit for mode 4, each holding its share of total, plus the centre
    * sprite. hitCount is raised to 1 only locally, so the array has at least one slot even when
    * count is 0, and the count field is not changed.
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

         // Kinds 0 and 1 use display style (0, 1), and kinds 4 and 5 use style (1, 2).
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

      // Centre sprite, scaled and placed at the actor's centre. refreshLayers replays it at the
      // target's centre.
      this.centerFx = new SimpleSprite(archive, "xishou", 4, 2);
      this.centerFx.setScale(3);
      this.centerFx.setX(actor.getX() + (actor.getWidth() >> 1));
      this.centerFx.setY(actor.getY() + (actor.getHeight() >> 1));
   }

   /**
    * Reached only with flag set in mode 3, the case in which the constructor builds the bubble.
    * Side 0 uses layer bottom + 5 and side 1 uses bottom - 5. Other sides place the bubble with no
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
    * Mode 4 playback: shows the badge, then replays the centre sprite and each score display at
    * the target's current centre. With count 3, the displays start at frames 1, 11 and 21 and the
    * centre sprite at 20.
    */
   private void refreshLayers() {
      show(this.queue, this.midLayer, this.badge);
      hideWhenDone(this.queue, this.midLayer, this.badge);
      replayAt(this.screenList, this.frontLayer, this.centerFx, this.count * 10 - 10, this.target.getX() + (this.target.getWidth() >> 1), this.target.getY() + (this.target.getHeight() >> 1));
      hideWhenDoneFrom(this.screenList, this.frontLayer, this.centerFx, this.count * 10 - 10);

      // The delays i * 10 + 1 match those placeHits uses for its popups, and the y offset of -7
      // matches the one the displays were built with.
      for (int i = 0; i < this.hitEffects.length; i++) {
         replayAt(this.screenList, this.frontLayer, this.hitEffects[i], i * 10 + 1, this.target.getX() + (this.target.getWidth() >> 1), this.target.getY() + (this.target.getHeight() >> 1) - 7);
         hideWhenDoneFrom(this.screenList, this.frontLayer, this.hitEffects[i], i * 10 + 1);
      }
   }

   /**
    * Dispatches on the mode kept from construction, and modes other than 0, 3 and 4 do nothing. In
    * mode 3 the bubble is placed before the attacker's hits.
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
