/*
 * Shows a loading animation while an item request is pending. The constructor encodes the packet
 * and sends it as message 75 with a ResponseHandler registered for the reply. That handler builds
 * the MessageWindow through setupSession, or closes this scene, and then sets loaded. On the next
 * paint, finishLoad removes this scene and, if a window was built, switches to an ItemPanel
 * showing it.
 */
package app.item2;

import app.event.ConfirmCallback;
import app.item.request.Packet;
import app.loading.LoadingAnimation;
import app.status.MessageWindow;
import app.ui.widget.button.AbstractToggle;
import data.stream.DataReader;
import engine.GameCanvas;
import engine.Scene;
import app.game2.GameMain;
import platform.ui.graphics.Graphics;

public class ItemLoader extends Scene {
	
  private LoadingAnimation buffer;
  private MessageWindow session;
  private ConfirmCallback listener;
  /**
   * Package-private so that ResponseHandler can set it; finishLoad clears it again, so the scene
   * switch happens once.
   */
  boolean loaded;
  private int pageWidth, pageHeight;
  private int pageCount;
  private AbstractToggle[] filters;
	
	public ItemLoader(Packet packet) {
    // The default layout is half the screen with three pages, for example 800x480 becomes 400x240.
    // setLayout can change it until the reply is handled.
    this.pageWidth = GameCanvas.screenWidth >> 1;
    this.pageHeight = GameCanvas.screenHeight >> 1;
    this.pageCount = 3;
    this.send(packet);
	}
	
  public ItemLoader(Packet packet, AbstractToggle[] filters) {
    this.pageWidth = GameCanvas.screenWidth >> 1;
    this.pageHeight = GameCanvas.screenHeight >> 1;
    this.pageCount = 3;
    this.filters = filters;
    this.send(packet);
  }
  
  /**
   * The layout values used are the ones current when the reply arrives. When filters were given,
   * the window constructor that takes them is used.
   */
  void setupSession(DataReader reader) {
    if (this.filters != null)
      this.session = new MessageWindow(reader, this.filters, this.pageWidth, this.pageHeight, this.pageCount);
    else
      this.session = new MessageWindow(reader, this.pageWidth, this.pageHeight, this.pageCount);
  }
  
	private void send(Packet packet) {
		try {
			byte[] data = packet.encode();
			if (packet != null && data != null) {
				// the reply to message 75 is handled by ResponseHandler
				GameMain.loader.registerHandler(new ResponseHandler(this));
				GameMain.loader.sendBytes((byte) 75, data);
			}
		} catch (Exception ex) {
		    ex.printStackTrace();
		}
	}
	
	final void close() {
		GameMain.removeScene(this);
	}
	
	public void setListener(ConfirmCallback listener) {
		this.listener = listener;
	}
	
	@Override
	public void paint(Graphics g) {
        // buffer is created in show, so paint must not run before it.
        this.buffer.paint(g);
        // finishLoad is polled on every frame, so the switch waits for the first paint after the
        // reply.
        this.finishLoad();
	}
	
	@Override
	public void show() {
		this.buffer = new LoadingAnimation();
	}
    
    public void finishLoad() {
        if (this.loaded) {
            this.loaded = false;
            if (this.session != null) {
                // This scene is removed before the panel is switched in; if the reply gave no
                // window, the scene is only removed.
                this.close();
                final ItemPanel panel = new ItemPanel(this.session);
                panel.setListener(this.listener);
                GameMain.switchScene(panel);
            }
            else
                this.close();
        }
    }
  
  /**
   * Only affects the window if called before ResponseHandler runs setupSession.
   */
  public void setLayout(int pageWidth, int pageHeight, int pageCount) {
    this.pageWidth = pageWidth;
    this.pageHeight = pageHeight;
    this.pageCount = pageCount;
  }
}
