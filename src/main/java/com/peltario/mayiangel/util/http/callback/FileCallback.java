/*
 * Streams a response body to a file on the parsing thread in chunks of up to 8 KB. After each
 * chunk it posts a progress update to the main thread, and subclasses override onProgress to show
 * it.
 */
package com.peltario.mayiangel.util.http.callback;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import okhttp3.Response;

/**
 * Saves the reply into dir/fileName, telling onProgress (on the main thread) the fraction done.
 */
public abstract class FileCallback extends Callback<File> {
    private final String dir;
    private final String fileName;
    /**
     * Progress calls are posted through this handler, so they run on the main thread even though
     * the copy loop does not.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public FileCallback(String dir, String fileName) {
        this.dir = dir;
        this.fileName = fileName;
    }

    /**
     * Does nothing unless overridden. The total is whatever contentLength reported, which is -1
     * when the reply carried no length.
     */
    public void onProgress(float progress, long total, int id) {
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws Exception {
        File folder = new File(dir);
        // The result of mkdirs is ignored. If the folder still cannot be written, the
        // FileOutputStream below throws, and the exception leaves this method.
        folder.mkdirs();
        File file = new File(folder, fileName);
        final long total = response.body().contentLength();
        // Each read fills at most these 8192 bytes, so one progress update is posted per chunk
        // read.
        byte[] buffer = new byte[8192];
        long done = 0;
        // Try-with-resources closes both streams, even when a read or write throws partway. A file
        // already at this path is overwritten from the start.
        try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(file)) {
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                done += read;
                // Example: with 20000 bytes in total, the first full chunk gives 8192 / 20000 =
                // 0.4096. An unknown length (-1) keeps the progress at 0 throughout.
                final float progress = total > 0 ? done * 1f / total : 0f;
                // progress is a new final value on each pass, so every posted update carries the
                // fraction for its own chunk.
                mainHandler.post(() -> onProgress(progress, total, id));
            }
        }
        return file;
    }
}
