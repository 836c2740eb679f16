package com.daltetia.server;

/** For tests: data set-up in a running DsqServer's store, and checks of what nothing in the app shows. */
public class StoreAccess {
    /** A signed-up user with a name and a location, nothing else. */
    public static void addUser(DsqServer server, String nickName, double lat, double lng) throws Exception {
        // Every helper here holds the store's monitor while it touches the store; new helpers
        // should do the same.
        DsqStore d = server.d;
        synchronized (d) {
            // The store assigns the new user's id.
            DsqStore.User u = d.newUser();
            u.nickName = nickName;
            u.lat = lat;
            u.lng = lng;
        }
    }

    /** The code the SMS gateway's stand-in sent to phone for type (1 register, 2 forgotten password, 3 new phone). */
    public static String smsCode(DsqServer server, int type, String phone) {
        DsqStore d = server.d;
        synchronized (d) {
            // The stored value is comma-separated, and the code is its first field. If nothing was
            // sent for this type and phone, this throws.
            return d.codes.get(type + ":" + phone).split(",")[0];
        }
    }

    public static void setVip(DsqServer server, String userId, int level) {
        DsqStore d = server.d;
        synchronized (d) {
            // The level is stored exactly as given.
            d.user(userId).vip = level;
        }
    }

    public static void setConfig(DsqServer server, String key, String value) {
        DsqStore d = server.d;
        synchronized (d) {
            d.config.put(key, value);
        }
    }

    /** The user's household (居住地) as the server holds it, as another client may have saved it. */
    public static void setHousehold(DsqServer server, String userId, String household) {
        DsqStore d = server.d;
        synchronized (d) {
            d.user(userId).detail.household = household;
        }
    }

    public static boolean likes(DsqServer server, String from, String to) {
        DsqStore d = server.d;
        synchronized (d) {
            return d.likes(d.user(from), d.user(to));
        }
    }

    /** Whether user hid what the type/id names (type 1: a user's posts), by ApiMNotSeeHim. */
    public static boolean hidden(DsqServer server, String user, int type, String id) {
        DsqStore d = server.d;
        synchronized (d) {
            // The key has the form "user>type:id", for example "1>1:2".
            return d.hidden.contains(user + ">" + type + ":" + id);
        }
    }

    /** Whether user reported id with this reason. */
    public static boolean reported(DsqServer server, String user, String id, String reason) {
        DsqStore d = server.d;
        synchronized (d) {
            // Each report is held as {user, id, reason}.
            for (String[] r : d.reports) if (r[0].equals(user) && r[1].equals(id) && r[2].equals(reason)) return true;
            return false;
        }
    }

    /** User holds a paid chat right with target, as after a paid MBuyChatAuth (no endpoint makes one). */
    public static void holdChat(DsqServer server, String user, String target) {
        DsqStore d = server.d;
        synchronized (d) {
            // The key has the form "user>target".
            d.chats.add(user + ">" + target);
        }
    }

    /** The billing side's notice that the newest goods order was paid (nothing in the app makes one paid). */
    public static void payNewestGoodsOrder(DsqServer server) {
        DsqStore d = server.d;
        synchronized (d) {
            // The newest order is the last one in the list, and state 1 marks it paid. An empty
            // list throws.
            d.orders.get(d.orders.size() - 1).state = 1;
        }
    }

    /** A post's image field as its author's client might have sent it. */
    public static void setPostImgs(DsqServer server, String postId, String imgs) {
        DsqStore d = server.d;
        synchronized (d) {
            d.post(postId).imgs = imgs;
        }
    }

    /** The post deleted, as by its author on another device. */
    public static void deletePost(DsqServer server, String postId) {
        DsqStore d = server.d;
        synchronized (d) {
            d.posts.remove(d.post(postId));
        }
    }
}
