/*
 * Maps a float score to a points label by its string form. Only exactly 1.0 to 5.0 match, so 3.5f
 * prints "3.5" and gets "0分", as does any other value.
 */
package com.peltario.mayiangel.util;

public class ScoreFormatter {
    public static String formatScore(float score) {
        String s = "";
        switch (String.valueOf(score)) {
            case "1.0":
                s = "1分";
                break;
            case "2.0":
                s = "2分";
                break;
            case "3.0":
                s = "3分";
                break;
            case "4.0":
                s = "4分";
                break;
            case "5.0":
                s = "5分";
                break;
            default:
                s = "0分";
                break;
        }

        return s;
    }
}
