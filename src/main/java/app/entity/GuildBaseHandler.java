/*
 * Handles message 182; only sub-operation 0 is handled, and its result byte picks a fixed chat
 * message posted through TeamScreen.chatPanel. On result 0 an entity id follows: if it equals the
 * local world's id the world's effect is cleared, and if it names another known actor that actor
 * gets a type-0 effect with duration 1.
 */
package app.entity;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import app.game3.GameScreen;
import app.team.TeamScreen;
import app.entity.effect.Effect;
import data.stream.DataReader;
import net.valroza.PacketHandler;

public class GuildBaseHandler implements PacketHandler
{
	final SceneController owner;
	
	private final byte none;	
	public final byte one;
	public final byte two;
	public final byte three;
	public final byte four;
	public final byte five;
	
	public GuildBaseHandler(SceneController owner)
	{
		this.owner = owner;
		this.none = (byte)0;
		this.one = (byte)1;
		this.two = (byte)2;
		this.three = (byte)3;
		this.four = (byte)4;
		this.five = (byte)5;
	}

    @Override
    public String getMessageId() {
        return String.valueOf(182);
    }

    @Override
    public void handle(ByteArrayInputStream bis) {
        DataReader reader = new DataReader(bis);

		try
		{
			switch(reader.readByte()){
				case 0:
				{
					byte result = reader.readByte();
					// The result byte is also printed to standard output on every call.
					System.out.println(">>>>>>>>> "+result);
					switch(result){
					case 0: {
						
						int guildId = reader.readInt();
						if(GameScreen.world.id == guildId){
							
							GameScreen.world.setEffect((Effect)null);
							TeamScreen.chatPanel.addMessage((byte)64, "", "公会基地创建成功！");
						}else{
							
							// An id that is neither the local world's nor in actorsById produces
							// nothing.
							if(owner.actorsById.containsKey(String.valueOf(guildId)))
							{
								
								Effect guildTip = new Effect((byte)0);
				    			guildTip.setDuration((byte)1);
				    			owner.getActor(String.valueOf(guildId)).setEffect(guildTip);
								
							}
						}
						break;
					}
					case 1:{
						// Results 1 to 7 only post a fixed chat line; any other value posts
						// nothing.
						TeamScreen.chatPanel.addMessage((byte)64, "", "没有时空裂缝！");
						break;
					}
					case 2:{
						TeamScreen.chatPanel.addMessage((byte)64, "", "时空裂缝距离太远，不在附近！");
						break;
					}
					case 3:{
						TeamScreen.chatPanel.addMessage((byte)64, "", "你的面前不是时空裂缝！");
						break;
					}
					case 4:{
						TeamScreen.chatPanel.addMessage((byte)64, "", "没有盟约石！");
						break;
					}
					case 5:{
						TeamScreen.chatPanel.addMessage((byte)64, "", "已经创建公会基地了！");
						break;
					}
					case 6:{
						TeamScreen.chatPanel.addMessage((byte)64, "", "您还没有公会");
						break;
					}
					case 7:{
						TeamScreen.chatPanel.addMessage((byte)64, "", "该物品已使用过");
						break;
					}
					}
					break;
				}
			}
		}
		catch (IOException e1) {
			
			// Read failures are printed and the rest of the message is dropped.
			e1.printStackTrace();
		}
	}
}
