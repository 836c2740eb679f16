// Replacement of the outside framework's Frame, written from how the app calls it: the message registry.
package com.mdx.framework;

import com.mdx.framework.utility.handle.MHandler;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class Frame {
    /** Handlers of the live fragments, by their simple class name. */
    public static final Frame HANDLES = new Frame();

    private final Map<String, List<MHandler>> handles = new ConcurrentHashMap<>();

    private Frame() {
    }

    /** The live list under name (empty when none); MFragment adds and removes its handler here. */
    public List<MHandler> get(String name) {
        return handles.computeIfAbsent(name, k -> new CopyOnWriteArrayList<>());
    }

    /** Posts (what, obj) to every handler under each name of a comma list. */
    public void sentAll(String names, int what, Object obj) {
        if (names == null) return;
        for (String name : names.split(",")) {
            for (MHandler h : get(name.trim())) h.sent(what, obj);
        }
    }

    /** Finishes the activities hosting the fragments registered under name. */
    public void close(String name) {
        for (MHandler h : get(name)) h.getFragment().finish();
    }
}
