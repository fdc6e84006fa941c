/*
 * Requests the teleport list for the panel's map. It registers TeleportListHandler, then sends
 * sub-op 0 and the map id under opcode -12; the handler fills cells and sets loaded.
 */
package app.activity.reward;

import data.stream.DataWriter;
import java.io.ByteArrayOutputStream;
import app.game2.GameMain;

class TeleportData  {
	final TeleportPanel owner;
	public boolean loaded;
	public TeleportCellData[] cells;

	public TeleportData(final TeleportPanel owner)
	{
		this.owner = owner;
		try
		{
			GameMain.loader.registerHandler(new TeleportListHandler(this));
			final ByteArrayOutputStream baos = new ByteArrayOutputStream();
			final DataWriter dw = new DataWriter(baos);
			// 获取传送阵列表
			dw.writeByte(0);
			// Sub-op 0 asks for the list. TeleportScrollList sends sub-op 1 plus a cell id to
			// teleport.
			dw.writeInt(owner.mapId);
			final byte[] content = baos.toByteArray();
			baos.close();
			dw.close();
			// 发出请求
			GameMain.loader.sendBytes((byte) -12, content);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}
}
