/*
 * Plain holder for one room entry, which RoomListHandler fills in one field at a time.
 */
package app.network;

public class RoomInfo {
    private int id;
    private String name;
    private int capacity;
    /**
     * Read as a boolean directly after the room id.
     */
    private boolean locked;
    /**
     * RoomListHandler stores the maxPlayers value it reads for each room here.
     */
    private int status;
    private String host;
    /**
     * Holds the decimal text of an int read from the packet, e.g. 8080 becomes "8080".
     */
    private String address;

    public RoomInfo() {
    }

    public int getId() {
        return this.id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public String getName() {
        return this.name;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public int getCapacity() {
        return this.capacity;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public boolean isLocked() {
        return this.locked;
    }

    public String getHost() {
        return this.host;
    }

    public String getAddress() {
        return this.address;
    }
}
