/*
 * Stand-in for the install-referrer client library (com.android.installreferrer.api), which no
 * registry serves. It binds the app store's referrer service, asks it through the project's own
 * proxy (com.google.android.u2cbu2bf.u2cau2cb.u2cau2cb) and reads the reply into ReferrerDetails.
 * Response codes: 0 connected, 1 the service can't be had.
 */
package com.android.installreferrer.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.u2cbu2bf.u2cau2cb.u2cau2cb;

public class InstallReferrerClient {
    public static final String STORE_PACKAGE = "com.android.vending";
    public static final String SERVICE_ACTION = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
    private static final int OK = 0;
    private static final int SERVICE_UNAVAILABLE = 1;

    private final Context context;
    private ServiceConnection connection;
    private u2cau2cb service;

    private InstallReferrerClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static final class Builder {
        private final Context context;

        private Builder(Context context) {
            this.context = context;
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient(context);
        }
    }

    /**
     * Unlike the install-referrer library, which reports OK at once on an already connected client
     * and DEVELOPER_ERROR while a connection is pending or after endConnection, this stub binds
     * anew on each call.
     */
    public void startConnection(final InstallReferrerStateListener listener) {
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                service = u2cau2cb.u2cau2cb_2.ˊˋ(binder);
                listener.onInstallReferrerSetupFinished(service == null ? SERVICE_UNAVAILABLE : OK);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                service = null;
                listener.onInstallReferrerServiceDisconnected();
            }
        };
        Intent intent = new Intent(SERVICE_ACTION).setPackage(STORE_PACKAGE);
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            connection = null;
            listener.onInstallReferrerSetupFinished(SERVICE_UNAVAILABLE);
        }
    }

    public void endConnection() {
        if (connection != null) {
            context.unbindService(connection);
            connection = null;
        }
        service = null;
    }

    /**
     * Without a connection this stub throws RemoteException, where the library throws
     * IllegalStateException.
     */
    public ReferrerDetails getInstallReferrer() throws RemoteException {
        if (service == null) {
            throw new RemoteException("not connected");
        }
        Bundle request = new Bundle();
        request.putString("package_name", context.getPackageName());
        Bundle reply = service.ˊˋ(request);
        return reply == null ? null : new ReferrerDetails(reply);
    }
}
