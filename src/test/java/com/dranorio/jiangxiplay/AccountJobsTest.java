/*
 * Drives the app's account screens under Robolectric against the server held by StandInRule,
 * tapping and typing through the Screens helpers and then checking toasts, started activities and
 * the server's user records. Many tests start from Screens.logIn or from the private chain
 * personalCentre then accountManager, in which each step follows the screen the previous tap
 * started. Answers to requests arrive on other threads, so checks made after a request either poll
 * with waitUntil or call settle, which waits for OkHttp's running calls to reach zero and then
 * idles the main looper. Direct writes to the server state from the test are made while holding
 * that state object's monitor.
 */
package com.dranorio.jiangxiplay;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.dranorio.jiangxiplay.activity.AccountManagerActivity;
import com.dranorio.jiangxiplay.activity.FirstLoginActivity;
import com.dranorio.jiangxiplay.activity.ForgetPwdActivity;
import com.dranorio.jiangxiplay.activity.IntegralShopActivity;
import com.dranorio.jiangxiplay.activity.MainActivity;
import com.dranorio.jiangxiplay.activity.MessageCenterActivity;
import com.dranorio.jiangxiplay.activity.MyCollectionActivity;
import com.dranorio.jiangxiplay.activity.PersonalCenterActivity;
import com.dranorio.jiangxiplay.activity.PhoneBoundActivity;
import com.dranorio.jiangxiplay.activity.RecentStudyActivity;
import com.dranorio.jiangxiplay.activity.StartActivity;
import com.dranorio.jiangxiplay.activity.UpdatePwdActivty;
import com.dranorio.jiangxiplay.activity.WrongTopicActivity;
import com.dranorio.jiangxiplay.login.LoginActivity;
import com.dranorio.jiangxiplay.login.OneLoginActivity;
import com.dranorio.jiangxiplay.phone.PhoneActivity;
import com.dranorio.jiangxiplay.utils.SpUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import standin.User;

