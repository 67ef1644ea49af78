package com.google.android.u2cau2cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Service-side stub base: the binder attaches itself under the descriptor and hands each call to
 * the subclass once the caller's interface token has been checked.
 */
public abstract class u2cbu2bf extends Binder implements IInterface
{

  protected u2cbu2bf(String descriptor)
  {
    attachInterface(this, descriptor);
  }

  @Override
  public IBinder asBinder()
  {
    return this;
  }

  /**
   * System transaction codes (above the call range) go to Binder itself; calls must start with
   * the token the proxy writes, or enforceInterface throws.
   */
  @Override
  protected boolean onTransact(int code, Parcel in, Parcel out, int flags) throws RemoteException
  {
    if (code > IBinder.LAST_CALL_TRANSACTION)
    {
      return super.onTransact(code, in, out, flags);
    }
    in.enforceInterface(getInterfaceDescriptor());
    return ˋʿ(code, in, out, flags);
  }

  protected abstract boolean ˋʿ(int code, Parcel in, Parcel out, int flags) throws RemoteException;
}
