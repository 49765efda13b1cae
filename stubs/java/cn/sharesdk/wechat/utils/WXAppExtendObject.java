// Stand-in for the WeChat SDK's app-extend payload: the app's own info carried through WeChat.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject implements WXMediaMessage.IMediaObject {
    public String extInfo;
}
