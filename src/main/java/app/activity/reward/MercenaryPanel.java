/*
 * Scene that shows one mercenary offer and lets the player recruit, cancel, expand capacity or
 * recharge. Construction shows a loading animation and starts a MercenaryLoader request; each
 * paint then runs showPanel, which waits for loader.loaded, drops the animation and builds the
 * button window once, or closes the panel when no unit arrived. Touch input is ignored until the
 * window exists. The buttons keep a reference to this panel and call closePanel or
 * requestMercenary back on it.
 */
package app.activity.reward;

import app.data.hero.HeroData;
import app.model.item.Item;
import game.command.Action;
import app.loading.LoadingAnimation;
import app.ui.popup.ButtonList;
import platform.ui.graphics.Graphics;
import engine.GameCanvas;
import engine.Scene;
import java.io.ByteArrayOutputStream;
import app.game2.GameMain;
import data.stream.DataWriter;

/**
 * 佣兵招募面板
 */
public class MercenaryPanel extends Scene {
	ButtonList window;				//窗口
	Item player;
	MercenaryLoader loader;
	private LoadingAnimation loadingView;
	Action closeListener;
	
	public MercenaryPanel(Item player){
		this.player = player;
		
		//加载佣兵数据
		this.loadingView = new LoadingAnimation();
		this.loader = new MercenaryLoader(this);
	}
	
	public void setCloseListener(Action listener){
		this.closeListener = listener;
	}
	
	/**
	 * 招募佣兵
	 */
	void requestMercenary(HeroData unit){
		// The result handler is registered before op byte 1 and the player's id are sent under
		// 0x44, the same framing as the load request.
		try {
			//注册消息响应
			GameMain.loader.registerHandler(new RecruitResultHandler(this, loader.unit));
			
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataWriter out = new DataWriter(bos);
			out.writeByte(1);
			out.writeInt(this.player.getId());
			
			byte[] body = bos.toByteArray();
			bos.close();
			out.close();
			
			GameMain.loader.sendBytes((byte)0x44, body);
		} catch (Exception e){
			e.printStackTrace();
		}
	}
	
	/**
	 * 显示控件
	 */
	private void showPanel(){
		// Returns early while the reply is pending and on every call after the window is built,
		// because loadingView is null by then; the build therefore runs only once.
		if(this.loadingView == null || loader == null || !loader.loaded){
			return ;
		}
		
		//当加载动画完成后就释放加载动画资源
		this.loadingView = null;
		
		//创建窗口
		if(this.loader.unit != null){		
			// The window is centred by halving the screen size, e.g. at 240, 400 on a 480 by 800
			// screen.
			this.window = new ButtonList(this.loader.unit, GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);
			this.window.addItem(new MercenaryCancelButton(this));
			this.window.addItem(new ConfirmButton(this));
			this.window.addItem(new PanelExpandButton(this));
			this.window.addItem(new RechargeButton(this));
			
			//增加价格条
			if(loader.cost > 0){
				// A free offer, with cost 0 or below, gets no price bar.
				this.window.setTrailWidget(new PriceLabel(this, loader.unit, loader.cost));
			}
		} else {
			// A null unit here means the load reply carried an error type, so the panel closes
			// right after that message is shown.
			this.closePanel();//关闭窗口
		}
	}
	
	/**
	 * 关闭面板; the close listener runs after the panel is removed.
	 */
	final void closePanel(){		
		GameMain.removeScene(this);
		if(this.closeListener != null){
			this.closeListener.execute();
		}
	}
	
	@Override
	public void onDrag(int x, int y) {
		// Input reaches the window only after loading has finished, and only for touches inside
		// its area.
		if(this.loadingView == null && this.window != null && this.window.containsTouch(x, y)){
			this.window.handlePress(x, y);
		}
	}
	
	@Override
	public void paint(Graphics g) {				
		//绘制列表
		if(this.window != null){
			this.window.paint(g);
		}
		
		//绘制加载视图
		if(this.loadingView != null){
			this.loadingView.paint(g);
		}
		
		// showPanel runs after drawing, so a freshly built window first appears on the next paint.
		this.showPanel();
	}
	
	@Override
	public void onPress(int x, int y) {
		if(this.loadingView == null && this.window != null){
			this.window.handleRelease(x, y);
		}
	}
	
	@Override
	public void onRelease(int x, int y) {
		if(this.loadingView == null && this.window != null){
			this.window.handleDrag(x, y);
		}
	}
	
	@Override
	public void hide(){		
		if(this.window != null){
			// Before the window exists there is nothing to release.
			this.window.releaseResources();
		}
	}

}
