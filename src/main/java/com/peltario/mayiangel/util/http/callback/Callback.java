package com.peltario.mayiangel.util.http.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * What a request reports: the parsed reply, or the error with the HTTP status (0 when no reply
 * came). Both are called on the main thread.
 */
public abstract class Callback<T> {

    /**
     * Turns the reply into T; runs off the main thread.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id, int status);

    public abstract void onResponse(T response, int id, int status);
}
