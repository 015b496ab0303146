// Stand-in for CalendarView's Calendar (not served by the registry): one day (month 1-based) with its scheme mark.
// toString() is the library's yyyyMMdd key, which setSchemeDate maps use.
package com.haibin.calendarview;

public class Calendar {
    int year, month, day;
    int schemeColor;
    String scheme;
    boolean currentDay, currentMonth;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public boolean isCurrentDay() {
        return currentDay;
    }

    public boolean isCurrentMonth() {
        return currentMonth;
    }

    boolean hasScheme() {
        return scheme != null && !scheme.isEmpty();
    }

    int key() {
        return year * 10000 + month * 100 + day;
    }

    @Override
    public String toString() {
        return year + (month < 10 ? "0" : "") + month + (day < 10 ? "0" : "") + day;
    }
}
