/*
 * Before each test, this class starts the local backend and registers a fresh guardian and elder
 * through its services. It binds the two accounts, posts one taxi order and one payment order
 * naming both, and stores the guardian's login in preferences. The tests then build
 * GuardianMainActivity and check several things: what it loads from that data, pull-to-refresh
 * with a failing and then a working network, the sliding menu's logout, help and info entries, and
 * where an opened push leads for each stored account type. Later counts depend on the seed holding
 * exactly one order of each kind.
 */
package com.cyvadex.oldman;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.cyvadex.oldman.activity.*;
import com.cyvadex.oldman.bean.CallCarInfo;
import com.cyvadex.oldman.bean.PaymentInfo;
import com.cyvadex.oldman.utils.PrefUtils;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class GuardianTest {

    /**
     * The application, not any one activity, holds the queues of started services and of
     * activities started outside an activity, which several tests read.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private String guardian;

    @Before
    public void seed() throws Exception {
        TestSupport.startBackend();
        guardian = TestSupport.newPhone();
        String elder = TestSupport.newPhone();
        // The fields argument is a format string without its braces; post wraps it and fails the
        // test unless the reply contains "successed". Account type "1" is the guardian and "0" the
        // elder, the same values kept in preferences.
        post("UserRegister", "\"username\":\"%s\",\"password\":\"p\",\"accounttype\":\"1\"", guardian);
        post("UserRegister", "\"username\":\"%s\",\"password\":\"p\",\"accounttype\":\"0\"", elder);
        // The elder is bound to the guardian before the two orders are posted.
        post("AccountBind", "\"username\":\"%s\",\"bindaccount\":\"%s\"", elder, guardian);
        String who = String.format("\"guardian\":\"%s\",\"username\":\"%s\"", guardian, elder);
        post("PushTaxiInfo", "\"id\":\"1\",\"time\":\"8:00\",\"fromname\":\"家\",\"toname\":\"医院\",%s", who);
        post("PushPayInfo", "\"id\":\"2\",\"time\":\"9:00\",\"qrcode\":\"https://qr.alipay.com/a\",\"price\":\"12.50\",%s", who);
        // These three keys are the ones the logout test expects to find emptied.
        PrefUtils.putString("username", guardian);
        PrefUtils.putString("password", "p");
        PrefUtils.putString("accountType", "1");
    }

    private static void post(String service, String fields, Object... args) throws Exception {
        String answer = TestSupport.post(service, "{" + String.format(fields, args) + "}");
        assertTrue(answer, answer.contains("successed"));
    }

    private GuardianMainActivity home() {
        return Robolectric.buildActivity(GuardianMainActivity.class).setup().get();
    }

    /**
     * Builds the adapter's first row from scratch, with no recycled view, and reads one TextView
     * in it.
     */
    private static String item(ListView list, int id) {
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void homeShowsBothHistoriesSetsAliasAndRunsForegroundService() throws Exception {
        GuardianMainActivity main = home();
        ListView taxi = main.findViewById(R.id.plv_history_callcar), pay = main.findViewById(R.id.plv_history_pay);
        // The histories load asynchronously, so the test polls until both lists have adapters
        // before counting rows.
        TestSupport.waitFor(() -> taxi.getAdapter() != null && pay.getAdapter() != null);
        assertEquals(1, taxi.getCount());
        // The seeded destination shows with a "到:" prefix, and the seeded price "12.50" is
        // formatted as "支付:12.50元".
        assertEquals("到:医院", item(taxi, R.id.tv_callcaritem_toname));
        assertEquals("支付:12.50元", item(pay, R.id.tv_payitem_pay));

        ViewPager pager = main.findViewById(R.id.vp_guardian_history);
        // Tapping the pay tab moves the pager to page 1 and swaps the tab colours: the active tab
        // turns white and the other gray.
        TestSupport.click(main.findViewById(R.id.tv_guardian_pay));
        assertEquals(1, pager.getCurrentItem());
        assertEquals(Color.WHITE, ((TextView) main.findViewById(R.id.tv_guardian_pay)).getCurrentTextColor());
        assertEquals(Color.GRAY, ((TextView) main.findViewById(R.id.tv_guardian_callcar)).getCurrentTextColor());
        TestSupport.click(main.findViewById(R.id.iv_guardian_menu));
        DrawerLayout drawer = main.findViewById(R.id.dl_guardian_main);
        // The drawer's opening is scheduled on the main looper; one second of clock time lets it
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // Robolectric draws no frames: take the slide step a frame's drawing would
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The home screen registers the signed-in phone number as the push alias.
        assertEquals(guardian, JPushInterface.getAlias());

        // Starting the home screen queues ForegroundService, and the test then builds that service
        // from the same intent.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ForegroundService.class.getName(), started.getComponent().getClassName());
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class, started).create();
        // START_STICKY asks the system to recreate the service if it is killed.
        assertEquals(Service.START_STICKY, service.get().onStartCommand(started, 0, 1));
        // The foreground notification's PendingIntent is unwrapped to the intent it would send,
        // which must reopen the guardian home screen.
        Intent tap = shadowOf(shadowOf(service.get()).getLastForegroundNotification().contentIntent).getSavedIntent();
        assertEquals(GuardianMainActivity.class.getName(), tap.getComponent().getClassName());
        // Destroying the service must also take it out of the foreground.
        service.destroy();
        assertTrue(shadowOf(service.get()).isForegroundStopped());
    }

    /** Pulls a history list down and lets go; returns what the refresh header shows once the refresh has finished. */
    private static String pull(GuardianMainActivity main, int layout) throws Exception {
        ViewGroup refresh = main.findViewById(layout);
        // The events are down at y 0, move to y 400 and up at y 400: a 400-pixel pull and then a
        // release, which starts a refresh.
        for (int[] event : new int[][]{{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, event[0], 0, event[1], 0));
        }
        // The header is the refresh layout's second child.
        TextView header = (TextView) refresh.getChildAt(1);
        TestSupport.waitFor(() -> { // a frame at a time, so the result stays shown
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // The loop ends as soon as the header text differs from "正在刷新", so the result text is
            // caught before it springs back.
            return !"正在刷新".equals(header.getText().toString());
        });
        String shown = header.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the header springs back
        return shown;
    }

    @Test
    public void pullToRefreshEndsInFailureWithoutNetworkAndInSuccessWithIt() throws Exception {
        // Binding port 0 picks a free port, and closing the socket at once leaves a port nothing
        // listens on for the proxy setting.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty("http.proxyPort", "" + closed.getLocalPort());
        }
        System.setProperty("http.proxyHost", "127.0.0.1"); // nothing listens there: every request fails
        GuardianMainActivity main;
        try {
            main = home();
            ShadowChoreographer.setPaused(true); // frames wait for the clock
            // Both lists must report failure through the unreachable proxy.
            assertEquals("刷新失败", pull(main, R.id.prfl_callcar_history));
            assertEquals("刷新失败", pull(main, R.id.prfl_pay_history));
        } finally {
            // The host is cleared in finally, so a failed assertion cannot leave it set for later
            // tests.
            System.clearProperty("http.proxyHost");
        }
        // The same activity refreshes again once requests go through, and the pay list still holds
        // the single seeded order.
        assertEquals("刷新成功", pull(main, R.id.prfl_callcar_history));
        assertEquals("刷新成功", pull(main, R.id.prfl_pay_history));
        assertEquals(1, ((ListView) main.findViewById(R.id.plv_history_pay)).getCount());
    }

    @Test
    public void menuLogoutClearsAccountStopsServiceAndOpensGuide() {
        GuardianMainActivity main = home();
        TestSupport.click(main.findViewById(R.id.ll_slidingmenu_logout));
        // Each key must read as an empty string; a removed key would return the "?" default
        // instead.
        for (String key : new String[]{"username", "password", "accountType"}) {
            assertEquals("", PrefUtils.getString(key, "?"));
        }
        // Besides clearing the account, logout sets isFirstIn back to true, clears the push alias,
        // finishes the screen, stops the service and opens the guide with action "logout".
        assertTrue(PrefUtils.getBoolean("isFirstIn", false));
        assertEquals("", JPushInterface.getAlias());
        assertTrue(main.isFinishing());
        assertEquals(ForegroundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        Intent guide = shadowOf(main).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());
        assertEquals("logout", guide.getStringExtra("action"));
    }

    @Test
    public void menuHelpListsBrandsAndTipsPageThroughToTheEnd() {
        GuardianMainActivity main = home();
        TestSupport.click(main.findViewById(R.id.ll_slidingmenu_help));
        // The help entry starts AssistanceActivity, which is built here from the intent the home
        // screen queued.
        AssistanceActivity brands = Robolectric.buildActivity(AssistanceActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView list = brands.findViewById(R.id.lv_assistance_mobile);
        List<Object> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            names.add(list.getItemAtPosition(i));
        }
        // The brand list must keep exactly this order, because position 2 is the row clicked next.
        assertEquals(Arrays.asList("华为", "小米", "三星", "魅族", "酷派", "中兴", "oppo5.0", "vivo", "联想", "乐视", "金立"), names);
        // Clicking position 2 passes that row's name as the "mobileName" extra.
        list.performItemClick(list.getChildAt(2), 2, 2);

        Intent intent = shadowOf(brands).getNextStartedActivity();
        assertEquals("三星", intent.getStringExtra("mobileName"));
        TipsDetailActivity tips = Robolectric.buildActivity(TipsDetailActivity.class, intent).setup().get();
        // The samsung string array holds one caption per page, so the caption follows the pager's
        // current item.
        String[] captions = tips.getResources().getStringArray(R.array.samsung);
        TextView caption = tips.findViewById(R.id.tv_tipsactivity_tip);
        ViewPager pager = tips.findViewById(R.id.vp_tipsactivity_content);
        Button previous = tips.findViewById(R.id.btn_tipsactivity_previousstep), nextButton = tips.findViewById(R.id.btn_tipsactivity_nextstep);
        assertEquals(captions[0], caption.getText().toString());

        TestSupport.click(nextButton);
        assertEquals(1, pager.getCurrentItem());
        assertEquals(captions[1], caption.getText().toString());
        // The previous button's label depends on the page: "上一页" from page 1 on, and "已经是第一页" on
        // page 0.
        assertEquals("上一页", previous.getText().toString());
        TestSupport.click(previous);
        assertEquals(0, pager.getCurrentItem());
        assertEquals(captions[0], caption.getText().toString());
        assertEquals("已经是第一页", previous.getText().toString());

        // Seven clicks from page 0 reach page 7, the last page, where the next button reads "结束";
        // one more click finishes the activity instead of paging.
        for (int page = 1; page < 8; page++) {
            TestSupport.click(nextButton);
        }
        assertEquals(7, pager.getCurrentItem());
        assertEquals("结束", nextButton.getText().toString());
        assertFalse(tips.isFinishing());
        TestSupport.click(nextButton);
        assertTrue(tips.isFinishing());
    }

    @Test
    public void menuInfoShowsTheSignedInAccount() {
        GuardianMainActivity main = home();
        TestSupport.click(main.findViewById(R.id.ll_slidingmenu_info));
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The info screen shows the stored phone number and maps account type "1" to "监护人".
        assertEquals("手机号码:" + guardian, ((TextView) info.findViewById(R.id.tv_info_username)).getText().toString());
        assertEquals("账号类型:监护人", ((TextView) info.findViewById(R.id.tv_info_accounttype)).getText().toString());
    }

    @Test
    public void openedPushShowsGuardianTheOrderDetailAndElderlyTheMainScreen() throws Exception {
        // Fetches every push the backend sent to the guardian alias; the seed produced two, with
        // the taxi order first.
        JSONArray pushes = new JSONArray(TestSupport.request("GET", "/pushes?alias=" + guardian, null));
        assertEquals(2, pushes.length());
        // getNextStartedActivity gives the latest first: the detail, then the main screen started before it
        open(pushes.getJSONObject(0));
        CallCarInfo taxi = (CallCarInfo) expectStarted(CallCarDetailActivity.class).getSerializableExtra("callcar");
        assertEquals("医院", taxi.getToname());
        expectStarted(GuardianMainActivity.class);
        open(pushes.getJSONObject(1));
        PaymentInfo pay = (PaymentInfo) expectStarted(PayDetailActivity.class).getSerializableExtra("pay");
        assertEquals("12.50", pay.getPrice());
        expectStarted(GuardianMainActivity.class);

        // With account type "0", an opened push starts only OldManMainActivity, and the null check
        // proves no detail screen was queued.
        PrefUtils.putString("accountType", "0");
        open(pushes.getJSONObject(0));
        expectStarted(OldManMainActivity.class);
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private void open(JSONObject push) throws Exception {
        // Rebuilds the broadcast for an opened notification, copying title, alert and extras from
        // the stored push and limiting delivery to the app's package.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .addCategory("com.cyvadex.oldman").setPackage("com.cyvadex.oldman")
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, push.getString("title"))
                .putExtra(JPushInterface.EXTRA_ALERT, push.getString("alert"))
                .putExtra(JPushInterface.EXTRA_EXTRA, push.getString("extras")));
        // The receiver runs on the main looper, so idling delivers the broadcast before the test
        // reads the started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent expectStarted(Class<?> activity) {
        // Takes the most recently started activity from the application's queue and checks its
        // class.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(activity.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
