/*
 * Mail tab content. It shows a locked notice when the feature level is not reached. Otherwise it
 * shows a command grid with delete, compose and select-all, plus the mail list loaded through a
 * MailListLoader. The commands, handlers and list container reach into list, loader and
 * selectedItems directly. isVisible reports false until loading has finished.
 */
package mail.ui;

import app.feature.FeatureUnlocks;
import app.feature.HintLabel;
import app.game2.GameMain;
import app.mail.ui.MailCard;
import app.model.mail.Mail;
import app.shop.select.ToggleGrid;
import app.ui.contract.Countable;
import app.ui.contract.Widget;
import app.ui.layout.BaseView;
import app.ui.tiles.TiledBar;
import platform.ui.graphics.Graphics;
import platform.ui.graphics.Image;
import java.util.Vector;

/**
 * 邮件列表界面
 */
public class MailListScreen extends BaseView implements Widget {
	// 父级容器
	private Countable parent;
	// 标题图片
	private Image titleImage;
	// 邮件列表
	MailListContainer list;
	// 命令容器
	private ToggleGrid commands;

	/** 功能尚未开启提示 */
	private HintLabel notice;
	/** 加载器 */
	MailListLoader loader;
	/** 已选中项 */
	Vector selectedItems;
	/** 载入完成标志 */
	private boolean finished;

	public MailListScreen(Countable p, int x, int y, int width, int height,
			int align) {
		setBounds(x, y, width, height, align);

		parent = p;
		selectedItems = new Vector();
		titleImage = loadBitmap("screen_title_mail_larger.png", 5);

		if (!FeatureUnlocks.isLevelReached(0)) {
			notice = new HintLabel("该功能尚未开启！", FeatureUnlocks.getUnlockHint(0));
			// In the locked case list, commands and loader stay null, so every input and paint
			// path checks notice first. The screen also counts as finished at once.
			finished = true;
		} else {
			// 邮件列表容器
			list = new MailListContainer(this, (getSpan() - 96), 336);

			// 命令容器
			commands = new ToggleGrid();
			// 删除命令
			commands.add(new DeleteCommand(this));
			// 撰写命令
			commands.add(new ComposeCommand(this));
			// 全选命令
			commands.add(new SelectAllCommand(this));

			// 加载邮件列表
			loader = new MailListLoader(this);
		}
	}

	/**
	 * 打开邮件
	 */
	void openMail(Mail mail) {
		// 打开邮件显示窗口
		GameMain.switchScene(new MailView(mail.getId()));
	}

	/**
	 * 将邮件条目添加至列表
	 */
	void populateList(MailListLoader e) {
		// One background image, 40 narrower than the list, is shared by every card.
		Image selectedBackground = new TiledBar(loadBitmap("rect7.png", 5), list.getSpan() - 40).getImage();
		for (int i = 0; i < e.mails.size(); i++) {
			Mail mail = (Mail) e.mails.elementAt(i);
			MailListItem item = new MailListItem(this, new MailCard(selectedBackground, mail));
			list.appendChild(item);
		}
	}

	/**
	 * Called from paint, so finished turns true on the first frame after the handler sets loaded.
	 */
	private void checkLoaded() {
		if (!finished && loader != null && loader.loaded) {
			// 载入完成
			finished = true;
		}
	}

	@Override
	public void handlePress(int mx, int my) {
		if (notice == null) {
			// Commands win when a touch lies in both areas.
			if (commands.containsTouch(mx, my)) {
				commands.handlePress(mx, my);
			} else if (list.containsTouch(mx, my)) {
				list.handlePress(mx, my);
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		// 绘制标题
		g.drawImage(titleImage, (getX() + 128), (getTop() + 54), 3);

		if (notice == null) {
			commands.setPosition(getLeft() - 16, getTop() + 96, 40);
			commands.paint(g);

			list.setPosition(getDrawX(), getTop() + 104, 17);
			list.paint(g);

			checkLoaded();
		} else {
			notice.setPosition(getDrawX(), getDrawY(), 3);
			notice.paint(g);
		}
	}

	@Override
	public void handleRelease(int mx, int my) {
		if (notice == null) {
			// Release goes to both parts without a hit test, so either can end a press that began
			// inside it.
			commands.handleRelease(mx, my);

			list.handleRelease(mx, my);
		}
	}

	@Override
	public void handleDrag(int mx, int my) {
		if (notice == null) {
			list.handleDrag(mx, my);
		}
	}

	@Override
	public boolean isVisible() {
		return finished;
	}
}
