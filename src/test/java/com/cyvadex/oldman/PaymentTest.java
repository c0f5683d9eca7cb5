/*
 * Exercises the elder's payment screen and the guardian's payment history against the local
 * backend. The scan helper stands in for the QR scanner by clicking scan and returning a result
 * intent, and the qr helper checks that a QR image was drawn. The tests use these helpers to
 * submit a payment that reaches the guardian both as a push and as a stored order, to check the
 * submit guards, and to open each kind of stored code in the detail screen.
 */
package com.cyvadex.oldman;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.cyvadex.oldman.activity.PayDetailActivity;
import com.cyvadex.oldman.activity.PaymentActivity;
import com.cyvadex.oldman.bean.PaymentInfo;
import com.cyvadex.oldman.utils.PrefUtils;
import com.cyvadex.oldman.view.PayHistoryView;
import com.google.gson.Gson;
import com.xys.libzxing.zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.startBackend();
    }

    static Intent scan(PaymentActivity pay, String code) {
        TestSupport.click(pay.findViewById(R.id.tv_payment_scan));
        Intent capture = shadowOf(pay).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        // The scanner's result is delivered directly, with the code in the "result" extra.
        shadowOf(pay).receiveResult(capture, Activity.RESULT_OK, new Intent().putExtra("result", code));
        return capture;
    }

    static ImageView qr(Activity activity, int id) {
        ImageView image = activity.findViewById(id);
        // A BitmapDrawable with a non-null bitmap shows the code was drawn; any other drawable
        // type fails the cast.
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        return image;
    }

    @Test
    public void paymentRequestReachesGuardian() throws Exception {
        String guardian = TestSupport.newPhone();
        PrefUtils.putString("guardian", guardian);
        PrefUtils.putString("username", TestSupport.newPhone());
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        scan(pay, "https://qr.alipay.com/fkx10000");
        qr(pay, R.id.iv_payment_qrcode);
        EditText money = pay.findViewById(R.id.et_payment_money);
        money.append("12.34");
        // The amount keeps two decimals, so appending "5" to "12.34" is refused.
        money.append("5");
        assertEquals("12.34", money.getText().toString());

        TestSupport.click(pay.findViewById(R.id.btn_payment_submit));
        assertEquals("正在传输", ShadowToast.getTextOfLatestToast());
        // Blocks until the guardian's alias receives this push text; the order is then looked up
        // under the guardian's name.
        TestSupport.waitForPush(guardian, "老人端发来一个支付请求");
        String orders = TestSupport.post("GetHistoryPayOrder", "{\"username\":\"" + guardian + "\"}");
        // The stored order keeps the scanned code and the typed price exactly.
        assertTrue(orders, orders.contains("\"qrcode\":\"https://qr.alipay.com/fkx10000\",\"price\":\"12.34\""));
    }

    @Test
    public void paymentNeedsScanAndAmount() {
        PaymentActivity pay = Robolectric.buildActivity(PaymentActivity.class).setup().get();
        TestSupport.click(pay.findViewById(R.id.btn_payment_submit));
        // Submit checks the scan before the amount, and each check has its own toast.
        assertEquals("请先扫描商家二维码", ShadowToast.getTextOfLatestToast());
        scan(pay, "https://qr.alipay.com/fkx10000");
        TestSupport.click(pay.findViewById(R.id.btn_payment_submit));
        assertEquals("请输入待付金额", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void guardianOpensEachKindOfPaymentCode() throws Exception {
        String guardian = TestSupport.newPhone();
        PrefUtils.putString("username", guardian);
        // The codes and types arrays line up by index; only index 2, the qr.alipay.com link, gets
        // a visible submit button.
        String[] codes = {"https://wx.tenpay.com/f2f?t=AQ1", "https://d.alipay.com/i/index.htm?b=RECEIVE_AC&u=20881",
                "https://qr.alipay.com/fkx20000", "https://example.org/unknown"};
        String[] types = {"微信收款码", "二维码类型:支付宝收款码", "二维码类型:支付宝个人信息码", "二维码类型:未识别"};
        for (int i = 0; i < 4; i++) {
            TestSupport.post("PushPayInfo", new Gson().toJson(
                    new PaymentInfo("pay" + i, "2024-05-01 09:00:00", guardian, "13900000000", codes[i], i + ".50")));
        }
        // A bare Activity hosts PayHistoryView, so the list is tested outside the guardian home
        // screen.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        host.setContentView(new PayHistoryView(host).getView());
        ListView list = host.findViewById(R.id.plv_history_pay);
        TestSupport.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 4);

        for (int i = 0; i < 4; i++) {
            // The list is newest first, so the order posted i-th sits at position 3 - i; for
            // example, i = 0 is at position 3.
            list.performItemClick(null, 3 - i, 3 - i); // 最新的在最前
            PayDetailActivity detail = Robolectric.buildActivity(PayDetailActivity.class,
                    shadowOf(host).getNextStartedActivity()).setup().get();
            assertEquals("支付金额:" + i + ".50元", CallCarTest.text(detail, R.id.tv_paydetail_price));
            assertEquals(types[i], CallCarTest.text(detail, R.id.tv_paydetail_type));
            qr(detail, R.id.iv_paydetail_qrcode);
            View submit = detail.findViewById(R.id.btn_paydetail_submit);
            assertEquals(i == 2 ? View.VISIBLE : View.GONE, submit.getVisibility());
            if (i == 2) {
                // Submit opens the code as an ACTION_VIEW link, and back then finishes the detail
                // screen.
                TestSupport.click(submit);
                Intent view = shadowOf(detail).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, view.getAction());
                assertEquals(codes[2], view.getDataString());
                TestSupport.click(detail.findViewById(R.id.iv_paydetail_back));
                assertTrue(detail.isFinishing());
            }
        }
    }
}
