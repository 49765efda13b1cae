/*
 * Displays one document chosen by the integer extra "type". The source is a bundled HTML asset or
 * a URL from the "url" extra. For types 9, 10 and 12, a URL ending in ".pdf" is downloaded into
 * the cache directory and shown in a PDF viewer while the WebView is hidden. initView configures
 * the WebView first, then sets the title and URL from the type and loads any non-empty URL. On
 * each page start, type 5 posts PaySuccessEvent and closes at a fixed result address, and type 6
 * pulls two decoded PDF addresses from the URL and posts them in a ContractUrlsEvent.
 */
package com.peltario.mayiangel.activity.webview;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import okhttp3.Call;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.peltario.mayiangel.R;
import com.peltario.mayiangel.base.CommonActivity;
import com.peltario.mayiangel.event.ContractUrlsEvent;
import com.peltario.mayiangel.event.PaySuccessEvent;
import com.peltario.mayiangel.util.LogUtils;
import com.peltario.mayiangel.util.http.HttpUtils;
import com.peltario.mayiangel.util.http.callback.FileCallback;
import com.peltario.mayiangel.util.ToastUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import org.greenrobot.eventbus.EventBus;

public class WebViewActivity extends CommonActivity {
    @BindView(R.id.wv_content) WebView webView;
    @BindView(R.id.progressBar) ProgressBar progressBar;
    @BindView(R.id.pdfView) PDFView pdfView;

