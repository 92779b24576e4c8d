/*
 * Static state shared by the message listener and the actions: a concurrent map of WaitInfo by
 * key, and per-thread details of the chat being answered.
 */
package com.syvetra.framework;

import com.syvetra.framework.entity.WaitInfo;

import net.mamoe.mirai.contact.Friend;
import net.mamoe.mirai.contact.Group;

import java.util.concurrent.ConcurrentHashMap;

public class Holder {
    public static final ConcurrentHashMap<String, WaitInfo> waitInfoMap = new ConcurrentHashMap<>();
    /**
     * 1 for a friend chat, 2 otherwise.
     */
    public static final ThreadLocal<Integer> messageType = new ThreadLocal<>();
    public static final ThreadLocal<Friend> friend = new ThreadLocal<>();
    public static final ThreadLocal<Group> group = new ThreadLocal<>();
}
