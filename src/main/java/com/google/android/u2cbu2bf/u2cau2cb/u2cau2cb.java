/*
 * Defines a binder interface with one Bundle-in, Bundle-out call and both of its sides: u2cau2cb_2
 * unpacks incoming transactions and calls the implementation, while u2cau2cb_3 packs the call for
 * a remote binder. Both sides share the descriptor and transaction code and frame each Bundle
 * through u1d54.
 */
package com.google.android.u2cbu2bf.u2cau2cb;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.u2cau2cb.u1d54;
import com.google.android.u2cau2cb.u2cbu2bf;

public interface u2cau2cb extends IInterface
{
  // Sends a request Bundle to the service and returns its reply Bundle.
  Bundle ˊˋ(Bundle params) throws RemoteException;

  abstract class u2cau2cb_2 extends u2cbu2bf implements u2cau2cb
  {

    public u2cau2cb_2()
    {
      super(ˋʿ);
    }

    public static u2cau2cb ˊˋ(IBinder binder)
    {
      if (binder == null)
      {
        return null;
      }
      // queryLocalInterface returns the object itself when the binder lives in this process, which
      // skips parceling; otherwise a u2cau2cb_3 wraps the binder.
      IInterface iInterface = binder.queryLocalInterface(ˋʿ);
      if (iInterface instanceof u2cau2cb)
      {
        return ( u2cau2cb ) iInterface;
      }
      return new u2cau2cb_3(binder);
    }

    static final int ˊˋ = (IBinder.FIRST_CALL_TRANSACTION + 0);

    @Override
    protected boolean ˋʿ(int code, Parcel in, Parcel out, int flags) throws RemoteException
    {
      switch (code) {
        case ˊˋ:
          Bundle referrer = ˊˋ(u1d54.ˊˋ(in, Bundle.CREATOR));
          out.writeNoException();
          // The result goes after writeNoException with the return-value flag, matching the proxy,
          // which calls readException before reading the Bundle.
          u1d54.ˋʿ(out, referrer);
          return true;
        default:
          return false;
      }
    }

    public static class u2cau2cb_3 extends com.google.android.u2cau2cb.u2cau2cb implements u2cau2cb
    {
      u2cau2cb_3(IBinder binder)
      {
        super(binder, u2cau2cb_2.ˋʿ);
      }

      @Override
      public Bundle ˊˋ(Bundle params) throws RemoteException
      {
        Parcel request = ˊˋ();
        u1d54.ˊˋ(request, params);
        final Parcel response = ˊˋ(u2cau2cb_2.ˊˋ, request);

        final Bundle returnResult = u1d54.ˊˋ(response, Bundle.CREATOR);
        response.recycle();
        return returnResult;
      }
    }

    private static final String ˋʿ = "com.google.android.finsky.externalreferrer"
            + ".IGetInstallReferrerService";
  }
}
