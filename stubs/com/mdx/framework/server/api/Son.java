// Replacement of the outside framework's Son, written from how the app calls it.
package com.mdx.framework.server.api;

/** A reply: the error code (0 success) and the parsed Wire model. */
public class Son {
    private final int error;
    private final Object build;

    Son(int error, Object build) {
        this.error = error;
        this.build = build;
    }

    public int getError() {
        return error;
    }

    public Object getBuild() {
        return build;
    }
}
