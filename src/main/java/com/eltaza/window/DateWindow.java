/*
 * Bottom-anchored dialog with five wheels (year, month, day, hour, minute) that lets the user pick
 * a date and time and reports it on confirm. initData fills every wheel, and select events on the
 * year or month wheel call calDay to rebuild the day list for that month's length. The show
 * methods move each wheel to a Calendar's values through showByCalendar and then show the dialog.
 * After their first use, the start and end variants keep the earlier selections. Confirming passes
 * the picked values to the DateListener as an int array and a formatted string, and either button
 * closes the dialog.
 */
package com.eltaza.window;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.ralbeto.yugo.R;
import com.ralbeto.yugo.databinding.LayoutWindowDateBinding;
import com.eltaza.bean.WheelBean;
import com.eltaza.enums.HandleEnum;
import com.eltaza.interfas.DateListener;
import com.eltaza.interfas.MultiListener;
import com.eltaza.util.FriendlyShow;
import com.eltaza.util.LogSwitch;
import com.eltaza.util.ViewReset;
import com.eltaza.widget.BaseDialog;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DateWindow extends BaseDialog implements View.OnClickListener {

    /**
     * Receives the picked value on confirm; when null, confirming only closes the dialog.
     */
    private DateListener mDateListener;
    private LayoutWindowDateBinding bind;

    /**
     * Wheel data; showByCalendar and onClick look entries up and parse them by each entry's name,
     * not its value.
     */
    private List<WheelBean> listYear;
    private List<WheelBean> listMonth;
    private List<WheelBean> listDay;
    private List<WheelBean> listHour;
    private List<WheelBean> listMinute;
    /**
     * Set on the first showStartWindow or showEndWindow call; after that, those methods reopen the
     * dialog without moving the wheels, so the user's last pick stays.
     */
    private boolean hasSelectedStart = false;
    private boolean hasSelectedEnd = false;

    public DateWindow(Context context) {
        super(context);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        // bind is only assigned here, so initData, bindListener and every show method rely on
        // initWidget having set the layout first.
        bind = LayoutWindowDateBinding.bind(view);
    }

    @Override
    protected void initWidget() {
        setContentView(getViewByLayout(R.layout.layout_window_date));
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.DialogAnimations);
            WindowManager.LayoutParams lp = window.getAttributes();
            // Fixed 375dp width anchored at the bottom; the height follows the content.
            lp.width = ViewReset.dp2px(375);
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    @Override
    protected void initData() {

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(new Date());
        int curYear = calendar.get(Calendar.YEAR);
        if (listYear == null) {
            listYear = new ArrayList<>();
        }
        // Twenty years around the current one: the loop runs from curYear - 10 to curYear + 9 and
        // stores i + 1, so for current year Y the wheel lists Y - 9 through Y + 10.
        for (int i = curYear - 10; i < curYear + 10; i++) {
            WheelBean wheelBean = new WheelBean();
            wheelBean.name = String.valueOf(i + 1);
            wheelBean.value = String.valueOf(i + 1);
            listYear.add(wheelBean);
        }
        bind.wvYear.setData(listYear);

        if (listMonth == null) {
            listMonth = new ArrayList<>();
        }
        for (int i = 1; i <= 12; i++) {
            WheelBean wheelBean = new WheelBean();
            // "#00" pads to at least two digits, so 3 becomes "03"; name and value both hold the
            // padded text.
            wheelBean.name = new DecimalFormat("#00").format(i);
            wheelBean.value = new DecimalFormat("#00").format(i);
            listMonth.add(wheelBean);
        }
        bind.wvMonth.setData(listMonth);

        if (listDay == null) {
            listDay = new ArrayList<>();
        }
        // Starts with 31 days; calDay shortens the list once a year or month is selected.
        for (int i = 1; i <= 31; i++) {
            WheelBean wheelBean = new WheelBean();
            wheelBean.name = new DecimalFormat("#00").format(i);
            wheelBean.value = new DecimalFormat("#00").format(i);
            listDay.add(wheelBean);
        }
        bind.wvDay.setData(listDay);

        if (listHour == null) {
            listHour = new ArrayList<>();
        }
        // Hours 00 to 23 here, and minutes 00 to 59 below, in the same padded form.
        for (int i = 0; i < 24; i++) {
            WheelBean wheelBean = new WheelBean();
            wheelBean.name = new DecimalFormat("#00").format(i);
            wheelBean.value = new DecimalFormat("#00").format(i);
            listHour.add(wheelBean);
        }
        bind.wvHour.setData(listHour);

        if (listMinute == null) {
            listMinute = new ArrayList<>();
        }
        for (int i = 0; i <= 59; i++) {
            WheelBean wheelBean = new WheelBean();
            wheelBean.name = new DecimalFormat("#00").format(i);
            wheelBean.value = new DecimalFormat("#00").format(i);
            listMinute.add(wheelBean);
        }
        bind.wvMinute.setData(listMinute);
    }

    /**
     * 变更天数
     *
     * @param year  年
     * @param month 月
     */
    private void calDay(int year, int month) {
        // Gregorian rule: divisible by 4 but not by 100, or divisible by 400; 2000 is leap and
        // 1900 is not, giving February 29 or 28 days.
        boolean isLeapYear = (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0);
        if (listDay == null) {
            listDay = new ArrayList<>();
        } else {
            listDay.clear();
        }
        // Read before the list is replaced, so the same day position can be selected again
        // afterwards.
        int index = bind.wvDay.getSelectedIndex();
        int day;
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            day = 31;
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            day = 30;
        } else {
            day = isLeapYear ? 29 : 28;
        }
        DecimalFormat df = new DecimalFormat("#00");
        for (int i = 0; i < day; i++) {
            WheelBean wheelBean = new WheelBean();
            wheelBean.name = df.format(i + 1);
            // Here value holds the unpadded number ("1") while name stays padded ("01");
            // showByCalendar and onClick read only name.
            wheelBean.value = String.valueOf(i + 1);
            listDay.add(wheelBean);
        }
        bind.wvDay.setData(listDay);
        // Clamp when the new month is shorter: day 31 (index 30) switched to February of a
        // non-leap year leaves 28 entries, so index becomes 27 and day 28 is selected.
        if (index > listDay.size() - 1) {
            index = listDay.size() - 1;
        }
        bind.wvDay.setSelection(index);
    }

    @Override
    protected void bindListener() {
        // Only SELECT events matter; a year change also rebuilds the day list because February's
        // length depends on the year.
        bind.wvYear.setMultiListener(new MultiListener() {
            @Override
            public void item(long id, int position, Object result) {
                if (id == HandleEnum.SELECT.getType()) {
                    String selYear = bind.wvYear.getSelectedItem().name;
                    String selMonth = bind.wvMonth.getSelectedItem().name;
                    // Keeps Integer.parseInt from receiving an empty name.
                    if (TextUtils.isEmpty(selYear) || TextUtils.isEmpty(selMonth)) {
                        return;
                    }
                    calDay(Integer.parseInt(selYear), Integer.parseInt(selMonth));
                }
            }
        });

        bind.wvMonth.setMultiListener(new MultiListener() {
            @Override
            public void item(long id, int position, Object result) {
                if (id == HandleEnum.SELECT.getType()) {
                    String selYear = bind.wvYear.getSelectedItem().name;
                    String selMonth = bind.wvMonth.getSelectedItem().name;
                    if (TextUtils.isEmpty(selYear) || TextUtils.isEmpty(selMonth)) {
                        return;
                    }
                    calDay(Integer.parseInt(selYear), Integer.parseInt(selMonth));
                }
            }
        });
        bind.tvCancel.setOnClickListener(this);
        bind.tvSure.setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    public void showStartWindow(String title) {
        bind.tvTitle.setText(title);
        // First call only: preset the wheels to 00:00 of today by parsing today's date joined with
        // a midnight time.
        if (!hasSelectedStart) {
            hasSelectedStart = true;
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            try {
                // FriendlyShow.getDateYMD must return text in yyyy-MM-dd form for this parse to
                // succeed; if it throws, the error is logged and the dialog is not shown, because
                // the return below runs either way.
                Date date = sdf.parse(FriendlyShow.getDateYMD() + " 00:00:00");
                calendar.setTime(date);
                showByCalendar(calendar);
            } catch (Exception e) {
                LogSwitch.e(TAG, e);
            }
            return;
        }
        show();
    }

    public void showEndWindow(String title) {
        bind.tvTitle.setText(title);
        // First call presets the current date and time; later calls reopen with the last
        // selection.
        if (!hasSelectedEnd) {
            hasSelectedEnd = true;
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            calendar.setTime(new Date());
            showByCalendar(calendar);
            return;
        }
        show();
    }

    /**
     * Always resets every wheel to now; column visibility left by showWindowHM or showWindowYMD is
     * not changed here.
     */
    public void showWindow(String title) {
        bind.tvTitle.setText(title);
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(new Date());
        showByCalendar(calendar);
    }

    public void showWindowHM(String title) {
        bind.tvTitle.setText(title);
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(new Date());
        showByCalendar(calendar);
        // Hides the date columns after showing, leaving hour and minute; they stay hidden until
        // showWindowYMD makes them visible again.
        bind.wvYear.setVisibility(View.GONE);
        bind.tvYear.setVisibility(View.GONE);
        bind.wvMonth.setVisibility(View.GONE);
        bind.tvMonth.setVisibility(View.GONE);
        bind.wvDay.setVisibility(View.GONE);
        bind.tvDay.setVisibility(View.GONE);
    }

    public void showWindowYMD(String title) {
        bind.tvTitle.setText(title);
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.setTime(new Date());
        showByCalendar(calendar);
        // Re-shows the date columns in case showWindowHM hid them, and hides hour and minute
        // instead; onClick still reads the hidden wheels, so the current hour and minute set by
        // showByCalendar end up in the result.
        bind.wvYear.setVisibility(View.VISIBLE);
        bind.tvYear.setVisibility(View.VISIBLE);
        bind.wvMonth.setVisibility(View.VISIBLE);
        bind.tvMonth.setVisibility(View.VISIBLE);
        bind.wvDay.setVisibility(View.VISIBLE);
        bind.tvDay.setVisibility(View.VISIBLE);
        bind.wvHour.setVisibility(View.GONE);
        bind.tvHour.setVisibility(View.GONE);
        bind.wvMinute.setVisibility(View.GONE);
        bind.tvMinute.setVisibility(View.GONE);
    }

    private void showByCalendar(Calendar calendar) {
        // Each wheel is matched by its name with a linear scan; if nothing matches, such as a year
        // outside the twenty-year list, that wheel keeps its current selection.
        DecimalFormat df = new DecimalFormat("#00");
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        for (int i = 0; i < listYear.size(); i++) {
            if (listYear.get(i).name.equalsIgnoreCase(year)) {
                bind.wvYear.setSelection(i);
            }
        }
        // Calendar.MONTH is zero-based, the wheel names are 01..12
        String month = df.format(calendar.get(Calendar.MONTH) + 1);
        for (int i = 0; i < listMonth.size(); i++) {
            if (listMonth.get(i).name.equalsIgnoreCase(month)) {
                bind.wvMonth.setSelection(i);
            }
        }
        // Matches against the current day list, which calDay may have shortened; a day beyond its
        // end leaves the day wheel unchanged.
        String day = df.format(calendar.get(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < listDay.size(); i++) {
            if (listDay.get(i).name.equalsIgnoreCase(day)) {
                bind.wvDay.setSelection(i);
            }
        }
        String hour = df.format(calendar.get(Calendar.HOUR_OF_DAY));
        for (int i = 0; i < listHour.size(); i++) {
            if (listHour.get(i).name.equalsIgnoreCase(hour)) {
                bind.wvHour.setSelection(i);
            }
        }
        String minute = df.format(calendar.get(Calendar.MINUTE));
        for (int i = 0; i < listMinute.size(); i++) {
            if (listMinute.get(i).name.equalsIgnoreCase(minute)) {
                bind.wvMinute.setSelection(i);
            }
        }
        show();
    }

    @Override
    public void onClick(View view) {
        // Cancel closes without notifying the listener.
        if (view == bind.tvCancel) {
            dismiss();
        } else if (view == bind.tvSure) {
            if (mDateListener != null) {
                DecimalFormat df = new DecimalFormat("#00");
                // All five wheels are read, including any hidden by showWindowHM or showWindowYMD.
                int year = Integer.parseInt(bind.wvYear.getSelectedItem().name);
                int month = Integer.parseInt(bind.wvMonth.getSelectedItem().name);
                int day = Integer.parseInt(bind.wvDay.getSelectedItem().name);
                int hour = Integer.parseInt(bind.wvHour.getSelectedItem().name);
                int minute = Integer.parseInt(bind.wvMinute.getSelectedItem().name);
                // Built as yyyy-MM-dd HH:mm:ss with seconds fixed at 00; month 3, day 7, hour 9
                // and minute 5 give "-03-07 09:05:00" after the year.
                StringBuilder dateStr = new StringBuilder()
                        .append(year).append("-")
                        .append(df.format(month)).append("-")
                        .append(df.format(day)).append(" ")
                        .append(df.format(hour)).append(":")
                        .append(df.format(minute)).append(":")
                        .append("00");
                // Same values as numbers in year, month (1 to 12), day, hour, minute, second
                // order, with second always 0.
                int[] date = new int[]{year, month, day, hour, minute, 0};
                mDateListener.result(date, dateStr.toString());
            }
        }
        // Runs for every click, so confirming also closes the dialog.
        dismiss();
    }

    public void setDateListener(DateListener dateListener) {
        mDateListener = dateListener;
    }

}
