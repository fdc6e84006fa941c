package app.model.mail;

import app.model.item.Item;

/**
 * A mail as the server sends it: the list gives id, sender, subject and time; reading it adds the
 * body and the attached items.
 */
public class Mail {
    private int id;
    private String sender;
    private String subject;
    private String body;
    private long time;
    private Item[] items;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSender() {
        return sender;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public Item[] getItems() {
        return items;
    }

    public void setItems(Item[] items) {
        this.items = items;
    }
}
