/*
 * Drives the first-run path under Robolectric. The splash screen starts the guide after three
 * seconds of main-looper time, and choosing an account type on the guide's last page stores that
 * type in preferences and moves on to login. A guide opened with a logout extra starts directly on
 * the account-type page.
 */
package com.cyvadex.oldman;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.cyvadex.oldman.activity.GuideActivity;
import com.cyvadex.oldman.activity.LoginActivity;
import com.cyvadex.oldman.activity.SplashActivity;
import com.cyvadex.oldman.utils.PrefUtils;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirstStartTest {

    @Test
    public void firstStartShowsGuideThenAccountTypeOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash hands over only after delayed main-looper work runs, so the clock is advanced
        // instead of waited on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(0, pager.getCurrentItem());
        // The account-type buttons sit on the last page, at index count minus one.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        TestSupport.click(guide.findViewById(R.id.btn_accounttype_guardian));

        // The guardian choice is stored as "1"; the elder choice in the next test stores "0".
        assertEquals("1", PrefUtils.getString("accountType", ""));
        assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logoutOpensOnAccountTypePage() {
        Intent intent = new Intent().putExtra("action", "logout");
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, intent).setup().get();
        ViewPager pager = guide.findViewById(R.id.vp_guide);
        assertEquals(pager.getAdapter().getCount() - 1, pager.getCurrentItem());

        TestSupport.click(guide.findViewById(R.id.btn_accounttype_oldman));
        assertEquals("0", PrefUtils.getString("accountType", ""));
    }
}
