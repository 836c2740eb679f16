/*
 * Lists four event kinds as enum constants, with no behavior attached.
 */
package com.daltetia.dsq.view;

public enum EventType {
    createConversation, deleteConversation, draft, addFriend
}