import static com.dranorio.jiangxiplay.Screens.press;
import static com.dranorio.jiangxiplay.Screens.find;
import static android.os.Looper.getMainLooper;
import static com.dranorio.jiangxiplay.Screens.lastToast;
import static com.dranorio.jiangxiplay.Screens.tap;
import static com.dranorio.jiangxiplay.Screens.type;
import static com.dranorio.jiangxiplay.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, log in, first login, passwords, account manager and the personal centre. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    /**
     * The phone the server has on record for Screens.ACCOUNT; codes sent for that account are
     * looked up under this number, and the account manager shows it masked as 139****0001, with
     * the middle four digits hidden.
     */
    private static final String PHONE = "13907910001";

    /**
     * Supplies the server whose state, sessions and sent codes the tests read and change.
     */
    @Rule
    public final StandInRule standIn = new StandInRule();

    @Test
    public void startAsksForLoginFirstThenLogsInAgainWithTheSavedLogin() {
        // With nothing saved yet, the splash hands over to the login screen; after a login the
        // same start goes straight to main.
        assertStarts(LoginActivity.class, start());
        Screens.logIn();
        assertStarts(MainActivity.class, start());
        // The state's monitor is held while writing, as in the other direct state writes here;
        // once the stored password differs, the saved login no longer works and the next start
        // falls back to the login screen.
        synchronized (standIn.server.state()) {
            user(Screens.ACCOUNT).userPass = "Elsewhere1";
        }
        assertStarts(LoginActivity.class, start());
    }

    @Test
    public void loginStoresTheSessionAndOpensMain() {
        MainActivity main = Screens.logIn();
        // The session lives in the "cookie" preferences file: uid must be the user's id, and sid
        // must resolve on the server to that same user.
        SharedPreferences cookie = main.getSharedPreferences("cookie", 0);
        assertEquals("1001", cookie.getString("uid", null));
        assertEquals("1001", standIn.server.state().user(cookie.getString("sid", null)).uid);
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword_eyeShowsThePassword() {
        LoginActivity login = Screens.open(LoginActivity.class);
        // With both fields empty, the account check fires first; the password check is only
        // reached once an account has been typed, so each empty field is reported in turn.
        tap(login, R.id.login_but_denglu);
        assertEquals("账号不能为空", lastToast());
        type(login, R.id.login_edt_name, Screens.ACCOUNT);
        tap(login, R.id.login_but_denglu);
        assertEquals("密码不能为空", lastToast());
        type(login, R.id.login_edt_pass, "Wrong2024");
        tap(login, R.id.login_but_denglu);
        // A wrong password is only known after a round trip, so the toast is polled for rather
        // than read at once, and no screen may have been started.
        waitUntil("the refusal", () -> "账号或密码错误".equals(lastToast()));
        assertNull(shadowOf(login).getNextStartedActivity());

        EditText pass = login.findViewById(R.id.login_edt_pass);
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Each tap on the eye icon swaps the transformation method, so two taps bring back the
        // masked password.
        tap(login, R.id.iv_see_password);
        assertFalse(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
        tap(login, R.id.iv_see_password);
        assertTrue(pass.getTransformationMethod() instanceof PasswordTransformationMethod);
    }

    @Test
    public void firstLoginSetsThePasswordAndBindsAPhone() {
        LoginActivity login = Screens.open(LoginActivity.class);
        // Logging in with this account leads to FirstLoginActivity rather than to main.
        type(login, R.id.login_edt_name, "20190311");
        type(login, R.id.login_edt_pass, "123456");
        tap(login, R.id.login_but_denglu);
        FirstLoginActivity first = Screens.follow(login, FirstLoginActivity.class);
        // A 3-character password is refused with the 6-to-32 length toast; that refusal is polled
        // for, so it may come after a request.
        setPasswords(first, "123");
        tap(first, R.id.tv_submit_pwd);
        waitUntil("the refusal", () -> "密码长度须为6到32位".equals(lastToast()));
        setPasswords(first, "Jiujiang2024");
        tap(first, R.id.tv_submit_pwd);
        PhoneBoundActivity bound = Screens.follow(first, PhoneBoundActivity.class);
        // The returned record is the object the server keeps, so its fields read later (userSj
        // below) show later changes too.
        User user = user("20190311");
        assertEquals("Jiujiang2024", user.userPass);

        String phone = "13607930003";
        type(bound, R.id.et_phone_number, phone);
        tap(bound, R.id.tv_getcode);
        // The code is read back from the server's record of codes sent to this phone, once the
        // request has reached it.
        waitUntil("the code", () -> standIn.server.lastCode(phone) != null);
        String code = standIn.server.lastCode(phone);
        // wrong(code) changes only the last digit, so this attempt must fail: after settle no
        // screen has started and the stored phone is still the old one.
        type(bound, R.id.et_verification_code, wrong(code));
        tap(bound, R.id.tv_next);
        settle();
        assertNull(shadowOf(bound).getNextStartedActivity());
        assertEquals("13807920002", user.userSj);

        type(bound, R.id.et_verification_code, code);
        tap(bound, R.id.tv_next);
        // A correct code brings a confirmation dialog, and only pressing its OK button leads on to
        // main and stores the new phone.
        waitUntil("the confirmation", () -> ShadowDialog.getLatestDialog() != null
                && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "绑定手机号成功？") != null);
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        Screens.follow(bound, MainActivity.class);
        assertEquals(phone, user.userSj);
    }

    @Test
    public void forgottenPasswordIsResetWithTheTextedCode() {
        LoginActivity login = Screens.open(LoginActivity.class);
        // The account typed on the login screen is carried into the forgot-password screen's phone
        // field.
        type(login, R.id.login_edt_name, "20170000");
        tap(login, R.id.tv_forget_pwd);
        ForgetPwdActivity forget = Screens.follow(login, ForgetPwdActivity.class);
        assertEquals("20170000", text(forget, R.id.et_phone_number));
        // This account does not exist, so asking for a code only brings the account-missing toast.
        tap(forget, R.id.tv_getcode);
        waitUntil("the refusal", () -> "账号不存在".equals(lastToast()));

        // For the known account the code is sent to PHONE, its bound number, rather than to the
        // typed account.
        type(forget, R.id.et_phone_number, Screens.ACCOUNT);
        tap(forget, R.id.tv_getcode);
        waitUntil("the code", () -> standIn.server.lastCode(PHONE) != null);
        String code = standIn.server.lastCode(PHONE);
        // The code check comes before the password change: a wrong code is refused even with
        // matching new passwords.
        type(forget, R.id.et_verification_code, wrong(code));
        setPasswords(forget, "Renewed2024");
        tap(forget, R.id.tv_submit_pwd);
        waitUntil("the refusal", () -> "验证码错误".equals(lastToast()));
        type(forget, R.id.et_verification_code, code);
        tap(forget, R.id.tv_submit_pwd);
        // A successful change finishes the screen; afterwards the old Screens.PASSWORD is refused
        // and the new one logs in.
        waitUntil("the change", forget::isFinishing);
        assertEquals("密码修改成功", lastToast());

        LoginActivity again = Screens.open(LoginActivity.class);
        type(again, R.id.login_edt_name, Screens.ACCOUNT);
        type(again, R.id.login_edt_pass, Screens.PASSWORD);
        tap(again, R.id.login_but_denglu);
        waitUntil("the refusal", () -> "账号或密码错误".equals(lastToast()));
        Screens.logIn(Screens.ACCOUNT, "Renewed2024");
    }

    @Test
    public void changePasswordFromTheAccountManager() {
        // tapped returns the account manager after tapping its row, so follow can pick up the
        // screen that tap started.
        UpdatePwdActivty update = Screens.follow(tapped(accountManager(), R.id.rl_update_password), UpdatePwdActivty.class);
        assertEquals("139****0001", text(update, R.id.et_phone_number));
        // Submitting before asking for a code is refused at once, without a request, which is why
        // the toast is read without waiting.
        tap(update, R.id.tv_submit_pwd);
        assertEquals("清先获取验证码", lastToast());
        tap(update, R.id.tv_getcode);
        waitUntil("the code", () -> standIn.server.lastCode(PHONE) != null);
        type(update, R.id.et_verification_code, standIn.server.lastCode(PHONE));
        // With a valid code but a wrong old password the server refuses, and the stored password
        // stays unchanged until the correct old one is typed.
        type(update, R.id.et_imput_oldpwd, "NotMine99");
        setPasswords(update, "Changed2024");
        tap(update, R.id.tv_submit_pwd);
        waitUntil("the refusal", () -> "原密码错误".equals(lastToast()));
        type(update, R.id.et_imput_oldpwd, Screens.PASSWORD);
        tap(update, R.id.tv_submit_pwd);
        waitUntil("the change", update::isFinishing);
        assertEquals("密码修改成功", lastToast());
        assertEquals("Changed2024", user(Screens.ACCOUNT).userPass);
    }

    @Test
    public void accountManagerShowsTheDetailsAndChangesTheSex() {
        AccountManagerActivity manager = accountManager();
        // The four rows show the sex, the company and department, the masked phone and the
        // account.
        assertEquals("男", text(manager, R.id.tv_set_sex));
        assertEquals("南昌分公司 运维检修部", text(manager, R.id.tv_company));
        assertEquals("139****0001", text(manager, R.id.tv_phone_bound));
        assertEquals(Screens.ACCOUNT, text(manager, R.id.tv_exit_account));

        // The sex row opens a PopupWindow; clicking its R.id.photo item changes the sex from 男 to
        // 女 both on screen and in the server record.
        tap(manager, R.id.rl_sex);
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.photo).performClick();
        waitUntil("the change", () -> "修改性别成功".equals(lastToast()));
        assertEquals("女", text(manager, R.id.tv_set_sex));
        assertEquals("女", user(Screens.ACCOUNT).userXb);
    }

    @Test
    public void avatarFromTheGalleryAndTheCameraIsUploaded() {
        AccountManagerActivity manager = accountManager();
        User user = user(Screens.ACCOUNT);
        String before = user.userImage;

        // sheet taps the avatar row, presses the gallery item and hands back the for-result
        // request, which must be a GET_CONTENT pick.
        ShadowActivity.IntentForResult pick = sheet(manager, "从相册选择");
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        Uri uri = Uri.parse("content://media/external/images/media/7");
        // A 40x30 PNG is registered under the content URI so that the activity can read real image
        // bytes through its content resolver.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        shadowOf(manager.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(png.toByteArray()));
        // Delivering the pick result starts the upload; a shown width of 40 proves the picked
        // image, not the old avatar, is displayed.
        shadowOf(manager).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        waitUntil("the upload", () -> "上传头像成功".equals(lastToast()));
        assertEquals(40, shown(manager).getWidth());
        String gallery = user.userImage;
        assertNotEquals(before, gallery);
        // Clearing toasts stops the next wait from matching the first upload's success toast.
        ShadowToast.reset();

        // Without the camera permission, the camera item first starts a permission request, which
        // Robolectric records as a started activity.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, sheet(manager, "拍照").intent.getAction());
        shadowOf(manager.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // Granting the permission and feeding the result back, with request code 0, makes the
        // activity start the image-capture request.
        manager.onRequestPermissionsResult(0, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult shot = shadowOf(manager).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shot.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        // The camera result carries a 24x24 bitmap in the "data" extra; the shown width of 24 and
        // the changed userImage show it replaced the gallery picture.
        shadowOf(manager).receiveResult(shot.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        waitUntil("the upload", () -> "上传头像成功".equals(lastToast()));
        assertEquals(24, shown(manager).getWidth());
        assertNotEquals(gallery, user.userImage);
    }

    @Test
    public void logoutAfterTheConfirmAsksForALoginAtTheNextStart() {
        // Before the login there is nothing saved, so start shows the login screen.
        assertStarts(LoginActivity.class, start());
        AccountManagerActivity manager = accountManager();
        // Logging out needs the dialog's OK: that opens the login screen and finishes the manager,
        // and the next start shows the login screen again.
        tap(manager, R.id.rl_exit_account);
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertStarts(LoginActivity.class, manager);
        assertTrue(manager.isFinishing());
        assertStarts(LoginActivity.class, start());
    }

    @Test
    public void oneLoginAndPhoneScreensWorkByIntent() {
        OneLoginActivity one = Screens.open(OneLoginActivity.class);
        // The skip link on the one-step login screen opens the normal login screen and finishes
        // itself.
        tap(one, R.id.onelog_tv_tiaozhuan);
        assertStarts(LoginActivity.class, one);
        assertTrue(one.isFinishing());

        PhoneActivity phone = Screens.open(PhoneActivity.class);
        TextView button = phone.findViewById(R.id.phone_tv_yzm);
        // The code button starts a 60-second countdown and stays disabled during it; after 60
        // seconds of looper time it is enabled again, and the next tap toasts and restarts the
        // countdown.
        tap(phone, R.id.phone_tv_yzm);
        assertEquals("60秒后可再次发送", button.getText().toString());
        assertFalse(button.isEnabled());
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("重新获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
        tap(phone, R.id.phone_tv_yzm);
        assertEquals("发送成功", lastToast());
        assertEquals("60秒后可再次发送", button.getText().toString());
    }

    @Test
    public void personalCentreShowsTheUserAndItsRowsOpenTheirScreens() {
        PersonalCenterActivity centre = personalCentre();
        // tv_company_name holds the user's name and tv_xingming holds the company and department.
        assertEquals("李明", text(centre, R.id.tv_company_name));
        assertEquals("南昌分公司 运维检修部", text(centre, R.id.tv_xingming));
        // The avatar is loaded through Glide, so its drawable only becomes a GlideDrawable once
        // that load has run.
        waitUntil("the user's picture", () -> ((ImageView) centre.findViewById(R.id.profile_image)).getDrawable() instanceof GlideDrawable);
        // Rows and screens are paired by index; each row's tap must start the screen at the same
        // index.
        int[] rows = {R.id.ll_zuijinxuexi, R.id.ll_wodeshoucang, R.id.ll_wodecuoti, R.id.rl_message_center,
                R.id.rl_integral, R.id.rl_account_manager};
        Class<?>[] screens = {RecentStudyActivity.class, MyCollectionActivity.class, WrongTopicActivity.class,
                MessageCenterActivity.class, IntegralShopActivity.class, AccountManagerActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(centre, rows[i]);
            assertStarts(screens[i], centre);
        }
    }

    @Test
    public void personalCentreLeftBeforeTheProfileComesStillKeepsIt() {
        Screens.logIn();
        // The centre is set up, paused, stopped and destroyed in one go while the state's monitor
        // is held; after settle, the profile answer must still have been stored in the
        // preferences.
        synchronized (standIn.server.state()) {
            Robolectric.buildActivity(PersonalCenterActivity.class).setup().pause().stop().destroy();
        }
        CompetitionJobsTest.settle();
        // userGzdw must hold the same name the centre shows in tv_company_name.
        assertEquals("李明", SpUtils.getString(RuntimeEnvironment.getApplication(), "userGzdw"));
    }

    /**
     * Returns the server's own record for the account, so callers see later server writes through
     * the object they hold.
     */
    private User user(String account) {
        return standIn.server.state().account(account);
    }

    /** Launches the app from its launcher and lets the splash run out. */
    private static StartActivity start() {
        // Three seconds of looper time lets the splash's delayed hand-over run; callers read what
        // it started.
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        return start;
    }

    private static void assertStarts(Class<?> type, Activity from) {
        // Compares class names of the intent Screens.started gives for from, so a wrong screen
        // fails with both names shown.
        assertEquals(type.getName(), Screens.started(from).getComponent().getClassName());
    }

    private static PersonalCenterActivity personalCentre() {
        PersonalCenterActivity centre = Screens.follow(tapped(Screens.logIn(), R.id.img_geren), PersonalCenterActivity.class);
        // The points text appears only after the profile answer has been handled, so returning
        // after this wait means the centre's data is loaded.
        waitUntil("the user's points", () -> "积分:1280".equals(text(centre, R.id.tv_jifen)));
        return centre;
    }

    private static AccountManagerActivity accountManager() {
        return Screens.follow(tapped(personalCentre(), R.id.rl_account_manager), AccountManagerActivity.class);
    }

    /**
     * Lets a tap be written inline where an activity is needed, as in follow(tapped(...), ...).
     */
    private static Activity tapped(Activity activity, int id) {
        tap(activity, id);
        return activity;
    }

    /** Picks the ActionSheet item of the avatar row and returns the picture request it starts. */
    private static ShadowActivity.IntentForResult sheet(AccountManagerActivity manager, String item) {
        tap(manager, R.id.rl_photo);
        // The ActionSheet is a dialog, so the item is found by its text in the dialog's view tree.
        press(ShadowDialog.getLatestDialog().getWindow().getDecorView(), item);
        ShadowActivity.IntentForResult request = shadowOf(manager).getNextStartedActivityForResult();
        // Fails here if the item started nothing for result.
        assertNotNull(request);
        return request;
    }

    private static Bitmap shown(AccountManagerActivity manager) {
        // Reads the bitmap behind the avatar view, so its width tells which picture is on screen.
        return ((BitmapDrawable) ((ImageView) manager.findViewById(R.id.profile_image)).getDrawable()).getBitmap();
    }

    private static void setPasswords(Activity activity, String password) {
        // Both new-password fields get the same text, so only the rule under test can refuse the
        // password.
        type(activity, R.id.et_input_newpwd, password);
        type(activity, R.id.et_againinput_newpwd, password);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String wrong(String code) {
        // Keeps the first five characters and adds one to the sixth digit modulo 10, e.g. "482913"
        // gives "482914" and "482919" gives "482910"; the code needs at least six characters with
        // a digit sixth, and anything past the sixth is dropped.
        return code.substring(0, 5) + (char) ('0' + (code.charAt(5) - '0' + 1) % 10);
    }

    /** Waits until every request made so far is answered and its answer handled. */
    private static void settle() {
        // A call no longer counted as running may already have posted its callback, so the main
        // looper is idled after the count reaches zero.
        waitUntil("the answers", () -> OkHttpUtils.getInstance().getOkHttpClient().dispatcher().runningCallsCount() == 0);
        shadowOf(getMainLooper()).idle();
    }


}
