// Stand-in for the photo picker with crop (gallery or camera): start() opens PhotoPickerActivity, which answers request 101 with the path of an image file under the extra "CAMEAR_PATH".
package me.iwf.photopicker;

import android.app.Activity;
import android.content.Intent;

public class PhotoPicker {
    public static final int CROP_CODE = 101;
    public static final String KEY_CAMEAR_PATH = "CAMEAR_PATH";

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private final Intent intent = new Intent();

        /**
         * This stub ignores the photo count and the show-camera flag below, while the library's
         * builder stores both in the options it passes to its picker screen.
         */
        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            return this;
        }

        public PhotoPickerBuilder setOpenCamera(boolean openCamera) {
            intent.putExtra("open_camera", openCamera);
            return this;
        }

        public PhotoPickerBuilder setCrop(boolean crop) {
            return this;
        }

        public PhotoPickerBuilder setCropXY(int cropX, int cropY) {
            intent.putExtra("crop_x", cropX);
            intent.putExtra("crop_y", cropY);
            return this;
        }

        public PhotoPickerBuilder setCropColors(int primaryColor, int primaryDarkColor) {
            return this;
        }

        public void start(Activity activity) {
            intent.setClass(activity, PhotoPickerActivity.class);
            activity.startActivityForResult(intent, CROP_CODE);
        }
    }
}
