// Stand-in game server for the client in src/main. A plain stand-in: the real game server is not
// rebuilt. It answers the login flow and the first requests of the field screen from an in-memory
// state that is seeded from stubs/server/seed.properties and lives as long as the process.
//
// Frames, both ways: [u16 length, big-endian][u8 id][payload]; the length counts the id byte.
// Payloads are in java.io.DataOutput form (UTF = writeUTF). Each request is answered under the id
// it came with, in the layout that the client's handler for that id reads.
//
// Start: java stubs/server/src/StandInServer.java [port] [seed file]
//        (defaults 14999 and stubs/server/seed.properties; listens on loopback only)

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;

public class StandInServer {

    static class Account {
        String name;
        String password;
        boolean inactive;
        boolean frozen;
        String machineId;
        final List<Role> roles = new ArrayList<>();
    }

    static class Role {
        int id;
        String name;
        String title;
        int profession, level, vip, exp, reputation, pk, activity, logins;
        int constellation, race, body, hair, clothes;
        int map, x, y, facing, money;
    }

    static class GameMap {
        int id, width, height, mode, tileSet, speedB, speedA, ground, wall;

        boolean isWall(int col, int row) {
            return col == 0 || row == 0 || col == width - 1 || row == height - 1;
        }
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<Integer, GameMap> maps = new HashMap<>();
    final Set<Session> sessions = new HashSet<>();
    final Random random = new Random();
    final List<String> notices = new ArrayList<>();
    String serverName;
    int maxPlayers;
    int[] professions;
    int[] start;
    String newTitle;
    int newMoney;
    String[] banned;
    int nextRoleId = 1001;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 14999;
        String seed = args.length > 1 ? args[1] : "stubs/server/seed.properties";
        StandInServer server = new StandInServer();
        server.load(seed);
        ServerSocket listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        System.out.println("stand-in server on " + listener.getLocalSocketAddress() + ", seed " + seed);
        while (true) {
            new Thread(server.new Session(listener.accept())).start();
        }
    }

