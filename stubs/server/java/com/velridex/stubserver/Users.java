/*
 * Part of the stand-in for the app's HTTP API server: its users, their login tokens and the SMS
 * codes it has sent (it stands in for the SMS gateway too: a code is made, kept and printed).
 */
package com.velridex.stubserver;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Users {
    private final Map<Integer, User> byId = new LinkedHashMap<>();
    private final Map<String, User> byToken = new ConcurrentHashMap<>();
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    private final Random random = new Random();

    public static final class User {
        public int uid;
        public String nickName;
        public String icon = "";
        public int sex;
        public transient String phone;
        public transient String wxCode;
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
        User user = create("微信用户" + (byId.size() + 1));
        user.wxCode = key;
        return user;
    }

    public synchronized User create(String nickName) {
        User user = new User();
        user.uid = byId.size() + 1;
        user.nickName = nickName;
        byId.put(user.uid, user);
        return user;
    }

    public String newToken(User user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        byToken.put(token, user);
        return token;
    }
}
