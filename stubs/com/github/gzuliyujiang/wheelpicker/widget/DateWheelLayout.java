package com.github.gzuliyujiang.wheelpicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.github.gzuliyujiang.wheelpicker.contract.DateFormatter;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;

import java.util.Calendar;

/**
 * Stands in for AndroidPicker's DateWheelLayout (gzu-liyujiang's WheelPicker, which no registry
 * here serves): year, month and day wheels within a range, the month and day wheels following the
 * year and month picked (date mode 0: year, month and day).
 */
public class DateWheelLayout extends LinearLayout {
    private final NumberPicker yearWheel;
    private final NumberPicker monthWheel;
    private final NumberPicker dayWheel;
    private DateEntity start;
    private DateEntity end;
    private DateFormatter formatter;
    private boolean resetWhenLinkage;

    public DateWheelLayout(Context context) {
        this(context, null);
    }

    public DateWheelLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        yearWheel = addWheel(context);
        monthWheel = addWheel(context);
        dayWheel = addWheel(context);
        yearWheel.setOnValueChangedListener((picker, oldValue, newValue) -> linkMonths());
        monthWheel.setOnValueChangedListener((picker, oldValue, newValue) -> linkDays());
        setRange(null, null, null);
    }

    private NumberPicker addWheel(Context context) {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setWrapSelectorWheel(false);
        addView(wheel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** 0: year, month and day; the other modes of the library hide the year or the day. */
    public void setDateMode(int dateMode) {
        yearWheel.setVisibility(dateMode == 2 ? GONE : VISIBLE);
        dayWheel.setVisibility(dateMode == 1 ? GONE : VISIBLE);
    }

    public void setDateFormatter(DateFormatter formatter) {
        this.formatter = formatter;
        label(yearWheel, 0);
        linkMonths();
    }

    /** The first and last dates offered (null: 10 years before and after today), then the one shown. */
    public void setRange(DateEntity startValue, DateEntity endValue, DateEntity defaultValue) {
        Calendar now = Calendar.getInstance();
        start = startValue != null ? startValue : date(now.get(Calendar.YEAR) - 10, 1, 1);
        end = endValue != null ? endValue : date(now.get(Calendar.YEAR) + 10, 12, 31);
        yearWheel.setDisplayedValues(null);
        yearWheel.setMinValue(start.getYear());
        yearWheel.setMaxValue(end.getYear());
        setDefaultValue(defaultValue != null ? defaultValue : start);
    }

    public void setDefaultValue(DateEntity value) {
        yearWheel.setValue(value.getYear());
        label(yearWheel, 0);
        linkMonths();
        monthWheel.setValue(value.getMonth());
        linkDays();
        dayWheel.setValue(value.getDay());
    }

    public void setTextColor(int color) {
        yearWheel.setTextColor(color);
        monthWheel.setTextColor(color);
        dayWheel.setTextColor(color);
    }

    /** The wheels draw every value in one colour: the picked one's. */
    public void setSelectedTextColor(int color) {
        setTextColor(color);
    }

    /** Whether a change of year or month puts the following wheels back to their first value. */
    public void setResetWhenLinkage(boolean reset) {
        this.resetWhenLinkage = reset;
    }

    /** The wheels draw no indicator lines of their own. */
    public void setIndicatorEnabled(boolean enabled) {
    }

    public int getSelectedYear() {
        return yearWheel.getValue();
    }

    public int getSelectedMonth() {
        return monthWheel.getValue();
    }

    public int getSelectedDay() {
        return dayWheel.getValue();
    }

    /** Bounds the month wheel by the range in the year picked, then the day wheel. */
    private void linkMonths() {
        int year = yearWheel.getValue();
        int firstMonth = year == start.getYear() ? start.getMonth() : 1;
        int lastMonth = year == end.getYear() ? end.getMonth() : 12;
        bound(monthWheel, firstMonth, lastMonth, true);
        linkDays();
    }

    /** Bounds the day wheel by the range and the length of the month picked. */
    private void linkDays() {
        int year = yearWheel.getValue();
        int month = monthWheel.getValue();
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        int firstDay = year == start.getYear() && month == start.getMonth() ? start.getDay() : 1;
        int lastDay = year == end.getYear() && month == end.getMonth() ? end.getDay() : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        bound(dayWheel, firstDay, lastDay, false);
    }

    private void bound(NumberPicker wheel, int min, int max, boolean month) {
        int value = resetWhenLinkage ? min : Math.max(min, Math.min(max, wheel.getValue()));
        wheel.setDisplayedValues(null);
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        label(wheel, month ? 1 : 2);
    }

    private void label(NumberPicker wheel, int kind) {
        if (formatter == null) return;
        String[] labels = new String[wheel.getMaxValue() - wheel.getMinValue() + 1];
        for (int i = 0; i < labels.length; i++) {
            int value = wheel.getMinValue() + i;
            labels[i] = kind == 0 ? formatter.formatYear(value) : kind == 1 ? formatter.formatMonth(value) : formatter.formatDay(value);
        }
        wheel.setDisplayedValues(labels);
    }

    private static DateEntity date(int year, int month, int day) {
        DateEntity entity = new DateEntity();
        entity.setYear(year);
        entity.setMonth(month);
        entity.setDay(day);
        return entity;
    }
}
