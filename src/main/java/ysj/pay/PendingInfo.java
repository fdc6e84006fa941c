package ysj.pay;

/**
 * A server-confirmed order, handed to the channel's payment by RechargePanel.
 */
public class PendingInfo {
    public int roomId;
    public String name;
    public String host;
    public int amount;
    public byte type;
    public String note;
    public byte flagA;
    public byte flagB;
    public int level;
}
