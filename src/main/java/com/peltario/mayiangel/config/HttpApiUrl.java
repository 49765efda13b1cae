/*
 * Holds the plain-HTTP base address in a public static field that any code may reassign.
 */
package com.peltario.mayiangel.config;

/**
 * http请求的接口前缀
 */

public class HttpApiUrl {
    public static String url = "http://api.service.example/";
}
