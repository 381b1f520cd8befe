package com.github.gzuliyujiang.wheelpicker.contract;

/** Stands in for AndroidPicker's DateFormatter (not served by any registry here): the text of each wheel's values. */
public interface DateFormatter {
    String formatYear(int year);

    String formatMonth(int month);

    String formatDay(int day);
}
