/*
 * Thin view model that forwards notice creation and cover uploads to a NoticeViewModel and exposes
 * its LiveData for the activity to observe.
 */
package com.wellara.eos.anchor.notice;

import android.util.Pair;

import com.wellara.eos.anchor.bean.LiveNoticeParam;
import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;

import android.arch.lifecycle.MutableLiveData;

import app.anchor.notice.NoticeViewModel;
import app.api.Resource;

public class CreateNoticeViewModel extends BaseViewModel {

    public NoticeViewModel repository = new NoticeViewModel();

    public MutableLiveData<Resource<Pair<String, String>>> pairResult;
    public MutableLiveData createResult;

    /**
     * The LiveData objects are taken from the repository once, so observers see whatever it later
     * posts to those same objects.
     */
    public CreateNoticeViewModel() {
        createResult = repository.getCreateResult();
        pairResult = repository.getCoverResult();
    }

    public void submitNotice(LiveNoticeParam param) {
        repository.createNotice(param);
    }

    public void sendNotice(String coverFile, String noticeFile) {
        repository.uploadCovers(coverFile, noticeFile);
    }
}
