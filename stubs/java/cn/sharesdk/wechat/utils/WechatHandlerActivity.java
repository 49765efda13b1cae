// Stand-in for the share SDK's WeChat callback screen: started as WeChat would start it, with the extra "wx_request" ("get" = WeChat asks for an app message, "show" = WeChat shows one, with "ext_info"), it hands the request to the app and closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String request = getIntent().getStringExtra("wx_request");
        WXMediaMessage message = new WXMediaMessage();
        if ("get".equals(request)) {
            onGetMessageFromWXReq(message);
        } else if ("show".equals(request)) {
            WXAppExtendObject object = new WXAppExtendObject();
            object.extInfo = getIntent().getStringExtra("ext_info");
            message.mediaObject = object;
            onShowMessageFromWXReq(message);
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
