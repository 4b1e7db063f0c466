/*
 * Sends a file as an OkHttp request body while reporting upload progress. writeTo reads the file
 * in chunks of up to 2048 bytes, writes and flushes each chunk to the sink, and after each chunk
 * calls the listener with the file length, the bytes sent so far, a done flag and the id given at
 * construction.
 */
package com.wellara.core.network.http;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * 描述: 用来进行进度通知的RequestBody
 */

public class ProgressRequestBody extends RequestBody {
    public ProgressListener listener;
    public MediaType contentType;
    public File file;
    public int id;

    public ProgressRequestBody(int id, MediaType contentType, File file, ProgressListener listener) {
        this.id = id;
        this.contentType = contentType;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public long contentLength() throws IOException {
        return file.length();
    }

    @Override
    public MediaType contentType() {
        return contentType;
    }

    /**
     * 每2048个字节，返回progress
     */
    @Override
    public void writeTo(BufferedSink bufferedSink) throws IOException {
        // The length is read once, before the loop. A 5000-byte file reports 2048, then 4096, then
        // 5000 with done true.
        long sendLength = contentLength();
        long totalLength = 0;
        long readLength = 0;
        try (Source source = Okio.source(file)) {
            Buffer buffer = new Buffer();
            while ((readLength = source.read(buffer, 2048)) != -1) {
                bufferedSink.write(buffer, readLength);
                bufferedSink.flush();
                totalLength += readLength;
                listener.onProgress(sendLength, totalLength, sendLength == totalLength, id);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // The error is rethrown after logging so the write still fails for OkHttp.
            throw e;
        }
    }
}
