/*
 * Plain field holder for a list of bank card records plus a total count; BankCardAdapter reads
 * each record's type as 1, 2 or anything else.
 */
package com.drametor.zzoa.activity.my.bank_card.model;

import java.util.List;

public class BankCardModel {


   public List<DataList> bankDataList;
   public int total;

   public class DataList{
      public int id;
      public String bankId;
      public String bankTitle;
      public String  number;
      public String name;
      public int type;
      public long create_time;
   }




}
