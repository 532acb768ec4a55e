/*
 * Part of the stand-in for the app's HTTP API server: its users, their login tokens, the SMS
 * codes it has sent (it stands in for the SMS gateway too: a code is made, kept and printed) and
 * the messages each user gets (type 1: someone commented on or liked one of the user's works).
 */
package com.velridex.stubserver;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Users {
    private final Map<Integer, User> byId = new LinkedHashMap<>();
    private final Map<String, User> byToken = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final List<Message> messages = new ArrayList<>();
    private int lastMessageId;
    private final Random random = new Random();
    /** The avatar a new user starts with (the app's My tab refreshes its header only for a user with one). */
    public String defaultIcon = "";

    public static final class User {
        public int uid;
        public String nickName;
        public String icon = "";
        public int sex;
        public transient String phone;
        public transient String wxCode;
        /** The uploaded avatar, served at icon. */
        public transient byte[] avatar;
    }

    /** A message to a user; status 0 unread, 1 read. */
    public static final class Message {
        public int id;
        public int type;
        public int parentId;
        public int parentType;
        public String content;
        public long createTime;
        public int status;
        transient int uid;
    }

    public synchronized User byId(int uid) {
        return byId.get(uid);
    }

    public User byToken(String token) {
        return token == null || token.isEmpty() ? null : byToken.get(token);
    }

    /** Makes a six-digit code for the phone, keeps it and prints it (the SMS gateway's part). */
    public String sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("[stub sms] code for " + phone + ": " + code);
        return code;
    }

    /** The user with this phone (made on first login) if the code is the one sent, else null. */
    public synchronized User loginPhone(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) return null;
        smsCodes.remove(phone);
        for (User user : byId.values()) {
            if (phone.equals(user.phone)) return user;
        }
        User user = create("用户" + phone.substring(Math.max(0, phone.length() - 4)));
        user.phone = phone;
        return user;
    }

    /** The user behind a sign-in code (WeChat or one-key login), made on first use. */
    public synchronized User loginExternal(String key) {
        for (User user : byId.values()) {
            if (key.equals(user.wxCode)) return user;
        }
        User user = create((key.startsWith("wx:") ? "微信用户" : "用户") + (byId.size() + 1));
        user.wxCode = key;
        return user;
    }

    public synchronized User create(String nickName) {
        User user = new User();
        user.uid = byId.size() + 1;
        user.nickName = nickName;
        user.icon = defaultIcon;
        byId.put(user.uid, user);
        return user;
    }

    public String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, user);
        return token;
    }

    /** Sends the user a message (DubRoutes: type 1 when someone comments on or likes a work of theirs). */
    public synchronized Message notify(int uid, int type, int parentId, int parentType, String content) {
        Message message = new Message();
        message.id = ++lastMessageId;
        message.uid = uid;
        message.type = type;
        message.parentId = parentId;
        message.parentType = parentType;
        message.content = content;
        message.createTime = System.currentTimeMillis();
        messages.add(message);
        return message;
    }

    /** The user's messages of a type, newest first; parentType 0 means any. */
    public synchronized List<Message> messages(int uid, int type, int parentType) {
        List<Message> list = new ArrayList<>();
        for (int i = messages.size() - 1; i >= 0; i--) {
            Message m = messages.get(i);
            if (m.uid == uid && m.type == type && (parentType == 0 || m.parentType == parentType)) list.add(m);
        }
        return list;
    }

    public synchronized int unread(int uid, int type) {
        int count = 0;
        for (Message m : messages(uid, type, 0)) {
            if (m.status == 0) count++;
        }
        return count;
    }

    public synchronized void read(int uid, Collection<Integer> ids) {
        for (Message m : messages) {
            if (m.uid == uid && ids.contains(m.id)) m.status = 1;
        }
    }

    public synchronized boolean deleteMessage(int uid, int id) {
        return messages.removeIf(m -> m.uid == uid && m.id == id);
    }
}
