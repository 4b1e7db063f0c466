/*
 * Integer login type codes, defined only as 0, 1 and 3. LoginTypeDef is a memberless annotation
 * retained only in source.
 */
package app.login.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class LoginTypes {

    public static final int LOGIN_TYPE_PASSWORD = 0;

    public static final int LOGIN_TYPE_SMS = 1;

    public static final int LOGIN_TYPE_THIRD_PARTY = 3;

    @Retention(RetentionPolicy.SOURCE)
    public @interface LoginTypeDef {
    }
}
