/*
 * Scene for redeeming an exchange code. It centers an ExchangeWindow on screen and forwards touch
 * events to it. sendCode posts the typed code to the server as message 223 and registers
 * ExchangeCallback to show the result.
 */
package app.activity.reward;

import app.game2.GameMain;
import app.ui.shop.GameUtil;
import data.stream.DataWriter;
import engine.GameCanvas;
import engine.Scene;
import java.io.ByteArrayOutputStream;
import platform.ui.graphics.Graphics;

/**
 * 兑换码画面
 */
public class ExchangeScreen extends Scene {

    /**
     * Created when the field is initialized, using the screen size at that moment; paint does not
     * move the window again.
     */
    private ExchangeWindow window =
    	new ExchangeWindow(this, GameCanvas.screenWidth >> 1, GameCanvas.screenHeight >> 1, 3);

    /**
     * 发送请求
     * @param code 兑换码
     */
    void sendCode(String code) {
        // The wait screen goes up before sending; ExchangeCallback pops it when the reply arrives.
        GameUtil.pushMenuScreen();
        try {
            // The handler is registered before the request is sent, so it is in place for the
            // reply.
            GameMain.loader.registerHandler(new ExchangeCallback(this));
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            DataWriter out = new DataWriter(buffer);
            // The request body is the code as a single writeUTF string.
            out.writeUTF(code);
            byte[] data = buffer.toByteArray();
            buffer.close();
            out.close();
            GameMain.loader.sendBytes((byte) 223, data);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭窗口
     */
    final void close() {
        GameMain.removeScene(this);
    }

    @Override
    public void onDrag(int x, int y) {
        if (window.containsTouch(x, y)) {
            window.handlePress(x, y);
        }
    }

    @Override
    public void paint(Graphics g) {
        window.paint(g);
    }

    @Override
    public void onPress(int x, int y) {
        window.handleRelease(x, y);
    }

    @Override
    public void onRelease(int x, int y) {
        window.handleDrag(x, y);
    }

    @Override
    public void hide() {
        if(window != null)
        	window.releaseResources();
    }
}
