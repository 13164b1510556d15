// Stand-in for the Freshchat SDK (com.freshchat.consumer.sdk), not served by any registry: only the members this app
// calls. It keeps the chat user in this process, with no network.
package com.freshchat.consumer.sdk;

import android.content.Context;

public class Freshchat {
    private static Freshchat instance;
    private FreshchatUser user = new FreshchatUser();

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) instance = new Freshchat();
        return instance;
    }

    /** Forgets the user (on logout): the next getUser() is a new, empty one. */
    public static synchronized void resetUser(Context context) {
        getInstance(context).user = new FreshchatUser();
    }

    public synchronized FreshchatUser getUser() {
        return user;
    }

    public synchronized void setUser(FreshchatUser user) {
        this.user = user;
    }
}
