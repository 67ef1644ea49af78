/*
 * Checks the install-referrer reports when the store gives no answer and when its service cannot
 * be bound. A start with no reply adds one code 11 report. With the service action unbindable, a
 * new init leads to four code 1 reports within 10 s: the first failure plus three retries.
 */
package com.telbenex.launcher.theme;

import android.app.Application;
import android.os.Looper;

import com.android.installreferrer.api.InstallReferrerClient;
import com.cm.base.infoc.InfocReporter;
import com.telbenex.launcher.cmbase.utils.AppUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InstallReferrerRetryTest {

    private static int reportsWith(String code) {
        int count = 0;
        for (String report : InfocReporter.getReports()) {
            // The trailing & keeps code 1 from also counting code 11 reports.
            if (report.startsWith("beautify_referrer id=0024025&code=" + code + "&")) {
                count++;
            }
        }
        return count;
    }

    @Test
    public void noReplyReportsElevenAndAMissingServiceIsRetriedThreeTimes() {
        Application app = RuntimeEnvironment.getApplication();
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        looper.idle();
        assertEquals(1, reportsWith("11"));

        shadowOf(app).declareActionUnbindable(InstallReferrerClient.SERVICE_ACTION);
        InstallReferrerManager.getInstance().init(app);
        // Ten seconds of looper time lets every scheduled retry run before counting.
        looper.idleFor(Duration.ofSeconds(10));
        assertEquals(4, reportsWith("1"));
        // No referrer was obtained, so the channel is the fixed value checked here rather than a
        // utm_source value.
        assertEquals("10000000", AppUtils.getChannel(app));
    }
}
