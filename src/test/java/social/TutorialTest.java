package social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.data.quest.QuestData;
import app.quest.QuestDialog;
import app.tutorial.GameSettings;
import app.tutorial.flow.FlowStack;
import app.tutorial.guide.TutorialRunner;
import engine.Scene;
import testing.GameBoot;

/** The newbie tutorial: the quest guide's spotlight over the first quest, and the flow stack's saved levels. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Rig.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialTest {
	private Rig rig;

	@Before
	public void start() throws Exception {
		rig = new Rig();
		// a new role: the field's GameSettings.init starts stage 0, the quest guide
		GameSettings.init();
	}

	@After
	public void stop() throws Exception {
		rig.close();
	}

	/** At guide step 2 the first quest's accept button is spotlit: taps beside it do nothing, a tap on it accepts. */
	@Test
	public void spotlightOnAccept() throws Exception {
		TutorialRunner.currentStep = 2;
		QuestData quest = new QuestData();
		quest.setKey("1_0");
		quest.setName("初入江湖");
		quest.setType((byte) 1);
		quest.setDescription("去见村长。");
		QuestDialog dialog = rig.open(new QuestDialog(quest, 3001));
		rig.until("the hint", () -> rig.shows("点击“接受”按钮接受任务"));
		assertEquals(3, TutorialRunner.currentStep);
		Scene guide = GameBoot.top();
		rig.tap(40, 40);
		assertTrue("a tap beside the spotlight is swallowed", GameBoot.top() == guide);
		rig.tap("word_accept.png", 7);
		rig.until("accepted", () -> rig.shows("接受任务『初入江湖』"));
		assertFalse(rig.shows("点击“接受”按钮接受任务"));
	}

	/** A flow opens only after the one before it has closed; the closed levels are saved per role. */
	@Test
	public void flowLevelsAreSaved() throws Exception {
		FlowStack.depth = 0;
		Scene first = new Scene() {};
		Scene second = new Scene() {};
		FlowStack.open(first);
		FlowStack.open(second);
		assertTrue("the second waits", GameBoot.top() == first);
		FlowStack.close(first);
		FlowStack.open(second);
		assertTrue(GameBoot.top() == second);
		GameSettings.save();
		FlowStack.reset();
		FlowStack.depth = 1;
		FlowStack.load();
		FlowStack.open(second);
		assertEquals("level 1 was saved closed: the next flow may open", 2, FlowStack.depth);
	}
}
