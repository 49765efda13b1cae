/*
 * Holds the HTTPS base address in a public static field that any code may reassign.
 */
package com.peltario.mayiangel.config;

/**
 * https请求的接口前缀
 */

public class HttpsApiUrl {
    public static String url = "https://apiv1.service.example/";
}
