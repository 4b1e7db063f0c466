/*
 * Binds the generic LoginComponent to UserModel by returning UserModel's class as the login type.
 */
package com.wellara.eos.basecomponent.login;

import com.obronix.common.login.LoginComponent;

public class EOSLoginComponent extends LoginComponent<UserModel> {

    @Override
    public Class<UserModel> getLoginClass() {
        return UserModel.class;
    }
}
