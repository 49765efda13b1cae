package com.peltario.mayiangel.chat;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroupOptions;
import com.hyphenate.exceptions.HyphenateException;

/** A group owned by the logged-in account, as the released-projects screen makes one. */
class EMClientGroups {
    static String create(String name) throws HyphenateException {
        return EMClient.getInstance().groupManager().createGroup(name, "", new String[0], "", new EMGroupOptions()).getGroupId();
    }
}
