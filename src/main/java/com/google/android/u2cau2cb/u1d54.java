/*
 * Static helpers that move values between Parcels and Java objects. A nullable Parcelable or
 * CharSequence is written as an int flag, 0 for null and 1 for present, followed by its contents,
 * and the readers return null on 0, so each write must be matched by a read of the same type in
 * the same order. The ˋʿ writers pass the return-value flag to writeToParcel, and the list and map
 * readers load classes through this class's loader.
 */
package com.google.android.u2cau2cb;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class u1d54
{

  private static final ClassLoader ˊˋ = u1d54.class.getClassLoader();

  /**
   * Zero is both the marker written in place of an absent value and the empty flags argument
   * handed to writeToParcel.
   */
  private static final int ˋʿ = 0x00;

  private u1d54()
  {
  }


  // Reading

  public static <T extends Parcelable> T ˊˋ(Parcel in, Parcelable.Creator<T> creator)
  {
    // Any non-zero int, not only the 1 the writers emit, counts as present, and the object is then
    // read from the bytes that follow.
    if (in.readInt() == ˋʿ)
    {
      return null;
    }
    else
    {
      return creator.createFromParcel(in);
    }
  }


  // IInterface Writers

  public static void ˊˋ(Parcel out, IInterface binder)
  {
    out.writeStrongBinder(binder == null ? null : binder.asBinder());
  }

  // Parcelable Writers


  public static void ˊˋ(Parcel out, Parcelable val)
  {
    if (val == null)
    {
      out.writeInt(ˋʿ);
    }
    else
    {
      out.writeInt(1);
      val.writeToParcel(out, ˋʿ);
    }
  }


  // Payload writers
  public static void ˊˋ(Parcel out, CharSequence val)
  {
    if (val != null)
    {
      out.writeInt(1);
      TextUtils.writeToParcel(val, out, ˋʿ);
    }
    else
    {
      out.writeInt(ˋʿ);
    }
  }

  // Utils
  public static void ˊˋ(Parcel in, List<?> intoList)
  {
    in.readList(intoList, ˊˋ);
  }

  public static void ˊˋ(Parcel in, Map<?, ?> intoMap)
  {
    in.readMap(intoMap, ˊˋ);
  }

  public static void ˊˋ(Parcel out, boolean val)
  {
    out.writeInt(val ? 1 : 0);
  }

  public static boolean ˊˋ(Parcel in)
  {
    return in.readInt() != 0;
  }

  public static CharSequence ˋʿ(Parcel in)
  {
    return in.readInt() == ˋʿ ? null : TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
  }

  public static void ˋʿ(Parcel out, Parcelable returnValue)
  {
    if (returnValue == null)
    {
      out.writeInt(ˋʿ);
    }
    else
    {
      out.writeInt(1);
      returnValue.writeToParcel(out, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    }
  }

  public static void ˋʿ(Parcel out, CharSequence returnValue)
  {
    if (returnValue != null)
    {
      out.writeInt(1);
      TextUtils.writeToParcel(returnValue, out, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
    }
    else
    {
      out.writeInt(ˋʿ);
    }
  }

  public static HashMap ˏٴ(Parcel in)
  {
    return in.readHashMap(ˊˋ);
  }

  public static ArrayList ᵔ(Parcel in)
  {
    return in.readArrayList(ˊˋ);
  }

}
