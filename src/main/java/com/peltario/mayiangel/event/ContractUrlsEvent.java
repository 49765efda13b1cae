package com.peltario.mayiangel.event;

/**
 * The signed contract's download and preview urls, from the signing web page to GoCreditActivity.
 */
public class ContractUrlsEvent {
    private String downloadUrl;
    private String viewPdfUrl;

    public ContractUrlsEvent(String downloadUrl, String viewPdfUrl) {
        this.downloadUrl = downloadUrl;
        this.viewPdfUrl = viewPdfUrl;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getViewPdfUrl() {
        return viewPdfUrl;
    }
}
