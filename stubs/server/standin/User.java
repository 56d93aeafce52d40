// Stands in for the app's server: an account, with the fields of the app's LoginBean.UserBean.
package standin;

import com.google.gson.JsonObject;

public final class User {
    public String uid;
    public String userAccount;
    public String userPass;
    public String userXm;
    public String userSfz;
    public String userXb;
    public String userGzdw;
    public String userSj;
    public String userImage;
    public String userState;
    public String userLoginTime;
    public String lv;
    public String freeJf;
    public String lockJf;
    public String zf;
    public String exp;
    public String autograph;
    public String praise;
    public String needExp;
    public String userJj;
    public String userZy;
    public String iszj;

    /** The user as the app receives it: every field but the password. */
    public JsonObject view() {
        JsonObject o = State.GSON.toJsonTree(this).getAsJsonObject();
        o.remove("userPass");
        return o;
    }
}
