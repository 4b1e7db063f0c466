package com.obronix.common.roomcomponent.api;

import android.support.annotation.NonNull;

import com.obronix.common.roomcomponent.api.entity.AdministratorLists;
import com.obronix.common.roomcomponent.api.entity.ForbidTalkResultEntity;
import com.wellara.eos.dalrovel.room.chat.models.ForbidUserLists;
import com.obronix.common.roomcomponent.api.entity.KickOutResultEntity;
import com.obronix.common.roomcomponent.api.entity.SetUpAdministratorsResultEntity;
import com.obronix.common.roomcomponent.api.listener.AdministratorsListener;
import com.obronix.common.roomcomponent.api.listener.ForbidConnListener;
import com.obronix.common.roomcomponent.api.listener.ForbidTalkResultListener;
import com.obronix.common.roomcomponent.api.listener.ForbidUserListsListener;
import com.obronix.common.roomcomponent.api.listener.KickOutConnListener;
import com.obronix.common.roomcomponent.api.listener.KickOutResultListener;
import com.obronix.common.roomcomponent.api.listener.SetUpAdministratorsConnListener;
import com.obronix.common.roomcomponent.api.listener.SetUpAdministratorsResultListener;

/**
 * Each pair of operations shares one param entity: set/cancel administrator, kickOut/unKickOut,
 * and forbidTalk/ixriVioTalk. The method called, not the entity, decides which action is taken.
 * Every request takes a result class so the HTTP response is parsed into the caller's subclass of
 * the bound type. getAdministrators and getForbidUsers take an untyped listener, so there T only
 * chooses the parse class. The register methods attach long-connection listeners, which are
 * separate from the per-request HTTP callbacks.
 */
public interface RoomManagementService {

    /**
     * 设置管理员接口回调
     *
     * @param connMessageEntity 数据实体
     * @param classOfT          Http请求回调实体的Class对象
     * @param listener          请求回调接口
     * @param <T>               Http回调实体的泛型
     */
    <T extends SetUpAdministratorsResultEntity> void setUpAdministrator(@NonNull ConnMessageEntity.SetUpAdministratorParamEntity connMessageEntity, Class<T> classOfT, SetUpAdministratorsResultListener<T> listener);

    /**
     * 取消管理员接口回调
     *
     * @param connMessageEntity 数据实体
     * @param classOfT          Http请求回调实体的Class对象
     * @param listener          请求回调接口
     * @param <T>               Http回调实体的泛型
     */
    <T extends SetUpAdministratorsResultEntity> void cancelAdministrator(@NonNull ConnMessageEntity.SetUpAdministratorParamEntity connMessageEntity, Class<T> classOfT, SetUpAdministratorsResultListener<T> listener);

    /**
     * 踢人接口
     * @param classOfT
     * @param listener       请求回调接口
     * @param <T>               Http回调实体的泛型
     */
    <T extends KickOutResultEntity> void kickOut(@NonNull ConnMessageEntity.KickOutParamEntity kickOutParamEntity, Class<T> classOfT, KickOutResultListener<T> listener);


    /**
     * 取消踢人接口
     *
     * @param classOfT
     * @param listener          请求回调接口
     * @param <T>               Http回调实体的泛型
     */
    <T extends KickOutResultEntity> void unKickOut(@NonNull ConnMessageEntity.KickOutParamEntity kickOutParamEntity, Class<T> classOfT, KickOutResultListener<T> listener);

    /**
     * 禁止发表
     *
     * @param classOfT
     * @param listener          请求回调接口
     * @param <T>               Http回调实体的泛型
     */
    <T extends ForbidTalkResultEntity> void forbidTalk(@NonNull ConnMessageEntity.ForbidParamEntity forbidParamEntity, Class<T> classOfT, ForbidTalkResultListener<T> listener);

    /**
     * 允许发表
     *
     * @param classOfT
     * @param listener          请求回调接口
     * @param <T>               Http回调实体的泛型
     */
    <T extends ForbidTalkResultEntity> void ixriVioTalk(@NonNull ConnMessageEntity.ForbidParamEntity forbidParamEntity, Class<T> classOfT, ForbidTalkResultListener<T> listener);

    /**
     * 获取管理列表接口回调
     * @param liveId            直播Id
     * @param <T>               Http回调实体的泛型
     */
    <T extends AdministratorLists> void getAdministrators(String liveId, Class<T> classOfT, AdministratorsListener listener);

    /**
     * 获取禁言名单列表
     * @param liveId            直播Id
     * @param <T>               Http回调实体的泛型
     */
    <T extends ForbidUserLists> void getForbidUsers(String liveId, Class<T> classOfT, ForbidUserListsListener listener);

    /**
     * 注册管理员相关的Long接回调
     * @param listener
     */
    void registerAdministratorsConnListener(SetUpAdministratorsConnListener listener);

    /**
     * 注册踢人状态的Long连接回调
     * @param listener
     */
    void registerKickOutConnListener(KickOutConnListener listener);

    /**
     * 注册禁言相关状态的Long连接回调
     * @param listener
     */
    void registerForbidTalkConnListener(ForbidConnListener listener);
}
