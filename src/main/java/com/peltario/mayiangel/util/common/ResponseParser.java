package com.peltario.mayiangel.util.common;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Turns a JSON reply into a bean with Gson.
 */
public class ResponseParser {
    private static final Gson gson = new Gson();

    public <T> T parse(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
