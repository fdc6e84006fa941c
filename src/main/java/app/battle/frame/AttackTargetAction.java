/*
 * Builds the effect group for an attack on one target, following AttackAction's layout but opening
 * with a CommandStep on the attacker and using a BallSkillEffect instead of a banner. After the
 * optional label for action types 4, 5 or 6, the attacker's side picks the arrow variant and which
 * edge of the target to aim at. The layout code picks the end point. That point, plus an angle
 * taken from a fixed offset on the attacker, feeds both the ball effect and the BattleSceneView.
 */
package app.battle.frame;

import app.battle2.CommandStep;
import app.battle2.BattleSceneView;
import app.battle2.TextEffect;
import app.battle2.BallSkillEffect;
import game2.Camera;
import game2.Renderable;
import app.graphics.FrameArchive;
import game2.FloatTextLayer;
import game.effect.ArrowEffect;
import game.effect.Entity;
import game.effect2.ZData;
import geometry.Trig;
import app.battle2.BattleActor;

import java.util.Hashtable;
import java.util.Vector;

// 攻击目标动作 - 单个目标的攻击动画效果类
public class AttackTargetAction extends EffectGroup {
    // 构造方法，创建对目标单位的攻击动作
    public AttackTargetAction(Vector parent, Hashtable actors, Vector spriteList, Vector effectList, Vector labels,
            Camera camera, FrameArchive archive, FloatTextLayer floatText, int actorId, int targetId, byte actionType,
            byte layout, short amount, byte extra, boolean flag, byte mode, ZData[] data) {
        // parent is handed to EffectGroup, while each sub-effect below is given this group's own
        // subEffects list instead.
        super(parent);
        // 获取攻击者和目标单位
        BattleActor actor = (BattleActor) actors.get(String.valueOf(actorId));
        // Keys are the decimal string of each id. A missing actor yields null from Hashtable.get,
        // and the getSide call below then throws NullPointerException.
        BattleActor target = (BattleActor) actors.get(String.valueOf(targetId));

        // 记录参与攻击的单位ID
        this.ids.addElement(Integer.valueOf(actorId));
        // ids holds the attacker first and the target second, the same order AttackAction uses.
        this.ids.addElement(Integer.valueOf(targetId));

        // 创建角色指令步骤效果
        this.subEffects.addElement(new CommandStep(this.subEffects, camera, (Renderable) actor));

        // 根据攻击类型添加相应的战斗文本效果
        if (actionType == 4 || actionType == 5) {
            // 破魔攻击
            this.subEffects.addElement(new TextEffect(this.subEffects, archive, "破魔", this.members, labels, actor));
        } else if (actionType == 6) {
            // 偷窃攻击
            this.subEffects.addElement(new TextEffect(this.subEffects, archive, "偷窃", this.members, labels, actor));
        }

        // 根据攻击者阵营处理攻击动画
        if (actor.getSide() == 0) {
            // Side 0 uses arrow variant 0, typed as Entity because only getWidth and getHeight are
            // read from it here.
            Entity arrow = new ArrowEffect(archive, (byte) 0);
            int x = 0;
            int y = 0;

            // 根据攻击位置计算攻击箭头的目标坐标
            switch (layout) {
                // Layouts 0, 1, 4 and 5 share one point: left of the target by the arrow's height,
                // and above the target's vertical middle by the arrow's width. Any layout outside
                // 0 to 5 leaves (0,0), and both effects are still built.
                case 0:
                case 1:
                case 4:
                case 5:
                    x = target.getX() - arrow.getHeight();
                    y = target.getY() - arrow.getWidth() + (target.getHeight() >> 1);
                    break;
                case 2:
                    // With the target at (100,50) and height 40 (half is 20 via the shift), layout
                    // 2 gives (55,49) and layout 3 gives (55,45).
                    x = target.getX() - 45;
                    y = target.getY() + (target.getHeight() >> 1) - 21;
                    break;
                case 3:
                    x = target.getX() - 45;
                    y = target.getY() + (target.getHeight() >> 1) - 25;
                    break;
                default:
                    break;
            }

            // 计算角度用于攻击方向
            int angle = Trig.angleBetween(actor.getX() + 5, actor.getY() + 16, x, y);

            // 创建攻击特效和战斗场景视图效果
            this.subEffects.addElement(new BallSkillEffect(this.subEffects, effectList, labels, this.members, camera, archive, actor, arrow, x, y, 40, true));
            // Both effects share the arrow instance, end point and angle. Unlike AttackAction,
            // this angle is computed for every side-0 attacker from (x + 5, y + 16), with no
            // faction check.
            this.subEffects.addElement(new BattleSceneView(this.subEffects, spriteList, effectList, labels, this.members, camera, actor, target, archive, floatText, arrow, x, y, angle, actionType, layout, amount, extra, flag, true, mode, data));
        } else if (actor.getSide() == 1) {
            // Side 1 aims at the target's right edge with arrow variant 4. Its angle starts from
            // 25 left of and 8 below the attacker's origin.
            ArrowEffect arrow = new ArrowEffect(archive, (byte) 4);
            int x = 0;
            int y = 0;

            // 根据攻击位置计算攻击箭头的目标坐标
            switch (layout) {
                case 0:
                case 1:
                case 4:
                case 5:
                    x = target.getX() + target.getWidth();
                    y = target.getY() + (target.getHeight() >> 1);
                    break;
                case 2:
                    // The constants fold to x = X + W + 12 and y = Y + H/2 - 1, so a target at
                    // (100,50) with width 30 and height 40 gives (142,69). Layout 3 keeps that x
                    // and uses y = Y + H/2 + 7, here 77.
                    x = target.getX() + target.getWidth() - 17 + 12 + 17;
                    y = target.getY() + (target.getHeight() >> 1) - 16 + 15;
                    break;
                case 3:
                    x = target.getX() + target.getWidth() - 17 + 12 + 17;
                    y = target.getY() + (target.getHeight() >> 1) - 16 + 23;
                    break;
                default:
                    break;
            }

            // 计算攻击角度
            int angle = Trig.angleBetween(actor.getX() - 25, actor.getY() + 8, x, y);

            // 创建攻击特效和战斗场景视图效果
            this.subEffects.addElement(new BallSkillEffect(this.subEffects, effectList, labels, this.members, camera, archive, actor, arrow, x, y, 40, true));
            // Sides other than 0 and 1 reach neither branch, so the group then holds only the
            // command step and any label.
            this.subEffects.addElement(new BattleSceneView(this.subEffects, spriteList, effectList, labels, this.members, camera, actor, target, archive, floatText, arrow, x, y, angle, actionType, layout, amount, extra, flag, true, mode, data));
        }
    }
}
