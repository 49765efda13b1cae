package com.peltario.mayiangel.util.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.PreferenceUtils;
import com.peltario.mayiangel.MyApplication;

/**
 * Chat display names and avatars by IM id ("mayiangel_" + member id, or a group id), kept in a
 * preferences file of their own so they outlive logout.
 */
public class UserCacheManager {
    private static final String FILE_NAME = "chat_user_cache";

    private static SharedPreferences preferences() {
        return MyApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void save(String imId, String nick, String avatarUrl) {
        preferences().edit().putString(imId + "_nick", nick).putString(imId + "_avatar", avatarUrl).commit();
    }

    /**
     * The cached display name, else a group's own name from the chat service, else "".
     */
    public static String getNick(String imId) {
        String nick = preferences().getString(imId + "_nick", "");
        EMGroup group = nick.isEmpty() ? EMClient.getInstance().groupManager().getGroup(imId) : null;
        return group == null ? nick : group.getGroupName();
    }

    public static String getAvatar(String imId) {
        return preferences().getString(imId + "_avatar", "");
    }

    /**
     * Puts the sender's (the logged-in member's) id, name and avatar on an outgoing message, so
     * the receiver can show them.
     */
    public static void setMsgExt(EMMessage message) {
        String imId = "mayiangel_" + PreferenceUtils.getInt(MyApplication.getInstance(), "user_id");
        message.setAttribute("ChatUserId", imId);
        message.setAttribute("ChatUserNick", preferences().getString(imId + "_nick", ""));
        message.setAttribute("ChatUserPic", preferences().getString(imId + "_avatar", ""));
    }
}
