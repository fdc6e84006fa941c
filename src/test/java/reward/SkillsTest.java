package reward;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.activity.reward.JobDetailScene;
import app.activity.reward.JobManagerPanel;
import app.activity.reward.JobScreen;
import app.activity.reward.RuneWindow;
import app.activity.reward.StatusScreen;
import app.data.skill.Skill;
import app.data.skill.SkillRune;
import testing.GameBoot;

/** Skill study at an NPC, the profession change and the text popups; the *info.dat tables are downloaded as the client does. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1200dp-h800dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SkillsTest {
	private Rig rig;

	@After
	public void close() throws Exception {
		rig.close();
	}

	@Test
	public void skillStudySpendsPrestigeOnceASkill() throws Exception {
		rig = new Rig();
		rig.enter("Aria");
		rig.fetch("jobinfo.dat");
		rig.fetch("skill.dat");
		rig.field("Aria");
		rig.until("the daily reward", () -> GameBoot.top() instanceof JobManagerPanel);
		rig.tap(742, 132);
		JobScreen study = (JobScreen) rig.talk(2001, 0); // the shopkeeper's menu: skill study, altar, shop
		rig.until("the skills", () -> rig.shows("Power strike") && rig.shows("A ball of fire hurts one foe."));
		// Fire (20 of Aria's 30 prestige) is picked first: study it
		rig.tap(654, 162);
		rig.until("the question", () -> GameBoot.top() != study);
		rig.tap(420, 372);
		rig.until("learnt", () -> rig.shows("学习技能成功"));
		rig.until("back", () -> GameBoot.top() == study);
		// known now; and 10 prestige left is not enough for the power strike
		rig.tap(654, 162);
		rig.tap(420, 372);
		rig.until("known", () -> rig.shows("您已经习得该技能"));
		rig.until("back", () -> GameBoot.top() == study);
		int[] strike = rig.where("Power strike");
		rig.tap(strike[0], strike[1]);
		rig.tap(654, 162);
		rig.tap(420, 372);
		rig.until("too dear", () -> rig.shows("您的声望点数不足"));
	}

	@Test
	public void professionChangeStoresTheNewOne() throws Exception {
		rig = new Rig();
		rig.enter("Aria");
		rig.fetch("jobinfo.dat");
		JobDetailScene job = rig.open(new JobDetailScene(3)); // as the equipment screen's profession tab opens it
		rig.until("the warrior", () -> rig.shows("Warriors fight up close.") && rig.shows("Strength grows fastest."));
		rig.tap(654, 162);
		rig.until("changed", () -> rig.shows("转职成功"));
		DataInputStream stats = new DataInputStream(new ByteArrayInputStream(rig.call(40)));
		stats.readUTF();
		stats.readByte();
		stats.readInt();
		stats.readInt();
		assertEquals(3, stats.readByte());
	}

	@Test
	public void statusPopupShowsTheSectionOfItsStatus() throws Exception {
		rig = new Rig();
		rig.enter("Aria");
		rig.fetch("statusinfo.dat");
		rig.open(new StatusScreen("特殊状态")); // as the equipment screen's special status box opens it
		rig.until("the text", () -> rig.shows("Poisoned: loses HP each round."));
		assertFalse(rig.shows("HP and MP come back"));
	}

	@Test
	public void runePopupCountsTheLitRunesAndDescribesTheGroup() throws Exception {
		rig = new Rig();
		rig.enter("Aria");
		rig.fetch("runeinfo.dat");
		// a rune card of the skill tree, as rune.dat and the server's lit runes fill it
		Skill group = new Skill();
		group.setName("水之魂");
		SkillRune lit = new SkillRune();
		lit.setActive(true);
		group.addRune(lit);
		group.addRune(new SkillRune());
		rig.open(new RuneWindow(group));
		rig.until("the group", () -> rig.shows("水之魂[1/2]") && rig.shows("The soul of water: its runes add to the HP."));
	}
}
