/*
 * Holds a revenue total plus two lists keyed by an int type. One list carries amounts and the
 * other carries counts.
 */
package com.drametor.zzoa.activity.my.model;

import java.io.Serializable;
import java.util.List;

public class RevenueOverviewModel implements Serializable {


    public List<MoneyList> moneyList;
    public List<NumberList> numberList;
    public double sumMoney;

    public static class NumberList {
        public int number;
        public int type;
    }

    public static class MoneyList {
        public double money;
        public int type;
    }
}
