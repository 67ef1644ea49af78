/*
 * Base for binder proxies: it holds the remote binder and its descriptor, builds request parcels
 * headed by that descriptor, and sends them with a reply, without one, or one-way. Every send
 * recycles the request, so callers must not touch it after the call.
 */
package com.google.android.u2cau2cb;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class u2cau2cb implements IInterface
{

  private final IBinder ˊˋ;
  private final String ˋʿ;

  protected u2cau2cb(IBinder binder, String descriptor)
  {
    this.ˊˋ = binder;
    this.ˋʿ = descriptor;
  }

  @Override
  public IBinder asBinder()
  {
    return ˊˋ;
  }

  protected Parcel ˊˋ()
  {
    Parcel parcel = Parcel.obtain();
    parcel.writeInterfaceToken(ˋʿ);
    return parcel;
  }

  /**
   * readException rethrows any exception the remote side wrote, and on success the caller owns the
   * returned parcel and must recycle it.
   */
  protected Parcel ˊˋ(int methodId, Parcel request) throws RemoteException
  {
    Parcel response = Parcel.obtain();
    try
    {
      ˊˋ.transact(methodId, request, response, 0);
      response.readException();
      return response;
    }
    catch (RuntimeException e)
    {
      response.recycle();
      throw e;
    }
    finally
    {
      request.recycle();
    }
  }

  protected void ˋʿ(int methodId, Parcel request) throws RemoteException
  {
    Parcel response = Parcel.obtain();
    try
    {
      ˊˋ.transact(methodId, request, response, 0);
      response.readException();
    }
    finally
    {
      request.recycle();
      response.recycle();
    }
  }

  protected void ᵔ(int methodId, Parcel request) throws RemoteException
  {
    try
    {
      ˊˋ.transact(methodId, request, null, IBinder.FLAG_ONEWAY);
    }
    finally
    {
      request.recycle();
    }
  }
}
