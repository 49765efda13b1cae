/*
 * Shares a web page link through ShareSDK. ShareBuilder.with takes a Context,
 * setPlatformActionListener optionally sets a listener, and each shareTo method names its platform
 * and passes the title, text, image url and link on to share. That method fills a ShareParams of
 * type SHARE_WEBPAGE, looks up the platform by name and starts the share. The outcome comes back
 * only through the listener.
 */
package com.peltario.mayiangel.util;

import android.content.Context;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

/**
 * 分享：把标题、文字、图片和链接作为网页分享到微信好友、朋友圈或微博
 */
public class ShareHelper {

    public static class ShareBuilder {
        private final Context context;
        /**
         * Stays null if setPlatformActionListener is never called, and is handed to the platform
         * as it is.
         */
        private PlatformActionListener listener;

        /**
         * Private, so a builder comes only from with().
         */
        private ShareBuilder(Context context) {
            this.context = context;
        }

        public static ShareBuilder with(Context context) {
            return new ShareBuilder(context);
        }

        public ShareBuilder setPlatformActionListener(PlatformActionListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The platform strings passed to share must match ShareSDK's platform names exactly; they
         * go to getPlatform unchanged.
         */
        public void shareToWechat(String title, String text, String imageUrl, String url) {
            share("Wechat", title, text, imageUrl, url);
        }

        public void shareToMoments(String title, String text, String imageUrl, String url) {
            share("WechatMoments", title, text, imageUrl, url);
        }

        public void shareToWeibo(String title, String text, String imageUrl, String url) {
            share("SinaWeibo", title, text, imageUrl, url);
        }

        private void share(String platformName, String title, String text, String imageUrl, String url) {
            Platform.ShareParams params = new Platform.ShareParams();
            params.setTitle(title);
            params.setText(text);
            params.setImageUrl(imageUrl);
            params.setUrl(url);
            params.setShareType(Platform.SHARE_WEBPAGE);
            Platform platform = ShareSDK.getPlatform(context, platformName);
            // Set before share is called, so the listener is already in place when the platform
            // reports back.
            platform.setPlatformActionListener(listener);
            platform.share(params);
        }
    }
}
