/*
 * Checks the call-car flow under Robolectric against the backend started before each test. An
 * elder's last known location is geocoded into the start address, and a destination is picked from
 * search results in the current city. Submitting pushes the request to the bound guardian and
 * stores it as an order. Other tests cover the refusals when location or destination is missing,
 * and the guardian's history list with pull-down refresh, pull-up loading and the detail screen.
 */
package com.cyvadex.oldman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvadex.oldman.activity.CallCarActivity;
import com.cyvadex.oldman.activity.CallCarDetailActivity;
import com.cyvadex.oldman.activity.SearchDestinationActivity;
import com.cyvadex.oldman.bean.CallCarInfo;
import com.cyvadex.oldman.utils.PrefUtils;
import com.cyvadex.oldman.view.CallCarHistoryView;
import com.google.gson.Gson;

import java.time.Duration;
import java.util.List;
import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CallCarTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void callCarSendsPickedDestinationToGuardian() throws Exception {
        String elder = TestSupport.newPhone(), guardian = TestSupport.newPhone();
        // The accounts and the binding are created by raw JSON posts; this test never logs in
        // through a screen.
        TestSupport.post("UserRegister", "{\"username\":\"" + elder + "\",\"password\":\"p\",\"accounttype\":\"0\"}");
        TestSupport.post("UserRegister", "{\"username\":\"" + guardian + "\",\"password\":\"p\",\"accounttype\":\"1\"}");
        TestSupport.post("AccountBind", "{\"username\":\"" + elder + "\",\"bindaccount\":\"" + guardian + "\"}");
        PrefUtils.putString("username", elder);
        PrefUtils.putString("guardian", guardian);
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(39.98);
        location.setLongitude(116.31);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // The network provider's last known location is set before the activity is created, so
        // CallCarActivity has a position to look up.
        shadowOf(lm).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location);
        ActivityController<CallCarActivity> controller = Robolectric.buildActivity(CallCarActivity.class).create();
        Address address = new Address(Locale.CHINA);
        address.setAddressLine(0, "北京市海淀区中关村大街27号");
        address.setLocality("北京市");
        // mGeocoder is stubbed after create() and before start(), so the field already exists and
        // the address lookups in the later lifecycle steps receive this address.
        shadowOf((Geocoder) ReflectionHelpers.getField(controller.get(), "mGeocoder")).setFromLocation(List.of(address));
        CallCarActivity callCar = controller.start().postCreate(null).resume().visible().get();
        assertEquals("北京市海淀区中关村大街27号", text(callCar, R.id.tv_callcar_from));

        TestSupport.click(callCar.findViewById(R.id.tv_callcar_destination));
        Intent search = shadowOf(callCar).getNextStartedActivity();
        SearchDestinationActivity searchActivity = Robolectric.buildActivity(SearchDestinationActivity.class, search).setup().get();
        // Idling the main looper lets pending work finish before the results are counted; the same
        // is done after each keyword change.
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = searchActivity.findViewById(R.id.lv_search_result);
        assertEquals("北京市", text(searchActivity, R.id.tv_search_currentcity));
        assertEquals(6, list.getAdapter().getCount()); // 北京市名称含"北"的地点
        EditText keyword = searchActivity.findViewById(R.id.et_search_destination);
        keyword.setText("火星");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, list.getAdapter().getCount());
        keyword.setText("南站");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list.getAdapter().getCount()); // 广州南站不在本城
        View item = list.getAdapter().getView(0, null, list);
        assertEquals("北京市丰台区", ((TextView) item.findViewById(R.id.tv_suggestion_address)).getText().toString());
        // Clicking the item sets the search screen's result and finishes that screen.
        list.performItemClick(item, 0, 0);
        ShadowActivity picked = shadowOf(searchActivity);
        assertTrue(searchActivity.isFinishing());
        // The result is not delivered between separately built activities, so it is handed back to
        // CallCarActivity with the original intent to match the request.
        shadowOf(callCar).receiveResult(search, picked.getResultCode(), picked.getResultIntent());
        assertEquals("北京南站", text(callCar, R.id.tv_callcar_destination));

        TestSupport.click(callCar.findViewById(R.id.btn_callcar_submit));
        // The toast appears during the click, while the push and the stored order come from the
        // backend later, so they are waited for or queried.
        assertEquals("正在传输", ShadowToast.getTextOfLatestToast());
        TestSupport.waitForPush(guardian, "老人端发来一个打车请求");
        String orders = TestSupport.post("GetHistoryTaxiOrder", "{\"username\":\"" + guardian + "\"}");
        // The order list is passed as the failure message, so a mismatch shows what the backend
        // returned.
        assertTrue(orders, orders.contains("\"fromname\":\"北京市海淀区中关村大街27号\",\"toname\":\"北京南站\""));
    }

    @Test
    public void callCarNeedsLocationAndDestination() {
        // No last known location is set here, so the start label shows the failure text.
        CallCarActivity callCar = Robolectric.buildActivity(CallCarActivity.class).setup().get();
        assertEquals("未能获取当前位置", text(callCar, R.id.tv_callcar_from));
        TestSupport.click(callCar.findViewById(R.id.tv_callcar_destination));
        assertEquals("未能获取当前位置,请打开定位后重试", ShadowToast.getTextOfLatestToast());
        // Without a location, tapping the destination starts no search screen.
        assertEquals(null, shadowOf(callCar).getNextStartedActivity());
        TestSupport.click(callCar.findViewById(R.id.btn_callcar_submit));
        assertEquals("请先选择目的地", ShadowToast.getTextOfLatestToast());
    }

    static void drag(View view, float fromY, float toY) {
        // All events share timestamp t; a drag from 0 to 400 sends DOWN at 0, MOVE at 100, 200,
        // 300 and 400, and UP at 400, always at x = 100.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    static void pushTaxi(String guardian, String to) throws Exception {
        // Each call creates an order for guardian whose destination is to, with the same start,
        // time and phone every time.
        TestSupport.post("PushTaxiInfo", new Gson().toJson(new CallCarInfo("taxi" + to, "2024-05-01 08:00:00", "颐和园", to, guardian, "13900000000")));
    }

    @Test
    public void guardianRefreshesCallCarHistoryAndOpensDetail() throws Exception {
        String guardian = TestSupport.newPhone();
        PrefUtils.putString("username", guardian);
        pushTaxi(guardian, "北京站");
        // A plain Activity hosts the view of CallCarHistoryView, and username is set to the
        // guardian the orders were pushed for.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(new CallCarHistoryView(host).getView());
        ListView list = host.findViewById(R.id.plv_history_callcar);
        TestSupport.waitFor(() -> list.getChildCount() == 1);

        pushTaxi(guardian, "北京西站");
        // After the second order is pushed, dragging down over the refresh layout starts a
        // refresh; the list stays shifted down until the reload shows two rows.
        drag(host.findViewById(R.id.prfl_callcar_history), 0, 400);
        assertTrue(list.getTranslationY() > 0); // 正在刷新时停在刷新位置
        TestSupport.waitFor(() -> list.getChildCount() == 2);
        // One second of main-looper time lets the list return to its rest position.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, list.getTranslationY(), 0);
        // Dragging up shifts the list the other way to load more, and two seconds bring it back to
        // rest.
        drag(host.findViewById(R.id.prfl_callcar_history), 400, 0);
        assertTrue(list.getTranslationY() < 0); // 上拉加载
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(0, list.getTranslationY(), 0);

        // Row 0 holds the later order, so its detail must show 北京西站 as the destination, with the
        // start and time shared by both orders.
        list.performItemClick(list.getChildAt(0), 0, 0);
        CallCarDetailActivity detail = Robolectric.buildActivity(CallCarDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        assertEquals("从:颐和园", text(detail, R.id.tv_callcardetail_from));
        assertEquals("到:北京西站", text(detail, R.id.tv_callcardetail_to));
        assertEquals("时间:2024-05-01 08:00:00", text(detail, R.id.tv_callcardetail_time));
        TestSupport.click(detail.findViewById(R.id.iv_callcardetail_back));
        assertTrue(detail.isFinishing());
    }
}
