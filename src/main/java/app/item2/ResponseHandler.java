/*
 * Handles the reply to message 75 for one ItemLoader. It unregisters itself first, so it acts on a
 * single reply. For most types it then reads a result code: success passes the rest of the stream
 * to setupSession, and a failure shows a message and closes the loader. At the end it always sets
 * loaded, so the loader's next paint finishes.
 */
package app.item2;

import app.ui.shop.GameUtil;
import data.stream.DataReader;
import app.game2.GameMain;
import java.io.ByteArrayInputStream;
import net.valroza.PacketHandler;

class ResponseHandler implements PacketHandler {
  
	final ItemLoader loader;
	
	ResponseHandler(ItemLoader loader) {
		this.loader = loader;
	}
	
	@Override
	public String getMessageId() {
		// Must equal the id ItemLoader sends with, since this value is also the key used to
		// unregister.
		return String.valueOf(75);
	}
	
  @Override
  public void handle(ByteArrayInputStream is) {
    GameMain.loader.unregisterHandler(this.getMessageId());
    try {
      final DataReader reader = new DataReader(is);
      // first byte: request type, second byte (where read): result code, 0 = success
      switch (reader.readByte()) {
        case 1:
        case 2:
        case 3:
        case 5:
        case 6:
        case 7:
        case 9:
        case 10:
        case 11:
        case 12:
        case 14:
        case 15:
        case 16:
          switch (reader.readByte()) {
            case 0:
              this.loader.setupSession(reader);
              break;
            default:
              GameUtil.showMessage("物品信息错误", 1);
              this.loader.close();
              break;
          }
          break;
        // Type 4 has no result code, so the window data follows the type byte directly.
        case 4:
          this.loader.setupSession(reader);
          break;
        case 8:
          switch (reader.readByte()) {
            case 0:
              this.loader.setupSession(reader);
              break;
            case 1:
              GameUtil.showMessage("副本已经关闭", 1);
              this.loader.close();
              break;
            case 2:
              GameUtil.showMessage("查看道具异常", 1);
              this.loader.close();
              break;
            // Any other code for type 8 or 13, like an unknown type, leaves the window unbuilt, so
            // finishLoad only closes the loader.
            default:
              break;
          }
          break;
        case 13:
          switch (reader.readByte()) {
            case 0:
              this.loader.setupSession(reader);
              break;
            case 1:
              GameUtil.showMessage("邮件信息错误", 1);
              this.loader.close();
              break;
            case 2:
              GameUtil.showMessage("物品信息错误", 1);
              this.loader.close();
              break;
            default:
              break;
          }
          break;
        default:
          break;
      }
      reader.close();
    } catch (Exception ex) {
      ex.printStackTrace();
    }
    // This runs even after an exception, so a malformed reply still ends the loading scene through
    // finishLoad.
    this.loader.loaded = true;
  }
}
