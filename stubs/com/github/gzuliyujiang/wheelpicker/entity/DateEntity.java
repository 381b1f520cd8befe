package com.github.gzuliyujiang.wheelpicker.entity;

import java.util.Calendar;

/**
 * Stands in for AndroidPicker's DateEntity (gzu-liyujiang's WheelPicker, which no registry here
 * serves): a year, month (1-12) and day.
 */
public class DateEntity {
    private int year;
    private int month;
    private int day;

    public static DateEntity today() {
        Calendar calendar = Calendar.getInstance();
        DateEntity entity = new DateEntity();
        entity.year = calendar.get(Calendar.YEAR);
        entity.month = calendar.get(Calendar.MONTH) + 1;
        entity.day = calendar.get(Calendar.DAY_OF_MONTH);
        return entity;
    }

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
}
