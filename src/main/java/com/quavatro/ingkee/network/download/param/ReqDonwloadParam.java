package com.quavatro.ingkee.network.download.param;

/**
 * What to download (url) and where to put it (folder / fileName).
 */
public class ReqDonwloadParam {
    public String url;
    public String folder;
    public String fileName;

    public ReqDonwloadParam(String url) {
        this.url = url;
    }
}
