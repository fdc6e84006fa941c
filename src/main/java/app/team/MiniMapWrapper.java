/*
 * Shows a TaskPanel that mirrors RecordCache.records, drawing it only while records exist and
 * forwarding touches to it. Each paint reconciles the panel's task list with the records: tasks
 * whose key is gone are removed, and records not yet listed are added.
 */
package app.team;

import app.status.record.Record;
import app.status.record.RecordCache;
import app.ui.layout.BaseView;
import app.ui.listener.Interactive;
import game.task.TaskItem;
import game.task.TaskPanel;
import platform.ui.graphics.Graphics;

import java.util.Enumeration;

public class MiniMapWrapper extends BaseView implements Interactive {
    public TaskPanel map;

    public MiniMapWrapper(int x, int y, int align) {
        this.map = new TaskPanel(x, y, align);
        setBounds(x, y, 240, 42, align);
    }

    /**
     * Runs after the panel is drawn, so its changes show on the next paint. Each addition copies
     * the panel's getY into this view's height.
     */
    private void syncRoles() {
        Enumeration tasks = this.map.taskList.getItems().elements();
        while (tasks.hasMoreElements()) {
            TaskItem item = (TaskItem) tasks.nextElement();
            if (!RecordCache.records.containsKey(item.getTask().getKey())) {
                this.map.removeTask(item);
            }
        }
        Enumeration records = RecordCache.records.elements();
        while (records.hasMoreElements()) {
            Record record = (Record) records.nextElement();
            if (!this.map.taskList.containsTask(record)) {
                this.map.addTask(record);
                this.height = this.map.getY();
            }
        }
    }

    @Override // app.ui.listener.Interactive
    public void handlePress(int x, int y) {
        // With no records, presses are ignored, while release and drag are still forwarded.
        if (!RecordCache.records.isEmpty()) {
            this.map.handlePress(x, y);
        }
    }

    @Override // app.ui.layout.BaseView
    public void paint(Graphics g) {
        if (!RecordCache.records.isEmpty()) {
            this.map.paint(g);
            syncRoles();
        }
    }

    @Override // app.ui.listener.Interactive
    public void handleRelease(int x, int y) {
        this.map.handleRelease(x, y);
    }

    @Override // app.ui.listener.Interactive
    public void handleDrag(int x, int y) {
        this.map.handleDrag(x, y);
    }

    @Override // app.ui.listener.Interactive
    public boolean containsTouch(int x, int y) {
        return this.map.containsTouch(x, y);
    }

    public int getCount() {
        if (this.map != null) {
            return this.map.getProgressBottom();
        }
        return 0;
    }
}
