/*
 * Holds a player's name, title and score. Name and title start as empty strings, so the getters
 * return non-null values unless a setter passes null.
 */
package app.entity;

public class PlayerInfo {
    private String title = "";
    private int score;
    private String name = "";

    public String getName() {
        return this.name;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getScore() {
        return this.score;
    }
}
