/*
 * Checks what happens when the referrer is answered on first start. The channel comes from
 * utm_source, pid, af_siteid and clickid are saved joined by # under cn2, and a code 0 report
 * carries both timestamps. A later init binds no new service.
 */
package com.telbenex.launcher.theme;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.cm.base.infoc.InfocReporter;
import com.telbenex.launcher.cmbase.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerSuccessTest {

    @Test
    public void firstStartSavesTheChannelAndASecondStartDoesNotConnect() {
        // The referrer is set before the main looper runs, which is where the app's pending bind
        // is answered.
        StoreHostApplication.STORE.setReferrer("utm_source=google-play&pid=p1&af_siteid=s2&clickid=c3", 11, 22);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("google-play", AppUtils.getChannel(app));
        assertEquals("p1#s2#c3", app.getSharedPreferences("referrer", Context.MODE_PRIVATE).getString("cn2", null));
        // The 11 and 22 passed as timestamps come back as clktime and intime.
        assertTrue(InfocReporter.getReports().contains(
                "beautify_referrer id=0024025&code=0&url=google-play&clktime=11&intime=22&value=2"));

        int binds = shadowOf(app).getBoundServiceConnections().size();
        InstallReferrerManager.getInstance().init(app);
        assertEquals(binds, shadowOf(app).getBoundServiceConnections().size());
    }
}
