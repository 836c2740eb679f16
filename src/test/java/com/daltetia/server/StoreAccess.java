package com.daltetia.server;

import com.daltetia.common.proto.MUserDetail;
import com.daltetia.common.proto.MUserMateCondition;

import java.lang.reflect.Field;

/** For tests: data set-up in a running DsqServer's store, and checks of what nothing in the app shows. */
public class StoreAccess {
    private static DsqStore store(DsqServer server) {
        try {
            Field f = DsqServer.class.getDeclaredField("d");
            f.setAccessible(true);
            return (DsqStore) f.get(server);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** A signed-up user with a name and a location, nothing else. */
    public static void addUser(DsqServer server, String nickName, double lat, double lng) throws Exception {
        DsqStore d = store(server);
        synchronized (d) {
            DsqStore.User u = new DsqStore.User();
            u.id = d.next();
            u.nickName = nickName;
            u.lat = lat;
            u.lng = lng;
            u.detail = DsqStore.clean(new MUserDetail(), u.id);
            u.condition = DsqStore.clean(new MUserMateCondition(), u.id);
            d.users.add(u);
        }
    }

    public static void setVip(DsqServer server, String userId, int level) {
        DsqStore d = store(server);
        synchronized (d) {
            d.user(userId).vip = level;
        }
    }

    public static void setConfig(DsqServer server, String key, String value) {
        DsqStore d = store(server);
        synchronized (d) {
            d.config.put(key, value);
        }
    }

    public static boolean likes(DsqServer server, String from, String to) {
        DsqStore d = store(server);
        synchronized (d) {
            return d.likeTimes.containsKey(from + ">" + to);
        }
    }

    /** Whether user hid what the type/id names (type 1: a user's posts), by ApiMNotSeeHim. */
    public static boolean hidden(DsqServer server, String user, int type, String id) {
        DsqStore d = store(server);
        synchronized (d) {
            return d.hidden.contains(user + ">" + type + ":" + id);
        }
    }

    /** Whether user reported id with this reason. */
    public static boolean reported(DsqServer server, String user, String id, String reason) {
        DsqStore d = store(server);
        synchronized (d) {
            for (String[] r : d.reports) if (r[0].equals(user) && r[1].equals(id) && r[2].equals(reason)) return true;
            return false;
        }
    }

    /** User holds a paid chat right with target, as after a paid MBuyChatAuth (no endpoint makes one). */
    public static void holdChat(DsqServer server, String user, String target) {
        DsqStore d = store(server);
        synchronized (d) {
            d.chats.add(user + ">" + target);
        }
    }

    /** The billing side's notice that the newest goods order was paid (nothing in the app makes one paid). */
    public static void payNewestGoodsOrder(DsqServer server) {
        DsqStore d = store(server);
        synchronized (d) {
            for (int i = d.orders.size() - 1; i >= 0; i--) {
                if (d.orders.get(i).kind.equals("goods")) {
                    d.orders.get(i).state = 1;
                    return;
                }
            }
        }
    }
}
