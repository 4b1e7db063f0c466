package app.upload;

/**
 * A local file to upload.
 */
public class UploadRequest {
    public final String localPath;

    public UploadRequest(String localPath) {
        this.localPath = localPath;
    }
}
