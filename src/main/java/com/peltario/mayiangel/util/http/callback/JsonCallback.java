package com.peltario.mayiangel.util.http.callback;

import com.peltario.mayiangel.util.common.ResponseParser;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * Turns the reply into the T that the caller's subclass names, through the parser.
 */
public abstract class JsonCallback<T> extends Callback<T> {
    private final ResponseParser parser;

    public JsonCallback(ResponseParser parser) {
        this.parser = parser;
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return parser.parse(response.body().string(), type);
    }
}
