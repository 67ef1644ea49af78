/*
 * Declares one method taking a u2cbu2bf, method id, two parcels and flags.
 */
package com.google.android.u2cau2cb;

import android.os.Parcel;

public interface u2cfu674
{

  boolean ˊˋ(u2cbu2bf binder, int methodId, Parcel in, Parcel out, int flags);

}
