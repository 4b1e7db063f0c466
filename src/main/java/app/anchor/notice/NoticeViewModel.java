/*
 * Thin pass-through over one NoticeRepository: the two actions delegate directly, and the getters
 * return the repository's raw LiveData under generic types, unchecked, so whatever the observers
 * post must match those Resource types.
 */
package app.anchor.notice;

import android.util.Pair;

import com.wellara.eos.anchor.bean.LiveNoticeParam;
import com.wellara.eos.anchor.entity.LiveNoticeCreateEntity;

import android.arch.lifecycle.MutableLiveData;
import app.api.Resource;

public class NoticeViewModel {
    public NoticeRepository repository = new NoticeRepository();

    public void createNotice(LiveNoticeParam param) {
        repository.createNotice(param);
    }

    public MutableLiveData<Resource<LiveNoticeCreateEntity>> getCreateResult() {
        return repository.createResult;
    }

    public MutableLiveData<Resource<Pair<String, String>>> getCoverResult() {
        return repository.coverResult;
    }

    public void uploadCovers(String cover, String image) {
        repository.uploadCovers(cover, image);
    }
}
