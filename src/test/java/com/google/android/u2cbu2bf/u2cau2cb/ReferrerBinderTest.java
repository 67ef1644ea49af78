/*
 * Sends a request through a proxy built on ReferrerService's binder and checks what comes back.
 * Before any referrer is set the reply is null; afterwards it is a Bundle carrying the referrer
 * string and the install-begin timestamp.
 */
package com.google.android.u2cbu2bf.u2cau2cb;

import android.app.Application;
import android.os.Bundle;

import com.android.installreferrer.api.ReferrerDetails;
import com.android.vending.ReferrerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReferrerBinderTest {

    @Test
    public void aRequestFromAnotherProcessCrossesTheBinderAndBack() throws Exception {
        ReferrerService service = new ReferrerService();
        // The proxy a caller in another process gets, talking to the service's binder.
        u2cau2cb proxy = new u2cau2cb.u2cau2cb_2.u2cau2cb_3(service.asBinder());
        assertNull(proxy.ˊˋ(new Bundle()));

        // Of the two numbers, only the second is checked; it is read back as the install-begin
        // timestamp 6.
        service.setReferrer("utm_source=x", 5, 6);
        Bundle reply = proxy.ˊˋ(new Bundle());
        assertEquals("utm_source=x", reply.getString(ReferrerDetails.KEY_INSTALL_REFERRER));
        assertEquals(6, reply.getLong(ReferrerDetails.KEY_INSTALL_BEGIN_TIMESTAMP));
    }
}
