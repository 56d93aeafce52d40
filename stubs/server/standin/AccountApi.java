// Stands in for the app's server: accounts (login, passwords, phone binding, personal details, avatar).
package standin;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import okhttp3.mockwebserver.MockResponse;

import static standin.Exchange.json;
import static standin.Exchange.result;

public final class AccountApi implements Api {
    private int uploads;

    @Override
    public void register(Routes routes) {
        routes.add("/app/appPassLogin", this::login);
        routes.addForUser("/app/firstUpdatePass", this::firstUpdatePass);
        routes.addForUser("/app/sendYzm", this::sendCode);
        routes.addForUser("/app/updateMp", this::updatePhone);
        routes.addForUser("/app/updatePass", this::updatePass);
        routes.add("/app/findPassByERP", this::findPassCode);
        routes.add("/app/findPass", this::findPass);
        routes.addForUser("/app/showPersonalCenter", this::personalCenter);
        routes.addForUser("/app/upUser", this::updateUser);
        routes.addForUser("/app/updateUserImage", this::updateImage);
    }

    private MockResponse login(Exchange ex) {
        User user = ex.state.account(ex.param("userAccount"));
        if (user == null || !user.userPass.equals(ex.param("userPass"))) {
            return fail("账号或密码错误");
        }
        user.userLoginTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
        JsonObject answer = result(true, "登录成功");
        answer.addProperty("sid", ex.state.login(user));
        answer.add("user", user.view());
        return json(answer);
    }

    private MockResponse firstUpdatePass(Exchange ex) {
        String error = newPassError(ex);
        if (error != null) {
            return fail(error);
        }
        ex.user.userPass = ex.param("pass1");
        ex.user.userState = "0";
        return json(result(true, "密码修改成功"));
    }

    private MockResponse sendCode(Exchange ex) {
        String mp = ex.param("mp");
        if (!isPhone(mp)) {
            return codeAnswer(null, "手机号码格式错误");
        }
        return codeAnswer(ex.state.sendCode(mp), "验证码已发送");
    }

    private MockResponse updatePhone(Exchange ex) {
        String mp = ex.param("mp");
        if (!isPhone(mp)) {
            return fail("手机号码格式错误");
        }
        if (!ex.state.useCode(mp, ex.param("yzm"))) {
            return fail("验证码错误");
        }
        ex.user.userSj = mp;
        return json(result(true, "手机号绑定成功"));
    }

    private MockResponse updatePass(Exchange ex) {
        if (!ex.user.userPass.equals(ex.param("oldPass"))) {
            return fail("原密码错误");
        }
        String error = newPassError(ex);
        if (error != null) {
            return fail(error);
        }
        if (!ex.state.useCode(ex.user.userSj, ex.param("yzm"))) {
            return fail("验证码错误");
        }
        ex.user.userPass = ex.param("pass1");
        return json(result(true, "密码修改成功"));
    }

    private MockResponse findPassCode(Exchange ex) {
        User user = ex.state.account(ex.param("account"));
        if (user == null) {
            return codeAnswer(null, "账号不存在");
        }
        if (!isPhone(user.userSj)) {
            return codeAnswer(null, "该账号未绑定手机号");
        }
        String phone = user.userSj;
        return codeAnswer(ex.state.sendCode(phone), "验证码已发送至" + phone.substring(0, 3) + "****" + phone.substring(7));
    }

    private MockResponse findPass(Exchange ex) {
        User user = ex.state.account(ex.param("account"));
        if (user == null) {
            return fail("账号不存在");
        }
        String error = newPassError(ex);
        if (error != null) {
            return fail(error);
        }
        if (!ex.state.useCode(user.userSj, ex.param("yzm"))) {
            return fail("验证码错误");
        }
        user.userPass = ex.param("pass1");
        return json(result(true, "密码修改成功"));
    }

    private MockResponse personalCenter(Exchange ex) {
        JsonObject answer = result(true, "");
        answer.add("data", ex.user.view());
        return json(answer);
    }

    private MockResponse updateUser(Exchange ex) {
        if (!ex.param("type").equals("2")) {
            return fail("不支持的修改类型");
        }
        String sex = ex.param("info");
        if (!sex.equals("男") && !sex.equals("女")) {
            return fail("性别只能是男或女");
        }
        ex.user.userXb = sex;
        return json(result(true, "修改成功"));
    }

    private MockResponse updateImage(Exchange ex) {
        byte[] image;
        try {
            image = Base64.getMimeDecoder().decode(ex.param("file"));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        String type = Router.contentType(image);
        if (!type.startsWith("image/")) {
            return fail("上传的不是图片");
        }
        String path = "/upload/avatar/" + ex.user.uid + "-" + (++uploads) + "." + type.substring(6);
        ex.state.files.put(path, image);
        ex.user.userImage = StandIn.BASE + path;
        JsonObject answer = result(true, "上传成功");
        answer.addProperty("url", ex.user.userImage);
        return json(answer);
    }

    /** The reason pass1/pass2 can't be the new password, or null. */
    private static String newPassError(Exchange ex) {
        String pass1 = ex.param("pass1");
        if (pass1.isEmpty()) {
            return "请输入新密码";
        }
        if (!pass1.equals(ex.param("pass2"))) {
            return "两次输入的密码不一致";
        }
        if (pass1.length() < 6 || pass1.length() > 32) {
            return "密码长度须为6到32位";
        }
        return null;
    }

    private static boolean isPhone(String s) {
        return s != null && s.matches("1\\d{10}");
    }

    /** The callers read "code" before looking at "success", so it is always there: the code sent, or "". */
    private static MockResponse codeAnswer(String code, String message) {
        JsonObject answer = result(code != null, message);
        answer.addProperty("code", code == null ? "" : code);
        return json(answer);
    }

    private static MockResponse fail(String message) {
        return json(result(false, message));
    }
}
