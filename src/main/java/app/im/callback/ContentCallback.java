/*
 * Receives content entities sent to chat observers registered through ImService.
 */
package app.im.callback;

import com.obronix.common.im.domain.entity.ContentEntity;

public interface ContentCallback {
    void onContentReceived(ContentEntity contentEntity);
}