    void load(String file) throws IOException {
        Properties p = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            p.load(in);
        }
        serverName = p.getProperty("server.name", "stand-in");
        maxPlayers = Integer.parseInt(p.getProperty("server.max", "100"));
        professions = ints(p.getProperty("professions", "1"));
        start = ints(p.getProperty("start", "1,1,1,1"));
        newTitle = p.getProperty("newrole.title", "");
        newMoney = Integer.parseInt(p.getProperty("newrole.money", "0"));
        banned = p.getProperty("banned", "").isEmpty() ? new String[0] : p.getProperty("banned").split(",");
        // Sorted keys keep notice.1 before notice.2 and role.<account>.1 before role.<account>.2.
        Set<String> keys = new TreeSet<>(p.stringPropertyNames());
        for (String key : keys) {
            String[] v = p.getProperty(key).split(",");
            if (key.startsWith("notice.")) {
                notices.add(p.getProperty(key));
            } else if (key.startsWith("account.")) {
                Account a = new Account();
                a.name = key.substring("account.".length());
                a.password = v[0].trim();
                for (int i = 1; i < v.length; i++) {
                    a.inactive |= v[i].trim().equals("inactive");
                    a.frozen |= v[i].trim().equals("frozen");
                }
                accounts.put(a.name, a);
            } else if (key.startsWith("map.")) {
                int[] n = ints(p.getProperty(key));
                GameMap m = new GameMap();
                m.id = Integer.parseInt(key.substring("map.".length()));
                m.width = n[0]; m.height = n[1]; m.mode = n[2]; m.tileSet = n[3];
                m.speedB = n[4]; m.speedA = n[5]; m.ground = n[6]; m.wall = n[7];
                maps.put(m.id, m);
            }
        }
        for (String key : keys) {
            if (key.startsWith("role.")) {
                String[] v = p.getProperty(key).split(",");
                // fields 0 (name) and 7 (title) are text, the others numbers
                int[] n = new int[v.length];
                for (int i = 1; i < v.length; i++) {
                    if (i != 7) n[i] = Integer.parseInt(v[i].trim());
                }
                Role r = new Role();
                r.id = nextRoleId++;
                r.name = v[0].trim();
                r.profession = n[1]; r.level = n[2]; r.vip = n[3]; r.exp = n[4]; r.reputation = n[5];
                r.pk = n[6];
                r.title = v[7].trim();
                r.activity = n[8]; r.logins = n[9]; r.constellation = n[10]; r.race = n[11];
                r.body = n[12]; r.hair = n[13]; r.clothes = n[14];
                r.map = n[15]; r.x = n[16]; r.y = n[17]; r.facing = n[18]; r.money = n[19];
                accounts.get(key.substring("role.".length(), key.lastIndexOf('.'))).roles.add(r);
            }
        }
    }

    static int[] ints(String list) {
        String[] parts = list.split(",");
        int[] values = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Integer.parseInt(parts[i].trim());
        }
        return values;
    }

    Role findRole(String name) {
        for (Account a : accounts.values()) {
            for (Role r : a.roles) {
                if (r.name.equals(name)) return r;
            }
        }
        return null;
    }

    static int nextExp(int level) {
        return level * level * 100;
    }

    /** One reply under construction: the id and a DataOutput payload. */
    static class Packet extends DataOutputStream {
        final int id;

        Packet(int id) {
            super(new ByteArrayOutputStream());
            this.id = id;
        }

        byte[] payload() {
            return ((ByteArrayOutputStream) out).toByteArray();
        }
    }

    /** One client connection, on its own thread. */
    class Session implements Runnable {
        final Socket socket;
        DataOutputStream out;
        Account account;
        Account awaitingActivation;
        Role role;

        Session(Socket socket) {
            this.socket = socket;
        }

        @Override
        public void run() {
            try (Socket s = socket) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                out = new DataOutputStream(s.getOutputStream());
                synchronized (StandInServer.this) {
                    sessions.add(this);
                }
                Packet hello = new Packet(0);
                hello.writeByte(0);
                send(hello);
                while (true) {
                    byte[] frame = new byte[in.readUnsignedShort()];
                    in.readFully(frame);
                    if (frame.length == 0) continue;
                    int id = frame[0] & 0xFF;
                    DataInputStream body = new DataInputStream(new ByteArrayInputStream(frame, 1, frame.length - 1));
                    synchronized (StandInServer.this) {
                        try {
                            handle(id, body, frame.length - 1);
                        } catch (IOException e) {
                            System.err.println("stand-in server: bad request " + id + ": " + e);
                        }
                    }
                }
            } catch (IOException e) {
                // the client closed the connection
            } finally {
                synchronized (StandInServer.this) {
                    sessions.remove(this);
                }
            }
        }

        void send(Packet p) throws IOException {
            byte[] payload = p.payload();
            if (payload.length + 1 > 0xFFFF) throw new IOException("reply " + p.id + " too long");
            out.writeShort(payload.length + 1);
            out.writeByte(p.id);
            out.write(payload);
            out.flush();
        }

        void sendCode(int id, int code) throws IOException {
            Packet p = new Packet(id);
            p.writeByte(code);
            send(p);
        }

        void handle(int id, DataInputStream in, int length) throws IOException {
            switch (id) {
                case 11:
                    // The server list request is one short (the channel id); a role deletion is two UTFs.
                    if (length == 2) serverList();
                    else deleteRole(in.readUTF(), in.readUTF());
                    break;
                case 235: quickRegister(in.readUTF()); break;
                case 1: login(in.readUTF(), in.readUTF()); break;
                case 9: {
                    // [u8 n] then n UTFs: the channel id as one char, the account, the channel's login info
                    String[] fields = new String[in.readUnsignedByte()];
                    for (int i = 0; i < fields.length; i++) fields[i] = in.readUTF();
                    login(fields[1], null);
                    break;
                }
                case 4: activate(); break;
                case 6: sendCode(6, accounts.containsKey(in.readUTF()) ? 1 : 0); break;
                case 5: register(in.readUTF(), in.readUTF()); break;
                case 14: changePassword(in.readUTF(), in.readUTF(), in.readUTF()); break;
                case 246: merge(in.readUTF(), in.readUTF()); break;
                case 13: roleList(); break;
                case 15: candidates(); break;
                case 10: createRole(in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte(), in.readUTF(), in.readUnsignedByte()); break;
                case 12: enterWorld(in.readUTF()); break;
                case 19: mapData(); break;
                case 22: area(in.readInt(), in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte()); break;
                case 23: position(); break;
                case 50: playerInfo(); break;
                case 119: party(); break;
                case 209: sendCode(209, 0); break; // map markers: none
                case 234: {
                    Packet p = new Packet(234);
                    p.writeLong(System.currentTimeMillis());
                    send(p);
                    break;
                }
                default:
                    System.err.println("stand-in server: id " + id + " ignored (" + length + " payload bytes)");
            }
        }

        /** 11: [u8 n] n x {i32 id, bool open, UTF name, UTF host, i32 port, i32 load, i32 max, UTF extra}, UTF server name, [i16 k] k x UTF notice. */
        void serverList() throws IOException {
            int online = 0;
            for (Session s : sessions) {
                if (s.account != null) online++;
            }
            Packet p = new Packet(11);
            p.writeByte(1);
            p.writeInt(1);
            p.writeBoolean(true);
            p.writeUTF(serverName);
            p.writeUTF(socket.getLocalAddress().getHostAddress());
            p.writeInt(socket.getLocalPort());
            p.writeInt(online);
            p.writeInt(maxPlayers);
            p.writeUTF("");
            p.writeUTF(serverName);
            p.writeShort(notices.size());
            for (String line : notices) p.writeUTF(line);
            send(p);
        }

        /** 235: [u8 0, UTF account, UTF password]; one quick account per machine id. */
        void quickRegister(String machineId) throws IOException {
            Account a = null;
            for (Account each : accounts.values()) {
                if (machineId.equals(each.machineId)) a = each;
            }
            if (a == null) {
                a = new Account();
                int n = accounts.size() + 1;
                while (accounts.containsKey("gs01" + n)) n++;
                a.name = "gs01" + n;
                a.password = String.valueOf(100000 + random.nextInt(900000));
                a.machineId = machineId;
                accounts.put(a.name, a);
            }
            Packet p = new Packet(235);
            p.writeByte(0);
            p.writeUTF(a.name);
            p.writeUTF(a.password);
            send(p);
        }

        /**
         * 1: [u8 code] 0 ok, 3 no such account, 4 wrong password, 5 needs activation, 6 frozen. A
         * channel login (id 9, no password) makes the account on first use, as the channel vouches for it.
         */
        void login(String name, String password) throws IOException {
            Account a = accounts.get(name);
            if (a == null && password == null) {
                a = new Account();
                a.name = name;
                a.password = "";
                accounts.put(name, a);
            }
            int code;
            if (a == null) code = 3;
            else if (password != null && !password.equals(a.password)) code = 4;
            else if (a.frozen) code = 6;
            else if (a.inactive) code = 5;
            else code = 0;
            awaitingActivation = code == 5 ? a : null;
            if (code == 0) account = a;
            sendCode(1, code);
        }

        /** 4: [u8 0] activated, [u8 1] no login is waiting for activation on this connection. */
        void activate() throws IOException {
            if (awaitingActivation != null) awaitingActivation.inactive = false;
            sendCode(4, awaitingActivation != null ? 0 : 1);
            awaitingActivation = null;
        }

        /** 5: [u8 code] 0 registered, 1 name taken, 2 illegal characters. */
        void register(String name, String password) throws IOException {
            int code;
            if (!name.matches("\\w{1,16}") || !password.matches("\\S{1,16}")) code = 2;
            else if (accounts.containsKey(name)) code = 1;
            else {
                Account a = new Account();
                a.name = name;
                a.password = password;
                accounts.put(name, a);
                code = 0;
            }
            sendCode(5, code);
        }

        /** 14: [u8 code] 0 changed, 1 wrong password, 2 no such account, 3 new password not allowed. */
        void changePassword(String name, String oldPassword, String newPassword) throws IOException {
            Account a = accounts.get(name);
            int code;
            if (a == null) code = 2;
            else if (!a.password.equals(oldPassword)) code = 1;
            else if (!newPassword.matches("\\S{1,16}")) code = 3;
            else {
                a.password = newPassword;
                code = 0;
            }
            sendCode(14, code);
        }

        /** 246 (no reply): moves the roles of an old quick account to the logged-in account. */
        void merge(String oldName, String oldPassword) {
            Account old = accounts.get(oldName);
            if (account != null && old != null && old != account && old.password.equals(oldPassword)) {
                account.roles.addAll(old.roles);
                accounts.remove(oldName);
            }
        }

        /**
         * 13: [u8 n] n x {UTF name, u8 profession, u8 level, u8 vip, i32 exp, i32 next exp,
         * i32 reputation, i32 pk, UTF title, i32 activity, i32 logins, u16-length ext}; ext = {u8
         * constellation, u8 0 titles, u8 profession, u8 race, i32 body, i32 hair, i32 clothes}.
         */
        void roleList() throws IOException {
            List<Role> roles = account != null ? account.roles : new ArrayList<Role>();
            Packet p = new Packet(13);
            p.writeByte(roles.size());
            for (Role r : roles) {
                p.writeUTF(r.name);
                p.writeByte(r.profession);
                p.writeByte(r.level);
                p.writeByte(r.vip);
                p.writeInt(r.exp);
                p.writeInt(nextExp(r.level));
                p.writeInt(r.reputation);
                p.writeInt(r.pk);
                p.writeUTF(r.title);
                p.writeInt(r.activity);
                p.writeInt(r.logins);
                Packet ext = new Packet(0);
                ext.writeByte(r.constellation);
                ext.writeByte(0);
                ext.writeByte(r.profession);
                ext.writeByte(r.race);
                ext.writeInt(r.body);
                ext.writeInt(r.hair);
                ext.writeInt(r.clothes);
                byte[] bytes = ext.payload();
                p.writeShort(bytes.length);
                p.write(bytes);
            }
            send(p);
        }

        /** 15: [u8 12] one stat roll per constellation {u8 constellation, 6 x i16 stat, i32 sum}, [u8 m] m x u8 profession. */
        void candidates() throws IOException {
            Packet p = new Packet(15);
            p.writeByte(12);
            for (int constellation = 0; constellation < 12; constellation++) {
                p.writeByte(constellation);
                int sum = 0;
                for (int i = 0; i < 6; i++) {
                    int stat = 5 + random.nextInt(11);
                    sum += stat;
                    p.writeShort(stat);
                }
                p.writeInt(sum);
            }
            p.writeByte(professions.length);
            for (int profession : professions) p.writeByte(profession);
            send(p);
        }

        /** 10: [u8 code] 0 made, 1 bad hair, 2 bad clothes, 3 bad constellation, 4 name not allowed, 5 name taken. */
        void createRole(int hair, int clothes, int constellation, String name, int profession) throws IOException {
            int code;
            if (hair < 1 || hair > 8) code = 1;
            else if (clothes < 1 || clothes > 8) code = 2;
            else if (constellation > 11) code = 3;
            else if (name.trim().isEmpty() || containsBanned(name)) code = 4;
            else if (findRole(name) != null) code = 5;
            else code = 0;
            if (code == 0 && account != null) {
                Role r = new Role();
                r.id = nextRoleId++;
                r.name = name;
                r.title = newTitle;
                r.profession = profession;
                r.level = 1;
                r.constellation = constellation;
                r.body = profession;
                r.hair = hair;
                r.clothes = clothes;
                r.map = start[0];
                r.x = start[1];
                r.y = start[2];
                r.facing = start[3];
                r.money = newMoney;
                account.roles.add(r);
            }
            sendCode(10, account == null ? 4 : code);
        }

        boolean containsBanned(String name) {
            for (String word : banned) {
                if (!word.trim().isEmpty() && name.toLowerCase().contains(word.trim().toLowerCase())) return true;
            }
            return false;
        }

        /** 11: [u8 0] deleted, [u8 1] wrong password (checked against the account's password). */
        void deleteRole(String name, String password) throws IOException {
            boolean ok = account != null && account.password.equals(password);
            if (ok) account.roles.removeIf(r -> r.name.equals(name));
            sendCode(11, ok ? 0 : 1);
        }

        /**
         * 12: [u8 1] no such role on this account, or [u8 0][i32 role id][u8 x][u8 y][u8 facing]
         * followed by the map state in the order GameScreen.loadState reads it: [u8 map mode][i32 map
         * id][u8 map width][u8 map height][u8 tile set][u8 speedB][u8 speedA].
         */
        void enterWorld(String name) throws IOException {
            role = null;
            if (account != null) {
                for (Role r : account.roles) {
                    if (r.name.equals(name)) role = r;
                }
            }
            if (role == null) {
                sendCode(12, 1);
                return;
            }
            role.logins++;
            GameMap m = maps.get(role.map);
            Packet p = new Packet(12);
            p.writeByte(0);
            p.writeInt(role.id);
            p.writeByte(role.x);
            p.writeByte(role.y);
            p.writeByte(role.facing);
            p.writeByte(m.mode);
            p.writeInt(m.id);
            p.writeByte(m.width);
            p.writeByte(m.height);
            p.writeByte(m.tileSet);
            p.writeByte(m.speedB);
            p.writeByte(m.speedA);
            send(p);
        }

        /** One cell as the map readers take it: u8 col, u8 row, u8 tile, u8 second tile, u8 flags (2 open, 1 blocked). */
        void writeCell(DataOutputStream out, GameMap m, int col, int row) throws IOException {
            boolean wall = m.isWall(col, row);
            out.writeByte(col);
            out.writeByte(row);
            out.writeByte(wall ? m.wall : m.ground);
            out.writeByte(0);
            out.writeByte(wall ? 1 : 2);
        }

        /**
         * 19: [i32 n][n bytes] of the whole map of the role: [i16 width][i16 height][i32 cells]
         * width x height cells, [i32 0] objects.
         */
        void mapData() throws IOException {
            if (role == null) return;
            GameMap m = maps.get(role.map);
            Packet data = new Packet(0);
            data.writeShort(m.width);
            data.writeShort(m.height);
            data.writeInt(m.width * m.height);
            for (int row = 0; row < m.height; row++) {
                for (int col = 0; col < m.width; col++) writeCell(data, m, col, row);
            }
            data.writeInt(0);
            byte[] bytes = data.payload();
            Packet p = new Packet(19);
            p.writeInt(bytes.length);
            p.write(bytes);
            send(p);
        }

        /**
         * 22 [i32 map][u8 col][u8 row][u8 cols][u8 rows] -> [i32 role id], then the area's cells
         * ([i32 n] n cells) unless the map is sent whole (modes 0 and 3), [i32 0] objects,
         * [i32 0] other actors.
         */
        void area(int mapId, int col, int row, int cols, int rows) throws IOException {
            if (role == null) return;
            GameMap m = maps.containsKey(mapId) ? maps.get(mapId) : maps.get(role.map);
            Packet p = new Packet(22);
            p.writeInt(role.id);
            if (m.mode != 0 && m.mode != 3) {
                int lastCol = Math.min(col + cols, m.width), lastRow = Math.min(row + rows, m.height);
                p.writeInt(Math.max(0, lastCol - col) * Math.max(0, lastRow - row));
                for (int r = row; r < lastRow; r++) {
                    for (int c = col; c < lastCol; c++) writeCell(p, m, c, r);
                }
            }
            p.writeInt(0);
            p.writeInt(0);
            send(p);
        }

        /** 23: [i32 role id][u8 x][u8 y][u8 facing][u8 facing][u8 0][i64 -1 (no time limit)]. */
        void position() throws IOException {
            if (role == null) return;
            Packet p = new Packet(23);
            p.writeInt(role.id);
            p.writeByte(role.x);
            p.writeByte(role.y);
            p.writeByte(role.facing);
            p.writeByte(role.facing);
            p.writeByte(0);
            p.writeLong(-1);
            send(p);
        }

        /** 50: [u8 0][i16 hp][i16 max hp][i16 mp][i16 max mp][u8 level][i32 exp][i32 next exp]; hp and mp full. */
        void playerInfo() throws IOException {
            if (role == null) return;
            int hp = 80 + 20 * role.level, mp = 40 + 10 * role.level;
            Packet p = new Packet(50);
            p.writeByte(0);
            p.writeShort(hp);
            p.writeShort(hp);
            p.writeShort(mp);
            p.writeShort(mp);
            p.writeByte(role.level);
            p.writeInt(role.exp);
            p.writeInt(nextExp(role.level));
            send(p);
        }

        /** 119: the party, [u8 n] n x {i32 id, u8 kind}; a role alone is its own one-member party. */
        void party() throws IOException {
            if (role == null) return;
            Packet p = new Packet(119);
            p.writeByte(1);
            p.writeInt(role.id);
            p.writeByte(0);
            send(p);
        }
    }
}
