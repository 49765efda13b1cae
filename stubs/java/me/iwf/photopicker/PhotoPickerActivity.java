// Stand-in for the photo picker's screen, as a device's camera or gallery: it writes a cropped image file and returns its path.
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class PhotoPickerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        int cropX = request.getIntExtra("crop_x", 1);
        int cropY = request.getIntExtra("crop_y", 1);
        String source = request.getBooleanExtra("open_camera", false) ? "camera" : "gallery";
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = getFilesDir();
        }
        dir.mkdirs();
        File file = new File(dir, "CROP_" + source + "_" + System.currentTimeMillis() + ".jpg");
        // Unlike the library's picker, where the user chooses a photo, this stub at once writes a
        // plain 300-pixel-wide image in the requested crop ratio.
        Bitmap bitmap = Bitmap.createBitmap(300, 300 * cropY / Math.max(cropX, 1), Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(64, 128, 192));
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            Log.i("PhotoPicker", source + " image " + file + " (" + file.length() + " bytes)");
            setResult(RESULT_OK, new Intent().putExtra(PhotoPicker.KEY_CAMEAR_PATH, file.getAbsolutePath()));
        } catch (IOException e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
