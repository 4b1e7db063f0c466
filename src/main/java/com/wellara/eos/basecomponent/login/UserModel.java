/*
 * Holds the logged-in user: identity fields inherited from LoginUserModel, plus a nested profile
 * with nickname, portrait, gender, age, location and WeChat nickname. UserPorFile is Serializable
 * as well, because Java serialization of a UserModel fails unless every non-transient field's
 * object is serializable.
 */
package com.wellara.eos.basecomponent.login;

import com.obronix.common.livedata.api.room.UserInfoEntity;

import app.login.model.LoginUserModel;

import java.io.Serializable;

/**
 * The logged-in user as the login component stores it: uid, sid and phone from LoginUserModel plus
 * the profile. Also built from a room user (UserInfoEntity) for chat rows.
 */
public class UserModel extends LoginUserModel implements Serializable {

    /**
     * Created eagerly so a new model never has a null profile. The UserInfoEntity constructor
     * relies on this when it writes into it.
     */
    public UserPorFile profile = new UserPorFile();

    public UserModel() {
    }

    /**
     * Copies uid and five profile fields. wechatNick and the other inherited fields keep their
     * defaults, and a null userInfo throws NullPointerException.
     */
    public UserModel(UserInfoEntity userInfo) {
        this.uid = userInfo.uid;
        this.profile.nick = userInfo.nick;
        this.profile.portrait = userInfo.portrait;
        this.profile.gender = userInfo.gender;
        this.profile.age = userInfo.age;
        this.profile.location = userInfo.location;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public static class UserPorFile implements Serializable {
        public String nick;
        public String portrait;
        public int gender;
        public int age;
        public String location;
        public String wechatNick;

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public String getPortrait() {
            return portrait;
        }

        public void setPortrait(String portrait) {
            this.portrait = portrait;
        }

        public void setAge(int age) {
            this.age = age;
        }

        public String getLocation() {
            return location;
        }

        public String getWechatNick() {
            return wechatNick;
        }
    }
}
