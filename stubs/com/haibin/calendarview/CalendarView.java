// Stand-in for CalendarView (com.haibin:calendarview, modified copy, not served): a small month
// calendar view.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.text.DateFormatSymbols;
import java.util.Locale;

/**
 * A month grid (6 weeks, or the selected week when a CalendarLayout shrinks it) that draws days in
 * the set colours, marks the delegate's dotted days, selects a day on tap and pages month by month.
 */
public class CalendarView extends View {

    private static final int ROWS = 6;

    public interface OnCalendarInterceptListener {
        /** Returning true blocks the day from being selected. */
        boolean onCalendarIntercept(Calendar calendar);

        void onCalendarInterceptClick(Calendar calendar, boolean isClick);
    }

    public interface OnCalendarSelectListener {
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final CalendarViewDelegate delegate = new CalendarViewDelegate();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Calendar today;
    private final String[] weekdayNames = new DateFormatSymbols(Locale.getDefault()).getShortWeekdays();
    private int shownYear, shownMonth;
    private Calendar selected;
    private OnCalendarInterceptListener interceptListener;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;
    private float downX, downY;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today = new Calendar(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH) + 1,
                now.get(java.util.Calendar.DAY_OF_MONTH));
        shownYear = today.getYear();
        shownMonth = today.getMonth();
    }

    public CalendarViewDelegate getDelegate() {
        return delegate;
    }

    /**
     * Single mode: a day is selected only by a tap or scrollToCalendar, and paging keeps it.
     * Otherwise paging selects the first day of the new month (today in the current month).
     */
    public void setSelectSingleMode() {
        delegate.singleMode = true;
    }

    public void setWeekStarWithSun() {
        delegate.weekStart = java.util.Calendar.SUNDAY;
        invalidate();
    }

    public void setRange(int minYear, int minMonth, int minDay, int maxYear, int maxMonth, int maxDay) {
        delegate.minYear = minYear;
        delegate.minMonth = minMonth;
        delegate.minDay = minDay;
        delegate.maxYear = maxYear;
        delegate.maxMonth = maxMonth;
        delegate.maxDay = maxDay;
        invalidate();
    }

    public void setTextColor(int curDayTextColor, int curMonthTextColor, int otherMonthTextColor,
                             int curMonthLunarTextColor, int otherMonthLunarTextColor) {
        delegate.curDayTextColor = curDayTextColor;
        delegate.curMonthTextColor = curMonthTextColor;
        delegate.otherMonthTextColor = otherMonthTextColor;
        delegate.curMonthLunarTextColor = curMonthLunarTextColor;
        delegate.otherMonthLunarTextColor = otherMonthLunarTextColor;
        invalidate();
    }

    public void setSelectedColor(int selectedThemeColor, int selectedTextColor, int selectedLunarTextColor) {
        delegate.selectedThemeColor = selectedThemeColor;
        delegate.selectedTextColor = selectedTextColor;
        delegate.selectedLunarTextColor = selectedLunarTextColor;
        invalidate();
    }

    public void setOnCalendarInterceptListener(OnCalendarInterceptListener listener) {
        interceptListener = listener;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    /**
     * Selects the day and shows its month. Days outside the range are ignored. invokeListener
     * reports the selection to the select listener (as not a click).
     */
    public void scrollToCalendar(int year, int month, int day, boolean smoothScroll, boolean invokeListener) {
        Calendar calendar = new Calendar(year, month, day);
        if (!delegate.isInRange(calendar)) {
            return;
        }
        selected = calendar;
        showMonth(year, month);
        invalidate();
        if (invokeListener && selectListener != null) {
            selectListener.onCalendarSelect(calendar, false);
        }
    }

    public void scrollToNext() {
        pageBy(1);
    }

    public void scrollToPre() {
        pageBy(-1);
    }

    /**
     * Redraws, e.g. after the delegate's dot list changed.
     */
    public void notifyDataSetChanged() {
        invalidate();
    }

    private void pageBy(int months) {
        int index = shownYear * 12 + (shownMonth - 1) + months;
        int year = index / 12;
        int month = index % 12 + 1;
        if (!delegate.isMonthInRange(year, month)) {
            return;
        }
        showMonth(year, month);
        if (!delegate.singleMode) {
            Calendar first = year == today.getYear() && month == today.getMonth() ? today : new Calendar(year, month, 1);
            if (delegate.isInRange(first)) {
                selected = first;
                if (selectListener != null) {
                    selectListener.onCalendarSelect(first, false);
                }
            }
        }
        invalidate();
    }

    private void showMonth(int year, int month) {
        if (year == shownYear && month == shownMonth) {
            return;
        }
        shownYear = year;
        shownMonth = month;
        requestLayout();
        if (monthChangeListener != null) {
            monthChangeListener.onMonthChange(year, month);
        }
    }

    /** Index of the grid cell holding the 1st of the shown month. */
    private int firstOffset() {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(shownYear, shownMonth - 1, 1);
        return (first.get(java.util.Calendar.DAY_OF_WEEK) - delegate.weekStart + 7) % 7;
    }

    private Calendar dayAt(int cell) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        c.add(java.util.Calendar.DAY_OF_MONTH, cell - firstOffset());
        return new Calendar(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1,
                c.get(java.util.Calendar.DAY_OF_MONTH));
    }


    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float headerHeight() {
        return dp(32);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) dp(7 * 48), widthMeasureSpec);
        int height = resolveSize((int) (headerHeight() + ROWS * dp(48)), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        float rowHeight = (getHeight() - headerHeight()) / ROWS;
        paint.setTextAlign(Paint.Align.CENTER);

        paint.setTextSize(dp(12));
        paint.setColor(delegate.otherMonthTextColor);
        for (int column = 0; column < 7; column++) {
            int weekday = (delegate.weekStart - 1 + column) % 7 + 1;
            canvas.drawText(weekdayNames[weekday], cellWidth * (column + 0.5f), headerHeight() * 0.65f, paint);
        }

        paint.setTextSize(dp(15));
        float radius = Math.min(cellWidth, rowHeight) * 0.36f;
        for (int row = 0; row < ROWS; row++) {
            for (int column = 0; column < 7; column++) {
                Calendar day = dayAt(row * 7 + column);
                float cx = cellWidth * (column + 0.5f);
                float cy = headerHeight() + rowHeight * (row + 0.5f);
                boolean isSelected = day.equals(selected);
                boolean inMonth = day.getMonth() == shownMonth;
                if (isSelected) {
                    paint.setColor(delegate.selectedThemeColor);
                    canvas.drawCircle(cx, cy, radius, paint);
                    paint.setColor(delegate.selectedTextColor);
                } else if (!inMonth || !delegate.isInRange(day)) {
                    paint.setColor(delegate.otherMonthTextColor);
                } else if (day.equals(today)) {
                    paint.setColor(delegate.curDayTextColor);
                } else {
                    paint.setColor(delegate.curMonthTextColor);
                }
                canvas.drawText(String.valueOf(day.getDay()), cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
                if (delegate.hasDot(day)) {
                    paint.setColor(isSelected ? delegate.selectTextDotColor : delegate.selectedThemeColor);
                    canvas.drawCircle(cx, cy + radius + dp(3), dp(2.5f), paint);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - downX) < slop && Math.abs(event.getY() - downY) < slop
                        && event.getY() >= headerHeight()) {
                    int column = Math.min(6, (int) (event.getX() / (getWidth() / 7f)));
                    int row = (int) ((event.getY() - headerHeight()) / ((getHeight() - headerHeight()) / ROWS));
                    onDayClick(dayAt(Math.min(row, ROWS - 1) * 7 + column));
                }
                return true;
        }
        return true;
    }

    private void onDayClick(Calendar day) {
        if (!delegate.isInRange(day)) {
            if (selectListener != null) {
                selectListener.onCalendarOutOfRange(day);
            }
            return;
        }
        if (interceptListener != null && interceptListener.onCalendarIntercept(day)) {
            interceptListener.onCalendarInterceptClick(day, true);
            return;
        }
        selected = day;
        showMonth(day.getYear(), day.getMonth());
        invalidate();
        if (selectListener != null) {
            selectListener.onCalendarSelect(day, true);
        }
    }
}
