/*
 * Mutable user record for a login result. uid defaults to 0, sid to an empty string, both flags to
 * false and phone to null. toString quotes sid and phone, so a null phone prints as 'null'.
 */
package app.login.model;

public class LoginUserModel {
    public long uid = 0L;
    public String sid = "";
    public boolean first_regist = false;
    public boolean first_active = false;
    public String phone;

    @Override
    public String toString() {
        return "LoginUserModel{" +
                "uid=" + uid +
                ", sid='" + sid + '\'' +
                ", first_regist=" + first_regist +
                ", first_active=" + first_active +
                ", phone='" + phone + '\'' +
                '}';
    }
}
