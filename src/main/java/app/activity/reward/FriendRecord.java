/*
 * Plain data for one day's reward row shown by FriendRowPanel, tied to its JobManagerPanel.
 */
package app.activity.reward;

import app.model.item.Item;

class FriendRecord {
    public byte status;
    final JobManagerPanel owner;
    public int day;
    public boolean hasHint; // 显示"新"字角标
    public Item item;
    public boolean claimed; // 已领取

    FriendRecord(JobManagerPanel parent) {
        this.owner = parent;
    }
}
