package app.data.quest;

/**
 * One objective of a quest: its text and progress out of total; showCount marks objectives whose
 * count is shown.
 */
public class QuestObjective {
    private String text;
    private int total;
    private int progress;
    private boolean showCount;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public void setShowCount(boolean showCount) {
        this.showCount = showCount;
    }
}
