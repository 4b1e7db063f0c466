/*
 * Declares how a caller stores a UserModel, optionally with a boolean state, switches to another
 * user by id, logs out and sets the login state, each given a Context.
 */
package app.contract;

import android.content.Context;
import android.support.annotation.NonNull;

import com.wellara.eos.basecomponent.login.UserModel;

public interface UserNavigator {

    void saveUser(@NonNull Context context, @NonNull UserModel user);

    void saveUserWithState(@NonNull Context context, @NonNull UserModel user, boolean state);

    void switchUser(@NonNull Context context, long userId);

    void logout(@NonNull Context context);

    void setLoginState(@NonNull Context context, boolean state);

}
