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
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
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
        final List<Item> items = new ArrayList<>();
        final List<Hero> heroes = new ArrayList<>();
    }

    /** An item a role owns: in the bag (holder -1), in the bank (-2), worn by the role (0) or by one of its heroes (the hero's id). */
    static class Item {
        int serial, icon, type, part, level, quality, stars, attack, defense, holder;
        // a kind of goods (shops, mall, crafts; 0 for seeded items), a stack's count, the bag's fields
        int kind, count = 1, subType, power, price, flags, stack = 1, hp, mp;
        // equipment's durability out of 100 (repair tools restore it)
        int durability = 100;
        String name;
    }

    /** A mail in its recipient's box; its attachments are items that belong to no role meanwhile. */
    static class Mail {
        int id;
        String to, from, subject, body;
        long time;
        final List<Item> items = new ArrayList<>();
    }

    /** A hero (mercenary) of a role: the roster card and its own stats. */
    static class Hero {
        int id, level, face, power, type, rank;
        // growth: hp, mp, attack, defense, speed, luck; offer: the growth a reshape offered, until taken or given up
        int[] growth = {10, 10, 10, 10, 10, 10}, offer;
    }

    /** What a role's panels keep besides items and heroes: friends, settings, the destiny wheel's tickets. */
    static class Sheet {
        final Set<String> friends = new TreeSet<>();
        // the settings word of id 71: bit 1 friend requests, 2 pvp, 4 trade, 5 team invitations
        int settings = 1 << 1 | 1 << 2 | 1 << 4 | 1 << 5;
        int tickets = 3, luck = 1;
        long couponDay = -1;
        // the destiny tab's rune groups (souls): the runes lit in each, and the groups unlocked
        final Map<Integer, Set<Integer>> runes = new TreeMap<>();
        final Set<Integer> souls = new TreeSet<>();
        // skill id -> level
        final Map<Integer, Integer> skills = new TreeMap<>();
        // the tactics of the role and each hero (by id): {skill, target rule} per slot, and the slots unlocked
        final Map<Integer, List<int[]>> tactics = new HashMap<>();
        final Map<Integer, Integer> tacticSlots = new HashMap<>();
    }
    final Map<Role, Sheet> sheets = new HashMap<>();

    Sheet sheet(Role r) {
        return sheets.computeIfAbsent(r, role -> new Sheet());
    }

    /** What the reward screens keep per role: daily and online rewards claimed, the temp bag, gift codes used. */
    static class Rewards {
        int days, online;
        long lastClaim = -1, onlineFrom;
        final List<Item> tempBag = new ArrayList<>();
        boolean overflowed;
        final Set<String> codes = new HashSet<>();
    }
    final Map<Role, Rewards> rewardBooks = new HashMap<>();

    /** A trade between two sessions: what each puts in, its gold, and who has confirmed and completed. */
    static class Trade {
        final List<Session> sides = new ArrayList<>();
        final Map<Session, List<Item>> items = new HashMap<>();
        final Map<Session, Integer> gold = new HashMap<>();
        final Set<Session> confirmed = new HashSet<>(), completed = new HashSet<>();

        Trade(Session a, Session b) {
            for (Session s : List.of(a, b)) {
                sides.add(s);
                items.put(s, new ArrayList<>());
                gold.put(s, 0);
            }
        }

        Session other(Session s) {
            return sides.get(0) == s ? sides.get(1) : sides.get(0);
        }
    }
    final Map<Session, Trade> trades = new HashMap<>();
    /** Revive points bound by -39: {map, x, y, facing}. */
    final Map<Role, int[]> revivePoints = new HashMap<>();

    Rewards rewards(Role r) {
        return rewardBooks.computeIfAbsent(r, role -> new Rewards());
    }

    Session online(String name) {
        for (Session s : sessions) {
            if (s.role != null && s.role.name.equals(name)) return s;
        }
        return null;
    }

    static class GameMap {
        int id, width, height, mode, tileSet, speedB, speedA, ground, wall;
        String name = "";
        /** Blocked cells inside the border (row * width + col), from the seed's wall.<map> keys. */
        final Set<Integer> walls = new HashSet<>();

        boolean isWall(int col, int row) {
            return col == 0 || row == 0 || col == width - 1 || row == height - 1 || walls.contains(row * width + col);
        }
    }

    /** A creature of the map that the server moves: it stands, greets and talks (npc.<id> in the seed). */
    static class Npc {
        int id, map, x, y, facing, hair, clothes;
        String name;
        String[] lines;
    }
    final List<Npc> npcs = new ArrayList<>();

    /** Auto-walk per role: {ms left, since when it runs (0: stopped)}; autowalk.minutes to start with. */
    final Map<Role, long[]> autoWalks = new HashMap<>();
    int autoWalkMinutes;
    /** What one line on the world channel costs (chat.world in the seed), in money. */
    int worldChatCost;
    /** The parties: each the list of its roles, leader first. */
    final List<List<Role>> parties = new ArrayList<>();

    List<Role> partyOf(Role r) {
        for (List<Role> members : parties) {
            if (members.contains(r)) return members;
        }
        return null;
    }

    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<Integer, GameMap> maps = new HashMap<>();
    final Set<Session> sessions = new HashSet<>();
    /** Logins waiting for a place while the server is full (server.max accounts online). */
    final List<Session> queue = new ArrayList<>();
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
    /** The seed's battle keys (monster, garrison, spell, spells, potion, potions), read by the battle methods. */
    final Properties battleSeed = new Properties();
    /** Each role's potions by role id: item id to count. */
    final Map<Integer, Map<Integer, Integer>> potionBags = new HashMap<>();
    /** Each role's competition by role id (contest.<role> in the seed); an empty array once it has left. */
    final Map<Integer, int[]> contests = new HashMap<>();
    /** Each role's VIP expiry by role id (ms), fixed when it is first told (vip.<role>=level,days). */
    final Map<Integer, Long> vipUntil = new HashMap<>();
    int nextItemId = 5001;
    /** Every mail box at once; a role's box is the mails addressed to it (mail.<n> in the seed). */
    final List<Mail> mails = new ArrayList<>();
    int nextMailId = 1;
    String gmName;
    /** How many items a bank holds (bank.size in the seed). */
    int bankSize;
    /** Bank places a role bought (goods of type 25, sub type 53: bank.expand places each), by its name. */
    final Map<String, Integer> bankBought = new HashMap<>();
    /** quest.<key>=name,level,exp,money,prestige; questStates: "role/key" to taken or done. */
    final Map<String, String[]> quests = new HashMap<>();
    final Map<String, String> questStates = new HashMap<>();
    /** questnpc.<key>=giver npc[,target npc]: who gives a quest and who takes it back (the giver when none). */
    final Map<String, int[]> questNpcs = new HashMap<>();
    /** npcmenu.<npc id>=bits: the buttons of its action menu (DuelScreen: 6 bank, 8 heal, ...). */
    final Map<Integer, Integer> npcMenus = new HashMap<>();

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

    /**
     * Starts a server in this process on a loopback port (0: any free one) and returns its
     * listener; closing the listener shuts the server down and drops its connections.
     */
    public static ServerSocket start(int port, String seed) throws IOException {
        StandInServer server = new StandInServer();
        server.load(seed);
        ServerSocket listener = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread acceptor = new Thread(() -> {
            try {
                while (true) {
                    Thread session = new Thread(server.new Session(listener.accept()));
                    session.setDaemon(true);
                    session.start();
                }
            } catch (IOException e) {
                // the listener is closed: the server goes away with its connections
                synchronized (server) {
                    if (server.packages != null) server.packages.stop(0);
                    for (Session s : server.sessions) {
                        try {
                            s.socket.close();
                        } catch (IOException ignored) {
                        }
                    }
                }
            }
        }, "stand-in server");
        acceptor.setDaemon(true);
        acceptor.start();
        return listener;
    }

    void load(String file) throws IOException {
        Properties p = new Properties();
        try (Reader in = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            p.load(in);
        }
        battleSeed.putAll(p);
        serverName = p.getProperty("server.name", "stand-in");
        maxPlayers = Integer.parseInt(p.getProperty("server.max", "100"));
        professions = ints(p.getProperty("professions", "1"));
        start = ints(p.getProperty("start", "1,1,1,1"));
        newTitle = p.getProperty("newrole.title", "");
        newMoney = Integer.parseInt(p.getProperty("newrole.money", "0"));
        autoWalkMinutes = Integer.parseInt(p.getProperty("autowalk.minutes", "60"));
        worldChatCost = Integer.parseInt(p.getProperty("chat.world", "20"));
        String[] version = p.getProperty("version", "1,1.0").split(",");
        versionCode = Integer.parseInt(version[0].trim());
        versionName = version[1].trim();
        banned = p.getProperty("banned", "").isEmpty() ? new String[0] : p.getProperty("banned").split(",");
        // Sorted keys keep notice.1 before notice.2 and role.<account>.1 before role.<account>.2.
        Set<String> keys = new TreeSet<>(p.stringPropertyNames());
        for (String key : keys) {
            String[] v = p.getProperty(key).split(",");
            if (key.startsWith("notice.")) {
                notices.add(p.getProperty(key));
            } else if (key.startsWith("restrict.")) {
                restrictions.put(key.substring("restrict.".length()), p.getProperty(key));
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
            } else if (key.startsWith("device.")) {
                // device.<machine id>=<account>: that device has quick-registered (id 235) as the account
                accounts.get(p.getProperty(key).trim()).machineId = key.substring("device.".length());
            } else if (key.startsWith("npc.")) {
                // npc.<id>=map,col,row,facing,hair,clothes,name[,line|line...]
                String[] v = p.getProperty(key).split(",", 8);
                Npc n = new Npc();
                n.id = Integer.parseInt(key.substring("npc.".length()));
                n.map = Integer.parseInt(v[0].trim()); n.x = Integer.parseInt(v[1].trim()); n.y = Integer.parseInt(v[2].trim());
                n.facing = Integer.parseInt(v[3].trim()); n.hair = Integer.parseInt(v[4].trim()); n.clothes = Integer.parseInt(v[5].trim());
                n.name = v[6].trim();
                n.lines = v.length > 7 ? v[7].split("\\|") : new String[0];
                npcs.add(n);
            } else if (key.startsWith("mapname.")) {
                maps.get(Integer.parseInt(key.substring("mapname.".length()))).name = p.getProperty(key);
            } else if (key.startsWith("wall.")) {
                // wall.<map>.<n>=col,row,cols,rows: a block of wall cells
                int[] n = ints(p.getProperty(key));
                GameMap m = maps.get(Integer.parseInt(key.split("\\.")[1]));
                for (int row = n[1]; row < n[1] + n[3]; row++) {
                    for (int col = n[0]; col < n[0] + n[2]; col++) m.walls.add(row * m.width + col);
                }
            }
        }
        for (String key : keys) {
            // item.<role>.<n> and hero.<role>.<n> belong to the role of that name (see the seed file)
            if (key.startsWith("item.") || key.startsWith("hero.")) {
                Role r = findRole(key.substring(5, key.lastIndexOf('.')));
                String[] v = p.getProperty(key).split(",");
                int[] n = new int[v.length];
                for (int i = key.startsWith("item.") ? 1 : 0; i < v.length; i++) n[i] = Integer.parseInt(v[i].trim());
                if (key.startsWith("hero.")) {
                    Hero h = new Hero();
                    h.id = n[0]; h.level = n[1]; h.face = n[2]; h.power = n[3]; h.type = n[4]; h.rank = n[5];
                    r.heroes.add(h);
                } else {
                    Item it = new Item();
                    it.serial = nextItemId++;
                    it.name = v[0].trim();
                    it.icon = n[1]; it.type = n[2]; it.part = n[3]; it.level = n[4]; it.quality = n[5];
                    it.stars = n[6]; it.attack = n[7]; it.defense = n[8]; it.holder = n[9];
                    if (v.length > 10) it.durability = n[10];
                    r.items.add(it);
                }
            }
        }
        for (String key : keys) {
            // friends.<role>=name,name,...: the role's friend list; skills.<role>=id:level,...
            if (key.startsWith("friends.")) {
                for (String name : p.getProperty(key).split(",")) sheet(findRole(key.substring(8))).friends.add(name.trim());
            } else if (key.startsWith("skills.")) {
                for (String skill : p.getProperty(key).split(",")) {
                    String[] v = skill.split(":");
                    sheet(findRole(key.substring(7))).skills.put(Integer.parseInt(v[0].trim()), Integer.parseInt(v[1].trim()));
                }
            }
        }
        loadGoods(p, keys);
        loadMails(p, keys);
    }

    /** mail.<n>=recipient,sender,subject,body and its attachments mailitem.<n>.<k> (item fields, no holder); gm= the GM's box. */
    void loadMails(Properties p, Set<String> keys) {
        gmName = p.getProperty("gm", "");
        bankSize = Integer.parseInt(p.getProperty("bank.size", "40"));
        for (String key : keys) {
            if (key.startsWith("quest.")) quests.put(key.substring(6), p.getProperty(key).split(","));
            if (key.startsWith("questnpc.")) questNpcs.put(key.substring(9), ints(p.getProperty(key)));
            if (key.startsWith("npcmenu.")) {
                int bits = 0;
                for (int bit : ints(p.getProperty(key))) bits |= 1 << bit;
                npcMenus.put(Integer.parseInt(key.substring(8)), bits);
            }
        }
        Map<String, Mail> byKey = new HashMap<>();
        for (String key : keys) {
            if (key.startsWith("mail.")) {
                String[] v = p.getProperty(key).split(",", 4);
                Mail m = new Mail();
                m.id = nextMailId++;
                m.to = v[0].trim(); m.from = v[1].trim(); m.subject = v[2].trim(); m.body = v[3].trim();
                m.time = System.currentTimeMillis();
                mails.add(m);
                byKey.put(key.substring(5), m);
            }
        }
        for (String key : keys) {
            if (key.startsWith("mailitem.")) {
                String[] v = p.getProperty(key).split(",");
                int[] n = new int[v.length];
                for (int i = 1; i < v.length; i++) n[i] = Integer.parseInt(v[i].trim());
                Item it = new Item();
                it.serial = nextItemId++;
                it.name = v[0].trim();
                it.icon = n[1]; it.type = n[2]; it.part = n[3]; it.level = n[4]; it.quality = n[5];
                it.stars = n[6]; it.attack = n[7]; it.defense = n[8]; it.holder = -1;
                byKey.get(key.substring(9, key.lastIndexOf('.'))).items.add(it);
            }
        }
    }

    /** A mercenary sacrificed, a potion used, ...: what a role holds besides its items and money. */
    static class Holding {
        final Set<Integer> recipes = new TreeSet<>();
        final Map<Integer, int[]> vitals = new HashMap<>();
        int gems;
        Item recast;
    }

    /** A craft recipe (recipe.<id>): its product and the materials one craft takes. */
    static class Recipe {
        int id, makeType, subType, count;
        Item product;
        final Map<Item, Integer> materials = new LinkedHashMap<>();
    }

    // Goods are item kinds, bought, crafted or seeded into bags as new items (serial = kind id here).
    final Map<Integer, Item> goods = new HashMap<>();
    final Map<Integer, String> shopNames = new HashMap<>();
    final Map<Integer, Map<Integer, Integer>> shops = new HashMap<>();
    final Map<Integer, int[]> recharges = new TreeMap<>();
    final Map<Integer, Integer> mall = new LinkedHashMap<>();
    final Map<Integer, Recipe> recipes = new TreeMap<>();
    final Map<Role, Holding> holdings = new HashMap<>();
    /** The feature texts of restrict.dat, by feature name. */
    final Map<String, String> restrictions = new LinkedHashMap<>();
    /** The quests each role traces (89), replayed to it at login (-119). */
    final Map<Role, Set<String>> traces = new HashMap<>();
    /** Roles with plunder mode on (-43). */
    final Set<Role> plunderers = new HashSet<>();
    final List<String> orders = new ArrayList<>();
    final Set<Session> supplied = new HashSet<>();
    /** The client version offered (version=code,name in the seed) and the HTTP server of its package. */
    int versionCode;
    String versionName;
    com.sun.net.httpserver.HttpServer packages;

    /**
     * The offered version's package: a loopback HTTP server, started on first use, serves a
     * placeholder (the version's name and code, padded to 4 KiB) under the returned URL.
     */
    String updatePackage() throws IOException {
        if (packages == null) {
            byte[] apk = java.util.Arrays.copyOf(("stand-in package " + versionName + " (" + versionCode + ")\n")
                    .getBytes(StandardCharsets.UTF_8), 4096);
            packages = com.sun.net.httpserver.HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            packages.createContext("/", exchange -> {
                exchange.sendResponseHeaders(200, apk.length);
                try (OutputStream body = exchange.getResponseBody()) {
                    body.write(apk);
                }
            });
            packages.start();
        }
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + packages.getAddress().getPort()
                + "/TheDifferentWorld.apk";
    }
    int bagSize = 60;

    /**
     * The goods, shop, mall, recharge and recipe tables, then each role's bag goods, gems and
     * recipes; items seeded as item.<role>.<n> get a price of 20 x level and can be worn (type 7).
     */
    void loadGoods(Properties p, Set<String> keys) {
        bagSize = Integer.parseInt(p.getProperty("bag.size", "60"));
        for (String key : keys) {
            if (key.startsWith("goods.")) {
                String[] v = p.getProperty(key).split(",");
                int[] n = ints(p.getProperty(key).substring(p.getProperty(key).indexOf(',') + 1));
                Item it = new Item();
                it.serial = it.kind = Integer.parseInt(key.substring("goods.".length()));
                it.name = v[0].trim();
                it.icon = n[0]; it.type = n[1]; it.part = n[2]; it.level = n[3]; it.quality = n[4];
                it.stars = n[5]; it.attack = n[6]; it.defense = n[7]; it.subType = n[8]; it.power = n[9];
                it.price = n[10]; it.flags = n[11]; it.stack = n[12];
                it.hp = n.length > 13 ? n[13] : 0;
                it.mp = n.length > 14 ? n[14] : 0;
                goods.put(it.serial, it);
            }
        }
        for (String key : keys) {
            String[] v = p.getProperty(key).split(",");
            if (key.startsWith("shop.")) {
                int npc = Integer.parseInt(key.substring("shop.".length()));
                shopNames.put(npc, v[0].trim());
                Map<Integer, Integer> stock = new LinkedHashMap<>();
                for (int i = 1; i < v.length; i++) {
                    stock.put(Integer.parseInt(v[i].split(":")[0].trim()), Integer.parseInt(v[i].split(":")[1].trim()));
                }
                shops.put(npc, stock);
            } else if (key.startsWith("recharge.")) {
                recharges.put(Integer.parseInt(key.substring("recharge.".length())), ints(p.getProperty(key)));
            } else if (key.equals("mall")) {
                for (String entry : v) mall.put(Integer.parseInt(entry.split(":")[0].trim()), Integer.parseInt(entry.split(":")[1].trim()));
            } else if (key.startsWith("recipe.")) {
                Recipe r = new Recipe();
                r.id = Integer.parseInt(key.substring("recipe.".length()));
                r.makeType = Integer.parseInt(v[0].trim());
                r.subType = Integer.parseInt(v[1].trim());
                r.product = goods.get(Integer.parseInt(v[2].trim()));
                r.count = Integer.parseInt(v[3].trim());
                for (int i = 4; i < v.length; i++) {
                    r.materials.put(goods.get(Integer.parseInt(v[i].split(":")[0].trim())), Integer.parseInt(v[i].split(":")[1].trim()));
                }
                recipes.put(r.id, r);
            }
        }
        for (Account a : accounts.values()) {
            for (Role r : a.roles) {
                for (Item it : r.items) {
                    it.price = 20 * it.level;
                    it.power = it.attack + it.defense;
                    it.flags = it.type == 7 ? 1 : 0;
                }
                Holding h = holding(r);
                for (String entry : p.getProperty("bag." + r.name, "").split(",")) {
                    if (entry.contains(":")) add(r, goods.get(Integer.parseInt(entry.split(":")[0].trim())), Integer.parseInt(entry.split(":")[1].trim()));
                }
                h.gems = Integer.parseInt(p.getProperty("gems." + r.name, "0"));
                String[] hurt = p.getProperty("vitals." + r.name, "").split(",");
                if (hurt.length == 2) h.vitals.put(r.id, new int[] {Integer.parseInt(hurt[0].trim()), Integer.parseInt(hurt[1].trim())});
                for (String id : p.getProperty("recipes." + r.name, "").split(",")) {
                    if (!id.isBlank()) h.recipes.add(Integer.parseInt(id.trim()));
                }
            }
        }
    }

    Holding holding(Role r) {
        return holdings.computeIfAbsent(r, role -> new Holding());
    }

    /** [hp, mp] of the role (id = role id) or one of its heroes; full until something changes them. */
    int[] vitals(Role r, int id, int level) {
        return holding(r).vitals.computeIfAbsent(id, k -> new int[] {80 + 20 * level, 40 + 10 * level});
    }

    static List<Item> bagOf(Role r) {
        List<Item> bag = new ArrayList<>();
        for (Item it : r.items) {
            if (it.holder == -1) bag.add(it);
        }
        return bag;
    }

    /** Puts count of a kind in the role's bag, topping up its stacks first; false (bag unchanged) when it does not fit. */
    boolean add(Role r, Item kind, int count) {
        List<Item> bag = bagOf(r);
        int room = (bagSize - bag.size()) * kind.stack;
        for (Item it : bag) {
            if (it.kind == kind.kind) room += kind.stack - it.count;
        }
        if (count > room) return false;
        for (Item it : bag) {
            int n = Math.min(count, it.kind == kind.kind ? kind.stack - it.count : 0);
            it.count += n;
            count -= n;
        }
        while (count > 0) {
            Item it = copy(kind);
            it.count = Math.min(count, kind.stack);
            count -= it.count;
            r.items.add(it);
        }
        return true;
    }

    /** A new item of a kind, in the bag. */
    Item copy(Item kind) {
        Item it = new Item();
        it.serial = nextItemId++;
        it.kind = kind.kind; it.name = kind.name; it.icon = kind.icon; it.type = kind.type; it.part = kind.part;
        it.level = kind.level; it.quality = kind.quality; it.stars = kind.stars; it.attack = kind.attack;
        it.defense = kind.defense; it.subType = kind.subType; it.power = kind.power; it.price = kind.price;
        it.flags = kind.flags; it.stack = kind.stack; it.hp = kind.hp; it.mp = kind.mp;
        it.holder = -1;
        return it;
    }

    static int held(Role r, Item kind) {
        int n = 0;
        for (Item it : bagOf(r)) {
            if (it.kind == kind.kind) n += it.count;
        }
        return n;
    }

    /** Takes count of a kind out of the role's bag, the last stacks first. */
    static void take(Role r, Item kind, int count) {
        for (int i = r.items.size() - 1; i >= 0 && count > 0; i--) {
            Item it = r.items.get(i);
            if (it.holder != -1 || it.kind != kind.kind) continue;
            int n = Math.min(count, it.count);
            it.count -= n;
            count -= n;
            if (it.count == 0) r.items.remove(i);
        }
    }

    /**
     * recipe.dat as the client reads it (GameHost.loadRecipes): [i16 n] n x {i16 id, u8 make type,
     * u8 sub type, UTF product name, UTF product icon, u8 count, i32 price, i16 sort order, u8 m, m x
     * {UTF name, i32 icon, u8 type, u8 sub type, i16 index, i16 required}}.
     */
    /**
     * The data files: recipe.dat, skill.dat from the battle skills (spell.<id>: [i32 0][i16 n] n x
     * {i16 id, u8 tier 1, u8 0, u8 0, UTF name, i16 power, UTF description}) and profess<p>.dat per
     * profession from spells.<p> ([i32 0][u8 p][UTF ""][UTF ""][u8 n] n x i16 skill, [i16 n] n x
     * {i16 skill, u8 level}).
     */
    /** The seed's object.<id>=map,sprite,col,row[,kind] on a map: {id, sprite, col, row, kind (1 when left out)}, by id. */
    List<int[]> objectsOn(int map) {
        List<int[]> list = new ArrayList<>();
        for (String key : new TreeSet<>(battleSeed.stringPropertyNames())) {
            if (!key.startsWith("object.")) continue;
            int[] v = ints(battleSeed.getProperty(key));
            if (v[0] == map) list.add(new int[] {Integer.parseInt(key.substring("object.".length())), v[1], v[2], v[3], v.length > 4 ? v[4] : 1});
        }
        return list;
    }

    /** The roles and the gather points they have picked clean, as role:object. */
    final Set<String> gathered = new HashSet<>();

    /**
     * Map objects, [i32 n] n x {u8 kind, i32 id, u8 sprite, u8 col, u8 row}, those of the map inside
     * the given cells; a city (kind 4) or a gather point (kind 10) adds [u8 level 1][u8 direction 0]
     * [u8 type 1] (it blocks its cell).
     */
    void writeObjects(DataOutputStream out, int map, int col, int row, int cols, int rows) throws IOException {
        List<int[]> inside = new ArrayList<>();
        for (int[] o : objectsOn(map)) {
            if (o[2] >= col && o[2] < col + cols && o[3] >= row && o[3] < row + rows) inside.add(o);
        }
        out.writeInt(inside.size());
        for (int[] o : inside) {
            out.writeByte(o[4]);
            out.writeInt(o[0]);
            out.writeByte(o[1]);
            out.writeByte(o[2]);
            out.writeByte(o[3]);
            if (o[4] == 4 || o[4] == 10) out.write(new byte[] {1, 0, 1});
        }
    }

    /**
     * mapObject.data (sprite2/ObjectSprites): [u8 n][i32 x (n + 1) offsets, each counted from its
     * own end][n x {u16 length, record}]; record k is sprite k, one image k.png of /res/mp/object.png
     * (type 0) standing on one cell: [u8 0][u8 k][u8 rows 1][u8 cols 1][u8 x 0][u8 y 0][u8 0][u8 depth 1].
     */
    byte[] mapObjectFile() throws IOException {
        int count = 0;
        for (String key : battleSeed.stringPropertyNames()) {
            if (key.startsWith("object.")) count = Math.max(count, ints(battleSeed.getProperty(key))[1]);
        }
        Packet f = new Packet(0);
        f.writeByte(count);
        int record = 8, start = 1 + 4 * (count + 1);
        for (int i = 0; i <= count; i++) f.writeInt(start + i * (record + 2) - (5 + 4 * i));
        for (int k = 1; k <= count; k++) {
            f.writeShort(record);
            f.write(new byte[] {0, (byte) k, 1, 1, 0, 0, 0, 1});
        }
        return f.payload();
    }

    Map<String, byte[]> files() throws IOException {
        Map<String, byte[]> files = new LinkedHashMap<>();
        files.put("recipe.dat", recipeFile());
        List<String> spells = new ArrayList<>();
        for (String key : new TreeSet<>(battleSeed.stringPropertyNames())) {
            if (key.startsWith("spell.")) spells.add(key.substring("spell.".length()));
        }
        Packet skills = new Packet(0);
        skills.writeInt(0);
        skills.writeShort(spells.size() + (int) battleSeed.stringPropertyNames().stream().filter(k -> k.startsWith("tacticword.")).count());
        for (String id : spells) {
            String[] v = battleSeed.getProperty("spell." + id).split(",");
            skills.writeShort(Integer.parseInt(id));
            skills.writeByte(1);
            skills.writeByte(0);
            skills.writeByte(0);
            skills.writeUTF(v[0].trim());
            skills.writeShort(Integer.parseInt(v[2].trim()));
            skills.writeUTF("MP " + v[1].trim());
        }
        // the tactic words every role has (tacticword.<id>=name,power): in skill.dat only
        for (String key : new TreeSet<>(battleSeed.stringPropertyNames())) {
            if (!key.startsWith("tacticword.")) continue;
            String[] v = battleSeed.getProperty(key).split(",");
            skills.writeShort(Integer.parseInt(key.substring("tacticword.".length())));
            skills.writeByte(1);
            skills.writeByte(0);
            skills.writeByte(0);
            skills.writeUTF(v[0].trim());
            skills.writeShort(Integer.parseInt(v[1].trim()));
            skills.writeUTF("");
        }
        files.put("skill.dat", skills.payload());
        files.put("mapObject.data", mapObjectFile());
        // restrict.dat (app.feature.FeatureUnlocks): a [feature] section of text lines per feature.
        StringBuilder restrict = new StringBuilder();
        for (Map.Entry<String, String> r : restrictions.entrySet()) {
            restrict.append('[').append(r.getKey()).append("]\r\n").append(r.getValue()).append("\r\n");
        }
        files.put("restrict.dat", restrict.toString().getBytes(StandardCharsets.UTF_8));
        // the text tables of the seed's datafile.<name> keys (jobinfo.dat, ...), as they stand
        for (String key : new TreeSet<>(battleSeed.stringPropertyNames())) {
            if (key.startsWith("datafile.")) files.put(key.substring("datafile.".length()), battleSeed.getProperty(key).getBytes(StandardCharsets.UTF_8));
        }
        // rune.dat (app/ui/equip/DestinyScreen.loadRunes) from the seed's rune.<group> keys: [i16 n] n x
        // {i16 level, i16 group, UTF name, [u8 0], UTF text, [u8 k] k x {i16 rune, u8 0, UTF "", UTF "", u8 0,
        // u8 attribute, u8 value, i16 cost}}
        Packet runes = new Packet(0);
        List<String> groups = new ArrayList<>();
        for (String key : new TreeSet<>(battleSeed.stringPropertyNames())) {
            if (key.startsWith("rune.")) groups.add(key);
        }
        runes.writeShort(groups.size());
        for (String key : groups) {
            String[] v = battleSeed.getProperty(key).split(",");
            runes.writeShort(Integer.parseInt(v[0].trim()));
            runes.writeShort(Integer.parseInt(key.substring("rune.".length())));
            runes.writeUTF(v[1].trim());
            runes.writeByte(0);
            runes.writeUTF(v[2].trim());
            runes.writeByte(v.length - 3);
            for (int i = 3; i < v.length; i++) {
                String[] r = v[i].trim().split(":");
                runes.writeShort(Integer.parseInt(r[0]));
                runes.writeByte(0);
                runes.writeUTF("");
                runes.writeUTF("");
                runes.writeByte(0);
                runes.writeByte(Integer.parseInt(r[1]));
                runes.writeByte(Integer.parseInt(r[2]));
                runes.writeShort(Integer.parseInt(r[3]));
            }
        }
        files.put("rune.dat", runes.payload());
        for (int profession : professions) {
            String[] learned = battleSeed.getProperty("spells." + profession, "").split(",");
            Packet f = new Packet(0);
            f.writeInt(0);
            f.writeByte(profession);
            f.writeUTF("");
            f.writeUTF("");
            f.writeByte(spells.size());
            for (String id : spells) f.writeShort(Integer.parseInt(id));
            f.writeShort(learned[0].isBlank() ? 0 : learned.length);
            for (String entry : learned) {
                if (entry.isBlank()) continue;
                f.writeShort(Integer.parseInt(entry.split(":")[0].trim()));
                f.writeByte(Integer.parseInt(entry.split(":")[1].trim()));
            }
            files.put("profess" + profession + ".dat", f.payload());
        }
        return files;
    }

    byte[] recipeFile() throws IOException {
        Packet f = new Packet(0);
        f.writeShort(recipes.size());
        for (Recipe r : recipes.values()) {
            f.writeShort(r.id);
            f.writeByte(r.makeType);
            f.writeByte(r.subType);
            f.writeUTF(r.product.name);
            f.writeUTF(String.valueOf(r.product.icon));
            f.writeByte(r.count);
            f.writeInt(r.product.price);
            f.writeShort(r.product.kind);
            f.writeByte(r.materials.size());
            for (Map.Entry<Item, Integer> m : r.materials.entrySet()) {
                f.writeUTF(m.getKey().name);
                f.writeInt(m.getKey().icon);
                f.writeByte(m.getKey().type);
                f.writeByte(m.getKey().subType);
                f.writeShort(m.getKey().power);
                f.writeShort(m.getValue());
            }
        }
        return f.payload();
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

    /** Accounts logged in on open connections. */
    int online() {
        int online = 0;
        for (Session s : sessions) {
            if (s.account != null) online++;
        }
        return online;
    }

    /** Once a place is free, the first queued login goes in: id 1 [u8 0], as after a plain login. */
    void admitQueued() {
        if (queue.isEmpty() || online() >= maxPlayers) return;
        Session next = queue.remove(0);
        next.account = next.queuedAccount;
        try {
            next.sendCode(1, 0);
        } catch (IOException e) {
            next.account = null;
        }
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
        Account queuedAccount;
        Role role;
        Battle battle;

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
                    try {
                        if (role != null) announce(false);
                    } catch (IOException e) {
                        // that neighbour left too
                    }
                    sessions.remove(this);
                    queue.remove(this);
                    if (account != null) admitQueued();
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

        void sendInt(int id, int value) throws IOException {
            Packet p = new Packet(id);
            p.writeInt(value);
            send(p);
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
                case 16: onlinePlayers(); break;
                case 15: candidates(); break;
                case 10: createRole(in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte(), in.readUTF(), in.readUnsignedByte()); break;
                case 12: enterWorld(in.readUTF()); break;
                case 19: mapData(); break;
                case 8: dataFile(in.readUTF()); break;
                case 22: area(in.readInt(), in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte()); break;
                case 23: position(); break;
                case 50: playerInfo(); enteringNotices(); break;
                case 119: party(); break;
                case 80: join(in.readInt()); break;
                case 28: talk(in.readInt()); break;
                case 187: areaInfo(); break; // -69
                case 146: autoWalk(in.readUnsignedByte()); break; // -110
                case 216: contest(); break; // -40
                case 240: leaveContest(); break; // -16
                case 81: leaveParty(in.readUnsignedByte(), in.readInt()); break;
                case 25: step(in.readUnsignedByte()); break;
                case 20: turn(in.readUnsignedByte()); break;
                case 26: details(in.readInt()); break;
                case 85: headState(in.readInt()); break;
                case 232: cityAttack(in.readUnsignedByte(), in.readInt()); break;
                case 183: in.readInt(); cityHeal(); break; // 0xb7 [i32 city]
                case 93: gather(in.readInt()); break;
                case 92: tapObject(in.readInt()); break;
                case 176: sendCode(176, battleSeed.containsKey("trade." + in.readInt()) ? 1 : 0); break;
                case 110: battleReady(); break;
                case 111: battleCommand(in); break;
                case 72: battleItems(); break;
                case 42: battleSpells(); break;
                case 128: roster(); break;
                case 40: ownStats(); break;
                case 152: heroRecord(in.readInt()); break;
                case 43: wornItems(in.readUTF()); break;
                case 36: heroItems(in.readInt()); break;
                case 41: bag(); break;
                case 30: equip(30, in.readInt(), 0); break;
                case 37: equip(37, in.readInt(), in.readInt()); break;
                case 31: unequip(31, in.readUnsignedByte(), 0); break;
                case 38: unequip(38, in.readUnsignedByte(), in.readInt()); break;
                case 75: itemInfo(in); break;
                case 73: skillList(); break;
                case 77: rankTitle(in.readUTF()); break;
                case 69: carried(); break;
                case 221: standing(); break; // -35
                case 249: friendCard(in.readUTF()); break; // -7
                case 241: addFriend(in.readUTF()); break; // -15
                case 247: transfer(in.readUnsignedByte(), in.readUTF()); break; // -9
                case 71: settings(in); break;
                case 206: returnTown(); break; // -50
                case 82: wheelState(); break;
                case 84: draw(); break;
                case 99: coupons(in.readUnsignedByte()); break;
                case 79: souls(); break;
                case 108: unlockSoul(in.readUnsignedByte(), in.readShort()); break;
                case 97: mailList(); break;
                case 136: readMail(in.readInt()); break;
                case 215: deleteMails(in); break;
                case 134: sendMail(in); break;
                case 138: collectAttachment(in.readInt(), in.readInt()); break;
                case 172: break; // the bank is opened: 168 follows
                case 168: in.readInt(); bank(); break;
                case 169: in.readInt(); deposit(in.readInt()); break;
                case 170: in.readInt(); withdraw(in.readInt()); break;
                case 242: sortItems(242, -2); break;
                case 228: sortItems(228, -1); break;
                case 87: quest(in.readUnsignedByte(), in.readInt(), in.readUTF()); break;
                case 88: questTransfer(in.readUnsignedByte(), in.readUTF()); break;
                case 150: giveUp(in.readUTF()); break;
                case 243: sendInt(28, 0); break; // -13: a quest or NPC dialog closed; 28 [i32 0] gives the player input back
                case 212: plunder(in.readInt()); break; // -44
                case 51: discard(in.readInt()); break;
                case 54: split(in.readInt(), in.readUnsignedByte()); break;
                case 57: members(); break;
                case 56: use(in.readInt(), in.readInt()); break;
                case 60: shop(in.readInt()); break;
                case 61: buy(in.readInt(), in.readInt(), in.readUnsignedByte()); break;
                case 62: sell(in.readInt(), in.readInt(), in.readUnsignedByte()); break;
                case 63: break; // the shop is left: nothing to answer
                case 132: wallet(); break; // -124
                case 200: list(in.readUnsignedByte()); break; // -56
                case 248: order(in.readUTF(), in.readInt(), in.readUnsignedByte()); break; // -8
                case 227: mallBuy(in.readInt(), in.readUnsignedByte()); break; // -29
                case 151: heroList(); break; // -105
                case 252: sacrifice(in); break; // -4
                case 95: recipeBook(); break;
                case 58: craft(in.readShort()); break;
                case 209: markers(); break; // -47
                case 213: plunderMode(); break; // -43
                case 164: restoreQuote(in.readInt()); break; // -92
                case 89: trace(in.readUTF()); break;
                case 137: questRequest(in.readUnsignedByte(), in); break; // -119
                case 234: {
                    Packet p = new Packet(234);
                    p.writeLong(System.currentTimeMillis());
                    send(p);
                    break;
                }
                case 245: reward(in.readUnsignedByte()); break; // -11
                case 156: onlineTimer(); break; // -100
                case 126: takeFromTempBag(in.readInt()); break;
                case 34: if (role != null) rewards(role).tempBag.clear(); break; // the temp bag given up
                case 162: friendList(); break; // -94
                case 161: removeFriend(in.readUTF()); break; // -95
                case 49: dungeons(); break;
                case 65: dungeon(in.readUnsignedByte(), in.readInt()); break;
                case 127: ranking(in.readUnsignedByte()); break;
                case 223: giftCode(in.readUTF()); break;
                case 101: tradeRequest(in.readInt()); break;
                case 244: teleport(in.readUnsignedByte(), in.readInt(), in); break; // -12
                case 78: changeProfession(in.readUnsignedByte()); break;
                case 123: teachings(in.readInt()); break;
                case 122: learn(in.readInt(), in.readInt()); break;
                case 120: break; // the skill study window closed: nothing to answer
                case 148: quickShop(in); break; // -108
                case 0x44: { int sub = in.readUnsignedByte(); if (sub < 2) summon(sub, in.readInt()); else reshape(sub, in); break; }
                case 0x30: offer = null; break; // 48: the summoned mercenary or the recruit offer turned away; no answer
                case 133: npcTalk(in.readInt()); break; // -123
                case 45: recruit(); break;
                case 153: break; // 0x99 [i32 hero]: the recruited mercenary joins the troop; nothing to answer
                case 157: useOn(157, in.readInt(), in.readInt()); break; // -99, repair
                case 124: useOn(124, in.readInt(), in.readInt()); break; // enhance
                case 59: useOn(59, in.readInt(), in.readInt()); break; // inlay
                case 202: shout(in.readInt(), in.readInt(), in.readUTF()); break; // -54
                case 100: tradePut(in.readInt()); break;
                case 105: tradeTakeBack(in.readInt()); break;
                case 106: tradeGold(in.readInt()); break;
                case 104: tradeConfirm(in.readUnsignedByte()); break;
                case 102: tradeComplete(); break;
                case 103: tradeCancel(); break;
                case 155: chat(in); break; // -101
                case 165: restore(in.readInt()); break; // -91
                case 173: break; // -83: the restore dialog closed, nothing to answer
                case 141: arenaRanks(); break; // -115
                case 238: arenaTeams(in.readUnsignedByte()); break; // -18
                case 239: challenge(in.readInt()); break; // -17
                case 175: if (in.readUnsignedByte() == 1) uproot(in.readInt(), in.readInt()); break; // -81
                case 250: if (in.readUnsignedByte() == 1) worldChatQuote(); break; // -6
                case 251: tactics(in.readUnsignedByte(), in.readInt(), in); break; // -5
                case 231: areaGuild(); break; // -25
                case 217: bindRevive(in.readInt()); break; // -39
                case 131: sendCode(131, challengeRefusal(in.readInt())); break; // -125
                case 160: addFriendNear(in.readInt()); break; // -96
                default:
                    System.err.println("stand-in server: id " + id + " ignored (" + length + " payload bytes)");
            }
        }

        // ---- Trade between two players (ids 101 to 106) ----

        /**
         * 101 [i32 role id]: opens a trade with a player on this map: 101 [u8 0][i32 the other's
         * id] to both; [u8 1] not online, 2 their trade setting is off, 3 not on this map, 5 one of
         * them is busy (trading or fighting).
         */
        void tradeRequest(int id) throws IOException {
            if (role == null) return;
            Session other = null;
            for (Session s : sessions) if (s != this && s.role != null && s.role.id == id) other = s;
            int code = other == null ? 1 : (sheet(other.role).settings & 1 << 4) == 0 ? 2 : other.role.map != role.map ? 3
                    : trades.containsKey(this) || trades.containsKey(other) || battle != null || other.battle != null ? 5 : 0;
            if (code != 0) {
                sendCode(101, code);
                return;
            }
            Trade t = new Trade(this, other);
            for (Session s : t.sides) {
                trades.put(s, t);
                Packet p = new Packet(101);
                p.writeByte(0);
                p.writeInt(t.other(s).role.id);
                s.send(p);
            }
        }

        /** Sends a trade change to both sides: [u8 0][i32 the id of who changed it] and what follows. */
        void tradeNews(Trade t, Packet p) throws IOException {
            for (Session s : t.sides) s.send(p);
        }

        /** 100 [i32 item]: puts a bag item in, 100 [u8 0][i32 role id][item] to both; [u8 1] not in the bag, 2 worn, 3 in already. */
        void tradePut(int serial) throws IOException {
            Trade t = trades.get(this);
            if (t == null) return;
            Item it = findItem(serial);
            int code = it == null ? 1 : it.holder != -1 ? 2 : t.items.get(this).contains(it) ? 3 : 0;
            if (code != 0) {
                sendCode(100, code);
                return;
            }
            t.items.get(this).add(it);
            Packet p = new Packet(100);
            p.writeByte(0);
            p.writeInt(role.id);
            p.writeInt(it.serial);
            p.writeUTF(it.name);
            p.writeByte(it.type);
            p.writeByte(it.quality);
            p.writeInt(it.count);
            p.writeByte(it.level);
            p.writeByte(it.stars);
            p.writeShort(0);
            p.writeByte(it.flags);
            p.writeByte(0);
            p.writeUTF("");
            if (it.type == 7) {
                p.writeByte(0);
                p.writeByte(it.level);
                p.writeShort(it.attack);
                p.writeShort(it.defense);
                for (int i = 0; i < 10; i++) p.writeShort(0);
                p.writeShort(100);
                p.writeShort(1);
                p.writeByte(it.part);
            }
            tradeNews(t, p);
        }

        /** 105 [i32 item]: takes an item back out, 105 [u8 0][i32 role id][i32 item] to both; [u8 1] it is not in. */
        void tradeTakeBack(int serial) throws IOException {
            Trade t = trades.get(this);
            if (t == null) return;
            Item it = findItem(serial);
            if (it == null || !t.items.get(this).remove(it)) {
                sendCode(105, 1);
                return;
            }
            Packet p = new Packet(105);
            p.writeByte(0);
            p.writeInt(role.id);
            p.writeInt(serial);
            tradeNews(t, p);
        }

        /** 106 [i32 gold]: the gold put in, 106 [u8 0][i32 role id][i32 gold] to both; [u8 1] more than the role has. */
        void tradeGold(int gold) throws IOException {
            Trade t = trades.get(this);
            if (t == null) return;
            if (gold < 0 || gold > role.money) {
                sendCode(106, 1);
                return;
            }
            t.gold.put(this, gold);
            Packet p = new Packet(106);
            p.writeByte(0);
            p.writeInt(role.id);
            p.writeInt(gold);
            tradeNews(t, p);
        }

        /** 104 [u8 1]: this side confirms what lies on the table, 104 [u8 0][i32 role id][u8 1] to both. */
        void tradeConfirm(int on) throws IOException {
            Trade t = trades.get(this);
            if (t == null) return;
            if (on == 1) t.confirmed.add(this);
            else t.confirmed.remove(this);
            Packet p = new Packet(104);
            p.writeByte(0);
            p.writeInt(role.id);
            p.writeByte(on);
            tradeNews(t, p);
        }

        /**
         * 102: completes the trade once both have confirmed and both complete: the items and gold
         * change hands, 102 [u8 0] to both, and the trade ends; [u8 1] not both confirmed, or a bag
         * has no room for what it gets.
         */
        void tradeComplete() throws IOException {
            Trade t = trades.get(this);
            if (t == null) return;
            Session other = t.other(this);
            boolean fits = true;
            for (Session s : t.sides) {
                fits &= bagSize - bagOf(s.role).size() + t.items.get(s).size() >= t.items.get(t.other(s)).size();
            }
            if (!t.confirmed.containsAll(t.sides) || !fits) {
                sendCode(102, 1);
                return;
            }
            t.completed.add(this);
            if (!t.completed.containsAll(t.sides)) return;
            for (Session s : t.sides) {
                Role to = t.other(s).role;
                for (Item it : t.items.get(s)) {
                    s.role.items.remove(it);
                    to.items.add(it);
                }
                s.role.money -= t.gold.get(s);
                to.money += t.gold.get(s);
                trades.remove(s);
            }
            sendCode(102, 0);
            other.sendCode(102, 0);
        }

        /** 103: this side leaves the trade (its window closed); the other side gets 103 and its window closes too. */
        void tradeCancel() throws IOException {
            Trade t = trades.get(this);
            if (t == null) return;
            for (Session s : t.sides) trades.remove(s);
            t.other(this).send(new Packet(103));
        }

        // ---- Rewards, dungeons, ranking, friend list, temp bag (app/activity/reward) ----

        /**
         * -11 (245) [u8 sub], echoed first. 0: the daily rewards, [bool claimed today][u8 today's
         * index][i32 n] n x reward (daily.<n> in the seed); 1: claims today's, [u8 0] or 2 claimed
         * already. 2: the running online reward's items, [u8 n] n x item (online.<n>); 3: claims it,
         * [u8 0] or 2 none left, 3 time not up, then [i64 ms to the next one].
         */
        void reward(int sub) throws IOException {
            if (role == null) return;
            Rewards book = rewards(role);
            List<String[]> days = seedRows("daily.");
            long today = java.time.LocalDate.now().toEpochDay();
            boolean claimed = book.lastClaim == today;
            Packet p = new Packet(245);
            p.writeByte(sub);
            if (sub == 0) {
                p.writeBoolean(claimed);
                p.writeByte(claimed ? (book.days - 1) % days.size() + 1 : book.days % days.size());
                p.writeInt(days.size());
                for (String[] d : days) {
                    int kind = Integer.parseInt(d[0].trim()), what = Integer.parseInt(d[1].trim()), n = Integer.parseInt(d[2].trim());
                    p.writeByte(kind);
                    if (kind == 1) dailyItem(p, goods.get(what), n);
                    else {
                        p.writeInt(what);
                        p.writeInt(n);
                    }
                }
            } else if (sub == 1) {
                p.writeByte(claimed ? 2 : 0);
                if (!claimed) {
                    String[] d = days.get(book.days % days.size());
                    int kind = Integer.parseInt(d[0].trim()), what = Integer.parseInt(d[1].trim()), n = Integer.parseInt(d[2].trim());
                    book.days++;
                    book.lastClaim = today;
                    if (kind == 1) give(goods.get(what), n);
                    else if (kind == 2) holding(role).gems += what * n;
                    else role.money += what * n;
                }
            } else {
                List<String[]> steps = seedRows("online.");
                long left = onlineLeft(book, steps);
                String[] step = book.online < steps.size() ? steps.get(book.online) : null;
                if (sub == 2) {
                    String[] items = step == null ? new String[0] : step[1].trim().split(" ");
                    p.writeByte(items.length);
                    for (String entry : items) onlineItem(p, goods.get(Integer.parseInt(entry.split(":")[0])), Integer.parseInt(entry.split(":")[1]));
                } else {
                    int code = step == null ? 2 : left > 0 ? 3 : 0;
                    if (code == 0) {
                        for (String entry : step[1].trim().split(" ")) give(goods.get(Integer.parseInt(entry.split(":")[0])), Integer.parseInt(entry.split(":")[1]));
                        book.online++;
                        book.onlineFrom = System.currentTimeMillis();
                        left = onlineLeft(book, steps);
                    }
                    p.writeByte(code);
                    p.writeLong(left);
                }
            }
            send(p);
            overflow();
        }

        /** The ms until the role's next online reward (online.<n>=minutes,goods:count ...), counted from its first query. */
        long onlineLeft(Rewards book, List<String[]> steps) {
            if (book.onlineFrom == 0) book.onlineFrom = System.currentTimeMillis();
            if (book.online >= steps.size()) return 0;
            long due = book.onlineFrom + Long.parseLong(steps.get(book.online)[0].trim()) * 60000;
            return Math.max(0, due - System.currentTimeMillis());
        }

        /** An item of the role's, in its temp bag too (75 [1][i32 id]). */
        Item heldOrWaiting(int id) {
            Item it = findItem(id);
            for (Item each : rewards(role).tempBag) if (each.serial == id) it = each;
            return it;
        }

        /** The goods of day n's daily reward (75 [14][u8 day]), null for gems and money. */
        Item dailyGoods(int day) {
            List<String[]> days = seedRows("daily.");
            String[] d = day < days.size() ? days.get(day) : null;
            return d != null && d[0].trim().equals("1") ? goods.get(Integer.parseInt(d[1].trim())) : null;
        }

        /** -100 (156): the online reward's timer, [i64 ms left][u8 1 while rewards are left, else 0]. */
        void onlineTimer() throws IOException {
            if (role == null) return;
            Rewards book = rewards(role);
            List<String[]> steps = seedRows("online.");
            Packet p = new Packet(156);
            p.writeLong(onlineLeft(book, steps));
            p.writeByte(book.online < steps.size() ? 1 : 0);
            send(p);
        }

        /** A daily reward item: u8 type, u8 quality, UTF name, u8 level, i32 count, u8 rank, u8 slot, and for equipment its block. */
        void dailyItem(Packet p, Item it, int n) throws IOException {
            p.writeByte(it.type);
            p.writeByte(it.quality);
            p.writeUTF(it.name);
            p.writeByte(it.level);
            p.writeInt(n);
            p.writeByte(it.stars);
            p.writeByte(it.part);
            if (it.type == 7) {
                p.writeByte(it.part);
                p.writeByte(it.quality);
                p.writeShort(it.attack);
                p.writeShort(it.defense);
                for (int i = 0; i < 12; i++) p.writeShort(i == 10 ? 100 : i == 11 ? it.price : 0);
                p.writeByte(it.part);
                p.writeShort(0);
                p.writeShort(0);
            }
        }

        /** An online reward item: u8 type, u8 level, UTF name, u8 quality, i32 price, u8 flags, u8 rank, and for equipment its block. */
        void onlineItem(Packet p, Item it, int n) throws IOException {
            p.writeByte(it.type);
            p.writeByte(it.level);
            p.writeUTF(n > 1 ? it.name + "x" + n : it.name);
            p.writeByte(it.quality);
            p.writeInt(it.price);
            p.writeByte(it.flags);
            p.writeByte(it.stars);
            if (it.type == 7) {
                p.writeByte(it.part);
                p.writeByte(it.quality);
                p.writeShort(it.attack);
                p.writeShort(it.defense);
                for (int i = 0; i < 12; i++) p.writeShort(i == 10 ? 100 : 0);
                p.writeByte(0);
                p.writeShort(it.level);
                p.writeShort(0);
            }
        }

        /** Puts n of a kind in the bag; what does not fit waits in the temp bag, shown by overflow(). */
        void give(Item kind, int n) {
            if (add(role, kind, n)) return;
            Item it = copy(kind);
            it.count = n;
            rewards(role).tempBag.add(it);
            rewards(role).overflowed = true;
        }

        /** After a reply that gave items: shows the temp bag (32) if some did not fit. */
        void overflow() throws IOException {
            if (!rewards(role).overflowed) return;
            rewards(role).overflowed = false;
            tempBag();
        }

        /**
         * 32, the temp bag: [u8 n] n x {i32 id, UTF name, u8 type, i32 0, u8 level, UTF icon, u8
         * quality, u8 count, UTF description, u8 part}.
         */
        void tempBag() throws IOException {
            List<Item> items = rewards(role).tempBag;
            Packet p = new Packet(32);
            p.writeByte(items.size());
            for (Item it : items) {
                p.writeInt(it.serial);
                p.writeUTF(it.name);
                p.writeByte(it.type);
                p.writeInt(0);
                p.writeByte(it.level);
                p.writeUTF(String.valueOf(it.icon));
                p.writeByte(it.quality);
                p.writeByte(it.count);
                p.writeUTF("");
                p.writeByte(it.part);
            }
            send(p);
        }

        /** 126 [i32 id]: takes an item out of the temp bag into the bag: [u8 0], 1 the bag is full, 2 no such item. */
        void takeFromTempBag(int id) throws IOException {
            if (role == null) return;
            Item it = null;
            for (Item each : rewards(role).tempBag) if (each.serial == id) it = each;
            int code = it == null ? 2 : !add(role, it, it.count) ? 1 : 0;
            if (code == 0) rewards(role).tempBag.remove(it);
            sendCode(126, code);
        }

        /**
         * -94 (162): the friend list, [u8 n] n x online friend {UTF name, u8 state, u8 level, UTF
         * title, UTF note, i32 reputation, i32 level, i32 exp} (as -15 adds one), [u8 m] m x UTF
         * name of one offline.
         */
        void friendList() throws IOException {
            if (role == null) return;
            List<Role> on = new ArrayList<>();
            List<String> off = new ArrayList<>();
            for (String name : sheet(role).friends) {
                Session s = online(name);
                if (s != null) on.add(s.role);
                else off.add(name);
            }
            Packet p = new Packet(162);
            p.writeByte(on.size());
            for (Role r : on) {
                p.writeUTF(r.name);
                p.writeByte(online(r.name).battle != null ? 1 : 0); // the state: 0 idle, 1 fighting
                p.writeByte(r.level);
                p.writeUTF(r.title);
                p.writeUTF("");
                p.writeInt(r.reputation);
                p.writeInt(r.level);
                p.writeInt(r.exp);
            }
            p.writeByte(off.size());
            for (String name : off) p.writeUTF(name);
            send(p);
        }

        /** -95 (161) [UTF name]: ends a friendship on both sides; no reply. */
        void removeFriend(String name) {
            if (role == null) return;
            sheet(role).friends.remove(name);
            Role r = findRole(name);
            if (r != null) sheet(r).friends.remove(role.name);
        }

        /**
         * 49, the dungeons (dungeon.<id>=name,level,area,map,x,y,minutes,crystals,goods ...): [i16 n]
         * n x {u8 kind 1, u8 0, i32 id, UTF name, u8 level, u8 area, i16 x, i16 y, i16 crystals, u8
         * quality, u8 k, k x {u8 type, UTF name, i32 icon, u8 part, u8 level, i32 goods id}, i64 time}.
         */
        void dungeons() throws IOException {
            Packet p = new Packet(49);
            List<String> ids = seedIds("dungeon.");
            p.writeShort(ids.size());
            for (String id : ids) {
                String[] d = seedRow("dungeon." + id);
                p.writeByte(1);
                p.writeByte(0);
                p.writeInt(Integer.parseInt(id));
                p.writeUTF(d[0].trim());
                p.writeByte(Integer.parseInt(d[1].trim()));
                p.writeByte(Integer.parseInt(d[2].trim()));
                p.writeShort(Integer.parseInt(d[4].trim()));
                p.writeShort(Integer.parseInt(d[5].trim()));
                p.writeShort(Integer.parseInt(d[7].trim()));
                p.writeByte(1);
                String[] loot = d[8].trim().split(" ");
                p.writeByte(loot.length);
                for (String g : loot) {
                    Item it = goods.get(Integer.parseInt(g));
                    p.writeByte(it.type);
                    p.writeUTF(it.name);
                    p.writeInt(it.icon);
                    p.writeByte(it.part);
                    p.writeByte(it.level);
                    p.writeInt(it.kind);
                }
                p.writeLong(Long.parseLong(d[6].trim()) * 60000);
            }
            send(p);
        }

        /**
         * 65 [u8 0][i32 id]: what entering costs, [u8 0][i32 crystals (gems)]. 65 [u8 1][i32 id]:
         * enters: [u8 1][u8 0] in, the role stands at the dungeon's entry and the field goes there
         * (27); 1 no such dungeon, 2 crystals short.
         */
        void dungeon(int step, int id) throws IOException {
            if (role == null) return;
            String[] d = seedRow("dungeon." + id);
            int cost = d == null ? 0 : Integer.parseInt(d[7].trim());
            Packet p = new Packet(65);
            p.writeByte(step);
            if (step == 0) {
                p.writeInt(cost);
                send(p);
                return;
            }
            int code = d == null || !maps.containsKey(Integer.parseInt(d[3].trim())) ? 1 : holding(role).gems < cost ? 2 : 0;
            p.writeByte(code);
            send(p);
            if (code != 0) return;
            holding(role).gems -= cost;
            role.map = Integer.parseInt(d[3].trim());
            role.x = Integer.parseInt(d[4].trim());
            role.y = Integer.parseInt(d[5].trim());
            fieldMoved();
        }

        /**
         * -12 (244) [u8 0][i32 map]: the map's teleport points (teleport.<map>.<id>=name,x,y,min
         * level,max level,cost): [u8 0][u8 0][u8 k] k x u8 id the role has activated
         * (teleports.<role>), [u8 n] n x {UTF name, u8 id, i32 x, i32 y, u8 min, u8 max, i32 cost};
         * [u8 0][u8 1] the map has none. -12 [u8 1][i32 map][u8 id]: goes there for the cost: [u8
         * 1][u8 0] and the field goes there (27); 1 no such point, 2 not activated, 5 money short.
         */
        void teleport(int step, int mapId, DataInputStream in) throws IOException {
            if (role == null) return;
            List<String> ids = seedIds("teleport." + mapId + ".");
            List<String> mine = List.of(battleSeed.getProperty("teleports." + role.name, "").split(","));
            Packet p = new Packet(244);
            p.writeByte(step);
            if (step == 0) {
                p.writeByte(ids.isEmpty() ? 1 : 0);
                if (!ids.isEmpty()) {
                    List<String> active = new ArrayList<>(ids);
                    active.retainAll(mine);
                    p.writeByte(active.size());
                    for (String id : active) p.writeByte(Integer.parseInt(id));
                    p.writeByte(ids.size());
                    for (String id : ids) {
                        String[] t = seedRow("teleport." + mapId + "." + id);
                        p.writeUTF(t[0].trim());
                        p.writeByte(Integer.parseInt(id));
                        for (int i = 1; i <= 2; i++) p.writeInt(Integer.parseInt(t[i].trim()));
                        for (int i = 3; i <= 4; i++) p.writeByte(Integer.parseInt(t[i].trim()));
                        p.writeInt(Integer.parseInt(t[5].trim()));
                    }
                }
                send(p);
                return;
            }
            String id = String.valueOf(in.readUnsignedByte());
            String[] t = seedRow("teleport." + mapId + "." + id);
            int cost = t == null ? 0 : Integer.parseInt(t[5].trim());
            int code = t == null || !maps.containsKey(mapId) ? 1 : !mine.contains(id) ? 2 : role.money < cost ? 5 : 0;
            p.writeByte(code);
            send(p);
            if (code != 0) return;
            role.money -= cost;
            role.map = mapId;
            role.x = Integer.parseInt(t[1].trim());
            role.y = Integer.parseInt(t[2].trim());
            fieldMoved();
        }

        /** The role stands somewhere else now: the field reloads there (27, the map state as 12 sends it). */
        void fieldMoved() throws IOException {
            GameMap m = maps.get(role.map);
            Packet field = new Packet(27);
            field.writeByte(m.mode);
            field.writeInt(m.id);
            field.writeByte(m.width);
            field.writeByte(m.height);
            field.writeByte(m.tileSet);
            field.writeByte(m.speedB);
            field.writeByte(m.speedA);
            send(field);
        }

        /**
         * 78 [u8 profession]: changes the role's profession: [u8 0]; 1 not one of the server's
         * professions (professions in the seed).
         */
        void changeProfession(int profession) throws IOException {
            if (role == null) return;
            boolean known = false;
            for (int p : professions) known |= p == profession;
            if (known) role.profession = profession;
            sendCode(78, known ? 0 : 1);
        }

        /**
         * 123 [i32 npc]: the skills an NPC teaches (teach.<npc>=skill:prestige,...): [i32 the role's
         * prestige (reputation)][UTF ""][u8 n] n x {i32 skill, i16 skill, i32 prestige it costs}.
         */
        void teachings(int npc) throws IOException {
            if (role == null) return;
            String[] row = seedRow("teach." + npc);
            Packet p = new Packet(123);
            p.writeInt(role.reputation);
            p.writeUTF("");
            p.writeByte(row == null ? 0 : row.length);
            for (int i = 0; row != null && i < row.length; i++) {
                int skill = Integer.parseInt(row[i].split(":")[0].trim());
                p.writeInt(skill);
                p.writeShort(skill);
                p.writeInt(Integer.parseInt(row[i].split(":")[1].trim()));
            }
            send(p);
        }

        /**
         * 122 [i32 npc][i32 skill][u8 0]: learns a skill the NPC teaches for its prestige: [u8 0];
         * 1 not taught here, 2 known already, 3 prestige short.
         */
        void learn(int npc, int skill) throws IOException {
            if (role == null) return;
            int cost = -1;
            for (String entry : battleSeed.getProperty("teach." + npc, "").split(",")) {
                if (entry.contains(":") && Integer.parseInt(entry.split(":")[0].trim()) == skill) cost = Integer.parseInt(entry.split(":")[1].trim());
            }
            Map<Integer, Integer> known = sheet(role).skills;
            int code = cost < 0 ? 1 : known.containsKey(skill) ? 2 : role.reputation < cost ? 3 : 0;
            if (code == 0) {
                role.reputation -= cost;
                known.put(skill, 1);
            }
            sendCode(122, code);
            if (code != 0) return;
            // 145 [u8 2][i32 id][UTF skill][UTF what it does]: the field tells of the new skill
            String[] spell = seedRow("spell." + skill);
            Packet told = new Packet(145);
            told.writeByte(2);
            told.writeInt(role.id);
            told.writeUTF(spell == null ? String.valueOf(skill) : spell[0].trim());
            told.writeUTF(spell == null ? "" : "MP " + spell[1].trim());
            send(told);
        }

        /**
         * -108 (148) [u8 0]: the quick-buy goods (quickshop=goods:gems,...): [u8 0][UTF name][u8 n] n
         * x {i32 goods, UTF name, u8 type, u8 quality, u8 level, i32 gems, u8 0, u8 0, u8 stock, u8
         * sub type, UTF icon, u8 flags, i32 0, UTF ""}, [i32 the role's gems][i32 money][i16 0].
         * [u8 1][i32 goods][u8 n]: buys n into the bag (bank space into the bank: bankSpace): [u8
         * 1][u8 0][i32 gems][i32 money]; 1 not
         * sold here, 2 bad amount or no room, 3 gems short.
         */
        void quickShop(DataInputStream in) throws IOException {
            if (role == null) return;
            Map<Integer, Integer> prices = new LinkedHashMap<>();
            for (String entry : battleSeed.getProperty("quickshop", "").split(",")) {
                if (entry.contains(":")) prices.put(Integer.parseInt(entry.split(":")[0].trim()), Integer.parseInt(entry.split(":")[1].trim()));
            }
            Holding h = holding(role);
            int sub = in.readUnsignedByte();
            Packet p = new Packet(148);
            p.writeByte(sub);
            if (sub == 0) {
                p.writeUTF("商城");
                p.writeByte(prices.size());
                for (Map.Entry<Integer, Integer> e : prices.entrySet()) {
                    Item it = goods.get(e.getKey());
                    p.writeInt(it.kind);
                    p.writeUTF(it.name);
                    p.writeByte(it.type);
                    p.writeByte(it.quality);
                    p.writeByte(it.level);
                    p.writeInt(e.getValue());
                    p.writeByte(0);
                    p.writeByte(0);
                    p.writeByte(Math.min(99, it.stack));
                    p.writeByte(it.subType);
                    p.writeUTF(String.valueOf(it.icon));
                    p.writeByte(it.flags);
                    p.writeInt(0);
                    p.writeUTF("");
                }
            } else {
                int id = in.readInt(), n = in.readUnsignedByte();
                Integer price = prices.get(id);
                int code = price == null ? 1 : n < 1 ? 2 : h.gems < price * n ? 3 : !(bankSpace(goods.get(id), n) || add(role, goods.get(id), n)) ? 2 : 0;
                p.writeByte(code);
                if (code == 0) h.gems -= price * n;
                else {
                    send(p);
                    return;
                }
            }
            p.writeInt(h.gems);
            p.writeInt(role.money);
            if (sub == 0) p.writeShort(0);
            send(p);
        }

        /** The role's bank places: the seed's bankSize and those it bought. */
        int bankPlaces() {
            return bankSize + bankBought.getOrDefault(role.name, 0);
        }

        /** Bank space (goods of type 25, sub type 53) bought n times: the role's bank grows by bank.expand places each; other goods: false. */
        boolean bankSpace(Item kind, int n) {
            if (kind.type != 25 || kind.subType != 53) return false;
            bankBought.merge(role.name, n * Integer.parseInt(battleSeed.getProperty("bank.expand", "10")), Integer::sum);
            return true;
        }

        /**
         * 0x44 (68) [u8 0][i32 item]: the mercenary a summon item (type 39; summon.<goods>=name,
         * level,face,power,gems) calls: [u8 0][u8 0][i32 gems][the mercenary's card][u8 star][u8
         * grade][u8 heroes][u8 places]; [u8 0][u8 3] no such item. [u8 1][i32 item]: takes the
         * mercenary on for its gems, the item used up: [u8 0]; 1 no such item, 2 gems short, 4 no
         * place left (heroplaces in the seed).
         */
        void summon(int step, int serial) throws IOException {
            if (role == null) return;
            Item it = findItem(serial);
            String[] s = it == null ? null : seedRow("summon." + it.kind);
            int places = Integer.parseInt(battleSeed.getProperty("heroplaces", "3"));
            Packet p = new Packet(68);
            if (step == 0) {
                p.writeByte(0);
                p.writeByte(s == null ? 3 : 0);
                if (s != null) {
                    p.writeInt(Integer.parseInt(s[4].trim()));
                    card(p, s);
                    p.writeByte(1);
                    p.writeByte(1);
                    p.writeByte(role.heroes.size());
                    p.writeByte(places);
                }
                send(p);
                return;
            }
            int cost = s == null ? 0 : Integer.parseInt(s[4].trim());
            int code = s == null ? 1 : holding(role).gems < cost ? 2 : role.heroes.size() >= places ? 4 : 0;
            if (code == 0) {
                holding(role).gems -= cost;
                useUp(it, 1);
                Hero h = new Hero();
                h.id = 7000 + role.id % 1000 * 10 + role.heroes.size() + 1;
                h.level = Integer.parseInt(s[1].trim());
                h.face = Integer.parseInt(s[2].trim());
                h.power = Integer.parseInt(s[3].trim());
                h.type = 1;
                role.heroes.add(h);
            }
            p.writeByte(code);
            send(p);
        }

        /**
         * A mercenary's card from its seed row (name,level,face,power,...), as the recruit dialogs
         * read it after the price: [UTF name][i32 x, y, face] 6 x i16, [UTF title][UTF colour][u8
         * group][u8 level][i32 stars][i32 power] 11 x i16, [i32 power] 8 x i32 skills, [u8 0
         * skills] 6 x i16, [u8 type 1] 4 x u8.
         */
        void card(DataOutputStream p, String[] s) throws IOException {
            p.writeUTF(s[0].trim());
            p.writeInt(role.x);
            p.writeInt(role.y);
            p.writeInt(Integer.parseInt(s[2].trim()));
            int level = Integer.parseInt(s[1].trim());
            for (int i = 0; i < 6; i++) p.writeShort(5 + level);
            p.writeUTF("佣兵");
            p.writeUTF("ffffff");
            p.writeByte(1);
            p.writeByte(level);
            p.writeInt(1);
            p.writeInt(Integer.parseInt(s[3].trim()));
            for (int i = 0; i < 11; i++) p.writeShort(10 + 2 * level);
            p.writeInt(Integer.parseInt(s[3].trim()));
            for (int i = 0; i < 8; i++) p.writeInt(0);
            p.writeByte(0);
            for (int i = 0; i < 6; i++) p.writeShort(0);
            p.writeByte(1);
            for (int i = 0; i < 4; i++) p.writeByte(0);
        }

        /**
         * 0x44 (68) [u8 2][i32 hero]: a reshape offer, new growth (hp, mp, attack, defense, speed,
         * luck) kept for the hero until taken or given up: [u8 2][u8 0][i32 id][UTF name][i32 max hp,
         * max mp][i32 id][6 x i16 the offered growth][UTF ""][UTF colour][u8 0][u8 rank][i32 level][i32
         * exp][4 x i16 attributes] 7 x i16 0, 9 x i32 0, [u8 0 skills] 6 x i16 0, 9 x u8 0 (the
         * record MercenaryDetailHandler reads); [u8 2][u8 1] no such hero.
         * [u8 3][i32 hero]: what taking an offer costs, [u8 3][i32 gems]. [u8 4][u8 1][i32 hero]
         * takes the offer for those gems, [u8 4][u8 0][i32 hero] gives it up: [u8 4][u8 0]; 1 no
         * such hero, 2 no offer or the gems short.
         */
        void reshape(int sub, DataInputStream in) throws IOException {
            if (role == null) return;
            boolean take = sub == 4 && in.readUnsignedByte() == 1;
            Hero h = findHero(in.readInt());
            int cost = h == null ? 0 : 5 * (h.level + 1);
            Packet p = new Packet(68);
            p.writeByte(sub);
            if (sub == 3) {
                p.writeInt(cost);
            } else if (sub == 4) {
                int code = h == null ? 1 : h.offer == null || take && holding(role).gems < cost ? 2 : 0;
                if (code == 0 && take) {
                    holding(role).gems -= cost;
                    h.growth = h.offer;
                }
                if (code == 0) h.offer = null;
                p.writeByte(code);
            } else {
                p.writeByte(h == null ? 1 : 0);
                if (h != null) {
                    h.offer = new int[6];
                    for (int i = 0; i < 6; i++) h.offer[i] = 5 + random.nextInt(16);
                    p.writeInt(h.id);
                    p.writeUTF(heroName(h));
                    p.writeInt(80 + 20 * h.level);
                    p.writeInt(40 + 10 * h.level);
                    p.writeInt(h.id);
                    for (int g : h.offer) p.writeShort(g);
                    p.writeUTF("");
                    p.writeUTF("ffffff");
                    p.writeByte(0);
                    p.writeByte(h.rank);
                    p.writeInt(h.level);
                    p.writeInt(0);
                    p.writeShort(10 + 3 * h.level + wornBonus(h.id, true));
                    p.writeShort(5 + 2 * h.level + wornBonus(h.id, false));
                    p.writeShort(8 + 2 * h.level);
                    p.writeShort(4 + 2 * h.level);
                    for (int i = 0; i < 7; i++) p.writeShort(0);
                    for (int i = 0; i < 9; i++) p.writeInt(0);
                    p.writeByte(0);
                    for (int i = 0; i < 6; i++) p.writeShort(0);
                    for (int i = 0; i < 9; i++) p.writeByte(0);
                }
            }
            send(p);
        }

        /** The recruit offer an NPC made (recruit.<npc> in the seed) and its mercenary's id, until taken or turned down (48). */
        String[] offer;
        int offerId;

        /**
         * -123 (133) [i32 npc], the talk item of an NPC's menu: a recruiter (recruit.<npc>=name,
         * level,face,power,price,premium) offers its mercenary, 39 [u8 premium][i32 price][i32
         * id][the mercenary's card][u8 star 0][u8 grade 1][u8 heroes][u8 places]; another NPC has
         * nothing more to say, 133 [i32 npc][u8 0].
         */
        void npcTalk(int npc) throws IOException {
            String[] s = seedRow("recruit." + npc);
            if (role == null || npc(npc) == null) return;
            Packet p = new Packet(s == null ? 133 : 39);
            if (s == null) {
                p.writeInt(npc);
                p.writeByte(0);
                send(p);
                return;
            }
            offer = s;
            offerId = 7000 + role.id % 1000 * 10 + role.heroes.size() + 1;
            p.writeByte(Integer.parseInt(s[5].trim()));
            p.writeInt(Integer.parseInt(s[4].trim()));
            p.writeInt(offerId);
            card(p, s);
            p.writeByte(0);
            p.writeByte(1);
            p.writeByte(role.heroes.size());
            p.writeByte(Integer.parseInt(battleSeed.getProperty("heroplaces", "3")));
            send(p);
        }

        /**
         * 45, takes the offered mercenary on for its price, gems for a premium one, else money: 45
         * [u8 0]; 1 no offer, 2 gems short, 3 money short, 4 no place left.
         */
        void recruit() throws IOException {
            if (role == null) return;
            String[] s = offer;
            int price = s == null ? 0 : Integer.parseInt(s[4].trim());
            boolean gems = s != null && s[5].trim().equals("1");
            int places = Integer.parseInt(battleSeed.getProperty("heroplaces", "3"));
            int code = s == null ? 1 : gems && holding(role).gems < price ? 2 : !gems && role.money < price ? 3
                    : role.heroes.size() >= places ? 4 : 0;
            if (code == 0) {
                if (gems) holding(role).gems -= price;
                else role.money -= price;
                Hero h = new Hero();
                h.id = offerId;
                h.level = Integer.parseInt(s[1].trim());
                h.face = Integer.parseInt(s[2].trim());
                h.power = Integer.parseInt(s[3].trim());
                h.type = 1;
                role.heroes.add(h);
                offer = null;
            }
            sendCode(45, code);
        }

        /** -25 (231), the guild that holds the role's map (areaguild.<map> in the seed): [u8 1][UTF guild]; [u8 0] none. */
        void areaGuild() throws IOException {
            if (role == null) return;
            String guild = battleSeed.getProperty("areaguild." + role.map);
            Packet p = new Packet(231);
            p.writeByte(guild == null ? 0 : 1);
            if (guild != null) p.writeUTF(guild);
            send(p);
        }

        /**
         * -5 (251) [u8 0][i32 id]: the tactics of the role or one of its heroes: [u8 0][u8 n] n x
         * {i16 skill, u8 target rule} in slot order, [u8 m] m x i32 gems that unlock the slot, 0 when
         * open (tactics.slots in the seed). [u8 1][i32 id][u8 n] n x {i16 skill, u8 rule} saves
         * them: [u8 1][u8 0]. [u8 2][i32 id] unlocks the next slot for its gems: [u8 2][u8 0]; 1
         * gems short or no slot left.
         */
        void tactics(int sub, int id, DataInputStream in) throws IOException {
            if (role == null || id != role.id && findHero(id) == null) return;
            String[] costs = battleSeed.getProperty("tactics.slots", "0").split(",");
            int free = 0;
            while (free < costs.length && Integer.parseInt(costs[free].trim()) == 0) free++;
            Sheet sheet = sheet(role);
            List<int[]> words = sheet.tactics.computeIfAbsent(id, k -> new ArrayList<>());
            int open = sheet.tacticSlots.getOrDefault(id, free);
            Packet p = new Packet(251);
            p.writeByte(sub);
            if (sub == 1) {
                words.clear();
                for (int n = in.readUnsignedByte(); n > 0; n--) words.add(new int[] {in.readShort(), in.readUnsignedByte()});
                p.writeByte(0);
            } else if (sub == 2) {
                int cost = open < costs.length ? Integer.parseInt(costs[open].trim()) : Integer.MAX_VALUE;
                boolean ok = holding(role).gems >= cost;
                if (ok) {
                    holding(role).gems -= cost;
                    sheet.tacticSlots.put(id, open + 1);
                }
                p.writeByte(ok ? 0 : 1);
            } else {
                p.writeByte(words.size());
                for (int[] w : words) {
                    p.writeShort(w[0]);
                    p.writeByte(w[1]);
                }
                p.writeByte(costs.length);
                for (int i = 0; i < costs.length; i++) p.writeInt(i < open ? 0 : Integer.parseInt(costs[i].trim()));
            }
            send(p);
        }

        /**
         * The item-use dialogs, each [i32 a][i32 b] answered by [u8 0] or an error: -99 (157)
         * [equipment][repair tool] uses up one tool and restores the durability, 2 no tool, 3 not
         * equipment, 4 not worn (batch repair asks again until then); 124 [equipment][constellation soul] uses up the soul and adds a star, 1
         * failed; 59 [equipment][gem] sets the gem in (its level adds to the attack), 1 failed.
         */
        void useOn(int id, int a, int b) throws IOException {
            if (role == null) return;
            Item first = findItem(a), second = findItem(b);
            Item equipment = first, used = second;
            int code = used == null ? (id == 157 ? 2 : 1) : equipment == null || equipment.type != 7 ? (id == 157 ? 3 : 1)
                    : id == 157 && equipment.durability >= 100 ? 4 : 0;
            if (code == 0) {
                useUp(used, 1);
                if (id == 157) equipment.durability = 100;
                if (id == 124) equipment.stars++;
                if (id == 59) equipment.attack += used.level;
            }
            sendCode(id, code);
        }

        /** -54 (202) [i32 loudspeaker][i32 times][UTF text]: a shout to every player, paid with loudspeakers; no reply. */
        void shout(int serial, int times, String text) throws IOException {
            Item it = findItem(serial);
            if (role == null || it == null || it.count < times) return;
            useUp(it, times);
            // 202 to every player: [UTF name][u8 colour][UTF text][UTF text colour][i32 times]
            for (Session s : sessions) {
                if (s.role == null) continue;
                Packet p = new Packet(202);
                p.writeUTF(role.name);
                p.writeByte(it.quality);
                p.writeUTF(text);
                p.writeUTF("ffffff");
                p.writeInt(times);
                s.send(p);
            }
        }

        /** Takes n off this item's stack; an empty stack leaves the role. */
        void useUp(Item it, int n) {
            it.count -= n;
            if (it.count <= 0) role.items.remove(it);
        }

        /**
         * 127 [u8 type]: the ranking, 1 by level, 2 by reputation, 3 by money, 4 by battles won
         * (pk): [u8 0][u8 type][i32 n] n x {u8 online, UTF name, i16 level, i32 reputation, i32 pk,
         * i32 exp, i32 money, i32 the value it ranks by (the row's fourth column), u8 vip, UTF
         * title}; [u8 1] no such ranking.
         */
        void ranking(int type) throws IOException {
            if (type < 1 || type > 4) {
                sendCode(127, 1);
                return;
            }
            List<Role> all = new ArrayList<>();
            for (Account a : accounts.values()) all.addAll(a.roles);
            java.util.function.ToIntFunction<Role> key = type == 1 ? r -> r.level * 100000 + r.exp
                    : type == 2 ? r -> r.reputation : type == 3 ? r -> r.money : r -> r.pk;
            all.sort((a, b) -> Integer.compare(key.applyAsInt(b), key.applyAsInt(a)));
            Packet p = new Packet(127);
            p.writeByte(0);
            p.writeByte(type);
            p.writeInt(all.size());
            for (Role r : all) {
                p.writeByte(online(r.name) != null ? 1 : 0);
                p.writeUTF(r.name);
                p.writeShort(r.level);
                p.writeInt(r.reputation);
                p.writeInt(r.pk);
                p.writeInt(r.exp);
                p.writeInt(r.money);
                p.writeInt(type == 2 ? r.reputation : type == 3 ? r.money : type == 4 ? r.pk : r.level);
                p.writeByte(r.vip);
                p.writeUTF(r.title);
            }
            send(p);
        }

        /**
         * After a won battle: while the role's exp reaches the next level's, it rises a level; each
         * rise is told by 145 [u8 6][i32 x 9 before][i32 x 9 after]: level, hp, mp, strength,
         * constitution, spirit, wisdom, agility, luck.
         */
        void levelCheck() throws IOException {
            while (role != null && role.exp >= nextExp(role.level)) {
                role.exp -= nextExp(role.level);
                Packet p = new Packet(145);
                p.writeByte(6);
                for (int l = role.level; l <= role.level + 1; l++) {
                    p.writeInt(l);
                    p.writeInt(80 + 20 * l);
                    p.writeInt(40 + 10 * l);
                    p.writeInt(5 + 2 * l);
                    p.writeInt(5 + 2 * l);
                    p.writeInt(5 + l);
                    p.writeInt(5 + l);
                    p.writeInt(5 + l);
                    p.writeInt(5);
                }
                role.level++;
                // 145 [u8 3][i32 id][u8 level][i16 hp, max hp, mp, max mp]: the field's level-up line
                Packet up = new Packet(145);
                up.writeByte(3);
                up.writeInt(role.id);
                up.writeByte(role.level);
                int[] vital = vitals(role, role.id, role.level);
                for (int v : new int[] {vital[0], 80 + 20 * role.level, vital[1], 40 + 10 * role.level}) up.writeShort(v);
                send(up);
                send(p);
            }
        }

        /** 223 [UTF code]: a gift code (giftcode.<code>=goods:count ...), once a role: [u8 0] its goods given, 1 unknown or used. */
        void giftCode(String code) throws IOException {
            if (role == null) return;
            String[] row = seedRow("giftcode." + code);
            boolean ok = row != null && rewards(role).codes.add(code);
            if (ok) {
                for (String entry : row[0].trim().split(" ")) give(goods.get(Integer.parseInt(entry.split(":")[0])), Integer.parseInt(entry.split(":")[1]));
            }
            sendCode(223, ok ? 0 : 1);
            overflow();
        }

        /**
         * 89 [UTF quest]: the role traces the quest from now on. Reply 89: the quest's trace record
         * [u8 0][u8 1 (a text record)][UTF quest][UTF quest][UTF text][bool done].
         */
        void trace(String quest) throws IOException {
            if (role == null) return;
            traces.computeIfAbsent(role, r -> new LinkedHashSet<>()).add(quest);
            Packet p = new Packet(89);
            p.writeByte(0);
            p.writeByte(1);
            p.writeUTF(quest);
            p.writeUTF(quest);
            p.writeUTF(quest);
            p.writeBoolean(false);
            send(p);
        }

        /**
         * -119 [u8 mode] (137). Mode 1: the quests the role traces, [u8 0][u8 n] n x {UTF name, u8 0,
         * u8 0, u8 0, UTF quest}.
         */
        void questRequest(int mode, DataInputStream in) throws IOException {
            if (mode == 2) {
                questDetail(in.readUTF());
                return;
            }
            if (role == null || mode != 1) {
                System.err.println("stand-in server: quest request mode " + mode + " ignored");
                return;
            }
            Set<String> traced = traces.getOrDefault(role, new LinkedHashSet<>());
            Packet p = new Packet(137);
            p.writeByte(0);
            p.writeByte(traced.size());
            for (String quest : traced) {
                p.writeUTF(quest);
                p.writeByte(0);
                p.writeByte(0);
                p.writeByte(0);
                p.writeUTF(quest);
            }
            send(p);
        }

        /**
         * -43 (213): turns the role's plunder mode over. [u8 0][i32 role id][bool on], or [u8 1][i32
         * role id][bool false] when the role's title is the commoner's (平民), which may not plunder.
         */
        void plunderMode() throws IOException {
            if (role == null) return;
            boolean commoner = role.title.equals("平民");
            if (!commoner && !plunderers.remove(role)) plunderers.add(role);
            Packet p = new Packet(213);
            p.writeByte(commoner ? 1 : 0);
            p.writeInt(role.id);
            p.writeBoolean(plunderers.contains(role));
            send(p);
        }

        /**
         * -101 (155): a chat line, [u8 channel][UTF text][u8 n] n x {UTF tag, i32 item id, u8 type}
         * [channel 2: UTF whisper target]. It goes out as 155 [u8 channel][UTF sender][i32 sender id]
         * [UTF text][u8 n] n x {UTF tag, i32 item id, u8 quality}: channel 1 and 16 to the roles on
         * the sender's map, 4 to its party, 2 to the target and the sender, 32 to every role online
         * for chat.world money (the client asked the price first). What can't go out comes back to
         * the sender as a system line (64), a whisper's on the whisper channel (2), which the open
         * whisper tab shows.
         */
        void chat(DataInputStream in) throws IOException {
            if (role == null) return;
            int channel = in.readUnsignedByte();
            String text = in.readUTF();
            Packet p = new Packet(155);
            p.writeByte(channel);
            p.writeUTF(role.name);
            p.writeInt(role.id);
            p.writeUTF(text);
            int n = in.readUnsignedByte();
            p.writeByte(n);
            for (int i = 0; i < n; i++) {
                p.writeUTF(in.readUTF());
                int id = in.readInt();
                int quality = in.readUnsignedByte();
                for (Item item : role.items) {
                    if (item.serial == id) quality = item.quality;
                }
                p.writeInt(id);
                p.writeByte(quality);
            }
            List<Session> to = new ArrayList<>();
            String refusal = null;
            if (channel == 1 || channel == 16) {
                to.add(this);
                to.addAll(neighbours());
            } else if (channel == 2) {
                String target = in.readUTF();
                Session s = online(target);
                if (s == null || s == this) refusal = "玩家" + target + "不在线！";
                else to.addAll(List.of(this, s));
            } else if (channel == 4) {
                if (partyOf(role) == null) refusal = "您还没有队伍！";
                else for (Session s : sessions) {
                    if (s.role != null && partyOf(role).contains(s.role)) to.add(s);
                }
            } else if (channel == 32) {
                if (role.money < worldChatCost) refusal = "金币不足！";
                else {
                    role.money -= worldChatCost;
                    for (Session s : sessions) {
                        if (s.role != null) to.add(s);
                    }
                }
            } else {
                refusal = "您还没有加入公会！";
            }
            if (refusal != null) {
                p = new Packet(155);
                p.writeByte(channel == 2 ? 2 : 64);
                p.writeUTF("");
                p.writeInt(0);
                p.writeUTF(refusal);
                p.writeByte(0);
                to = List.of(this);
            }
            for (Session s : to) s.send(p);
        }

        /** -6 [u8 1] (250): the price of a world line, [u8 1][i32 cost][i32 0][i32 the role's money][i32 0]. */
        void worldChatQuote() throws IOException {
            if (role == null) return;
            Packet p = new Packet(250);
            p.writeByte(1);
            p.writeInt(worldChatCost);
            p.writeInt(0);
            p.writeInt(role.money);
            p.writeInt(0);
            send(p);
        }

        /**
         * -91 [i32 id] (165): restores the role (or the hero with that id) to full for a gold a point,
         * as the quote (164) said: [UTF name][i16 hp restored][i16 mp restored][UTF ""]; -1 and -1
         * when the role's money does not cover it (nothing changes then).
         */
        void restore(int id) throws IOException {
            if (role == null) return;
            Hero h = findHero(id);
            int level = h != null ? h.level : role.level;
            int[] v = vitals(role, h != null ? id : role.id, level);
            int hp = 80 + 20 * level - v[0], mp = 40 + 10 * level - v[1];
            Packet p = new Packet(165);
            p.writeUTF(h != null ? heroName(h) : role.name);
            if (hp + mp > role.money) {
                hp = mp = -1;
            } else {
                role.money -= hp + mp;
                v[0] += hp;
                v[1] += mp;
            }
            p.writeShort(hp);
            p.writeShort(mp);
            p.writeUTF("");
            send(p);
        }

        /** The arena's ranking: every role, by reputation (the team's score), then by name. */
        List<Role> arena() {
            List<Role> all = new ArrayList<>();
            for (Account a : accounts.values()) all.addAll(a.roles);
            all.sort((a, b) -> a.reputation != b.reputation ? b.reputation - a.reputation : a.name.compareTo(b.name));
            return all;
        }

        /** The reward card of the arena's rank (0-based) in that slot: arena.reward.<rank+1>=money,gems,goods ... */
        Item arenaCard(int rank, int slot) {
            String[] r = seedRow("arena.reward." + (rank + 1));
            String[] cards = r == null || r.length < 3 ? new String[0] : r[2].trim().split(" ");
            return slot < cards.length && !cards[slot].isEmpty() ? goods.get(Integer.parseInt(cards[slot])) : null;
        }

        /**
         * -115 (141), the arena's top ten: [i32 n] n x {UTF name, i16 clothes, i32 score (reputation),
         * i32 id, i32 level, i32 hair, i32 body}, then [i32 n] n x the rank's reward: {i32 gems,
         * i32 money, u8 k} k x card {i32 icon, UTF name, UTF "", u8 type, u8 level, u8 stars,
         * i32 price, u8 sub type, u8 0, i16 0, u8 1, u8 0, UTF ""[, type 7: u8 part, u8 quality,
         * i16 attack, i16 defence, 12 x i16 0, u8 0]}.
         */
        void arenaRanks() throws IOException {
            List<Role> top = arena().subList(0, Math.min(10, arena().size()));
            Packet p = new Packet(141);
            p.writeInt(top.size());
            for (Role r : top) {
                p.writeUTF(r.name);
                p.writeShort(r.clothes);
                p.writeInt(r.reputation);
                p.writeInt(r.id);
                p.writeInt(r.level);
                p.writeInt(r.hair);
                p.writeInt(r.body);
            }
            p.writeInt(top.size());
            for (int rank = 0; rank < top.size(); rank++) {
                String[] r = seedRow("arena.reward." + (rank + 1));
                p.writeInt(r == null ? 0 : Integer.parseInt(r[1].trim()));
                p.writeInt(r == null ? 0 : Integer.parseInt(r[0].trim()));
                List<Item> cards = new ArrayList<>();
                for (int slot = 0; arenaCard(rank, slot) != null; slot++) cards.add(arenaCard(rank, slot));
                p.writeByte(cards.size());
                for (Item it : cards) {
                    p.writeInt(it.icon);
                    p.writeUTF(it.name);
                    p.writeUTF("");
                    p.writeByte(it.type);
                    p.writeByte(it.level);
                    p.writeByte(it.stars);
                    p.writeInt(it.price);
                    p.writeByte(it.subType);
                    p.writeByte(0);
                    p.writeShort(0);
                    p.writeByte(1);
                    p.writeByte(0);
                    p.writeUTF("");
                    if (it.type == 7) {
                        p.writeByte(it.part);
                        p.writeByte(it.quality);
                        p.writeShort(it.attack);
                        p.writeShort(it.defense);
                        for (int i = 0; i < 12; i++) p.writeShort(0);
                        p.writeByte(0);
                    }
                }
            }
            send(p);
        }

        /**
         * -18 (238) [u8 list]: list 0 ([i32 from][u8 n][u8 1] follow) the teams this role may plunder,
         * the others of the arena's ranking from its n first: [u8 0][u8 k] k x {i32 rank, UTF name,
         * i32 reputation, i32 0, i32 money, u8 0 (with heroes), u8 h} h x hero {i32 id, i32 level,
         * i32 0, i32 face, u8 type, i16 0, i32 rank}, then {u8 0, u8 1 in a battle else 0, u8 0};
         * list 1 (the sports tab's status): [u8 1][u8 0], no match running.
         */
        void arenaTeams(int list) throws IOException {
            Packet p = new Packet(238);
            p.writeByte(list);
            if (list == 0 && role != null) {
                List<Role> all = arena();
                List<Role> others = new ArrayList<>();
                for (Role r : all) {
                    if (r != role && others.size() < 10) others.add(r);
                }
                p.writeByte(others.size());
                for (Role r : others) {
                    p.writeInt(all.indexOf(r));
                    p.writeUTF(r.name);
                    p.writeInt(r.reputation);
                    p.writeInt(0);
                    p.writeInt(r.money);
                    p.writeByte(0);
                    p.writeByte(r.heroes.size());
                    for (Hero h : r.heroes) {
                        p.writeInt(h.id);
                        p.writeInt(h.level);
                        p.writeInt(0);
                        p.writeInt(h.face);
                        p.writeByte(h.type);
                        p.writeShort(0);
                        p.writeInt(h.rank);
                    }
                    Session s = online(r.name);
                    p.writeByte(0);
                    p.writeByte(s != null && s.battle != null ? 1 : 0);
                    p.writeByte(0);
                }
            } else {
                p.writeByte(0);
            }
            send(p);
        }

        /**
         * -17 (239) [i32 rank][u8 1]: challenges the team of that rank of the arena: [u8 0] and the
         * fight starts (110, as a city attack's), or [u8 3] no such team, 6 the role's own, 4 that
         * team (or this role) is fighting.
         */
        void challenge(int rank) throws IOException {
            if (role == null) return;
            List<Role> all = arena();
            Role rival = rank >= 0 && rank < all.size() ? all.get(rank) : null;
            Session s = rival == null ? null : online(rival.name);
            int code = rival == null ? 3 : rival == role ? 6 : battle != null || s != null && s.battle != null ? 4 : 0;
            sendCode(239, code);
            if (code != 0) return;
            Battle b = new Battle();
            b.kind = 1;
            b.terrain = 1;
            for (Role r : List.of(role, rival)) {
                Fighter f = new Fighter();
                f.id = r.id;
                f.side = r == role ? 0 : 1;
                f.pos = r == role ? 3 : 13;
                f.level = r.level;
                f.name = r.name;
                f.hp = f.maxHp = 80 + 20 * r.level;
                f.mp = f.maxMp = 40 + 10 * r.level;
                f.attack = 10 + 3 * r.level;
                f.defence = 3 + r.level;
                f.look = 1;
                f.exp = 10 * r.level;
                b.fighters.add(f);
            }
            b.player = b.fighters.get(0);
            battle = b;
            Packet p = new Packet(110);
            p.writeBoolean(false);
            p.writeByte(b.kind);
            p.writeByte(b.terrain);
            p.writeByte(0);
            p.writeByte(b.fighters.size());
            for (Fighter f : b.fighters) writeFighter(p, f);
            send(p);
        }

        /**
         * -81 [u8 1][i32 crop][i32 shovel] (175): digs up a crop with a shovel (type 25, sub type 73)
         * from the bag: [u8 1][u8 1] no such shovel; else [u8 1][u8 3], for no crop grows on the
         * stand-in's maps.
         */
        void uproot(int crop, int serial) throws IOException {
            Item shovel = findItem(serial);
            Packet p = new Packet(175);
            p.writeByte(1);
            p.writeByte(shovel == null || shovel.holder != -1 || shovel.type != 25 || shovel.subType != 73 ? 1 : 3);
            send(p);
        }

        /**
         * -92 [i32 id] (164): what restoring the role (or one of its heroes) to full costs, one gold a
         * point: [i16 hp][i16 max hp][i16 hp cost][i16 mp][i16 max mp][i16 mp cost][i32 the role's money].
         */
        void restoreQuote(int id) throws IOException {
            if (role == null) return;
            if (findHero(id) == null) id = role.id; // the healer's id: the role itself
            int level = role.level;
            for (Hero h : role.heroes) {
                if (h.id == id) level = h.level;
            }
            int[] v = vitals(role, id, level);
            int maxHp = 80 + 20 * level, maxMp = 40 + 10 * level;
            Packet p = new Packet(164);
            p.writeShort(v[0]);
            p.writeShort(maxHp);
            p.writeShort(maxHp - v[0]);
            p.writeShort(v[1]);
            p.writeShort(maxMp);
            p.writeShort(maxMp - v[1]);
            p.writeInt(role.money);
            send(p);
        }

        /** 11: [u8 n] n x {i32 id, bool open, UTF name, UTF host, i32 port, i32 load, i32 max, UTF extra}, UTF server name, [i16 k] k x UTF notice. */
        void serverList() throws IOException {
            Packet p = new Packet(11);
            p.writeByte(1);
            p.writeInt(1);
            p.writeBoolean(true);
            p.writeUTF(serverName);
            p.writeUTF(socket.getLocalAddress().getHostAddress());
            p.writeInt(socket.getLocalPort());
            p.writeInt(online());
            p.writeInt(maxPlayers);
            p.writeUTF("");
            p.writeUTF(serverName);
            p.writeShort(notices.size());
            for (String line : notices) p.writeUTF(line);
            send(p);
            dataFiles();
        }

        /**
         * After the first server list (a directory connection): the client version on offer, 14 [i32
         * code][UTF name][UTF package URL], then the list of the data files the client reads from its
         * private storage, 12 [UTF server][i16 n] n x {UTF file, i32 version (the file's CRC32)}. The
         * client asks for each file it lacks (8).
         */
        void dataFiles() throws IOException {
            if (!supplied.add(this)) return;
            Packet offer = new Packet(14);
            offer.writeInt(versionCode);
            offer.writeUTF(versionName);
            offer.writeUTF(updatePackage());
            send(offer);
            Map<String, byte[]> files = files();
            Packet list = new Packet(12);
            list.writeUTF(serverName);
            list.writeShort(files.size());
            for (Map.Entry<String, byte[]> f : files.entrySet()) {
                java.util.zip.CRC32 crc = new java.util.zip.CRC32();
                crc.update(f.getValue());
                list.writeUTF(f.getKey());
                list.writeInt((int) crc.getValue());
            }
            send(list);
        }

        /** 8 [UTF file]: that file as 8 [UTF file][i32 parts][i32 part][u16 n][n bytes], in parts of at most 32000 bytes; an unknown name gets nothing. */
        void dataFile(String name) throws IOException {
            byte[] data = files().get(name);
            if (data == null) return;
            int parts = Math.max(1, (data.length + 31999) / 32000);
            for (int i = 0; i < parts; i++) {
                Packet part = new Packet(8);
                part.writeUTF(name);
                part.writeInt(parts);
                part.writeInt(i);
                int from = i * 32000, to = Math.min(data.length, from + 32000);
                part.writeShort(to - from);
                part.write(data, from, to - from);
                send(part);
            }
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
         * 1: [u8 code] 0 ok, 1 queued (the server is full; a later [u8 0] lets it in), 3 no such
         * account, 4 wrong password, 5 needs activation, 6 frozen. A channel login (id 9, no password)
         * makes the account on first use, as the channel vouches for it.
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
            if (code == 0 && account != a && online() >= maxPlayers) {
                code = 1;
                queuedAccount = a;
                if (!queue.contains(this)) queue.add(this);
            }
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

        /**
         * 16 (GM console): the roles in the world, [i32 n] n x {UTF name, i16 level, i32 map,
         * i16 wins, i16 losses, u8 state 0 idle}.
         */
        void onlinePlayers() throws IOException {
            List<Role> online = new ArrayList<>();
            for (Session s : sessions) {
                if (s.role != null) online.add(s.role);
            }
            Packet p = new Packet(16);
            p.writeInt(online.size());
            for (Role r : online) {
                p.writeUTF(r.name);
                p.writeShort(r.level);
                p.writeInt(r.map);
                p.writeShort(0);
                p.writeShort(0);
                p.writeByte(0);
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
            if (role != null) announce(false);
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
            announce(true);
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
         * width x height cells, then its objects (writeObjects).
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
            writeObjects(data, m.id, 0, 0, m.width, m.height);
            byte[] bytes = data.payload();
            Packet p = new Packet(19);
            p.writeInt(bytes.length);
            p.write(bytes);
            send(p);
        }

        /**
         * 22 [i32 map][u8 col][u8 row][u8 cols][u8 rows] -> [i32 role id], then the area's cells
         * ([i32 n] n cells) unless the map is sent whole (modes 0 and 3), the objects in the area,
         * then the other roles (kind 0) and the NPCs (kind 1) in the area, [i32 n] n x {i32 id, u8 col,
         * u8 row, u8 facing, u8 kind}.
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
            writeObjects(p, m.id, col, row, cols, rows);
            List<Role> here = new ArrayList<>();
            for (Session s : neighbours()) {
                if (s.role.x >= col && s.role.x < col + cols && s.role.y >= row && s.role.y < row + rows) here.add(s.role);
            }
            List<Npc> npcsHere = new ArrayList<>();
            for (Npc n : npcs) {
                if (n.map == role.map && n.x >= col && n.x < col + cols && n.y >= row && n.y < row + rows) npcsHere.add(n);
            }
            p.writeInt(here.size() + npcsHere.size());
            for (Role r : here) {
                p.writeInt(r.id);
                p.writeByte(r.x);
                p.writeByte(r.y);
                p.writeByte(r.facing);
                p.writeByte(0);
            }
            for (Npc n : npcsHere) {
                p.writeInt(n.id);
                p.writeByte(n.x);
                p.writeByte(n.y);
                p.writeByte(n.facing);
                p.writeByte(1);
            }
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

        /** 119: the party, [u8 n] n x {i32 id, u8 kind}, leader first; a role alone is its own one-member party. */
        void party() throws IOException {
            if (role == null) return;
            List<Role> members = partyOf(role) != null ? partyOf(role) : List.of(role);
            Packet p = new Packet(119);
            p.writeByte(members.size());
            for (Role r : members) {
                p.writeInt(r.id);
                p.writeByte(0);
            }
            send(p);
        }

        /**
         * 80 [i32 id]: this role joins the party of the role with that id (which leads a new one if
         * it has none). Everyone on the map gets 80 [i32 leader][i32 member]; a refusal is
         * 80 [i32 0][u8 code] to this role: 1 no such role here, 2 more than 3 cells away,
         * 3 already in a party, 4 the party is full (5).
         */
        void join(int id) throws IOException {
            if (role == null) return;
            Role target = null;
            for (Session s : neighbours()) {
                if (s.role.id == id) target = s.role;
            }
            int code = 0;
            if (target == null) code = 1;
            else if (Math.abs(target.x - role.x) + Math.abs(target.y - role.y) > 3) code = 2;
            else if (partyOf(role) != null) code = 3;
            else if (partyOf(target) != null && partyOf(target).size() >= 5) code = 4;
            if (code != 0) {
                Packet p = new Packet(80);
                p.writeInt(0);
                p.writeByte(code);
                send(p);
                return;
            }
            List<Role> members = partyOf(target);
            if (members == null) {
                members = new ArrayList<>(List.of(target));
                parties.add(members);
            }
            members.add(role);
            Packet p = new Packet(80);
            p.writeInt(members.get(0).id);
            p.writeInt(role.id);
            toMap(p);
        }

        /**
         * 81 [u8 op][i32 id]: op 0, this role leaves its party (a leader leaving ends it); op 1, the
         * leader takes the member with that id out. Everyone on the map gets 81 [u8 0][i32 leader]
         * [i32 member][u8 op]; refusals to this role are 81 [u8 1] (not in the party) and
         * 81 [u8 2] (only the leader kicks).
         */
        void leaveParty(int op, int id) throws IOException {
            if (role == null) return;
            List<Role> members = partyOf(role);
            Role member = op == 0 ? role : null;
            if (members != null && op == 1) {
                for (Role r : members) {
                    if (r.id == id && r != role) member = r;
                }
            }
            if (members == null || member == null || op == 1 && members.get(0) != role) {
                sendCode(81, members != null && op == 1 && members.get(0) != role ? 2 : 1);
                return;
            }
            Packet p = new Packet(81);
            p.writeByte(0);
            p.writeInt(members.get(0).id);
            p.writeInt(member.id);
            p.writeByte(op);
            if (member == members.get(0) || members.size() <= 2) parties.remove(members);
            else members.remove(member);
            toMap(p);
        }

        /** 187: [UTF area][UTF map name][u8 0][u8 phase 0]; the minimap shows the name. */
        void areaInfo() throws IOException {
            if (role == null) return;
            Packet p = new Packet(187);
            p.writeUTF("");
            p.writeUTF(maps.get(role.map).name);
            p.writeByte(0);
            p.writeByte(0);
            send(p);
        }

        /**
         * 146 [u8 0 start | 1 stop]: auto-walk, autowalk.minutes of it for each role. Start with
         * time left: [u8 0][u8 0][i64 ms left]; with none left: [u8 0][u8 1] (ended). Stop: [u8 1].
         * The time used while it runs is taken off at the next request.
         */
        void autoWalk(int op) throws IOException {
            if (role == null) return;
            long[] walk = autoWalks.computeIfAbsent(role, r -> new long[] { autoWalkMinutes * 60000L, 0 });
            long now = System.currentTimeMillis();
            if (walk[1] != 0) walk[0] = Math.max(0, walk[0] - (now - walk[1]));
            walk[1] = 0;
            Packet p = new Packet(146);
            if (op == 0 && walk[0] > 0) {
                walk[1] = now;
                p.writeByte(0);
                p.writeByte(0);
                p.writeLong(walk[0]);
            } else if (op == 0) {
                p.writeByte(0);
                p.writeByte(1);
            } else {
                p.writeByte(1);
            }
            send(p);
        }

        /**
         * 216: the competition totals, [u8 variant][i32 points][i32 point rate][i32 money]
         * [i32 money rate][i32 prestige][i32 prestige rate][i32 level], from the role's competition;
         * variant 2 and zeros when none is entered (the HUD keeps its entry button).
         */
        void contest() throws IOException {
            int[] state = role == null ? new int[0] : contestOf(role);
            Packet p = new Packet(216);
            p.writeByte(state.length > 0 ? state[0] : 2);
            for (int i = 1; i < 8; i++) p.writeInt(state.length > 0 ? state[i] : 0);
            send(p);
        }

        /** 240 (-16): the role leaves its competition, [u8 0]; [u8 1] when it is in none. */
        void leaveContest() throws IOException {
            boolean entered = role != null && contestOf(role).length > 0;
            if (entered) contests.put(role.id, new int[0]);
            sendCode(240, entered ? 0 : 1);
        }

        /**
         * Told as the field asks for the role's stats (50) on entering: 145 [u8 15][u8 0 start]
         * [u8 1 mode] while the role is in a competition, and 145 [u8 18][u8 vip level][i64 expiry]
         * for a role with vip.<role>=level,days (the days counted from when it is first told).
         */
        void enteringNotices() throws IOException {
            if (role == null) return;
            if (contestOf(role).length > 0) {
                Packet p = new Packet(145);
                p.writeByte(15);
                p.writeByte(0);
                p.writeByte(1);
                send(p);
            }
            String[] vip = seedRow("vip." + role.name);
            if (vip != null) {
                role.vip = Integer.parseInt(vip[0].trim());
                long until = vipUntil.computeIfAbsent(role.id, id -> System.currentTimeMillis() + Long.parseLong(vip[1].trim()) * 86400000L);
                Packet p = new Packet(145);
                p.writeByte(18);
                p.writeByte(role.vip);
                p.writeLong(until);
                send(p);
            }
        }

        /** Sends p to every role on this map, this one too. */
        void toMap(Packet p) throws IOException {
            send(p);
            for (Session s : neighbours()) s.send(p);
        }

        /** The sessions whose roles are on this role's map, this one left out. */
        List<Session> neighbours() {
            List<Session> list = new ArrayList<>();
            for (Session s : sessions) {
                if (s != this && s.role != null && role != null && s.role.map == role.map) list.add(s);
            }
            return list;
        }

        /**
         * 25 [u8 direction]: one step, 1 down, 2 left, 3 right, 4 up. A wall or the map's edge keeps
         * the role where it is. The others on the map get 25 [i32 id][u8 col][u8 row][u8 direction]
         * [u8 direction][u8 0]; the walker gets no answer.
         */
        void step(int direction) throws IOException {
            if (role == null) return;
            GameMap m = maps.get(role.map);
            int col = role.x + (direction == 2 ? -1 : direction == 3 ? 1 : 0);
            int row = role.y + (direction == 1 ? 1 : direction == 4 ? -1 : 0);
            role.facing = direction;
            if (col < 0 || row < 0 || col >= m.width || row >= m.height || m.isWall(col, row)) return;
            // A party follows its leader in line, as PartyManager shows it: each member more than a
            // cell behind the one ahead steps into the cell that one has just left.
            List<Role> line = partyOf(role) != null && partyOf(role).get(0) == role ? partyOf(role) : List.of(role);
            int leftX = role.x, leftY = role.y;
            role.x = col;
            role.y = row;
            for (int i = 1; i < line.size(); i++) {
                Role ahead = line.get(i - 1), member = line.get(i);
                int x = member.x, y = member.y;
                if (Math.abs(ahead.x - x) + Math.abs(ahead.y - y) > 1) {
                    member.x = leftX;
                    member.y = leftY;
                }
                leftX = x;
                leftY = y;
            }
            for (Session s : neighbours()) {
                Packet p = new Packet(25);
                p.writeInt(role.id);
                p.writeByte(col);
                p.writeByte(row);
                p.writeByte(direction);
                p.writeByte(direction);
                p.writeByte(0);
                s.send(p);
            }
        }

        /** 20 [u8 direction]: the role turns; the others on the map get 20 [i32 id][u8 direction]. */
        void turn(int direction) throws IOException {
            if (role == null) return;
            role.facing = direction;
            for (Session s : neighbours()) {
                Packet p = new Packet(20);
                p.writeInt(role.id);
                p.writeByte(direction);
                s.send(p);
            }
        }

        /** The others on the map learn that this role came (23, its place) or left (24 [i32 id]). */
        void announce(boolean came) throws IOException {
            for (Session s : neighbours()) {
                Packet p = new Packet(came ? 23 : 24);
                p.writeInt(role.id);
                if (came) {
                    p.writeByte(role.x);
                    p.writeByte(role.y);
                    p.writeByte(role.facing);
                    p.writeByte(role.facing);
                    p.writeByte(0);
                }
                s.send(p);
            }
        }

        /**
         * 26 [i32 id]: a role on this map as Creature.read takes it, [i32 id][u8 state 0 (a player)]
         * [i16 skin][UTF title][UTF name][UTF title2][i32 honour][bool selected][u8 job][u8 rank]
         * [i32 hair][i32 clothes][u8 type][i16 hp][i16 max hp][i16 mp][i16 max mp][u8 faction]
         * [u8 hit type], then [u8 0] (no party); an NPC the same way with state 1 and its name as
         * the title. Unknown ids get no answer.
         */
        void details(int id) throws IOException {
            Role r = role != null && role.id == id ? role : null;
            for (Session s : neighbours()) {
                if (s.role.id == id) r = s.role;
            }
            Npc npc = npc(id);
            if (r == null && npc != null) {
                // an NPC: state 1, its name as the title over its head, no player name
                Packet p = new Packet(26);
                p.writeInt(npc.id);
                p.writeByte(1);
                p.writeShort(0);
                p.writeUTF(npc.name);
                p.writeUTF("");
                p.writeUTF("");
                p.writeInt(0);
                p.writeBoolean(false);
                p.writeByte(0);
                p.writeByte(0);
                p.writeInt(npc.hair);
                p.writeInt(npc.clothes);
                p.writeByte(1);
                for (int i = 0; i < 4; i++) p.writeShort(100);
                p.writeByte(0);
                p.writeByte(0);
                p.writeByte(0);
                send(p);
                return;
            }
            if (r == null) return;
            int hp = 80 + 20 * r.level, mp = 40 + 10 * r.level;
            Packet p = new Packet(26);
            p.writeInt(r.id);
            p.writeByte(0);
            p.writeShort(0);
            p.writeUTF(r.title);
            p.writeUTF(r.name);
            p.writeUTF("");
            p.writeInt(r.reputation);
            p.writeBoolean(false);
            p.writeByte(r.profession);
            p.writeByte(0);
            p.writeInt(r.hair);
            p.writeInt(r.clothes);
            p.writeByte(0);
            p.writeShort(hp);
            p.writeShort(hp);
            p.writeShort(mp);
            p.writeShort(mp);
            p.writeByte(0);
            p.writeByte(0);
            p.writeByte(0);
            send(p);
        }

        /** 85 [i32 id]: [i32 id][u8 mark]: its quest mark (questMarks), else 1 over an NPC that has something to say, else 0. */
        void headState(int id) throws IOException {
            Packet p = new Packet(85);
            p.writeInt(id);
            Integer mark = questMarks().get(id);
            p.writeByte(mark != null ? mark : npc(id) != null && npc(id).lines.length > 0 ? 1 : 0);
            send(p);
        }

        /**
         * The quest marks of the NPCs on this role's map (questnpc.<key>): 1 over the giver of a quest
         * the role may take (its level is enough), 3 over whom a taken quest goes back to (a taken
         * quest can be completed at once); none for a quest done.
         */
        Map<Integer, Integer> questMarks() {
            Map<Integer, Integer> marks = new LinkedHashMap<>();
            if (role == null) return marks;
            for (Map.Entry<String, int[]> q : questNpcs.entrySet()) {
                String state = questStates.get(role.name + "/" + q.getKey());
                int[] who = q.getValue();
                if (state == null && quests.containsKey(q.getKey()) && role.level >= Integer.parseInt(quests.get(q.getKey())[1].trim())) {
                    if (npc(who[0]) != null) marks.putIfAbsent(who[0], 1);
                } else if ("taken".equals(state) && npc(who[who.length - 1]) != null) {
                    marks.put(who[who.length - 1], 3);
                }
            }
            return marks;
        }

        /** 209 (-47, after the position sync): the minimap's marks, [u8 n] n x {i32 col, i32 row, u8 mark, i32 npc}. */
        void markers() throws IOException {
            Map<Integer, Integer> marks = questMarks();
            Packet p = new Packet(209);
            p.writeByte(marks.size());
            for (Map.Entry<Integer, Integer> m : marks.entrySet()) {
                Npc n = npc(m.getKey());
                p.writeInt(n.x);
                p.writeInt(n.y);
                p.writeByte(m.getValue());
                p.writeInt(n.id);
            }
            send(p);
        }

        Npc npc(int id) {
            for (Npc n : npcs) {
                if (n.id == id && role != null && n.map == role.map) return n;
            }
            return null;
        }

        /**
         * 28 [i32 id], the player speaks to a creature: an NPC with a quest for the role or one that
         * fights answers as questTalk and fightTalk say; one with an action menu (npcmenu.<id>)
         * opens it, 28 [i32 id][i32 bits]; one with lines answers with its talk,
         * 130 [i32 id][u8 n] n x UTF [u8 kind 0]; one without greets, 28 [i32 id][i32 0]; a role
         * on the map gets the actions menu, 28 [i32 id][i32 player's bits]. Anything else: 28 [i32 0].
         */
        void talk(int id) throws IOException {
            Npc n = npc(id);
            boolean player = false;
            for (Session s : neighbours()) player |= s.role.id == id;
            if (n != null && (questTalk(n) || fightTalk(n))) return;
            if (n != null && n.lines.length > 0 && !npcMenus.containsKey(id)) {
                Packet p = new Packet(130);
                p.writeInt(id);
                p.writeByte(n.lines.length);
                for (String line : n.lines) p.writeUTF(line);
                p.writeByte(0);
                send(p);
                return;
            }
            Packet p = new Packet(28);
            p.writeInt(n != null || player ? id : 0);
            // an NPC's action menu bits (npcmenu.<id>; 0 greets); a role's menu (bit 17, a player):
            // private chat 11, trade 12, team 13, challenge 14, friend 15 (DuelScreen's buttons)
            if (n != null || player) p.writeInt(n != null ? npcMenus.getOrDefault(id, 0) : 1 << 17 | 0x1F << 11);
            send(p);
        }

        /**
         * Talk to the NPC a quest links to (questnpc.<key>), as questMarks marks it: the giver of a
         * quest the role may take answers 130 [i32 id][u8 n] n x UTF line [u8 1] with the quest
         * (UTF key, u8 0, the record of questRecord), whom a taken quest goes back to the same with
         * [u8 3]; the quest dialog opens after the lines. False when the NPC has no quest for the role.
         */
        boolean questTalk(Npc n) throws IOException {
            Integer mark = questMarks().get(n.id);
            if (mark == null) return false;
            for (Map.Entry<String, int[]> q : questNpcs.entrySet()) {
                int[] who = q.getValue();
                String state = questStates.get(role.name + "/" + q.getKey());
                boolean mayTake = state == null && quests.containsKey(q.getKey()) && role.level >= Integer.parseInt(quests.get(q.getKey())[1].trim());
                if (mark == 1 ? who[0] != n.id || !mayTake : who[who.length - 1] != n.id || !"taken".equals(state)) continue;
                Packet p = new Packet(130);
                p.writeInt(n.id);
                p.writeByte(n.lines.length);
                for (String line : n.lines) p.writeUTF(line);
                p.writeByte(mark);
                p.writeUTF(q.getKey());
                p.writeByte(0);
                questRecord(p, q.getKey(), 2);
                send(p);
                return true;
            }
            return false;
        }

        /**
         * Talk to a creature that fights (fight.<npc id>=garrison id): its lines, then [u8 2] and the
         * battle start against that garrison as the city attack sends it (110), [u16 length][bytes].
         * False when it doesn't fight or a battle runs.
         */
        boolean fightTalk(Npc n) throws IOException {
            String[] fight = seedRow("fight." + n.id);
            if (fight == null || battle != null) return false;
            DataOutputStream wire = out;
            ByteArrayOutputStream start = new ByteArrayOutputStream();
            out = new DataOutputStream(start);
            try {
                cityAttack(12, Integer.parseInt(fight[0].trim()));
            } finally {
                out = wire;
            }
            byte[] framed = start.toByteArray(); // [u16 length][u8 110][payload]
            if (framed.length < 3) return false;
            Packet p = new Packet(130);
            p.writeInt(n.id);
            p.writeByte(n.lines.length);
            for (String line : n.lines) p.writeUTF(line);
            p.writeByte(2);
            p.writeShort(framed.length - 3);
            p.write(framed, 3, framed.length - 3);
            send(p);
            return true;
        }

        /** 51 [i32 id]: [u8 0] the whole stack is gone, [u8 1] no such item in the bag. */
        void discard(int serial) throws IOException {
            Item it = findItem(serial);
            boolean ok = it != null && it.holder == -1;
            if (ok) role.items.remove(it);
            sendCode(51, ok ? 0 : 1);
        }

        /** 54 [i32 id, u8 n]: n leave the stack as a new one; [i32 1] done, [i32 0] not (both parts keep one, the bag has room). */
        void split(int serial, int n) throws IOException {
            Item it = findItem(serial);
            boolean ok = it != null && it.holder == -1 && n >= 1 && n < it.count && bagOf(role).size() < bagSize;
            if (ok) {
                Item part = copy(it);
                part.quality = it.quality;
                part.count = n;
                it.count -= n;
                role.items.add(role.items.indexOf(it) + 1, part);
            }
            Packet p = new Packet(54);
            p.writeInt(ok ? 1 : 0);
            send(p);
        }

        /** One party member: {i32 id, UTF name, i32 body, i32 hair, i32 clothes (the role's look), i16 hp, i16 max hp, i16 mp, i16 max mp, u8 level}. */
        void member(Packet p, int id, String name, int level) throws IOException {
            int[] v = vitals(role, id, level);
            p.writeInt(id);
            p.writeUTF(name);
            p.writeInt(role.body);
            p.writeInt(role.hair);
            p.writeInt(role.clothes);
            p.writeShort(v[0]);
            p.writeShort(80 + 20 * level);
            p.writeShort(v[1]);
            p.writeShort(40 + 10 * level);
            p.writeByte(level);
        }

        /** 57, whom an item can be used on: [u8 1] the role, [u8 n] its mercenaries. */
        void members() throws IOException {
            if (role == null) return;
            Packet p = new Packet(57);
            p.writeByte(1);
            member(p, role.id, role.name, role.level);
            p.writeByte(role.heroes.size());
            for (Hero h : role.heroes) member(p, h.id, heroName(h), h.level);
            send(p);
        }

        /**
         * 56 [i32 item id, i32 target]: a medicine (an item restoring hp or mp) on the role or one of
         * its mercenaries. [u8 0][u8 1][u8 0][u8 level][i16 hp][i16 max hp][i16 mp][i16 max mp][u8
         * count left]; [u8 3] no such item, [u8 2] the item is no medicine or the target unknown.
         */
        void use(int serial, int target) throws IOException {
            if (role == null) return;
            Item it = findItem(serial);
            Hero h = findHero(target);
            if (it == null || it.holder != -1) {
                sendCode(56, 3);
                return;
            }
            if ((it.hp == 0 && it.mp == 0) || (h == null && target != role.id)) {
                sendCode(56, 2);
                return;
            }
            int level = h != null ? h.level : role.level;
            int[] v = vitals(role, target, level);
            v[0] = Math.min(80 + 20 * level, v[0] + it.hp);
            v[1] = Math.min(40 + 10 * level, v[1] + it.mp);
            if (--it.count == 0) role.items.remove(it);
            Packet p = new Packet(56);
            p.writeByte(0);
            p.writeByte(1);
            p.writeByte(0);
            p.writeByte(level);
            p.writeShort(v[0]);
            p.writeShort(80 + 20 * level);
            p.writeShort(v[1]);
            p.writeShort(40 + 10 * level);
            p.writeByte(it.count);
            send(p);
        }

        /** One goods row of a shop, mall or recharge list, up to the icon: {i32 id, UTF name, u8 type, u8 stock, i32 price, u8 quality, u8 0, u8 level}. */
        void goodsRow(Packet p, Item kind, int stock, int price) throws IOException {
            p.writeInt(kind.kind);
            p.writeUTF(kind.name);
            p.writeByte(kind.type);
            p.writeByte(Math.min(stock, 127));
            p.writeInt(price);
            p.writeByte(kind.quality);
            p.writeByte(0);
            p.writeByte(kind.level);
        }

        /**
         * 60 [i32 npc], the NPC's shop: [UTF name][u8 n] n x {goods row, u8 currency 0, UTF "", i32
         * icon, UTF ""}, equipment followed by {u8 0, u8 stars, 14 x i16 stats (hp, mp, attack, max
         * attack, defence, ...), u8 0}. An NPC without a shop has an empty one.
         */
        void shop(int npc) throws IOException {
            Map<Integer, Integer> stock = shops.getOrDefault(npc, new HashMap<Integer, Integer>());
            Packet p = new Packet(60);
            p.writeUTF(shopNames.getOrDefault(npc, ""));
            p.writeByte(stock.size());
            for (Map.Entry<Integer, Integer> e : stock.entrySet()) {
                Item kind = goods.get(e.getKey());
                goodsRow(p, kind, e.getValue(), kind.price);
                p.writeByte(0);
                p.writeUTF("");
                p.writeInt(kind.icon);
                p.writeUTF("");
                if (kind.type == 7) {
                    p.writeByte(0);
                    p.writeByte(kind.stars);
                    for (int i = 0; i < 14; i++) p.writeShort(i == 2 || i == 3 ? kind.attack : i == 4 ? kind.defense : 0);
                    p.writeByte(0);
                }
            }
            send(p);
        }

        /**
         * 61 [i32 npc, i32 goods, u8 n, u8 0]: [u8 0][u8 stock left] bought; 5 no shop, 6 not sold
         * here, 7 bad amount, 3 money short, 2 bag full.
         */
        void buy(int npc, int id, int n) throws IOException {
            if (role == null) return;
            Map<Integer, Integer> stock = shops.get(npc);
            Item kind = goods.get(id);
            int code;
            if (stock == null) code = 5;
            else if (!stock.containsKey(id)) code = 6;
            else if (n < 1 || n > stock.get(id)) code = 7;
            else if (role.money < kind.price * n) code = 3;
            else if (!add(role, kind, n)) code = 2;
            else code = 0;
            if (code != 0) {
                sendCode(61, code);
                return;
            }
            role.money -= kind.price * n;
            stock.put(id, stock.get(id) - n);
            Packet p = new Packet(61);
            p.writeByte(0);
            p.writeByte(stock.get(id));
            send(p);
        }

        /** 62 [i32 npc, i32 item, u8 n]: [u8 0] sold, for half its price each; 2 no shop, 5 no such item in the bag, 1 bad amount. */
        void sell(int npc, int serial, int n) throws IOException {
            if (role == null) return;
            Item it = findItem(serial);
            int code = !shops.containsKey(npc) ? 2 : it == null || it.holder != -1 ? 5 : n < 1 || n > it.count ? 1 : 0;
            if (code == 0) {
                role.money += it.price / 2 * n;
                it.count -= n;
                if (it.count == 0) role.items.remove(it);
            }
            sendCode(62, code);
        }

        /** -124 (132): [i32 money][i32 gems]. */
        void wallet() throws IOException {
            if (role == null) return;
            Packet p = new Packet(132);
            p.writeInt(role.money);
            p.writeInt(holding(role).gems);
            send(p);
        }

        /**
         * -56 (200) [u8 kind]: 0 the recharge list, 1 the mall. [u8 kind][UTF title][u8 n] n x {goods
         * row, i32 icon, UTF ""}, then [i32 money][i32 gems][i16 0]. Recharge rows are type 35 (gold)
         * or 34 (gems), priced in fen; mall goods cost gems.
         */
        void list(int kind) throws IOException {
            Packet p = new Packet(200);
            p.writeByte(kind);
            p.writeUTF(kind == 0 ? "充值" : "商城");
            if (kind == 0) {
                p.writeByte(recharges.size());
                for (Map.Entry<Integer, int[]> e : recharges.entrySet()) {
                    int[] r = e.getValue();
                    p.writeInt(e.getKey());
                    p.writeUTF(r[2] + (r[0] == 35 ? "金币" : "宝石"));
                    p.writeByte(r[0]);
                    p.writeByte(1);
                    p.writeInt(r[1]);
                    p.writeByte(0);
                    p.writeByte(0);
                    p.writeByte(1);
                    p.writeInt(r[0]);
                    p.writeUTF("");
                }
            } else {
                p.writeByte(mall.size());
                for (Map.Entry<Integer, Integer> e : mall.entrySet()) {
                    Item it = goods.get(e.getKey());
                    goodsRow(p, it, 99, e.getValue());
                    p.writeInt(it.icon);
                    p.writeUTF("");
                }
            }
            p.writeInt(role != null ? role.money : 0);
            p.writeInt(role != null ? holding(role).gems : 0);
            p.writeShort(0);
            send(p);
        }

        /**
         * -8 (248) [UTF channel, i32 row, u8 n], a recharge order: [u8 0][UTF order][UTF server][i32
         * fen][u8 type][UTF what][u8 0][u8 0][i32 level]; [u8 2] no such row. The order stays unpaid:
         * no payment service answers here, so nothing is ever credited.
         */
        void order(String channel, int id, int n) throws IOException {
            int[] r = recharges.get(id);
            if (r == null || n < 1) {
                sendCode(248, 2);
                return;
            }
            orders.add("order-" + (orders.size() + 1));
            Packet p = new Packet(248);
            p.writeByte(0);
            p.writeUTF(orders.get(orders.size() - 1));
            p.writeUTF(serverName);
            p.writeInt(r[1] * n);
            p.writeByte(r[0]);
            p.writeUTF(r[2] * n + (r[0] == 35 ? "金币" : "宝石"));
            p.writeByte(0);
            p.writeByte(0);
            p.writeInt(role != null ? role.level : 0);
            send(p);
        }

        /** -29 (227) [i32 goods, u8 n], a mall purchase paid in gems: [u8 0] bought; 6 not sold, 7 bad amount, 9 gems short, 2 bag full. */
        void mallBuy(int id, int n) throws IOException {
            if (role == null) return;
            Holding h = holding(role);
            Integer price = mall.get(id);
            int code;
            if (price == null) code = 6;
            else if (n < 1) code = 7;
            else if (h.gems < price * n) code = 9;
            else if (!add(role, goods.get(id), n)) code = 2;
            else code = 0;
            if (code == 0) h.gems -= price * n;
            sendCode(227, code);
        }

        /**
         * -105 (151), the role's heroes: [u8 0][u8 n] n x {u8 1, i32 id, UTF name, u8 level, UTF
         * colour, i32 body, i32 hair, i32 clothes (the role's look), i16 hp, i16 max hp, i16 mp, i16
         * max mp}.
         */
        void heroList() throws IOException {
            if (role == null) return;
            Packet p = new Packet(151);
            p.writeByte(0);
            p.writeByte(role.heroes.size());
            for (Hero h : role.heroes) {
                int[] v = vitals(role, h.id, h.level);
                p.writeByte(1);
                p.writeInt(h.id);
                p.writeUTF(heroName(h));
                p.writeByte(h.level);
                p.writeUTF("ffffff");
                p.writeInt(role.body);
                p.writeInt(role.hair);
                // the bag picker draws this third int as the clothes; the reshape screen
                // (game/mercenary) keys each mercenary by it, so it is the hero's id
                p.writeInt(h.id);
                p.writeShort(v[0]);
                p.writeShort(80 + 20 * h.level);
                p.writeShort(v[1]);
                p.writeShort(40 + 10 * h.level);
            }
            send(p);
        }

        /** One equipment record of a sacrifice reply: {i32 id, UTF name, i32 sell price, u8 level}. */
        void sacrificed(Packet p, Item it, int quality) throws IOException {
            p.writeInt(it.serial);
            p.writeUTF(it.name);
            p.writeInt(it.price / 2 * (1 + quality));
            p.writeByte(it.level);
        }

        /**
         * -4 (252), the sacrifice altar, by its first byte (echoed first in the reply):
         * 3 [i32 item], what sacrificing for it costs: [u8 0][i32 money]; [u8 1] no equipment in the bag.
         * 0 [i32 npc, i32 item, i32 hero], the hero gives its life and the equipment's quality rises:
         * [u8 0] the equipment after and before, [i32 gems a recast costs]; 4 no such item, 5 not
         * equipment, 6 no such hero, 8 hero below the equipment's level, 9 money short.
         * 1 [i32 npc], the last raised equipment's quality rolled again: [u8 0] the equipment, [i32
         * next recast cost]; 4 nothing to recast, 5 gems short.
         */
        void sacrifice(DataInputStream in) throws IOException {
            if (role == null) return;
            Holding h = holding(role);
            int kind = in.readUnsignedByte();
            Packet p = new Packet(252);
            p.writeByte(kind);
            if (kind == 3) {
                Item it = findItem(in.readInt());
                boolean ok = it != null && it.holder == -1 && it.type == 7;
                p.writeByte(ok ? 0 : 1);
                if (ok) p.writeInt(cost(it));
            } else if (kind == 0) {
                in.readInt();
                Item it = findItem(in.readInt());
                Hero hero = findHero(in.readInt());
                int code = it == null || it.holder != -1 ? 4 : it.type != 7 ? 5 : hero == null ? 6
                        : hero.level < it.level ? 8 : role.money < cost(it) ? 9 : 0;
                p.writeByte(code);
                if (code == 0) {
                    role.money -= cost(it);
                    role.heroes.remove(hero);
                    for (Item worn : role.items) {
                        if (worn.holder == hero.id) worn.holder = -1;
                    }
                    int before = it.quality;
                    it.quality = Math.min(5, it.quality + 1);
                    h.recast = it;
                    sacrificed(p, it, it.quality);
                    sacrificed(p, it, before);
                    p.writeInt(2 + it.quality);
                }
            } else if (kind == 1) {
                in.readInt();
                Item it = h.recast != null && role.items.contains(h.recast) ? h.recast : null;
                int code = it == null ? 4 : h.gems < 2 + it.quality ? 5 : 0;
                p.writeByte(code);
                if (code == 0) {
                    h.gems -= 2 + it.quality;
                    it.quality = 1 + random.nextInt(5);
                    sacrificed(p, it, it.quality);
                    p.writeInt(2 + it.quality);
                }
            } else {
                p.writeByte(1);
            }
            send(p);
        }

        int cost(Item it) {
            return 20 * it.level * (1 + it.quality);
        }

        /** 95, the recipes the role knows: [i16 n] n x {u8 1, u8 0, i16 id}. */
        void recipeBook() throws IOException {
            if (role == null) return;
            Set<Integer> known = holding(role).recipes;
            Packet p = new Packet(95);
            p.writeShort(known.size());
            for (int id : known) {
                p.writeByte(1);
                p.writeByte(0);
                p.writeShort(id);
            }
            send(p);
        }

        /**
         * 58 [i16 recipe], one craft: its materials leave the bag, its product enters. [u8 0][u8
         * type][UTF name][i32 goods][u8 quality][u8 count]; [u8 1] materials short or recipe
         * unknown, [u8 3] bag full.
         */
        void craft(int id) throws IOException {
            if (role == null) return;
            Recipe r = holding(role).recipes.contains(id) ? recipes.get(id) : null;
            boolean enough = r != null;
            for (Map.Entry<Item, Integer> m : r != null ? r.materials.entrySet() : new HashMap<Item, Integer>().entrySet()) {
                enough &= held(role, m.getKey()) >= m.getValue();
            }
            if (!enough) {
                sendCode(58, 1);
                return;
            }
            for (Map.Entry<Item, Integer> m : r.materials.entrySet()) take(role, m.getKey(), m.getValue());
            if (!add(role, r.product, r.count)) {
                for (Map.Entry<Item, Integer> m : r.materials.entrySet()) add(role, m.getKey(), m.getValue());
                sendCode(58, 3);
                return;
            }
            Packet p = new Packet(58);
            p.writeByte(0);
            p.writeByte(r.product.type);
            p.writeUTF(r.product.name);
            p.writeInt(r.product.kind);
            p.writeByte(r.product.quality);
            p.writeByte(r.count);
            send(p);
        }

        /**
         * 212 [i32 role id], met in plunder mode: [u8 1] no such role here, [u8 2] its plunder mode
         * is off, [u8 3] not beside the player (more than one tile away). Plunder fights themselves
         * are not played by this stand-in: a meeting that passes these checks gets [u8 0] alone.
         */
        void plunder(int id) throws IOException {
            Role target = null;
            for (Session s : neighbours()) {
                if (s.role.id == id) target = s.role;
            }
            int code = target == null ? 1 : !plunderers.contains(target) ? 2
                    : Math.abs(target.x - role.x) + Math.abs(target.y - role.y) > 1 ? 3 : 0;
            sendCode(212, code);
        }

        // ---- Quests: accepted and completed per role (quest.<key> in the seed) ----

        /**
         * 87 [u8 1 accept | 3 complete][i32 npc][UTF key] (complete adds [u8 choice]): [u8 1][u8 0]
         * accepted, 1 no such quest, 7 already taken or done, 9 level too low; [u8 3][u8 0][UTF ""]
         * [i32 exp][i32 money][i32 prestige][UTF text][u8 0][u8 0][UTF key] completed (the exp
         * and money go to the role), [u8 3][u8 1] not taken.
         */
        void quest(int type, int npc, String key) throws IOException {
            String[] q = quests.get(key);
            String state = role == null ? null : questStates.get(role.name + "/" + key);
            Packet p = new Packet(87);
            p.writeByte(type);
            if (type == 1) {
                int code = q == null || role == null ? 1 : state != null ? 7 : role.level < Integer.parseInt(q[1].trim()) ? 9 : 0;
                if (code == 0) questStates.put(role.name + "/" + key, "taken");
                p.writeByte(code);
            } else if (q == null || !"taken".equals(state)) {
                p.writeByte(1);
            } else {
                int exp = Integer.parseInt(q[2].trim()), money = Integer.parseInt(q[3].trim()), prestige = Integer.parseInt(q[4].trim());
                questStates.put(role.name + "/" + key, "done");
                role.exp += exp;
                role.money += money;
                role.reputation += prestige;
                p.writeByte(0);
                p.writeUTF("");
                p.writeInt(exp);
                p.writeInt(money);
                p.writeInt(prestige);
                p.writeUTF("");
                p.writeByte(0);
                p.writeByte(0);
                p.writeUTF(key);
            }
            send(p);
            levelCheck();
        }

        /**
         * 88 [u8 0 ask | 1 go][UTF key][target bytes]: to a taken quest's place (quest.<key> fields
         * 5-7: map, x, y). [u8 mode][u8 0] (asking adds [i32 0]: it costs nothing), [u8 mode][u8 1]
         * the quest is not taken.
         */
        void questTransfer(int mode, String key) throws IOException {
            String[] q = quests.get(key);
            boolean taken = q != null && role != null && "taken".equals(questStates.get(role.name + "/" + key));
            Packet p = new Packet(88);
            p.writeByte(mode);
            p.writeByte(taken ? 0 : 1);
            if (taken && mode == 0) p.writeInt(0);
            if (taken && mode == 1 && q.length > 7) {
                role.map = Integer.parseInt(q[5].trim());
                role.x = Integer.parseInt(q[6].trim());
                role.y = Integer.parseInt(q[7].trim());
            }
            send(p);
        }

        /** 150 [UTF key]: gives a taken quest up (it may be taken again). [u8 0] done, [u8 1] not taken. */
        void giveUp(String key) throws IOException {
            boolean taken = role != null && "taken".equals(questStates.get(role.name + "/" + key));
            if (taken) questStates.remove(role.name + "/" + key);
            sendCode(150, taken ? 0 : 1);
        }

        /**
         * 137 mode 2 [UTF key]: the quest's detail as TaskInfoReader reads it: u8 kind 1, u8 state
         * (0 open, 1 taken, 2 done), i32 id, UTF name, description, target, giver, u8 difficulty,
         * bool repeatable, bool done, i32 exp, money, gems, prestige, UTF hint, [u8 0] fixed and [u8
         * 0] choice rewards, then kind 1's objective {UTF text, bool done}. Unknown keys get no reply.
         */
        void questDetail(String key) throws IOException {
            if (!quests.containsKey(key) || role == null) return;
            Packet p = new Packet(137);
            questRecord(p, key, 1);
            send(p);
        }

        /** The record of questDetail, of that kind (1, or 2 whose objective the quest dialog shows): the objective is met once taken. */
        void questRecord(Packet p, String key, int kind) throws IOException {
            String[] q = quests.get(key);
            String state = questStates.get(role.name + "/" + key);
            p.writeByte(kind);
            p.writeByte(state == null ? 0 : state.equals("taken") ? 1 : 2);
            p.writeInt(Integer.parseInt(key.substring(0, key.indexOf('_'))));
            p.writeUTF(q[0].trim());
            p.writeUTF(q[0].trim());
            p.writeUTF("");
            p.writeUTF("");
            p.writeByte(1);
            p.writeBoolean(false);
            p.writeBoolean("done".equals(state));
            p.writeInt(Integer.parseInt(q[2].trim()));
            p.writeInt(Integer.parseInt(q[3].trim()));
            p.writeInt(0);
            p.writeInt(Integer.parseInt(q[4].trim()));
            p.writeUTF("");
            p.writeByte(0);
            p.writeByte(0);
            p.writeUTF(q[0].trim());
            p.writeBoolean("taken".equals(state) || "done".equals(state));
        }

        // ---- Bank: items move between the bag (holder -1) and the bank (holder -2) ----

        int count(int holder) {
            return (int) role.items.stream().filter(it -> it.holder == holder).count();
        }

        /**
         * 168 [i32 bank]: i32 0, u8 capacity, [u8 n] n x {u8 slot, i32 id, UTF name, u8 type, u8
         * count, i32 price, u8 level, u8 rank, u8 position, u8 state, UTF description, UTF icon, i16
         * weight}, equipment (type 7) adds u8 part, u8 tier, i16 x 14 stats, u8 quality.
         */
        void bank() throws IOException {
            if (role == null) return;
            Packet p = new Packet(168);
            p.writeInt(0);
            p.writeByte(bankPlaces());
            p.writeByte(count(-2));
            int slot = 0;
            for (Item it : role.items) {
                if (it.holder != -2) continue;
                p.writeByte(slot++);
                p.writeInt(it.serial);
                p.writeUTF(it.name);
                p.writeByte(it.type);
                p.writeByte(1);
                p.writeInt(10 * it.level);
                p.writeByte(it.level);
                p.writeByte(it.stars);
                p.writeByte(it.part);
                p.writeByte(0);
                p.writeUTF("");
                p.writeUTF(String.valueOf(it.icon));
                p.writeShort(1);
                if (it.type == 7) {
                    p.writeByte(it.part);
                    p.writeByte(it.quality);
                    writeItemStats(p, it, 14);
                    p.writeByte(it.quality);
                }
            }
            send(p);
        }

        /** 169 [i32 bank][i32 bag item]: [u8 0] stored, [u8 1] the bank is full, [u8 2] no such item in the bag. */
        void deposit(int serial) throws IOException {
            Item it = findItem(serial);
            int code = it == null || it.holder != -1 ? 2 : count(-2) >= bankPlaces() ? 1 : 0;
            if (code == 0) it.holder = -2;
            sendCode(169, code);
        }

        /** 170 [i32 bank][i32 bank item]: [u8 0] back in the bag, [u8 1] no such item in the bank. */
        void withdraw(int serial) throws IOException {
            Item it = findItem(serial);
            int code = it == null || it.holder != -2 ? 1 : 0;
            if (code == 0) it.holder = -1;
            sendCode(170, code);
        }

        /** 242 (the bank) and 228 (the bag): orders the items there by type, then level; [u8 0]. */
        void sortItems(int id, int holder) throws IOException {
            if (role == null) return;
            List<Item> place = new ArrayList<>();
            for (Item it : role.items) {
                if (it.holder == holder) place.add(it);
            }
            role.items.removeAll(place);
            place.sort((a, b) -> a.type != b.type ? a.type - b.type : a.level - b.level);
            role.items.addAll(place);
            sendCode(id, 0);
        }

        // ---- Mail: the role's box, reading, deleting, sending with attachments, collecting them ----

        Mail findMail(int id) {
            for (Mail m : mails) {
                if (m.id == id && role != null && m.to.equals(role.name)) return m;
            }
            return null;
        }

        /** 97: [u8 n] n x {i32 id, UTF sender, UTF subject, i64 time}, the role's box. */
        void mailList() throws IOException {
            List<Mail> box = new ArrayList<>();
            for (Mail m : mails) {
                if (role != null && m.to.equals(role.name)) box.add(m);
            }
            Packet p = new Packet(97);
            p.writeByte(box.size());
            for (Mail m : box) {
                p.writeInt(m.id);
                p.writeUTF(m.from);
                p.writeUTF(m.subject);
                p.writeLong(m.time);
            }
            send(p);
        }

        /**
         * 136 [i32 mail]: [u8 0] UTF sender, UTF subject, UTF body, i64 time, [u8 n] n x {i32 icon, UTF
         * name, u8 type, u8 level, i32 price, u8 rarity, u8 durability, i16 weight, u8 slot, u8 flags,
         * UTF description}, equipment (type 7) adds u8 part, u8 tier, i16 x 14 stats, u8 quality;
         * [u8 1] no such mail in the role's box.
         */
        void readMail(int id) throws IOException {
            Mail m = findMail(id);
            if (m == null) {
                sendCode(136, 1);
                return;
            }
            Packet p = new Packet(136);
            p.writeByte(0);
            p.writeUTF(m.from);
            p.writeUTF(m.subject);
            p.writeUTF(m.body);
            p.writeLong(m.time);
            p.writeByte(m.items.size());
            for (Item it : m.items) {
                // the client names an attachment's icon by this id (the reply has no icon field)
                p.writeInt(it.icon);
                p.writeUTF(it.name);
                p.writeByte(it.type);
                p.writeByte(it.level);
                p.writeInt(10 * it.level);
                p.writeByte(it.quality);
                p.writeByte(100);
                p.writeShort(1);
                p.writeByte(it.part);
                p.writeByte(0);
                p.writeUTF("");
                if (it.type == 7) {
                    p.writeByte(it.part);
                    p.writeByte(it.quality);
                    writeItemStats(p, it, 14);
                    p.writeByte(it.quality);
                }
            }
            send(p);
        }

        /** 215 [u8 n] n x i32 mail: [u8 0] all deleted, [u8 1] one is not in the box (none deleted). */
        void deleteMails(DataInputStream in) throws IOException {
            List<Mail> gone = new ArrayList<>();
            for (int n = in.readUnsignedByte(); n > 0; n--) gone.add(findMail(in.readInt()));
            boolean ok = !gone.contains(null);
            if (ok) mails.removeAll(gone);
            sendCode(215, ok ? 0 : 1);
        }

        /**
         * 134 [UTF recipient][UTF subject][UTF body][i16 n] n x i32 bag item: the items leave the
         * bag with the mail. [u8 0] sent, [u8 1] no such recipient or item, [u8 3] more than 4 items.
         */
        void sendMail(DataInputStream in) throws IOException {
            String to = in.readUTF(), subject = in.readUTF(), body = in.readUTF();
            List<Item> items = new ArrayList<>();
            for (int n = in.readShort(); n > 0; n--) items.add(findItem(in.readInt()));
            int code;
            // the GM's box (the contact form writes to it) takes mail too
            if (role == null || findRole(to) == null && !to.equals(gmName)) code = 1;
            else if (items.size() > 4) code = 3;
            else if (items.contains(null) || items.stream().anyMatch(it -> it.holder != -1)) code = 1;
            else code = 0;
            if (code == 0) {
                Mail m = new Mail();
                m.id = nextMailId++;
                m.to = to; m.from = role.name; m.subject = subject; m.body = body;
                m.time = System.currentTimeMillis();
                m.items.addAll(items);
                role.items.removeAll(items);
                mails.add(m);
                // 135 [u8 n]: the recipient, if online, hears of its n mails
                for (Session s : sessions) {
                    if (s.role != null && s.role.name.equals(to)) {
                        int n = (int) mails.stream().filter(each -> each.to.equals(to)).count();
                        s.sendCode(135, Math.min(n, 127));
                    }
                }
            }
            sendCode(134, code);
        }

        /** 138 [i32 mail][i32 item]: the attachment (by the id 136 gave it, its icon) goes to the bag. [u8 0] done, [u8 1] no such mail, [u8 3] no such item. */
        void collectAttachment(int mailId, int icon) throws IOException {
            Mail m = findMail(mailId);
            Item it = null;
            if (m != null) {
                for (Item each : m.items) {
                    if (it == null && each.icon == icon) it = each;
                }
            }
            if (it != null) {
                m.items.remove(it);
                it.holder = -1;
                role.items.add(it);
            }
            sendCode(138, m == null ? 1 : it == null ? 3 : 0);
        }

        // ---- Character panel: roster, stats, worn items, bag, equip and unequip, item details ----

        Hero findHero(int id) {
            if (role != null) {
                for (Hero h : role.heroes) {
                    if (h.id == id) return h;
                }
            }
            return null;
        }

        Item findItem(int serial) {
            if (role != null) {
                for (Item it : role.items) {
                    if (it.serial == serial) return it;
                }
            }
            return null;
        }

        /** What the role (holder 0) or a hero (its id) wears in a slot, or null. */
        Item wornAt(int holder, int slot) {
            for (Item it : role.items) {
                if (it.holder == holder && slotOf(it.part) == slot) return it;
            }
            return null;
        }

        /**
         * The character panel's slot (0 weapon, 1 helmet, 2 armour, 3 off-hand, 4 boots, 5
         * accessory) of an equipment part as the bank, bag, shop and forge number it (1-9 weapons,
         * 10-13 off-hand, 14-15 helmet, 16-17 armour, 18-19 boots, 20-23 accessory).
         */
        static int slotOf(int part) {
            return part < 10 ? 0 : part < 14 ? 3 : part < 16 ? 1 : part < 18 ? 2 : part < 20 ? 4 : 5;
        }

        /** The attack (or defence) that a holder's worn items add. */
        int wornBonus(int holder, boolean attack) {
            int sum = 0;
            for (Item it : role.items) {
                if (it.holder == holder) sum += attack ? it.attack : it.defense;
            }
            return sum;
        }

        /** 128: [u8 version][u8 n] n x {i32 level, i32 face, i32 power, i32 hero id, u8 type (1 in battle), u8 rank}. */
        void roster() throws IOException {
            if (role == null) return;
            Packet p = new Packet(128);
            p.writeByte(1);
            p.writeByte(role.heroes.size());
            for (Hero h : role.heroes) {
                p.writeInt(h.level);
                p.writeInt(h.face);
                p.writeInt(h.power);
                p.writeInt(h.id);
                p.writeByte(h.type);
                p.writeByte(h.rank);
            }
            send(p);
        }

        /**
         * 40: the role's stats in the order PlayerStatsLoader reads them: UTF name, u8 level, i32 exp,
         * i32 next, u8 profession, u8 quality, i32 hp, max hp, attack, defence, magic attack, magic
         * defence, i16 x 4 attributes, x 4 rates, x 6 resistances, u8 x 4 grades, UTF title, u8 x 6,
         * i32 x 9 growth. Worn items add their attack and defence.
         */
        void ownStats() throws IOException {
            if (role == null) return;
            int l = role.level;
            Packet p = new Packet(40);
            p.writeUTF(role.name);
            p.writeByte(l);
            p.writeInt(role.exp);
            p.writeInt(nextExp(l));
            p.writeByte(role.profession);
            p.writeByte(1);
            p.writeInt(80 + 20 * l);
            p.writeInt(80 + 20 * l);
            p.writeInt(10 + 3 * l + wornBonus(0, true));
            p.writeInt(5 + 2 * l + wornBonus(0, false));
            p.writeInt(8 + 2 * l);
            p.writeInt(4 + 2 * l);
            for (int i = 0; i < 4; i++) p.writeShort(5 + l);
            p.writeShort(90);
            for (int i = 0; i < 3; i++) p.writeShort(5);
            for (int i = 0; i < 6; i++) p.writeShort(0);
            for (int i = 0; i < 4; i++) p.writeByte(1);
            p.writeUTF(role.title);
            for (int i = 0; i < 6; i++) p.writeByte(0);
            for (int i = 0; i < 9; i++) p.writeInt(0);
            send(p);
        }

        /**
         * 152 [i32 hero id]: the hero's record in the order PlayerInfoLoader reads it (no reply for
         * an unknown id): i32 id, UTF name, i32 ranking, power, reputation (there the role's body,
         * hair and clothes: the figure the sacrifice altar draws), i16 x 6 resistances, UTF title, UTF
         * colour, u8 stars, u8 level, i32 exp, next, i16 x 11 stats, i32 x 9 growth, four
         * empty skill lists, i16 x 6 worn item icons, u8 skill slots, u8 x 4 grades.
         */
        void heroRecord(int id) throws IOException {
            Hero h = findHero(id);
            if (h == null) return;
            int l = h.level;
            Packet p = new Packet(152);
            p.writeInt(h.id);
            p.writeUTF(heroName(h));
            // the sacrifice altar (ItemDataReceiver) draws the hero from these three: the role's look
            p.writeInt(role.body);
            p.writeInt(role.hair);
            p.writeInt(role.clothes);
            for (int i = 0; i < 6; i++) p.writeShort(0);
            p.writeUTF("");
            p.writeUTF("ffffff");
            p.writeByte(0);
            p.writeByte(l);
            p.writeInt(0);
            p.writeInt(nextExp(l));
            p.writeShort(10 + 3 * l + wornBonus(h.id, true));
            p.writeShort(5 + 2 * l + wornBonus(h.id, false));
            p.writeShort(8 + 2 * l);
            p.writeShort(4 + 2 * l);
            for (int i = 0; i < 4; i++) p.writeShort(5 + l);
            for (int i = 0; i < 3; i++) p.writeShort(5);
            for (int i = 0; i < 9; i++) p.writeInt(0);
            p.writeByte(0);
            p.writeByte(0);
            p.writeShort(0);
            p.writeByte(0);
            // weapon, armour, helmet, boots, ring, necklace: slots 0, 2, 1, 4, 5, 3
            for (int slot : new int[] {0, 2, 1, 4, 5, 3}) {
                Item it = wornAt(h.id, slot);
                p.writeShort(it != null ? it.icon : 0);
            }
            p.writeByte(1);
            for (int i = 0; i < 4; i++) p.writeByte(1);
            send(p);
        }

        String heroName(Hero h) {
            return "佣兵" + h.id;
        }

        /** The 16 shorts of a worn item's stats as 43 reads them (36 reads the first 14 of them). */
        void writeItemStats(DataOutputStream p, Item it, int count) throws IOException {
            for (int i = 0; i < count; i++) p.writeShort(i == 4 ? it.attack : i == 5 ? it.defense : i == 14 ? it.durability : i == 15 ? 100 : 0);
        }

        /**
         * 43 [UTF role name or id]: [u8 0] UTF name, u8, u8, i16 x 14, [u8 6] six slots of {u8 0
         * empty | u8 1, u8 slot, u8 refine, UTF name, i32 icon, u8 bound, u8 part, u8 job, u8 level,
         * u8 stars, u8 quality, i32 serial, i16 x 16 stats}; [u8 1] no such role online.
         */
        void wornItems(String name) throws IOException {
            if (role == null || !(name.equals(role.name) || name.equals(String.valueOf(role.id)))) {
                sendCode(43, 1);
                return;
            }
            Packet p = new Packet(43);
            p.writeByte(0);
            p.writeUTF(role.name);
            p.writeByte(role.level);
            p.writeByte(role.profession);
            for (int i = 0; i < 14; i++) p.writeShort(0);
            p.writeByte(6);
            for (int slot = 0; slot < 6; slot++) {
                Item it = wornAt(0, slot);
                p.writeByte(it != null ? 1 : 0);
                if (it == null) continue;
                p.writeByte(slot);
                p.writeByte(0);
                p.writeUTF(it.name);
                p.writeInt(it.icon);
                p.writeByte(0);
                p.writeByte(it.part);
                p.writeByte(0);
                p.writeByte(it.level);
                p.writeByte(it.stars);
                p.writeByte(it.quality);
                p.writeInt(it.serial);
                writeItemStats(p, it, 16);
            }
            send(p);
        }

        /**
         * 36 [i32 hero id]: [u8 0] UTF, UTF, u8, i16 x 14, [u8 n] n x {i32 serial, UTF name, u8
         * quality, u8 level, i32 icon, u8 stars, u8 bound, i16 price, u8 slot, u8 job, i16 x 14
         * stats, u8 refine, i16 durability, i16 max}; [u8 1] no such hero.
         */
        void heroItems(int id) throws IOException {
            Hero h = findHero(id);
            if (h == null) {
                sendCode(36, 1);
                return;
            }
            List<Item> worn = new ArrayList<>();
            for (Item it : role.items) {
                if (it.holder == h.id) worn.add(it);
            }
            Packet p = new Packet(36);
            p.writeByte(0);
            p.writeUTF(heroName(h));
            p.writeUTF("");
            p.writeByte(h.level);
            for (int i = 0; i < 14; i++) p.writeShort(0);
            p.writeByte(worn.size());
            for (Item it : worn) {
                p.writeInt(it.serial);
                p.writeUTF(it.name);
                p.writeByte(it.quality);
                p.writeByte(it.level);
                p.writeInt(it.icon);
                p.writeByte(it.stars);
                p.writeByte(0);
                p.writeShort(0);
                p.writeByte(slotOf(it.part));
                p.writeByte(0);
                writeItemStats(p, it, 14);
                p.writeByte(0);
                p.writeShort(it.durability);
                p.writeShort(100);
            }
            send(p);
        }

        /**
         * 41: the bag, as ItemTable reads it: i32, i32, u8 version, [u8 n] n x {u8 code, i32 id, UTF
         * name, UTF icon, u8 type, u8 grade, i32 stack, u8 quality, i32 price, u8 sub type, u8 rank,
         * i16 power, u8 level, u8 flag, UTF extra, u8 state}; equipment (type 7) adds u8 part, u8
         * tier, i16 x 14 stats, u8 element, i16 durability, i16 max durability.
         */
        void bag() throws IOException {
            if (role == null) return;
            List<Item> bag = new ArrayList<>();
            for (Item it : role.items) {
                if (it.holder == -1) bag.add(it);
            }
            Packet p = new Packet(41);
            p.writeInt(0);
            p.writeInt(0);
            p.writeByte(bagSize);
            p.writeByte(bag.size());
            int code = 0;
            for (Item it : bag) {
                p.writeByte(code++);
                p.writeInt(it.serial);
                p.writeUTF(it.name);
                p.writeUTF(String.valueOf(it.icon));
                p.writeByte(it.type);
                p.writeByte(it.quality);
                p.writeInt(it.count);
                p.writeByte(it.quality);
                p.writeInt(it.price / 2);
                p.writeByte(it.subType);
                p.writeByte(it.stars);
                p.writeShort(it.power);
                p.writeByte(it.level);
                p.writeByte(it.flags);
                p.writeUTF("");
                p.writeByte(0);
                if (it.type == 7) {
                    p.writeByte(it.part);
                    p.writeByte(it.quality);
                    p.writeShort(it.attack);
                    p.writeShort(it.defense);
                    for (int i = 0; i < 12; i++) p.writeShort(0);
                    p.writeByte(0);
                    p.writeShort(it.durability);
                    p.writeShort(100);
                }
            }
            send(p);
        }

        /**
         * 30 [i32 item] (the role) and 37 [i32 item][i32 hero]: puts a bag item on; what was worn in
         * its slot goes back to the bag. [u8 0][u8 slot] done; 30 answers 1 no such item, 2 not
         * equipment, 3 level too low; 37 answers 2, 3, 4 no such hero, 6 level too low.
         */
        void equip(int id, int serial, int heroId) throws IOException {
            Item it = findItem(serial);
            Hero h = findHero(heroId);
            int holder = id == 30 ? 0 : heroId;
            int level = id == 30 ? (role != null ? role.level : 0) : (h != null ? h.level : 0);
            int code;
            if (it == null || it.holder != -1) code = id == 30 ? 1 : 2;
            else if (it.type != 7) code = id == 30 ? 2 : 3;
            else if (id == 37 && h == null) code = 4;
            else if (it.level > level) code = id == 30 ? 3 : 6;
            else code = 0;
            Packet p = new Packet(id);
            p.writeByte(code);
            if (code == 0) {
                Item old = wornAt(holder, slotOf(it.part));
                if (old != null) old.holder = -1;
                it.holder = holder;
                p.writeByte(slotOf(it.part));
            }
            send(p);
        }

        /**
         * 31 [u8 slot] (the role) and 38 [u8 slot][i32 hero]: takes off what is worn in the slot,
         * back to the bag. [u8 0] done; 31 answers 2 nothing worn there; 38 answers 2 nothing worn
         * there, 3 no such hero.
         */
        void unequip(int id, int slot, int heroId) throws IOException {
            if (role == null) return;
            int holder = id == 31 ? 0 : heroId;
            Item it = wornAt(holder, slot);
            int code = id == 38 && findHero(heroId) == null ? 3 : it == null ? 2 : 0;
            if (code == 0) it.holder = -1;
            sendCode(id, code);
        }

        /**
         * 75: an item's description for the item windows. [u8 1][i32 item] a bag item, [u8 2][u8
         * slot] what the role wears there, [u8 11][i32 hero][u8 slot] what a hero wears there. The
         * reply echoes the form, then [u8 0] and the effect list (MessageWindow): [u8 n] n x {u8
         * effect, fields}: 1 name, icon, quality and type, 10 description, 5 level needed, 3 attack
         * and defence; [u8 1] no such item. Forms 3 [i32 npc][i32 goods] and 9 [i32 goods] describe
         * goods of a shop and of the mall, 10 [i32 item] a bag item seen from the bank, 8 [i32
         * dungeon][i32 goods] a dungeon's reward.
         */
        void itemInfo(DataInputStream in) throws IOException {
            int form = in.readUnsignedByte();
            Item it = null;
            if (role != null) {
                if (form == 1) it = heldOrWaiting(in.readInt());
                else if (form == 2) it = wornAt(0, in.readUnsignedByte());
                else if (form == 11) {
                    int hero = in.readInt();
                    it = wornAt(hero, in.readUnsignedByte());
                }
                else if (form == 3 || form == 9) {
                    if (form == 3) in.readInt(); // the shop's npc
                    it = goods.get(in.readInt());
                }
                else if (form == 10) it = findItem(in.readInt());
                else if (form == 8) {
                    in.readInt(); // the dungeon
                    it = goods.get(in.readInt());
                }
                else if (form == 14) it = dailyGoods(in.readUnsignedByte());
                else if (form == 12) it = arenaCard(in.readInt(), in.readUnsignedByte());
            }
            Packet p = new Packet(75);
            p.writeByte(form);
            p.writeByte(it != null ? 0 : 1);
            if (it != null) {
                p.writeByte(it.type == 7 ? 5 : 3);
                // 1 heads the window: name, icon, quality and type
                p.writeByte(1);
                p.writeUTF(it.name);
                p.writeInt(it.icon);
                p.writeByte(it.quality);
                p.writeByte(it.type);
                p.writeByte(10);
                p.writeUTF(it.name);
                p.writeByte(5);
                p.writeByte(it.level);
                if (it.type == 7) {
                    for (int attr = 2; attr <= 3; attr++) {
                        p.writeByte(3);
                        p.writeByte(attr);
                        p.writeShort(attr == 2 ? it.attack : it.defense);
                        p.writeShort(0);
                    }
                }
            }
            send(p);
        }

        // ---- State tab, change tab, friend card, settings, destiny wheel ----

        /**
         * 73: the role's skills: [u8 0] equipped, [u8 n] learned n x {i16 id, u8 level, i32 0, i32 0,
         * i16 0}, [i16 0] available, [u8 0] bonus.
         */
        void skillList() throws IOException {
            if (role == null) return;
            Map<Integer, Integer> skills = sheet(role).skills;
            Packet p = new Packet(73);
            p.writeByte(0);
            p.writeByte(skills.size());
            for (Map.Entry<Integer, Integer> e : skills.entrySet()) {
                p.writeShort(e.getKey());
                p.writeByte(e.getValue());
                p.writeInt(0);
                p.writeInt(0);
                p.writeShort(0);
            }
            p.writeShort(0);
            p.writeByte(0);
            send(p);
        }

        /**
         * 77 [UTF role name or id]: the role's rank title: [u8 0][i32 reputation][u8 0][UTF title][u8
         * level][u8 rank 1][i32 0][u8 0 no second record]; [u8 1] no such role.
         */
        void rankTitle(String name) throws IOException {
            Role r = role != null && name.equals(String.valueOf(role.id)) ? role : findRole(name);
            if (r == null) {
                sendCode(77, 1);
                return;
            }
            Packet p = new Packet(77);
            p.writeByte(0);
            p.writeInt(r.reputation);
            p.writeByte(0);
            p.writeUTF(r.title);
            p.writeByte(r.level);
            p.writeByte(1);
            p.writeInt(0);
            p.writeByte(0);
            send(p);
        }

        /** 69: what the role carries besides equipment: [u8 n] n x {u8 type, u8 level, UTF name, i32 id, i32 count, i16 x 4}. */
        void carried() throws IOException {
            if (role == null) return;
            List<Item> list = new ArrayList<>();
            for (Item it : role.items) {
                if (it.holder == -1 && it.type != 7) list.add(it);
            }
            Packet p = new Packet(69);
            p.writeByte(list.size());
            for (Item it : list) {
                p.writeByte(it.type);
                p.writeByte(it.level);
                p.writeUTF(it.name);
                p.writeInt(it.serial);
                p.writeInt(it.count);
                for (int i = 0; i < 4; i++) p.writeShort(0);
            }
            send(p);
        }

        /** -35 (221): the role's standing: u8 heroes in battle, u8 heroes, u8 worn items, u8 6 slots, i32 reputation. */
        void standing() throws IOException {
            if (role == null) return;
            int fighting = 0, worn = 0;
            for (Hero h : role.heroes) {
                if (h.type == 1) fighting++;
            }
            for (Item it : role.items) {
                if (it.holder == 0) worn++;
            }
            Packet p = new Packet(221);
            p.writeByte(fighting);
            p.writeByte(role.heroes.size());
            p.writeByte(worn);
            p.writeByte(6);
            p.writeInt(role.reputation);
            send(p);
        }

        /**
         * -7 (249) [UTF name]: a friend's card: [u8 0] UTF name, u8 profession, u8 level, UTF title,
         * UTF map name, i32 reputation, i32 pk, i32 activity, bool same server; [u8 1] not online,
         * [u8 2] not a friend.
         */
        void friendCard(String name) throws IOException {
            Session other = online(name);
            if (role == null || other == null) {
                sendCode(249, 1);
                return;
            }
            if (!sheet(role).friends.contains(name)) {
                sendCode(249, 2);
                return;
            }
            Role r = other.role;
            Packet p = new Packet(249);
            p.writeByte(0);
            p.writeUTF(r.name);
            p.writeByte(r.profession);
            p.writeByte(r.level);
            p.writeUTF(r.title);
            p.writeUTF("map " + r.map);
            p.writeInt(r.reputation);
            p.writeInt(r.pk);
            p.writeInt(r.activity);
            p.writeBoolean(true);
            send(p);
        }

        /**
         * -15 (241) [UTF name]: adds a friend on both sides. [u8 0] added, followed by the entry as
         * the friend list reads it (UTF name, u8 online, u8 level, UTF title, UTF note, i32
         * reputation, i32 level, i32 exp); [u8 1] not online, [u8 2] their friend requests are off,
         * [u8 7] already a friend.
         */
        void addFriend(String name) throws IOException {
            Session other = online(name);
            int code = role == null || other == null || other.role == role ? 1
                    : (sheet(other.role).settings & 1 << 1) == 0 ? 2
                    : sheet(role).friends.contains(name) ? 7 : 0;
            Packet p = new Packet(241);
            p.writeByte(code);
            if (code == 0) {
                Role r = other.role;
                sheet(role).friends.add(r.name);
                sheet(r).friends.add(role.name);
                p.writeUTF(r.name);
                p.writeByte(other.battle != null ? 1 : 0); // the state: 0 idle, 1 fighting
                p.writeByte(r.level);
                p.writeUTF(r.title);
                p.writeUTF("");
                p.writeInt(r.reputation);
                p.writeInt(r.level);
                p.writeInt(r.exp);
            }
            send(p);
        }

        /**
         * -9 (247) [u8 online 2 / 0][UTF name]: moves the role next to a friend. [u8 0] moved; [u8
         * 1] not a friend, [u8 2] not online, [u8 5] the friend's map is not one to move to.
         */
        void transfer(int mode, String name) throws IOException {
            if (role == null) return;
            Session other = online(name);
            int code = !sheet(role).friends.contains(name) ? 1 : other == null ? 2 : !maps.containsKey(other.role.map) ? 5 : 0;
            if (code == 0) {
                role.map = other.role.map;
                role.x = other.role.x;
                role.y = other.role.y;
            }
            sendCode(247, code);
        }

        /** 71 [u8 0]: [u8 0][i32 settings]; 71 [u8 1][i32 settings] stores them: [u8 1]. */
        void settings(DataInputStream in) throws IOException {
            if (role == null) return;
            int tag = in.readUnsignedByte();
            Packet p = new Packet(71);
            p.writeByte(tag);
            if (tag == 0) p.writeInt(sheet(role).settings);
            else sheet(role).settings = in.readInt();
            send(p);
        }

        /** -50 (206): back to the town, the start of the map (or the revive point bound by -39): no reply, the next position (23) tells. */
        void returnTown() {
            if (role == null) return;
            int[] to = revivePoints.getOrDefault(role, start);
            role.map = to[0];
            role.x = to[1];
            role.y = to[2];
            role.facing = to[3];
        }

        /** -39 (217) [i32 npc]: binds the role's revive point where it stands: [u8 0]. */
        void bindRevive(int npc) throws IOException {
            if (role == null) return;
            revivePoints.put(role, new int[] {role.map, role.x, role.y, role.facing});
            sendCode(217, 0);
        }

        /**
         * -125 (131) [i32 role id]: a challenge. The stand-in runs no battles between players, so
         * it always refuses: [u8 1] no such player, 2 their pvp setting is off, 3 not on this map,
         * 4 busy (fighting or trading), 5 no challenge now.
         */
        int challengeRefusal(int id) {
            Session other = null;
            for (Session s : sessions) if (s != this && s.role != null && s.role.id == id) other = s;
            return role == null || other == null ? 1 : (sheet(other.role).settings & 1 << 2) == 0 ? 2
                    : other.role.map != role.map ? 3 : other.battle != null || trades.containsKey(other) ? 4 : 5;
        }

        /**
         * -96 (160) [i32 role id]: befriends a player on this map: [u8 0][UTF name][i32 level][i32
         * clothes][u8 profession]; [u8 1] no such player, 2 their friend requests are off, 3 not on
         * this map, 4 fighting, 7 already a friend.
         */
        void addFriendNear(int id) throws IOException {
            Session other = null;
            for (Session s : sessions) if (s != this && s.role != null && s.role.id == id) other = s;
            int code = role == null || other == null ? 1 : (sheet(other.role).settings & 1 << 1) == 0 ? 2
                    : other.role.map != role.map ? 3 : other.battle != null ? 4 : sheet(role).friends.contains(other.role.name) ? 7 : 0;
            Packet p = new Packet(160);
            p.writeByte(code);
            if (code == 0) {
                Role r = other.role;
                sheet(role).friends.add(r.name);
                sheet(r).friends.add(role.name);
                p.writeUTF(r.name);
                p.writeInt(r.level);
                p.writeInt(r.clothes);
                p.writeByte(r.profession);
            }
            send(p);
        }

        /** The destiny wheel's 16 cells: {type, amount}: 2 money, 3 gems, 4 red potions, 5 blue potions, 6 luck x2. */
        int[][] wheel() {
            int[][] cells = new int[16][];
            for (int i = 0; i < 16; i++) {
                int type = i % 5 == 4 ? 6 : 2 + i % 5;
                cells[i] = new int[] {type, type == 2 ? 100 * (1 + i / 5) : 1 + i / 5};
            }
            return cells;
        }

        /** 82: the wheel: [u8 16] 16 x {u8 type, i32 amount (not for type 6)}, i32 luck multiplier, i32 tickets. */
        void wheelState() throws IOException {
            if (role == null) return;
            Packet p = new Packet(82);
            p.writeByte(16);
            for (int[] cell : wheel()) {
                p.writeByte(cell[0]);
                if (cell[0] != 6) p.writeInt(cell[1]);
            }
            p.writeInt(sheet(role).luck);
            p.writeInt(sheet(role).tickets);
            send(p);
        }

        /**
         * 84: a draw costs a ticket; a random cell is won, times the luck multiplier, which a luck
         * cell doubles instead: [u8 0][u8 cell][u8 type][i32 amount] (nothing after type 6); [u8 2]
         * no ticket.
         */
        void draw() throws IOException {
            if (role == null) return;
            Sheet s = sheet(role);
            if (s.tickets <= 0) {
                sendCode(84, 2);
                return;
            }
            s.tickets--;
            int cell = random.nextInt(16);
            // a luck cell draws again at once (CycleAnimation): the last ticket can't land on one
            while (s.tickets == 0 && wheel()[cell][0] == 6) cell = random.nextInt(16);
            int[] won = wheel()[cell];
            int amount = won[1] * s.luck;
            Packet p = new Packet(84);
            p.writeByte(0);
            p.writeByte(cell);
            p.writeByte(won[0]);
            if (won[0] == 6) {
                s.luck *= 2;
            } else {
                s.luck = 1;
                p.writeInt(amount);
                if (won[0] == 2) role.money += amount;
                else if (won[0] == 3) holding(role).gems += amount;
            }
            send(p);
        }

        /** 79: the role's rune groups: [u8 n] n x {i16 group, [u8 k] k x i16 rune lit, [u8 1] bool unlocked}. */
        void souls() throws IOException {
            if (role == null) return;
            Sheet s = sheet(role);
            Set<Integer> groups = new TreeSet<>(s.runes.keySet());
            groups.addAll(s.souls);
            Packet p = new Packet(79);
            p.writeByte(groups.size());
            for (int g : groups) {
                Set<Integer> lit = s.runes.getOrDefault(g, new TreeSet<>());
                p.writeShort(g);
                p.writeByte(lit.size());
                for (int r : lit) p.writeShort(r);
                p.writeByte(1);
                p.writeBoolean(s.souls.contains(g));
            }
            send(p);
        }

        /**
         * 108 [u8 1][i16 group]: the price in gems to unlock a rune group: [u8 1][u8 0][i32 price];
         * 108 [u8 2][i16 group] pays it: [u8 2][u8 0] unlocked, [u8 2][u8 2] not enough gems.
         */
        void unlockSoul(int tag, int group) throws IOException {
            if (role == null) return;
            int price = 20;
            Packet p = new Packet(108);
            p.writeByte(tag);
            if (tag == 1) {
                p.writeByte(0);
                p.writeInt(price);
            } else if (holding(role).gems < price) {
                p.writeByte(2);
            } else {
                holding(role).gems -= price;
                sheet(role).souls.add(group);
                p.writeByte(0);
            }
            send(p);
        }

        /**
         * 99 [u8 1]: [u8 1][u8 free tickets left today]; 99 [u8 2] takes today's free ticket: [u8
         * 2][u8 0][i32 tickets][u8 left] or [u8 2][u8 1] already taken today.
         */
        void coupons(int tag) throws IOException {
            if (role == null) return;
            Sheet s = sheet(role);
            long today = System.currentTimeMillis() / 86400000L;
            Packet p = new Packet(99);
            p.writeByte(tag);
            if (tag == 1) {
                p.writeByte(s.couponDay == today ? 0 : 1);
            } else if (s.couponDay == today) {
                p.writeByte(1);
            } else {
                s.couponDay = today;
                s.tickets++;
                p.writeByte(0);
                p.writeInt(s.tickets);
                p.writeByte(0);
            }
            send(p);
        }

        /**
         * 0xb7 (183) [i32 city]: the city heals the role and its heroes to full; each one healed is
         * told as the field tells a recovery, 145 [u8 13][i32 id][i16 hp gained][i16 mp gained][i16 hp]
         * [i16 max hp][i16 mp][i16 max mp].
         */
        void cityHeal() throws IOException {
            if (role == null) return;
            Map<Integer, Integer> levels = new LinkedHashMap<>();
            levels.put(role.id, role.level);
            for (Hero h : role.heroes) levels.put(h.id, h.level);
            for (Map.Entry<Integer, Integer> e : levels.entrySet()) {
                int[] v = vitals(role, e.getKey(), e.getValue());
                int maxHp = 80 + 20 * e.getValue(), maxMp = 40 + 10 * e.getValue();
                if (v[0] >= maxHp && v[1] >= maxMp) continue;
                Packet p = new Packet(145);
                p.writeByte(13);
                p.writeInt(e.getKey());
                p.writeShort(maxHp - v[0]);
                p.writeShort(maxMp - v[1]);
                v[0] = maxHp;
                v[1] = maxMp;
                for (int n : new int[] {maxHp, maxHp, maxMp, maxMp}) p.writeShort(n);
                send(p);
            }
        }

        /** 232 [u8 kind][i32 city]: kind 12 attacks the city, a fight against its garrison starts (110). */
        void cityAttack(int kind, int cityId) throws IOException {
            String[] g = seedRow("garrison." + cityId);
            if (kind != 12 || role == null || battle != null || g == null) return;
            Battle b = new Battle();
            b.kind = Integer.parseInt(g[0].trim());
            b.terrain = Integer.parseInt(g[1].trim());
            Fighter me = new Fighter();
            me.id = role.id;
            me.pos = 3;
            me.level = role.level;
            me.name = role.name;
            me.maxHp = 80 + 20 * role.level;
            me.maxMp = 40 + 10 * role.level;
            // the role fights with the hp and mp it has, and keeps what is left (battleReady)
            me.hp = Math.max(1, vitals(role, role.id, role.level)[0]);
            me.mp = vitals(role, role.id, role.level)[1];
            me.attack = 10 + 3 * role.level;
            me.defence = 3 + role.level;
            me.look = 1;
            b.player = me;
            b.fighters.add(me);
            int[] places = {13, 15, 11, 17, 19, 14, 16, 12, 18, 20};
            for (int i = 2; i < g.length && i - 2 < places.length; i++) {
                int[] m = ints(battleSeed.getProperty("monster." + g[i].trim()).replaceFirst("^[^,]*,", ""));
                Fighter f = new Fighter();
                f.id = 5000 + i - 1;
                f.side = 1;
                f.pos = places[i - 2];
                f.name = seedRow("monster." + g[i].trim())[0].trim();
                f.level = m[0];
                f.hp = f.maxHp = m[1];
                f.attack = m[2];
                f.defence = m[3];
                f.exp = m[4];
                f.money = m[5];
                f.look = m[6];
                b.fighters.add(f);
            }
            battle = b;
            Packet p = new Packet(110);
            p.writeBoolean(false);
            p.writeByte(b.kind);
            p.writeByte(b.terrain);
            p.writeByte(0);
            p.writeByte(b.fighters.size());
            for (Fighter f : b.fighters) writeFighter(p, f);
            send(p);
        }

        /**
         * 93 [i32 object]: the city action bar's skill on a city (or a gather point): its yield from
         * gather.<id> = item name,count,icon,exp,colour, answered [u8 0, UTF name, u8 count, i32
         * icon, i32 exp, u8 colour]; the exp goes to the role, and the goods of that name (if the
         * seed has such goods) to its bag. Nothing to gather: [u8 3]; the bag is full: [u8 4].
         */
        boolean gather(int object) throws IOException {
            String[] g = seedRow("gather." + object);
            if (role == null || g == null) {
                sendCode(93, 3);
                return false;
            }
            Item kind = goodsNamed(g[0].trim());
            if (kind != null && !add(role, kind, Integer.parseInt(g[1].trim()))) {
                sendCode(93, 4);
                return false;
            }
            role.exp += Integer.parseInt(g[3].trim());
            Packet p = new Packet(93);
            p.writeByte(0);
            p.writeUTF(g[0].trim());
            p.writeByte(Integer.parseInt(g[1].trim()));
            p.writeInt(Integer.parseInt(g[2].trim()));
            p.writeInt(Integer.parseInt(g[3].trim()));
            p.writeByte(Integer.parseInt(g[4].trim()));
            send(p);
            levelCheck();
            return true;
        }

        /** The kind of goods of this name, or null. */
        Item goodsNamed(String name) {
            for (Item kind : goods.values()) {
                if (kind.name.equals(name)) return kind;
            }
            return null;
        }

        /**
         * 92 [i32 object]: a map object tapped. A city (kind 4) answers [i32 mask] of the buttons of its action
         * bar (bit n for action type n, the seed's city.<id>=types); anything else [i32 0]. A gather
         * point (kind 10) is then gathered: 91 [i32 object] starts it and 93 brings the yield
         * (gather); a point the role has picked clean answers 93 [u8 1].
         */
        void tapObject(int id) throws IOException {
            if (role == null) return;
            int mask = 0;
            String[] types = seedRow("city." + id);
            for (int i = 0; types != null && i < types.length; i++) mask |= 1 << Integer.parseInt(types[i].trim());
            sendInt(92, mask);
            for (int[] o : objectsOn(role.map)) {
                if (o[0] != id || o[4] != 10) continue;
                if (gathered.contains(role.name + ":" + id)) {
                    sendCode(93, 1);
                    return;
                }
                sendInt(91, id);
                if (gather(id)) gathered.add(role.name + ":" + id);
            }
        }

        /**
         * One battle unit as MapRecord reads it: i32 id, u8 name colour, u8 side, u8 0 (looks follow),
         * 4 x i32 looks (body; hair, which is also the versus intro's figure; 0; 0), u8 0, i32 zone, u8 cast mode, u8 level, u8 0 (no path), i32 colour,
         * u8 position, u8 side (the versus intro's row), u8 status, bool fallen, i32 hp, i32 mp,
         * i32 max hp, i32 max mp, UTF name, UTF title.
         */
        void writeFighter(DataOutputStream p, Fighter f) throws IOException {
            p.writeInt(f.id);
            p.writeByte(f.side == 0 ? 2 : 5);
            p.writeByte(f.side);
            p.writeByte(0);
            p.writeInt(f.look);
            p.writeInt(f.side == 0 ? 1 : 0);
            p.writeInt(0);
            p.writeInt(0);
            p.writeByte(0);
            p.writeInt(0);
            p.writeByte(0);
            p.writeByte(f.level);
            p.writeByte(0);
            p.writeInt(0xFFFFFF);
            p.writeByte(f.pos);
            p.writeByte(f.side);
            p.writeByte(0);
            p.writeBoolean(!f.alive());
            p.writeInt(f.hp);
            p.writeInt(f.mp);
            p.writeInt(f.maxHp);
            p.writeInt(f.maxMp);
            p.writeUTF(f.name);
            p.writeUTF("");
        }

        /**
         * 110: the battle screen is ready (first, then after each round's script has played). A
         * running battle opens the next turn, 111 [u8 seconds][bool magic][bool stunts][bool items];
         * an ended one returns to the field, 27 with the map state as 12 sends it.
         */
        void battleReady() throws IOException {
            if (battle == null) return;
            if (battle.outcome == 0) {
                boolean magic = false, stunts = false;
                for (int id : spellsOf(role).keySet()) {
                    String[] spell = seedRow("spell." + id);
                    if (Integer.parseInt(spell[1].trim()) <= battle.player.mp) {
                        if (spell[4].trim().equals("stunt")) stunts = true;
                        else magic = true;
                    }
                }
                int seconds = Integer.parseInt(battleSeed.getProperty("turn.seconds", "30").trim());
                Packet p = new Packet(111);
                p.writeByte(seconds);
                p.writeBoolean(magic);
                p.writeBoolean(stunts);
                p.writeBoolean(potionsOf(role).values().stream().anyMatch(n -> n > 0));
                send(p);
                playWhenTimeRunsOut(battle, seconds);
                return;
            }
            Battle ended = battle;
            battle = null;
            vitals(role, role.id, role.level)[0] = Math.max(1, ended.player.hp);
            vitals(role, role.id, role.level)[1] = ended.player.mp;
            GameMap m = maps.get(role.map);
            Packet p = new Packet(27);
            p.writeByte(m.mode);
            p.writeInt(m.id);
            p.writeByte(m.width);
            p.writeByte(m.height);
            p.writeByte(m.tileSet);
            p.writeByte(m.speedB);
            p.writeByte(m.speedA);
            send(p);
            if (ended.kind == 1) arenaResult(ended.outcome == 1);
            else fightResult(ended);
            levelCheck();
        }

        /**
         * The turn's countdown (turn.seconds in the seed, 30 without): when it runs out before the
         * role's command has played the round, the round is played without that command.
         */
        void playWhenTimeRunsOut(Battle b, int seconds) {
            int round = b.rounds;
            Thread timer = new Thread(() -> {
                try {
                    Thread.sleep(seconds * 1000L);
                    synchronized (StandInServer.this) {
                        if (battle == b && b.rounds == round && b.outcome == 0) battleCommand(null);
                    }
                } catch (InterruptedException | IOException e) {
                    // the server stopped, or the client left
                }
            });
            timer.setDaemon(true);
            timer.start();
        }

        /**
         * After an arena fight (kind 1): 145 [u8 5][u8 0 won, 1 lost][i32 points][i32 prestige][i32
         * money][u8 0 rewards][u8 0 items]; the prestige and money (arena.win / arena.loss =
         * points,prestige,money in the seed) go to the role.
         */
        void arenaResult(boolean won) throws IOException {
            String[] r = battleSeed.getProperty(won ? "arena.win" : "arena.loss", "0,0,0").split(",");
            int points = Integer.parseInt(r[0].trim()), prestige = Integer.parseInt(r[1].trim()), money = Integer.parseInt(r[2].trim());
            role.reputation += prestige;
            role.money += money;
            result(won, points, prestige, money);
        }

        /**
         * After a garrison's fight of another kind (a versus city, kind 6): its result as an arena
         * fight's, with no points or prestige and the money its foes gave when it was won.
         */
        void fightResult(Battle b) throws IOException {
            int money = 0;
            for (Fighter f : b.fighters) if (b.outcome == 1 && f.side == 1) money += f.money;
            result(b.outcome == 1, 0, 0, money);
        }

        /** 145 [u8 5][u8 0 won, 1 lost][i32 points][i32 prestige][i32 money][u8 0 rewards][u8 0 items]: the result screen. */
        void result(boolean won, int points, int prestige, int money) throws IOException {
            Packet p = new Packet(145);
            p.writeByte(5);
            p.writeByte(won ? 0 : 1);
            p.writeInt(points);
            p.writeInt(prestige);
            p.writeInt(money);
            p.writeByte(0);
            p.writeByte(0);
            send(p);
        }

        /** 72: the role's potions, [u8 n] n x {i32 id, u8 type, u8 slot, UTF name, u8 count, i32 rank, u8 key}. */
        void battleItems() throws IOException {
            if (role == null) return;
            Packet p = new Packet(72);
            Map<Integer, Integer> bag = potionsOf(role);
            List<Integer> ids = new ArrayList<>();
            for (Map.Entry<Integer, Integer> e : bag.entrySet()) if (e.getValue() > 0) ids.add(e.getKey());
            p.writeByte(ids.size());
            for (int id : ids) {
                String[] item = seedRow("potion." + id);
                p.writeInt(id);
                p.writeByte(1);
                p.writeByte(id);
                p.writeUTF(item[0].trim());
                p.writeByte(bag.get(id));
                p.writeInt(Integer.parseInt(item[1].trim()));
                p.writeByte(id);
            }
            send(p);
        }

        /**
         * 42: the role's battle skills, [u8 n] n x {i16 id, UTF name, i16 mp cost, u8 mask of the extra
         * levels, i16 mp per level,
         * u8 tier (1 any class, 2 melee, 3 ranged), i16 cast time, i16 cooldown}, [u8 0] no bonus
         * levels, i32 0, i32 0.
         */
        void battleSpells() throws IOException {
            if (role == null) return;
            Map<Integer, Integer> spells = spellsOf(role);
            Packet p = new Packet(42);
            p.writeByte(spells.size());
            for (Map.Entry<Integer, Integer> e : spells.entrySet()) {
                String[] s = seedRow("spell." + e.getKey());
                p.writeShort(e.getKey());
                p.writeUTF(s[0].trim());
                p.writeShort(Integer.parseInt(s[1].trim()));
                p.writeByte(e.getValue());
                p.writeShort(Integer.parseInt(s[1].trim()));
                p.writeByte(Integer.parseInt(s[3].trim()));
                p.writeShort(0);
                p.writeShort(0);
            }
            p.writeByte(0);
            p.writeInt(0);
            p.writeInt(0);
            send(p);
        }

        /**
         * 111: the player's command for the turn. [15] defend, [2] escape, [31, i32 target] attack,
         * [-10, i32 potion, i32 target] item, [-11, u8] auto (an attack on the first monster
         * standing), else [skill, u8 tier, i32 target, u8 level]; none (null) when the turn ran out.
         * The round is played (monsters strike back in position order) and its script sent (112).
         */
        void battleCommand(DataInputStream in) throws IOException {
            Battle b = battle;
            if (b == null || b.outcome != 0) return;
            Fighter me = b.player;
            Script s = new Script();
            me.defending = false;
            byte command = in == null ? 0 : in.readByte();
            if (command == 15) {
                me.defending = true;
                s.record(15).writeInt(me.id);
            } else if (command == 2) {
                s.record(-1).writeInt(me.id);
                b.outcome = 3;
            } else if (command == 31 || command == -11) {
                Fighter target = command == 31 ? fighter(b, in.readInt()) : firstFoe(b);
                if (target != null && target.alive()) strike(s, me, target, damage(random, me.attack, target));
            } else if (command == -10) {
                int potion = in.readInt();
                Fighter target = fighter(b, in.readInt());
                Map<Integer, Integer> bag = potionsOf(role);
                if (target != null && bag.getOrDefault(potion, 0) > 0) {
                    bag.put(potion, bag.get(potion) - 1);
                    int heal = Math.min(Integer.parseInt(seedRow("potion." + potion)[1].trim()), target.maxHp - target.hp);
                    target.hp += heal;
                    Packet r = s.record(26);
                    r.writeByte(3);
                    r.writeInt(me.id);
                    r.writeByte(1);
                    r.writeInt(target.id);
                    r.writeShort(heal);
                }
            } else if (in != null) {
                in.readByte();
                Fighter target = fighter(b, in.readInt());
                int level = in.readByte();
                Integer mask = spellsOf(role).get((int) command);
                String[] spell = seedRow("spell." + command);
                // Level 0 is always known, 1 and 2 by the mask; each level costs and hits once more.
                boolean known = mask != null && (level == 0 || (level > 0 && level < 3 && (mask >> (level - 1) & 1) == 1));
                if (known && target != null && Integer.parseInt(spell[1].trim()) * (level + 1) <= me.mp) {
                    me.mp -= Integer.parseInt(spell[1].trim()) * (level + 1);
                    cast(s, me, target, command, level + 1, Integer.parseInt(spell[2].trim()) * (level + 1));
                }
            }
            for (Fighter f : b.fighters) {
                if (f.side == 1 && f.alive() && me.alive() && b.outcome == 0) strike(s, f, me, damage(random, f.attack, me));
            }
            if (b.outcome == 0 && firstFoe(b) == null) {
                b.outcome = 1;
                for (Fighter f : b.fighters) {
                    if (f.side == 1) {
                        role.exp += f.exp;
                        role.money += f.money;
                    }
                }
            } else if (b.outcome == 0 && !me.alive()) {
                b.outcome = 2;
            }
            b.rounds++;
            send(s.finish(b));
        }

        Fighter fighter(Battle b, int id) {
            for (Fighter f : b.fighters) if (f.id == id) return f;
            return null;
        }

        Fighter firstFoe(Battle b) {
            for (Fighter f : b.fighters) if (f.side == 1 && f.alive()) return f;
            return null;
        }

        /**
         * An attack, order 31: [bool 0 (no frame list), u8 0 (strike), i32 attacker, i32 target, u8 0,
         * u8 0 (a hit), i16 damage, bool knocked out, u8 0 (no extra effects)].
         */
        void strike(Script s, Fighter a, Fighter t, int damage) throws IOException {
            t.hp = Math.max(0, t.hp - damage);
            Packet r = s.record(31);
            r.writeBoolean(false);
            r.writeByte(0);
            r.writeInt(a.id);
            r.writeInt(t.id);
            r.writeByte(0);
            r.writeByte(0);
            r.writeShort(damage);
            r.writeBoolean(!t.alive());
            r.writeByte(0);
        }

        /**
         * A skill: 18 fire [u8 fireballs (the level, 1-3), i32 caster, u8 1, {i32 target, u8 level,
         * u8 0, i16 damage, bool knocked out}], 26 heal [u8 1, i32 caster, u8 1, {i32 target, i16 hp}] (a
         * potion is the same with u8 3), 33 power strike as an attack record without the extra
         * effects.
         */
        void cast(Script s, Fighter a, Fighter t, int skill, int level, int power) throws IOException {
            if (skill == 26) {
                int heal = Math.min(power, t.maxHp - t.hp);
                t.hp += heal;
                Packet r = s.record(26);
                r.writeByte(1);
                r.writeInt(a.id);
                r.writeByte(1);
                r.writeInt(t.id);
                r.writeShort(heal);
            } else if (skill == 33) {
                int damage = damage(random, a.attack + power, t);
                t.hp = Math.max(0, t.hp - damage);
                Packet r = s.record(33);
                r.writeBoolean(false);
                r.writeByte(0);
                r.writeInt(a.id);
                r.writeInt(t.id);
                r.writeByte(0);
                r.writeByte(0);
                r.writeShort(damage);
                r.writeBoolean(!t.alive());
            } else {
                int damage = Math.max(1, power + random.nextInt(power / 5 + 1) - t.defence / 2);
                t.hp = Math.max(0, t.hp - damage);
                Packet r = s.record(18);
                r.writeByte(Math.max(1, Math.min(3, level)));
                r.writeInt(a.id);
                r.writeByte(1);
                r.writeInt(t.id);
                r.writeByte(Math.max(1, Math.min(3, level)));
                r.writeByte(0);
                r.writeShort(damage);
                r.writeBoolean(!t.alive());
            }
        }
    }

    // ---- Battles: the role against a city's garrison (ids 232, 110, 111, 112, 72, 42, 27) ----

    /** One fighter of a battle: the role (side 0, positions 1-10) or a monster (side 1, 11-20). */
    static class Fighter {
        int id, side, pos, level, hp, maxHp, mp, maxMp, attack, defence, look, exp, money;
        String name;
        boolean defending;

        boolean alive() {
            return hp > 0;
        }
    }

    /** The battle of one session, from its start to the return to the field. */
    static class Battle {
        final List<Fighter> fighters = new ArrayList<>();
        Fighter player;
        int kind, terrain, rounds;
        /** 0 running, 1 won, 2 lost, 3 fled. */
        int outcome;
    }

    /** One round's battle script (id 112) as ScriptLoader reads it: [u8 n] n records, then the fighters' hp and mp. */
    static class Script {
        final Packet records = new Packet(0);
        int count;

        Packet record(int order) throws IOException {
            count++;
            records.writeByte(order);
            return records;
        }

        Packet finish(Battle b) throws IOException {
            Packet p = new Packet(112);
            p.writeByte(count);
            p.write(records.payload());
            p.writeByte(b.fighters.size());
            for (Fighter f : b.fighters) {
                p.writeInt(f.id);
                p.writeInt(f.hp);
                p.writeInt(f.mp);
            }
            return p;
        }
    }

    /** The seed's rows prefix<n>, in the order of n. */
    List<String[]> seedRows(String prefix) {
        List<String[]> rows = new ArrayList<>();
        for (String id : seedIds(prefix)) rows.add(seedRow(prefix + id));
        return rows;
    }

    /** The n of the seed's keys prefix<n>, in numeric order. */
    List<String> seedIds(String prefix) {
        List<String> ids = new ArrayList<>();
        for (String key : battleSeed.stringPropertyNames()) {
            if (key.startsWith(prefix) && key.substring(prefix.length()).matches("\\d+")) ids.add(key.substring(prefix.length()));
        }
        ids.sort(java.util.Comparator.comparingInt(Integer::parseInt));
        return ids;
    }

    /** Seed values of a list key, e.g. monster.1 = name,level,hp,attack,defence,exp,money,look. */
    String[] seedRow(String key) {
        String value = battleSeed.getProperty(key);
        return value == null ? null : value.split(",");
    }

    /** The role's potions: item id to count, from potions.<role> on first use; they stay used up. */
    /**
     * The role's competition from contest.<role>=variant,points,point rate,money,money rate,prestige,
     * prestige rate,level on first use (variant 0 counts money, 1 points); empty when it is not entered.
     */
    int[] contestOf(Role r) {
        return contests.computeIfAbsent(r.id, id -> {
            String[] v = seedRow("contest." + r.name);
            int[] state = new int[v == null ? 0 : 8];
            for (int i = 0; i < state.length; i++) state[i] = Integer.parseInt(v[i].trim());
            return state;
        });
    }

    Map<Integer, Integer> potionsOf(Role r) {
        return potionBags.computeIfAbsent(r.id, id -> {
            Map<Integer, Integer> bag = new LinkedHashMap<>();
            String list = battleSeed.getProperty("potions." + r.name, "");
            for (String entry : list.split(",")) {
                if (entry.contains(":")) bag.put(Integer.parseInt(entry.split(":")[0].trim()), Integer.parseInt(entry.split(":")[1].trim()));
            }
            return bag;
        });
    }

    /** The role's battle skills: skill id to level, from spells.<profession>. */
    Map<Integer, Integer> spellsOf(Role r) {
        Map<Integer, Integer> spells = new LinkedHashMap<>();
        for (String entry : battleSeed.getProperty("spells." + r.profession, "").split(",")) {
            if (entry.contains(":")) spells.put(Integer.parseInt(entry.split(":")[0].trim()), Integer.parseInt(entry.split(":")[1].trim()));
        }
        return spells;
    }

    static int damage(Random random, int attack, Fighter target) {
        int d = Math.max(1, attack + random.nextInt(attack / 5 + 1) - target.defence);
        return target.defending ? Math.max(1, d / 2) : d;
    }
}
