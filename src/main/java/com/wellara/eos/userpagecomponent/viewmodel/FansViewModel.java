/*
 * Loads offset-paged lists of the users someone follows and of their fans. Each load builds a
 * param object whose class annotation selects the URL key and sends it through RequestHelper.get.
 * It hands each response first to FollowingPageSubscriber or FollowerPageSubscriber, both built
 * with this view model, and then to a DefaultSubscriber that is given the method's name. Every
 * request asks for PAGE_SIZE rows from the caller's start offset.
 */
package com.wellara.eos.userpagecomponent.viewmodel;

import android.arch.lifecycle.MutableLiveData;

import com.obronix.common.network.annotation.RequestConfig;
import com.obronix.common.login.entities.BaseModel;
import com.obronix.common.network.api.NvwaParamEntity;
import com.obronix.common.network.api.NvwaURLBuilder;
import com.obronix.common.network.api.RspNvwaDefault;
import com.quavatro.ingkee.network.http.DefaultSubscriber;
import com.wellara.eos.basecomponent.base.viewmodel.BaseViewModel;
import com.wellara.eos.userpagecomponent.entity.RelationEntity;
import com.wellara.eos.userpagecomponent.entity.RelationListEntity;

import app.api.RequestHelper;
import app.api.Resource;
import app.profile.callback.FollowerPageSubscriber;
import app.profile.callback.FollowingPageSubscriber;

/**
 * 关注与粉丝列表
 */
public class FansViewModel extends BaseViewModel {
    /**
     * The count sent with every list request. start is whatever offset the caller gives, so a
     * caller that steps by this value asks for 0, 20 and then 40.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Pages of the following list.
     */
    public MutableLiveData<Resource<RelationListEntity>> followingList = new MutableLiveData<>();
    /**
     * Pages of the fans list.
     */
    public MutableLiveData<Resource<RelationListEntity>> followerList = new MutableLiveData<>();
    public MutableLiveData<BaseModel> fansCount = new MutableLiveData<>();
    public MutableLiveData<RelationEntity> fansList = new MutableLiveData<>();
    public MutableLiveData<BaseModel> fansStatus = new MutableLiveData<>();

    /**
     * Returns nothing; the response reaches the app only through the page subscriber in doOnNext.
     * uid is copied into the param unchecked.
     */
    public void loadFollowList(Long uid, int start) {
        FollowListParam param = new FollowListParam();
        param.id = uid;
        param.start = start;
        param.count = PAGE_SIZE;
        // doOnNext runs before the terminal subscriber, so FollowingPageSubscriber sees each
        // response before the DefaultSubscriber does.
        RequestHelper.get(param, new RspNvwaDefault<>(RelationListEntity.class), (byte) 0)
                .doOnNext(new FollowingPageSubscriber<>(this))
                .subscribe(new DefaultSubscriber<RspNvwaDefault<RelationListEntity>>("loadFollowList"));
    }

    /**
     * Works the same way as loadFollowList, but FansListParam selects the fans URL key and
     * FollowerPageSubscriber receives the response.
     */
    public void loadFansList(Long uid, int start) {
        FansListParam param = new FansListParam();
        param.id = uid;
        param.start = start;
        param.count = PAGE_SIZE;
        RequestHelper.get(param, new RspNvwaDefault<>(RelationListEntity.class), (byte) 0)
                .doOnNext(new FollowerPageSubscriber<>(this))
                .subscribe(new DefaultSubscriber<RspNvwaDefault<RelationListEntity>>("loadFansList"));
    }

    /**
     * The annotation supplies the request address: NvwaURLBuilder with this urlKey. The three
     * fields carry the user, the offset and the page size.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "USER_RELATIONSHIP_LIST_FOLLOW")
    class FollowListParam extends NvwaParamEntity {
        public Long id;
        public int start;
        public int count;
    }

    /**
     * Differs from FollowListParam only in its urlKey, which points the same fields at the fans
     * list.
     */
    @RequestConfig.Url(builder = NvwaURLBuilder.class, urlKey = "USER_RELATIONSHIP_LIST_FANS")
    class FansListParam extends NvwaParamEntity {
        public Long id;
        public int start;
        public int count;
    }
}
