/*
 * Carries one deposit record and lets Android pass it between components through Parcelable. A
 * Parcel is read back by position, so writeToParcel and the Parcel constructor must handle the
 * fields in the same order and with the same types.
 */
package com.fenvero.microearn.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class DingCunItem extends BaseEntity implements Parcelable
{
  /**
   * Used by the framework to rebuild instances; createFromParcel delegates to the Parcel
   * constructor, and newArray only allocates an empty array.
   */
  public static final Creator CREATOR = new Creator()
  {
    public DingCunItem createFromParcel(Parcel parcel)
    {
      return new DingCunItem(parcel);
    }

    public DingCunItem[] newArray(int size)
    {
      return new DingCunItem[size];
    }
  };
  /**
   * Written and read with writeLong and readLong, while every other parcelled field goes through
   * writeString and readString.
   */
  public long Amount;
  public String CreateDate;
  public String DepositNo;
  public String EndDate;
  public String Name;
  public String Period;
  public String StartDate;
  public String YieldRate;
  public String orderno;

  public DingCunItem()
  {
  }

  /**
   * Reads in exactly the order writeToParcel writes: Name, DepositNo, Amount, YieldRate,
   * CreateDate, StartDate, EndDate, Period, orderno. Only these nine fields travel through the
   * parcel.
   */
  public DingCunItem(Parcel parcel)
  {
    this.Name = parcel.readString();
    this.DepositNo = parcel.readString();
    this.Amount = parcel.readLong();
    this.YieldRate = parcel.readString();
    this.CreateDate = parcel.readString();
    this.StartDate = parcel.readString();
    this.EndDate = parcel.readString();
    this.Period = parcel.readString();
    this.orderno = parcel.readString();
  }

  /**
   * Returning zero declares that the parcel holds no file descriptors.
   */
  public int describeContents()
  {
    return 0;
  }

  /**
   * To add a field, insert its write here and its read in the constructor at the same position; a
   * mismatch shifts every later value.
   */
  public void writeToParcel(Parcel parcel, int flags)
  {
    parcel.writeString(this.Name);
    parcel.writeString(this.DepositNo);
    parcel.writeLong(this.Amount);
    parcel.writeString(this.YieldRate);
    parcel.writeString(this.CreateDate);
    parcel.writeString(this.StartDate);
    parcel.writeString(this.EndDate);
    parcel.writeString(this.Period);
    parcel.writeString(this.orderno);
  }
}
