// Replacement of the outside framework's ErrorMsg, written from how the app calls it.
package com.mdx.framework.server.api;

/** The error handed to the ErrorPrompt: the server's code and message. */
public class ErrorMsg {
    final int code;
    final String msg;

    ErrorMsg(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return msg;
    }
}