    /**
     * Assigned once in initView; onPageStarted reads it later to pick its URL check. A missing
     * extra gives -1, which matches no case and leaves title and url null, so nothing is loaded.
     */
    private int type;   //页面类型，决定标题和加载的地址
    private String url;
    private String title;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initView() {
        // The clients are installed before the loadUrl call below, so their callbacks already see
        // the first page.
        initWebView();
        Intent intent = getIntent();
        type = intent.getIntExtra("type", -1);


        switch (type) {
            case 1: //关于我们
                title = "关于我们";
                url = "file:///android_asset/about_us.html";
                break;
            case 2: //风险提示
                title = "风险提示";
                url = "file:///android_asset/risk_prompt.html";
                break;
            case 3: //用户协议
                title = "用户协议";
                url = "file:///android_asset/user_agreement.html";
                break;
            case 4: //隐私条款
                title = "隐私条款";
                url = "file:///android_asset/privacy_clause.html";
                break;
            case 5: //展示第三方支付界面
                title = "连连支付";
                url = intent.getStringExtra("url");
                LogUtils.logInfo("SSS", url);
                break;
            case 6: //签名授权
                title = "签名授权";
                url = intent.getStringExtra("url");
                break;
            case 7: //展示授权书
                title = "授权文件";
                url = intent.getStringExtra("url");
                break;
            case 8: //授权书的预览
                title = "征信查询授权书";
                url = "file:///android_asset/authorize_document_preview.html";
                break;
            case 9: //月报
                title = "月报";
                url = intent.getStringExtra("url");
                // Only a URL ending exactly in ".pdf" switches views. For example,
                // ".../report.pdf" is downloaded and shown, while ".../report.pdf?v=1" stays in
                // the WebView.
                if (url.endsWith(".pdf")) {
                    pdfView.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    downloadPdf();
                }
                break;
            case 10: //营业执照
                title = "营业执照";
                url = intent.getStringExtra("url");
                if (url.endsWith(".pdf")) {
                    pdfView.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    downloadPdf();
                }
                break;
            case 11: //无标题
                title = "";
                url = intent.getStringExtra("url");
                break;
            case 12: //商业计划书
                title = "商业计划书";
                url = intent.getStringExtra("url");
                if (url.endsWith(".pdf")) {
                    pdfView.setVisibility(View.VISIBLE);
                    webView.setVisibility(View.GONE);
                    downloadPdf();
                }
                break;
        }
        setupTitleBar(true, title, true, false, "");
        // Skips loading when url is null or empty, for example when type is unknown or the "url"
        // extra was not passed.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * 展示pdf文件
     */
    private void showPdf(File file) {
        // Renders the downloaded file with pages swiped horizontally, starting at page 0, with no
        // password, no scroll handle and no gap between pages.
        pdfView.fromFile(file)
                .enableSwipe(true)
                .swipeHorizontal(true)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .password((String)null)
                .scrollHandle((ScrollHandle) null)
                .enableAntialiasing(true)
                .spacing(0)
                .load();
    }

    /**
     * 先将pdf文件下载下来，再进行展示
     */
    private void downloadPdf() {
        // Downloads url into the app cache directory under one fixed file name; the PDF is shown
        // only from the success callback, and a failure shows a toast instead.
        HttpUtils.get()
                .url(url)
                .build()
                .execute(new FileCallback(getCacheDir().getAbsolutePath(), "123.pdf") {
                    @Override
                    public void onError(Call call, Exception e, int id, int status) {
                        ToastUtils.show(WebViewActivity.this, "文件加载失败");
                    }

                    @Override
                    public void onResponse(File response, int id, int status) {
                        Log.i("SSS", "onResponse: " + response.length());
                        try {
                            showPdf(response);
                        } catch (Exception e) {

                        }
                    }
                });
    }

    private void initWebView() {
        //设置支持同时加载http和https
        if (Build.VERSION.SDK_INT >= 21) {
            // MIXED_CONTENT_COMPATIBILITY_MODE lets an HTTPS page load some HTTP subresources; the
            // setting exists only from API 21.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are enabled for the shown pages; wide viewport together with
        // overview mode scales a page to the screen width.
        settings.setJavaScriptEnabled(true);
        settings.setBlockNetworkImage(false); //设置不阻塞网络图片加载
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Only types 5 and 6 check the URL; all types log it below.
                switch (type) {
                    case 5: //支付成功后发送通知并关闭界面
                        // Only an exact match of the whole address counts as a successful payment.
                        if("https://www.app.example/llpayResult.htm".equals(url)){
                            Log.i("SSS", "onPageStarted: 支付成功了");
                            EventBus.getDefault().post(new PaySuccessEvent());
                            finish();
                        }
                        break;
                    case 6:
                        // Splits on '&' and, for each piece containing a key name, URL-decodes the
                        // text after "name=". For example,
                        // "...?a=1&download_url=x%2Fd.pdf&viewpdf_url=x%2Fv" gives downloadUrl
                        // "x/d.pdf" and viewPdfUrl "x/v".
                        String[] split = url.split("&");
                        String downloadUrl = "";
                        String viewPdfUrl = "";
                        for (int i = 0; i < split.length; i++) {
                            if(split[i].contains("download_url")){
                                String temp = split[i].substring(split[i].indexOf("download_url=") + "download_url=".length(),split[i].length());
                                try {
                                    downloadUrl = URLDecoder.decode(temp, "UTF-8");
                                    LogUtils.logInfo("SSS","截取的download_url转义后 : "+downloadUrl);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                            if(split[i].contains("viewpdf_url")){
                                String temp = split[i].substring(split[i].indexOf("viewpdf_url=") + "viewpdf_url=".length(),split[i].length());
                                try {
                                    viewPdfUrl = URLDecoder.decode(temp, "UTF-8");
                                    LogUtils.logInfo("SSS","截取的viewpdf_url转义后 : "+viewPdfUrl);
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Both addresses must come from the same URL; if either is missing the
                        // page keeps loading and later navigations are checked again.
                        if(!TextUtils.isEmpty(downloadUrl)&&!TextUtils.isEmpty(viewPdfUrl)){
                            //拿到pdf文件的两个地址后发送通知并关闭界面
                            EventBus.getDefault().post(new ContractUrlsEvent(downloadUrl,viewPdfUrl));
                            finish();
                        }
                        break;
                }
                LogUtils.logInfo("SSS","onPageStarted: 捕获到的 "+url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The bar is hidden only at exactly 100; any lower value shows it again with the
                // new level, so a fresh load brings it back.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the three annotated view fields against this activity after the superclass
        // onCreate has run.
        ButterKnife.bind(this);
    }
}
