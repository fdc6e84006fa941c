/*
 * Static message log with one bounded Vector per channel plus an all-channel Vector. Each addToX
 * drops the oldest entry once the channel holds 50, appends, then calls addToAll, which keeps at
 * most 100, so each message sits in two lists. initAll must run before any other call, because the
 * Vectors are null until then. clearAll empties the lists but keeps the same objects.
 */
package game.chat;

import java.util.Vector;

public class ChatHistory {

	private static Vector allMessages;
	private static Vector worldMessages;
	private static Vector normalMessages;
	private static Vector secretMessages;
	private static Vector teamMessages;
	private static Vector guildMessages;
	private static Vector areaMessages;
	private static Vector systemMessages;

	/**
	 * Maps a channel mask to the icon number ChannelLabel loads. 0 gives 0, the powers 2 through
	 * 128 give 2 through 8 (16 gives 5), and 1 or any other value gives 1.
	 */
	public static byte channelIndex(int channelType) {
		byte channelIndex;
		switch (channelType) {
		case 0:
			channelIndex = 0;
			break;
		case 2:
			channelIndex = 2;
			break;
		case 4:
			channelIndex = 3;
			break;
		case 8:
			channelIndex = 4;
			break;
		case 16:
			channelIndex = 5;
			break;
		case 32:
			channelIndex = 6;
			break;
		case 64:
			channelIndex = 7;
			break;
		case 128:
			channelIndex = 8;
			break;
		case 1:
		default:
			channelIndex = 1;
			break;
		}
		return channelIndex;
	}

	public static void initAll() {
		allMessages = new Vector();
		worldMessages = new Vector();
		normalMessages = new Vector();
		secretMessages = new Vector();
		teamMessages = new Vector();
		guildMessages = new Vector();
		areaMessages = new Vector();
		systemMessages = new Vector();
	}

	public static void addToAll(ChatMessage message) {
		// Removing index 0 before the append keeps the size at 100: the 101st message evicts the
		// first.
		if (allMessages.size() >= 100) {
			allMessages.removeElementAt(0);
		}
		allMessages.addElement(message);
	}

	/**
	 * Unlisted masks, including 0, 128 and combinations, return the all-channel list. The caller
	 * gets the live Vector the adds modify.
	 */
	public static Vector getChannel(int channelType) {
		Vector channelMessages;
		switch (channelType) {
		case 1:
			channelMessages = normalMessages;
			break;
		case 2:
			channelMessages = secretMessages;
			break;
		case 4:
			channelMessages = teamMessages;
			break;
		case 8:
			channelMessages = guildMessages;
			break;
		case 16:
			channelMessages = areaMessages;
			break;
		case 32:
			channelMessages = worldMessages;
			break;
		case 64:
			channelMessages = systemMessages;
			break;
		default:
			channelMessages = allMessages;
			break;
		}

		return channelMessages;
	}

	public static void clearAll() {
		allMessages.removeAllElements();
		worldMessages.removeAllElements();
		normalMessages.removeAllElements();
		secretMessages.removeAllElements();
		teamMessages.removeAllElements();
		guildMessages.removeAllElements();
		areaMessages.removeAllElements();
		systemMessages.removeAllElements();
	}

	public static void addToWorld(ChatMessage message) {
		// At 50 entries the oldest message is dropped first, so the list never grows past 50.
		if (worldMessages.size() >= 50) {
			worldMessages.removeElementAt(0);
		}
		worldMessages.addElement(message);
		addToAll(message);
	}

	public static void addToNormal(ChatMessage message) {
		if (normalMessages.size() >= 50) {
			normalMessages.removeElementAt(0);
		}
		normalMessages.addElement(message);
		addToAll(message);
	}

	public static void addToSecret(ChatMessage message) {
		if (secretMessages.size() >= 50) {
			secretMessages.removeElementAt(0);
		}
		secretMessages.addElement(message);
		addToAll(message);
	}

	public static void addToTeam(ChatMessage message) {
		if (teamMessages.size() >= 50) {
			teamMessages.removeElementAt(0);
		}
		teamMessages.addElement(message);
		addToAll(message);
	}

	public static void addToGuild(ChatMessage message) {
		if (guildMessages.size() >= 50) {
			guildMessages.removeElementAt(0);
		}
		guildMessages.addElement(message);
		addToAll(message);
	}

	public static void addToArea(ChatMessage message) {
		if (areaMessages.size() >= 50) {
			areaMessages.removeElementAt(0);
		}
		areaMessages.addElement(message);
		addToAll(message);
	}

	public static void addToSystem(ChatMessage message) {
		if (systemMessages.size() >= 50) {
			systemMessages.removeElementAt(0);
		}
		systemMessages.addElement(message);
		addToAll(message);
	}

}
