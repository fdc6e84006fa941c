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

import app.craft.ui.ShopPage;
import app.game2.GameMain;
import app.screen.MainScreen;
import mail.ui.MailComposeScreen;
import testing.GameBoot;

/** Mail, as the bag scene's mail page (ShopPage 2) and the GM button open it, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = Rig.SCREEN)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MailTest {
	private Rig rig;

	@Before
	public void start() throws Exception {
		rig = new Rig();
		rig.open(new ShopPage(2));
		rig.until("the mail list", () -> rig.shows("主题：你好来自：Bob"));
	}

	@After
	public void stop() throws Exception {
		rig.close();
	}

	/** Reads a mail, collects an attachment into the bag, then replies to its sender. */
	@Test
	public void readCollectAndReply() throws Exception {
		rig.tap("欢迎");
		rig.until("the mail", () -> rig.shows("欢迎来到这个服务器。") && rig.shows("蓝药水铜盾"));
		rig.tapAbove("蓝药水", 30);
		rig.tap("word_confirm.png", 7);
		rig.until("the attachment collected", () -> !rig.shows("蓝药水"));
		assertTrue(rig.bag().contains("蓝药水"));
		rig.tap("word_close.png", 7);

		rig.tap("你好");
		rig.until("Bob's mail", () -> rig.shows("明天一起去打怪吧。"));
		rig.tap("word_reply.png", 7);
		assertTrue(GameBoot.top() instanceof MailComposeScreen);
		assertTrue("addressed to the sender", rig.shows("撰写邮件Bob"));
		rig.tap("word_context.png", 7);
		rig.type("好的");
		rig.tap("word_send.png", 7);
		rig.tap("word_confirm.png", 7);
		rig.until("sent", () -> GameBoot.top() instanceof ShopPage);
	}

	/** Writes a mail with an attachment from the bag; it lands in the recipient's box and the item leaves the bag. */
	@Test
	public void composeWithAttachment() throws Exception {
		rig.tap("撰写");
		rig.tap("word_to.png", 7);
		rig.type("Aria");
		rig.tap("word_context.png", 7);
		rig.type("hello me");
		rig.tap("icon_addprop.png", 6);
		rig.until("the bag", () -> rig.shows("皮帽"));
		rig.tapAbove("皮帽", 40);
		rig.tap("word_confirm.png", 7);
		rig.until("the attachment", () -> rig.shows("(1/4)皮帽"));
		rig.tap("word_send.png", 7);
		rig.tap("word_confirm.png", 7);
		rig.until("sent", () -> GameBoot.top() instanceof ShopPage);
		assertFalse(rig.bag().contains("皮帽"));

		rig.open(new ShopPage(2));
		rig.until("the new mail", () -> rig.shows("主题：无主题来自：Aria"));
		rig.tap("无主题");
		rig.until("the new mail read", () -> rig.shows("hello me") && rig.shows("皮帽"));
	}

	/** Without content nothing is sent; an unknown recipient is refused and the window stays. */
	@Test
	public void refusedSends() throws Exception {
		rig.tap("撰写");
		rig.tap("word_send.png", 7);
		rig.until("the warning", () -> rig.shows("邮件内容不能为空"));
		rig.until("the warning gone", () -> GameBoot.top() instanceof MailComposeScreen);
		rig.tap("word_to.png", 7);
		rig.type("Nobody");
		rig.tap("word_context.png", 7);
		rig.type("hi");
		rig.tap("word_send.png", 7);
		rig.tap("word_confirm.png", 7);
		rig.until("the refusal", () -> rig.shows("发送邮件失败"));
		rig.until("the window again", () -> GameBoot.top() instanceof MailComposeScreen);
	}

	/** Select all, delete with confirm: the box empties on the server, and nothing stays selected. */
	@Test
	public void selectAllAndDelete() throws Exception {
		rig.tap("删除");
		rig.until("the hint", () -> rig.shows("请先选择欲要删除的邮件"));
		rig.until("the hint gone", () -> GameBoot.top() instanceof ShopPage);
		rig.tap("全选");
		rig.tap("删除");
		rig.tap("word_confirm.png", 7);
		rig.until("deleted", () -> !rig.shows("主题"));
		rig.tap("删除");
		rig.until("nothing selected", () -> rig.shows("请先选择欲要删除的邮件"));
		rig.open(new ShopPage(2));
		rig.frames(20);
		assertFalse(rig.shows("主题"));
	}

	/** The GM contact form sends to the GM's box. */
	@Test
	public void contactTheGm() throws Exception {
		GameMain.switchScene(new MainScreen());
		rig.frame();
		assertFalse("no attachments on the form", rig.shows("添加道具"));
		rig.tap("word_context.png", 7);
		rig.type("my sword is gone");
		rig.tap("word_send.png", 7);
		rig.tap("word_confirm.png", 7);
		rig.until("sent", () -> GameBoot.top() instanceof ShopPage);
		assertEquals("[]", rig.errors.toString());
	}
}
