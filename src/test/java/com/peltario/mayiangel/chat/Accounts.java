package com.peltario.mayiangel.chat;

import android.app.Activity;
import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMChatServer;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.PreferenceUtils;
import com.hyphenate.exceptions.HyphenateException;
import com.peltario.mayiangel.host.Host;
import com.peltario.mayiangel.util.cache.UserCacheManager;

import org.robolectric.RuntimeEnvironment;

import backend.Server;

/**
 * Seeded members in the app as its log-in leaves them: the preferences it writes, the own name in
 * the chat cache, and the chat service's session. Logging in again switches the account, so one
 * process plays both sides of a chat.
 */
class Accounts {
    static final int ENTREPRENEUR = 2, INVESTOR = 3;

    /**
     * The screens left open are closed, as on another phone: open chat screens
     * would hear every chat event.
     */
    static void closeScreens(Host host) {
        for (Activity screen : host.activities()) {
            screen.finish();
        }
        host.settle();
    }

    static void logIn(Server server, int id) {
        Context app = RuntimeEnvironment.getApplication();
        JsonObject member = server.state.find("members", "id", String.valueOf(id));
        PreferenceUtils.setInt(app, "user_id", id);
        PreferenceUtils.setInt(app, "user_type", id == INVESTOR ? 1 : 2);
        PreferenceUtils.setString(app, "user_token", server.state.issueToken(id));
        PreferenceUtils.setString(app, "user_phone", member.get("phone").getAsString());
        PreferenceUtils.setString(app, "real_name", member.get("realName").getAsString());
        UserCacheManager.save("mayiangel_" + id, member.get("realName").getAsString(), "");
        EMClient.getInstance().login("mayiangel_" + id, "IM_USER_PASSWORD", new EMCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int code, String error) {
                throw new AssertionError(error);
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /** The member's newest project, the one the chat reads (project/list/). */
    static JsonObject projectOf(Server server, int memberId) {
        JsonObject newest = null;
        for (JsonObject project : server.state.rows("projects")) {
            JsonElement owner = project.has("memberId") ? project.get("memberId") : project.get("member_id");
            if (owner != null && owner.getAsInt() == memberId
                    && (newest == null || project.get("id").getAsInt() > newest.get("id").getAsInt())) {
                newest = project;
            }
        }
        if (newest == null) {
            throw new AssertionError("no project of member " + memberId);
        }
        return newest;
    }

    /** A group owned by the logged-in account, as the released-projects screen makes one. */
    static String createGroup(String name) throws HyphenateException {
        return EMClient.getInstance().groupManager().createGroup(name, "", new String[0], "", new EMGroupOptions()).getGroupId();
    }

    /** A text from another account, with the name its app puts on it. */
    static void say(int from, int to, String text, String name) {
        EMMessage message = EMMessage.createTxtSendMessage(text, "mayiangel_" + to);
        message.setAttribute("ChatUserNick", name);
        EMChatServer.sendAs("mayiangel_" + from, message);
    }
}
