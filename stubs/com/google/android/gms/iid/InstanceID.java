package com.google.android.gms.iid;

import android.content.Context;

import java.io.IOException;
import java.util.UUID;

/**
 * Stand-in for the push host's token source: one instance id a process, made here, and a token
 * for each sender and scope derived from it.
 */
public class InstanceID {
    private static InstanceID instance;
    private final String id = UUID.randomUUID().toString();

    public static synchronized InstanceID getInstance(Context context) {
        if (instance == null)
            instance = new InstanceID();
        return instance;
    }

    /**
     * Makes no network call, unlike Google's getToken.
     */
    public String getToken(String authorizedEntity, String scope) throws IOException {
        return id + ":" + authorizedEntity + ":" + scope;
    }
}
