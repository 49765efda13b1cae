// Stand-in for the share SDK's platform (WeChat, Moments, Weibo): it logs the share it takes and answers the listener as a device whose client completed the share.
package cn.sharesdk.framework;

import android.util.Log;

import java.util.HashMap;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /**
     * Unlike the real SDK, which hands the share to the platform's client, this stub opens nothing
     * and calls onComplete at once on the caller's thread.
     */
    public void share(ShareParams params) {
        Log.i("ShareSDK", "share to " + name + ": title=" + params.title + ", text=" + params.text
                + ", image=" + params.imageUrl + ", url=" + params.url + ", type=" + params.shareType);
        if (listener != null) {
            listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
        }
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;
        private String url;
        private int shareType;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }
    }
}
