/*
 * Handles message 175, the server's result for one of two farm operations chosen by the first
 * byte, 0 or 1. Each reply carries a result byte; any nonzero result clears the local world's
 * effect and action, marks the pending step done on the owner and posts a fixed chat line. Result
 * 0 instead carries an entity id: for the local world's id the owner prepares the next step, and
 * for another known actor that actor plays a short action and effect.
 */
package app.entity;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import app.game3.GameScreen;
import app.lookup.ActionFactory;
import app.lookup.ActionHolder;
import app.entity.effect.Effect;
import app.team.TeamScreen;
import data.stream.DataReader;
import net.valroza.PacketHandler;

public class FarmHandler implements PacketHandler
{
	final SceneController owner;
	
	private final byte none;	
	public final byte one;
	public final byte two;
	public final byte three;
	public final byte four;
	public final byte five;
	public final byte six;
	
	public FarmHandler(SceneController owner)
	{
		this.owner = owner;
		this.none = (byte)0;
		this.one = (byte)1;
		this.two = (byte)2;
		this.three = (byte)3;
		this.four = (byte)4;
		this.five = (byte)5;
		this.six = (byte)6;
		
	}

    @Override
    public String getMessageId() {
        return String.valueOf(175);
    }

    @Override
    public void handle(ByteArrayInputStream bis) {
        DataReader reader = new DataReader(bis);

		try
		{
			// Operation 0 ends with markGatherDone or prepareGatherItem, operation 1 with
			// markTaskDone or prepareGatherChan; any other operation byte reads nothing further.
			switch(reader.readByte()){
			
			case 0:{
				
				byte result = reader.readByte();
				// Clearing happens before the switch, so a nonzero result with no case, such as 5
				// here, still resets the local state but posts no message.
				if(result != 0){
					
					GameScreen.world.setEffect((Effect)null);
					owner.markGatherDone();
					GameScreen.world.setAction((ActionHolder)null);
				}
				
				switch(result){
				
					case 0:{
						
						int farmId = reader.readInt();
						// For the local world the effect and action are cleared here, since the
						// nonzero branch above does not run for result 0.
						if(GameScreen.world.id == farmId){
							
							GameScreen.world.setEffect((Effect)null);
							GameScreen.world.setAction((ActionHolder)null);
							owner.prepareGatherItem();
							TeamScreen.chatPanel.addMessage((byte)64, "", "种植成功！");
						}else{
							
							if(owner.actorsById.containsKey(String.valueOf(farmId)))
							{
								
								// Another entity plays action 7 with life 3 and gets a type-0
								// effect with duration 1; an id missing from actorsById is
								// ignored.
								owner.getActor(String.valueOf(farmId)).setAction(new ActionHolder(ActionFactory.create((byte)7)));
								owner.getActor(String.valueOf(farmId)).getAction().getAction().setLife(3);
								
								Effect guildTip = new Effect((byte)0);
				    			guildTip.setDuration((byte)1);
				    			owner.getActor(String.valueOf(farmId)).setEffect(guildTip);
							}
						}
						break;
					}
					case 1:{
						
						TeamScreen.chatPanel.addMessage((byte)64, "", "没有泥土！");
						break;
					}
					case 2:{
						
						TeamScreen.chatPanel.addMessage((byte)64, "", "泥土距离太远！");
						break;
					}
					case 3:{
						
						TeamScreen.chatPanel.addMessage((byte)64, "", "地上对象不是泥土！");
						break;
					}
					case 4:{
						
						TeamScreen.chatPanel.addMessage((byte)64, "", "没有种子！");
						break;
					}
					case 6:{
						
						TeamScreen.chatPanel.addMessage((byte)64, "", "此处已经种植！");
						break;
					}
					
				}
				break;
			}
			
			case 1:{
				
				byte result = reader.readByte();
				// Same pattern as operation 0; results 5 and 6 have no case here and only reset
				// the local state.
				if(result != 0){
					
					GameScreen.world.setEffect((Effect)null);
					owner.markTaskDone();
					GameScreen.world.setAction((ActionHolder)null);
				}
				
				switch(result){
				
					case 0:{
						
						int farmId = reader.readInt();
						if(GameScreen.world.id == farmId){
							
							GameScreen.world.setEffect((Effect)null);
							GameScreen.world.setAction((ActionHolder)null);
							owner.prepareGatherChan();
							TeamScreen.chatPanel.addMessage((byte)64, "", "铲除成功！");
						}else{
							
							if(owner.actorsById.containsKey(String.valueOf(farmId)))
							{
								
								owner.getActor(String.valueOf(farmId)).setAction(new ActionHolder(ActionFactory.create((byte)7)));
								owner.getActor(String.valueOf(farmId)).getAction().getAction().setLife(3);
								
								Effect guildTip = new Effect((byte)0);
				    			guildTip.setDuration((byte)1);
				    			owner.getActor(String.valueOf(farmId)).setEffect(guildTip);
							}
						}
						break;
					}
					case 1:{
						
						TeamScreen.chatPanel.addMessage((byte)64, "", "您没有铲子！");
						break;
					}
					case 2:{
						
						TeamScreen.chatPanel.addMessage((byte)64, "", "这块地好硬，铲除不了！");
						break;
					}
					case 3:{
						
						TeamScreen.chatPanel.addMessage((byte)64, "", "这个好像不是农作物！");
						break;
					}
					case 4:{
						
						TeamScreen.chatPanel.addMessage((byte)64, "", "再靠近点铲除吧！");
						break;
					}
					
				}
				break;
			}
				
			}
		}
		catch (IOException e1) {
			
			// Only read failures are caught; they are printed and the rest of the message is
			// dropped.
			e1.printStackTrace();
		}
	}
	
	
}
