/*
 * Reads a whole text file from the app's assets into a string decoded as UTF-8, or returns null on
 * any read error.
 */
package com.peltario.mayiangel.util.common;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AssetFileUtils {

    /**
     * 读取 assets 下的文本文件，读不到时返回 null
     */
    public static String readAsset(Context context, String fileName) {
        // try-with-resources closes the asset stream whether reading ends normally or throws.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decodes only after all bytes are in, so a multi-byte character split across two
            // 4096-byte reads still comes out whole.
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
