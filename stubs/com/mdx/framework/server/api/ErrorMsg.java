// Replacement of the outside framework's ErrorMsg, written from how the app calls it.
package com.mdx.framework.server.api;

/** The error handed to the ErrorPrompt (the app only stores it). */
public class ErrorMsg {
}
