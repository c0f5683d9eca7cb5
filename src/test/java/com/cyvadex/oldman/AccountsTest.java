/*
 * Drives the login, register, splash, main and settings screens under Robolectric against the
 * backend that setUp starts before each test. Accounts are created by posting straight to backend
 * services, and preference values are written before each activity is built. Helpers type into
 * fields, tap views and wait for toasts, log lines, dialogs or started activities, because answers
 * from the backend arrive asynchronously. The static field next carries the last started intent
 * from started() to the test that builds the following screen.
 */
package com.cyvadex.oldman;

import static com.cyvadex.oldman.TestSupport.click;
import static com.cyvadex.oldman.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.os.Vibrator;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvadex.oldman.activity.*;
import com.cyvadex.oldman.utils.MD5Utils;
import com.cyvadex.oldman.utils.PrefUtils;
import com.google.gson.Gson;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

/** Accounts: register, log in, auto-login; elderly home: bind a guardian, log out, update check. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {
    static final String PW = "123456";
    /**
     * Indexed by account type: type 0 opens OldManMainActivity and type 1 opens
     * GuardianMainActivity.
     */
    static final String[] MAIN = {OldManMainActivity.class.getName(), GuardianMainActivity.class.getName()};

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
    }

    /** Posts to a backend service as another device would. */
    static String post(String service, String... keyValues) throws Exception {
        // keyValues alternate key and value, so post("Login", "username", p) sends {"username":p};
        // an odd count throws on keyValues[i + 1], and a repeated key keeps its last value.
        Map<String, String> body = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            body.put(keyValues[i], keyValues[i + 1]);
        }
        return TestSupport.post(service, new Gson().toJson(body));
    }

    /** A new user of this account type, password PW. */
    static String user(Object type) throws Exception {
        String phone = TestSupport.newPhone();
        // The password is sent as MD5(PW), the same hash the app stores after login, and type is
        // turned into text, so 0 and "0" register alike; the response is ignored.
        post("UserRegister", "username", phone, "password", MD5Utils.MD5(PW), "accounttype", "" + type);
        return phone;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void waitToast(String text) throws InterruptedException {
        waitFor(() -> ShadowToast.showedToast(text));
    }

    /**
     * Set by started() and read by autoLogin to build LoginActivity from the intent that the
     * splash screen fired.
     */
    static Intent next;

    static String started(Activity a) throws InterruptedException {
        // getNextStartedActivity removes the intent it returns, so each started activity is
        // reported only once.
        waitFor(() -> (next = shadowOf(a).getNextStartedActivity()) != null);
        return next.getComponent().getClassName();
    }

    /** Taps get-code and reads the code from the SMS that the stand-in logged. */
    static String code(RegisterActivity a, String phone) throws Exception {
        click(a.findViewById(R.id.tv_register_getverificationcode));
        waitToast("验证码已发送,请注意查收");
        // Captures the four digits that follow the phone number and a colon; for example, a
        // message phone + ": code 4821" gives 4821.
        Pattern sms = Pattern.compile(phone + ":\\D*(\\d{4})");
        // reduce keeps the last match, so the newest code for this phone wins; get() throws if no
        // message matched.
        return ShadowLog.getLogsForTag("SMSSDK").stream().map(l -> sms.matcher(l.msg)).filter(Matcher::find)
                .reduce((first, last) -> last).get().group(1);
    }

    static String login(LoginActivity a, String phone, String password) throws InterruptedException {
        type(a, R.id.et_login_username, phone);
        type(a, R.id.et_login_password, password);
        click(a.findViewById(R.id.btn_login_login));
        return started(a);
    }

    @Test
    public void registerWithSmsCode() throws Exception {
        PrefUtils.putString("accountType", "0");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.btn_login_register));
        // RegisterActivity is built from the intent that the login screen fired, so it receives
        // any extras that login put into it.
        ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class,
                shadowOf(login).getNextStartedActivity()).setup();
        RegisterActivity reg = c.get();
        String phone = TestSupport.newPhone();
        type(reg, R.id.et_register_username, phone);
        type(reg, R.id.et_register_password, PW);
        type(reg, R.id.et_register_verificationcode, code(reg, phone));
        TextView getCode = reg.findViewById(R.id.tv_register_getverificationcode);
        // Waits until the get-code label shows a count from 50 to 59 followed by the seconds unit,
        // which means the countdown has started.
        waitFor(() -> getCode.getText().toString().matches("5\\d秒"));
        click(reg.findViewById(R.id.btn_register_register));
        waitToast("注册成功:注册成功");
        assertEquals(LoginActivity.class.getName(), started(reg));
        assertTrue(reg.isFinishing());
        assertTrue(post("Login", "username", phone, "password", MD5Utils.MD5(PW), "accounttype", "0")
                .contains("successed"));
        c.destroy();
    }

    @Test
    public void registerRefusals() throws Exception {
        ActivityController<RegisterActivity> c = Robolectric.buildActivity(RegisterActivity.class).setup();
        RegisterActivity reg = c.get();
        // Each step fixes the previous fault, so each toast reports the first rule the input still
        // breaks: empty phone, bad phone format, short password, wrong code, then an existing
        // user.
        View register = reg.findViewById(R.id.btn_register_register);
        click(register);
        // Local checks show their toast during the click, so toast() can be read at once; answers
        // from the backend need waitToast.
        assertEquals("请输入注册手机号码", toast());
        type(reg, R.id.et_register_username, "12345678");
        click(reg.findViewById(R.id.tv_register_getverificationcode));
        assertEquals("请检查电话号是否正确", toast());
        // This account is registered here first, so the final, otherwise valid attempt is refused
        // as an existing user.
        String phone = user(0);
        type(reg, R.id.et_register_username, phone);
        type(reg, R.id.et_register_password, "12345");
        type(reg, R.id.et_register_verificationcode, "00000");
        click(register);
        assertEquals("密码至少6位", toast());
        type(reg, R.id.et_register_password, PW);
        String code = code(reg, phone);
        click(register);
        waitToast("验证出错,请重试");
        type(reg, R.id.et_register_verificationcode, code);
        click(register);
        waitToast("注册失败:用户已存在");
        c.destroy();
    }

    @Test
    public void loginOpensMainScreenOfAccountType() throws Exception {
        for (int type = 0; type < 2; type++) {
            String phone = user(type);
            PrefUtils.putString("accountType", "" + type);
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            assertEquals(MAIN[type], login(login, phone, PW));
            assertEquals(phone, PrefUtils.getString("username", ""));
            assertEquals(MD5Utils.MD5(PW), PrefUtils.getString("password", ""));
            // The default is true, so this passes only if login wrote false.
            assertFalse(PrefUtils.getBoolean("isFirstIn", true));
        }
    }

    @Test
    public void loginRefusals() throws Exception {
        PrefUtils.putString("accountType", "0");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.et_login_username, "1234");
        click(login.findViewById(R.id.btn_login_login));
        assertEquals("请检查手机号码是否正确", toast());
        type(login, R.id.et_login_username, user(0));
        // Right account with the wrong password: this refusal comes from the backend, hence the
        // waitToast below.
        type(login, R.id.et_login_password, "654321");
        click(login.findViewById(R.id.btn_login_login));
        waitToast("登陆失败密码错误");
    }

    static SplashActivity splash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the main looper's clock by three seconds, so delayed work that the splash
        // screen posts within that time runs before started() checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        return splash;
    }

    @Test
    public void autoLogin() throws Exception {
        GuideActivity.instance = null; // 新启动的应用: 引导页面没有打开过
        // With isFirstIn false and a stored password hash, the splash screen is expected to go
        // straight to a main screen.
        PrefUtils.putBoolean("isFirstIn", false);
        PrefUtils.putString("password", MD5Utils.MD5(PW));
        String phone = null;
        // Counts down so the loop ends on a type-0 account, whose phone is reused below for the
        // manual login that expects MAIN[0].
        for (int type = 1; type >= 0; type--) {
            PrefUtils.putString("username", phone = user(type));
            PrefUtils.putString("accountType", "" + type);
            assertEquals(MAIN[type], started(splash()));
        }
        // A stored hash that no longer matches the account sends the splash screen to
        // LoginActivity instead.
        PrefUtils.putString("password", MD5Utils.MD5("654321"));
        assertEquals(LoginActivity.class.getName(), started(splash()));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(MAIN[0], login(login, phone, PW));
        assertTrue(login.isFinishing());
    }

    static OldManMainActivity main(String phone) {
        PrefUtils.putString("accountType", "0");
        PrefUtils.putString("username", phone);
        return Robolectric.buildActivity(OldManMainActivity.class).setup().get();
    }

    static AlertDialog titled(String title) {
        // Returns the first showing AlertDialog whose title text equals title, or null when no
        // dialog matches.
        return (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing()
                && d instanceof AlertDialog && title.equals(((TextView) d.findViewById(R.id.alertTitle)).getText()
                .toString())).findFirst().orElse(null);
    }

    static AlertDialog dialog(String title) throws InterruptedException {
        waitFor(() -> titled(title) != null);
        return titled(title);
    }

    /** Types the guardian's phone into the bind dialog and confirms. */
    static void bind(AlertDialog d, String guardian) {
        ((EditText) ((ViewGroup) d.findViewById(R.id.custom)).getChildAt(0)).setText(guardian);
        // Relies on the EditText being the first child of the dialog's custom view; the positive
        // button then submits the typed number.
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    static void waitLog(String msg) throws InterruptedException {
        waitFor(() -> ShadowLog.getLogsForTag("UpdateManager").stream().anyMatch(l -> l.msg.equals(msg)));
    }

    @Test
    public void openingFindsOrBindsGuardian() throws Exception {
        String elder = user(0), guardian = user(1);
        // Bound directly at the backend, so opening the main screen should fetch this guardian
        // into preferences and show no bind dialog.
        post("AccountBind", "username", elder, "accounttype", "0", "bindaccount", guardian);
        main(elder);
        waitFor(() -> guardian.equals(PrefUtils.getString("guardian", "")));
        assertNull(titled("绑定监护人"));

        // A fresh, unbound elder: the bind dialog appears, and the guardian preference holds an
        // empty string rather than the missing-key default.
        main(user(0));
        AlertDialog d = dialog("绑定监护人");
        assertEquals("", PrefUtils.getString("guardian", null));
        // A short number fails locally, an unknown phone fails at the backend and keeps the dialog
        // open, and a real guardian succeeds and closes it.
        bind(d, "12345");
        assertEquals("电话号码格式错误", toast());
        bind(d, TestSupport.newPhone());
        waitToast("绑定失败:监护人账号不存在");
        assertTrue(d.isShowing());
        bind(d, guardian);
        waitToast("绑定成功");
        assertFalse(d.isShowing());
        assertEquals(guardian, PrefUtils.getString("guardian", ""));
    }

    @Test
    public void settingsRebindAndLogout() throws Exception {
        String guardian = user(1);
        // storage was denied once before: it is asked for again
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        OldManMainActivity main = main(user(0));
        dialog("绑定监护人");
        // The permission request made on opening must include camera, SMS reading and storage;
        // containsAll allows other permissions as well.
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.CAMERA, Manifest.permission.READ_SMS, Manifest.permission.WRITE_EXTERNAL_STORAGE)));
        click(main.findViewById(R.id.btn_main_setting));
        assertEquals(100L, shadowOf(main.getSystemService(Vibrator.class)).getMilliseconds());
        Intent intent = shadowOf(main).getNextStartedActivity();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();

        click(setting.findViewById(R.id.btn_setting_rebindguardian));
        // The rebind dialog is taken as the latest dialog shown, and it must display a negative
        // button.
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.getButton(AlertDialog.BUTTON_NEGATIVE).isShown());
        bind(d, guardian);
        waitToast("绑定成功");
        assertEquals(guardian, PrefUtils.getString("guardian", ""));

        click(setting.findViewById(R.id.btn_setting_logout));
        // The defaults here are null, so these checks pass only if logout wrote empty strings
        // rather than removing the keys.
        assertEquals("", PrefUtils.getString("username", null));
        assertEquals("", PrefUtils.getString("password", null));
        assertEquals("", PrefUtils.getString("accountType", null));
        assertTrue(PrefUtils.getBoolean("isFirstIn", false));
        assertTrue(main.isFinishing());
        intent = shadowOf(setting).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("logout", intent.getStringExtra("action"));
    }

    @Test
    public void updateCheck() throws Exception {
        String phone = user(0);
        main(phone);
        // With the server version unchanged, the check logs needUpdate:false and no new-version
        // dialog is shown.
        waitLog("onSuccess: needUpdate:false");
        assertNull(titled("发现新版本v1.0"));

        // A connected mobile network makes NetworkUtils.isWifiConnected return false, so accepting
        // the update leads to the no-Wi-Fi dialog.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                        ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        String version = "{\"version\":\"%s\",\"apkurl\":\"http://service.example:8099/lrcxServer/oldman-release.apk\","
                + "\"description\":\"修复已知问题\"}";
        AlertDialog d;
        // The version file is raised to 2.0 only while this main screen opens, and finally
        // restores 1.0, so later tests see no update even if the dialog never appears.
        try {
            TestSupport.request("PUT", "/lrcxServer/version.json", String.format(version, "2.0"));
            main(phone);
            d = dialog("发现新版本v2.0");
        } finally {
            TestSupport.request("PUT", "/lrcxServer/version.json", String.format(version, "1.0"));
        }
        click(d.getButton(AlertDialog.BUTTON_POSITIVE));
        click(dialog("WIFI未连接").getButton(AlertDialog.BUTTON_POSITIVE));
        // The downloaded APK fails the signature check, which must end in the failure toast and
        // leave no file at the update path.
        waitLog("onSuccess: signature mismatch");
        assertEquals("更新失败,请稍后重试", toast());
        File apk = new File(Environment.getExternalStorageDirectory(), "cyvadex/oldman/update/oldman-release.apk");
        assertFalse(apk.exists());
    }
}
