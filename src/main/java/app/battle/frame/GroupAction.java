/*
 * Wraps an array of existing groups into one SpriteListEffect, which is this group's only
 * sub-effect. No actor ids are recorded.
 */
package app.battle.frame;

import app.battle2.SpriteListEffect;

import java.util.Vector;

public class GroupAction extends EffectGroup {
   public GroupAction(Vector parent, EffectGroup[] groups) {
      super(parent);
      this.subEffects.addElement(new SpriteListEffect(this.subEffects, groups));
   }
}
