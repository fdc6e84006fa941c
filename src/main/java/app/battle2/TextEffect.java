/*
 * Displays a message as a TextBanner tied to an actor. The constructor builds the banner from the
 * archive, message and actor. play() passes it with layersB and the static BattleScene.painters
 * list to show, then to hideWhenDone.
 */
package app.battle2;

import app.graphics.FrameArchive;
import game.effect.TextBanner;
import game2.BattleScene;
import java.util.Vector;

/**
 * 显示Text
 */
public class TextEffect extends BaseEffect {
	private TextBanner text;
	private Vector layersA;
	private Vector layersB;

	public TextEffect(Vector list,
			FrameArchive archive, String msg,
			Vector layersB, Vector layersA,
			BattleActor actor) {
		super(list);

		//赋值
		this.layersA = layersA;
		this.layersB = layersB;
		
		this.text = new TextBanner(archive, msg, actor);
	}

	@Override
	void play() {
		
		//render
		this.show(this.layersB, BattleScene.painters, this.text);
		this.hideWhenDone(this.layersB, BattleScene.painters, this.text);
	}

}
