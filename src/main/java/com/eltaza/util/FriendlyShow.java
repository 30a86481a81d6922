/*
 * Formats times, durations, byte sizes, counts, money and masked card or phone numbers as display
 * strings, using static helpers that share only three constants. Each date helper builds a fresh
 * SimpleDateFormat with the default locale and the device time zone, so its output and any epoch
 * value it returns depend on device settings. The day-boundary helpers build a yyyy-MM-dd string,
 * append a fixed time of day, and parse it back into epoch seconds. When parsing fails they log
 * and return 0. Several string helpers expect the 'yyyy-MM-dd HH:mm:ss' shape that getDateYMDHMS
 * produces and split on the space between date and time.
 */
package com.eltaza.util;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class FriendlyShow {
    private static final String TAG = "FriendlyShow";
    /**
     * Second counts that only getPeriod uses to split a duration into days, hours and minutes.
     */
    private static final int HOUR_IN_SECONDS = 3600; // 秒
    private static final int MINUTE_IN_SECONDS = 60; // 秒
    private static final int DAY_IN_SECONDS = 86400; // 秒

    //返回个性化日期
    public static String getDateYMDHMS(long time) {
        // Takes epoch milliseconds; passing the seconds that dateStartLong returns would format a
        // moment close to 1970.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    public static String getDateYMD(long time) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(time));
    }

    public static String getDateYMDH() {
        // Uses the current moment, written as two-digit year, month, day and hour with no
        // separators, eight characters in all.
        return new SimpleDateFormat("yyMMddHH", Locale.getDefault()).format(new Date());
    }

    //返回个性化日期
    public static String getDateMDHMS(long time) {
        return new SimpleDateFormat("MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    //返回个性化日期
    public static String getDateYMDHMS() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    //返回个性化日期
    public static String getDateMDHMSToName() {
        // Month and day, then time without colons, joined by a dash, which suits a file name.
        return new SimpleDateFormat("MMdd-HHmmss", Locale.getDefault()).format(new Date());
    }

    //返回简洁日期
    public static String getDateYM() {
        return new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(new Date());
    }

    //返回简洁日期
    public static String getDateYMD() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    //返回简洁日期
    public static int getDateYMDInt() {
        // The eight digits yyyyMMdd become an int, so a later day is always a larger number.
        return Integer.parseInt(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date()));
    }

    public static int getDateVersionCodeInt() {
        String today = new SimpleDateFormat("yyMMdd", Locale.getDefault()).format(new Date());
        // Appends two zeros to the six-digit yyMMdd, giving an eight-digit value ending in 00 that
        // stays well below the int limit.
        return Integer.parseInt(today + "00");
    }

    //返回当天的开始时间的个性化时间
    public static String dateStartYMDHMS(int day) {
        //获取系统当前时间
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTime(new Date());//设置起时间
        // A negative day moves into the past, and Calendar rolls the month and year over, so day
        // -1 on the first of a month lands on the last day of the month before.
        cal.add(Calendar.DATE, day);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(cal.getTime()) + " 00:00:00";
    }

    //返回当天的开始时间的秒数
    public static long dateStartLong(int day) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            // Formatting and then re-parsing forces the time to midnight; dividing by 1000 turns
            // milliseconds into seconds.
            return formatter.parse(dateStartYMDHMS(day)).getTime() / 1000;
        } catch (Exception e) {
            LogSwitch.e(TAG, e);
            return 0;
        }
    }

    //返回当天的开始时间的秒数
    public static long dateStartLong(String ymd) {
        // ymd must be text that the yyyy-MM-dd HH:mm:ss pattern can read once the suffix is added;
        // otherwise parse throws and the result is 0.
        ymd = ymd + " 00:00:00";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            return formatter.parse(ymd).getTime() / 1000;
        } catch (Exception e) {
            LogSwitch.e(TAG, e);
            return 0;
        }
    }

    //返回当天的结束时间的秒数
    public static long dateEndLong(String ymd) {
        // Uses 23:59:59, so the value is one second before the next day's start, not a full
        // 86400-second span.
        ymd = ymd + " 23:59:59";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            return formatter.parse(ymd).getTime() / 1000;
        } catch (Exception e) {
            LogSwitch.e(TAG, e);
            return 0;
        }
    }

    public static String during(long time1, long time2) {
        // Inputs are seconds, and dividing the gap by 60 floors it to whole minutes. Example:
        // 90061 s gives 1501 min, which becomes 1 day with 61 left, then 1 hour with 1 left, then
        // 1 minute, so the result is "1天1时1分".
        long time = (time2 - time1) / 60;
        String re = "";
        if (time >= 24 * 60) {
            re = re + (time / (24 * 60)) + "天";
            time = time - (time / (24 * 60)) * (24 * 60);
        }
        if (time >= 60) {
            re = re + ((time / 60)) + "时";
            time = time - ((time / 60)) * 60;
        }
        // A zero minute remainder adds nothing, so 3600 s gives only the hour part and a gap under
        // one minute gives an empty string.
        if (time % 60 != 0) {
            re = re + ((time % 60)) + "分";
        }
        return re;
    }


    //返回当天的结束时间的个性化时间
    public static String dateEndYMDHMS(int day) {
        //获取系统当前时间
        Calendar cal = Calendar.getInstance(Locale.getDefault());
        cal.setTime(new Date());//设置起时间
        cal.add(Calendar.DATE, day);
        // Same day shift as dateStartYMDHMS, with the last second of the day appended instead of
        // midnight.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(cal.getTime()) + " 23:59:59";
    }

    //返回当天的结束时间的秒数
    public static long dateEndLong(int day) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            // Parses the end-of-day string back into epoch seconds; on failure it logs and returns
            // 0.
            return formatter.parse(dateEndYMDHMS(day)).getTime() / 1000;
        } catch (Exception e) {
            LogSwitch.e(TAG, e);
            return 0;
        }
    }

    //返回当天的开始时间的秒数
    public static long getTodayStartTimestamp() {
        // Today's yyyy-MM-dd plus midnight, parsed in the default time zone, so the result is
        // local midnight in seconds.
        String ymd = getDateYMD();
        ymd = ymd + " 00:00:00";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date date = formatter.parse(ymd);
            // A null date falls through to the same 0 that the exception path returns.
            if (date != null) {
                return date.getTime() / 1000;
            }
            return 0;
        } catch (Exception e) {
            LogSwitch.e(TAG, e);
            return 0;
        }
    }

    //返回当天的结束时间的秒数
    public static long getTodayEndTimestamp() {
        String ymd = getDateYMD();
        ymd = ymd + " 23:59:59";
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            Date date = formatter.parse(ymd);
            if (date != null) {
                return date.getTime() / 1000;
            }
            return 0;
        } catch (Exception e) {
            LogSwitch.e(TAG, e);
            return 0;
        }
    }

    public static String getDateS(Long now) {
        if (now == null) {
            return "-";
        }
        // Keeps only the seconds-of-minute field, 00 to 59, and whole minutes are lost: 65000 ms
        // gives "05S".
        return new SimpleDateFormat("ss", Locale.getDefault()).format(new Date(now)) + "S";
    }

    /**
     * 字节转换成MB
     *
     * @param now 当前的字节 1024，
     */
    public static String byteToMb(long now) {
        DecimalFormat decimalFormat = new DecimalFormat("#0.0");
        // Divides by 1024 twice as a float and keeps one decimal: 1572864 bytes gives "1.5MB".
        return decimalFormat.format((float) now / 1024 / 1024) + "MB";
    }

    public static String getAmountWCn(int amount) {
        String amountStr = "";
        // Below 10000 the digits are shown as they are; up to 99999999 the value is divided by
        // 10000 and given one decimal plus the ten-thousand suffix, so 12345 gives "1.2万";
        // 100000000 and above return an empty string.
        if (amount < 10000) {
            amountStr = String.valueOf(amount);
        } else if (amount < 100000000) {
            amountStr = new DecimalFormat("#0.0").format((float) amount / 10000) + "万";
        }
        return amountStr;
    }

    public static String getAmountKEn(int amount) {
        String amountStr = "";
        // Below 1000 as plain digits, below a million in thousands with K, otherwise in millions
        // with M: 1500 gives "1.5K" and 2500000 gives "2.5M".
        if (amount < 1000) {
            amountStr = String.valueOf(amount);
        } else if (amount < 1000000) {
            amountStr = new DecimalFormat("#0.0").format((float) amount / 1000) + "K";
        } else {
            amountStr = new DecimalFormat("#0.0").format((float) amount / 1000 / 1000) + "M";
        }
        return amountStr;
    }

    public static String getDateTimeToDate(String time) {
        if (time != null) {
            // Keeps the text before the first space, the date part of a date-time string; null
            // becomes an empty string.
            if (time.contains(" ")) {
                time = time.split(" ")[0];
            }
        } else {
            time = "";
        }
        return time;
    }

    public static String getTimeHSByDate(String time) {
        if (time != null) {
            String[] strings = null;
            // With a space, the part after the first space is used; without one, the whole string
            // is used if it contains a colon.
            if (time.contains(" ")) {
                strings = time.split(" ")[1].split(":");
            } else if (time.contains(":")) {
                strings = time.split(":");
            }
            // Only an H:m:s triple is accepted, shown as two-digit hour and minute: "9:5:0" gives
            // "09:05". A non-numeric part makes parseInt throw out of the method.
            if (strings != null && strings.length == 3) {
                DecimalFormat decimalFormat = new DecimalFormat("#00");
                return decimalFormat.format(Integer.parseInt(strings[0])) + ":" + decimalFormat.format(Integer.parseInt(strings[1]));
            }
        }
        return "";
    }

    public static String getTimeMDHSByDate(String time) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
            // Parses the full date-time and rewrites it as MM-dd HH:mm, dropping year and seconds;
            // null or a bad shape logs and returns an empty string.
            return new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(formatter.parse(time).getTime());
        } catch (Exception e) {
            LogSwitch.e(TAG, e);
            return "";
        }
    }

    public static String getTimeMDHSByDate(String time1, String time2) {
        try {
            // When both date parts match, the date is shown once, before the two times;
            // substring(5, 10) cuts MM-dd out of yyyy-MM-dd.
            if (time1.split(" ")[0].equals(time2.split(" ")[0])) {
                return time1.split(" ")[0].substring(5, 10) + " " + getTimeHSByDate(time1) + " ~ " + getTimeHSByDate(time2);
            }
            // On different days each time gets its own MM-dd before it.
            return time1.split(" ")[0].substring(5, 10) + " " + getTimeHSByDate(time1) + " ~ " +
                    time2.split(" ")[0].substring(5, 10) + " " + getTimeHSByDate(time2);
        } catch (Exception e) {
            // A date part shorter than ten characters, or null input, lands here and gives an
            // empty string.
            LogSwitch.e(TAG, e);
            return "";
        }
    }

    /**
     * 获取对府的字符串型
     *
     * @param time   时间 7
     * @param length 长度 0
     */
    public static String intToString(int time, int length) {
        // Builds "#" plus length zeros, so the digits are padded to at least length: time 7 with
        // length 2 gives "07", and with length 0 gives "7".
        String pattern = "#";
        for (int a = 0; a < length; a++) {
            pattern = pattern + "0";
        }
        DecimalFormat decimalFormat = new DecimalFormat(pattern);
        return decimalFormat.format(time);
    }

    public static String getDateTimeToYMDHM(String time) {
        if (time != null) {
            if (time.contains(" ")) {
                // When a space is present the last three characters are cut, which removes ":ss"
                // from yyyy-MM-dd HH:mm:ss; any other shape that has a space is cut the same way.
                time = time.substring(0, time.length() - 3);
            }
        } else {
            time = "";
        }
        return time;
    }

    public static int getDistanceDay(String time1, String time2) {
        // Defaults to -1, which is returned when time2 is earlier or parsing fails; 0 is returned
        // only for null input.
        int days = -1;
        if (time1 == null || time2 == null) {
            return 0;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            long date1 = sdf.parse(time1).getTime();
            long date2 = sdf.parse(time2).getTime();
            // Whole days, floored: a 36-hour gap gives 1.
            if (date2 - date1 >= 0) {
                days = (int) ((date2 - date1) / 24 / 60 / 60 / 1000);
            }
        } catch (Exception e) {
            LogSwitch.e(TAG, e);
        }
        return days;
    }

    //得到从first到second相差的时间 1小时20分钟
    public static String getFriendTimeDistance(String time1, String time2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            long date1 = sdf.parse(time1).getTime();
            long date2 = sdf.parse(time2).getTime();
            // Splits the millisecond gap into whole hours and the minutes left over, flooring the
            // seconds: 4800000 ms gives 80 min, so "1小时20分钟". With no leftover minutes only the
            // hour part is shown, and a gap under a minute gives an empty string.
            long times = date2 - date1;
            long second = times / 1000; //秒
            long minute = second / 60; //分
            long hour = minute / 60; // 时
            long newMinute = minute % 60; // 分
            String hourString = hour > 0 ? hour + "小时" : "";
            return newMinute > 0 ? hourString + newMinute + "分钟" : hourString;
        } catch (Exception e) {
        }
        return "";
    }

    //得到从first到second相差的时间 毫秒
    public static long getFriendTimeDistanceSecond(String time1, String time2) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        try {
            long date1 = sdf.parse(time1).getTime();
            long date2 = sdf.parse(time2).getTime();
            // The value is in milliseconds; a parse failure is swallowed and returns -1.
            return date2 - date1;
        } catch (Exception e) {
        }
        return -1;
    }

    public static String getMSProgress(int msProgress) {
        String time = "";
        if (msProgress > 0) {
            DecimalFormat decimalFormat = new DecimalFormat("#00");
            // Milliseconds become mm:ss, and 125000 gives "02:05". Minutes are padded to two
            // digits below 100 and printed in full above that, seconds are always two digits, and
            // 0 or less shows "00:00".
            int seconds = msProgress / 1000;
            int mins = seconds / 60;
            int sec = seconds % 60;
            String minsTime = mins < 100 ? decimalFormat.format(mins) : String.valueOf(mins);
            time = minsTime + ":" + decimalFormat.format(sec);
        } else {
            time = "00:00";
        }
        return time;
    }

    public static String getPeriod(int seconds) {
        // 0 or less gives a dash, and anything under a minute is shown as one minute.
        if (seconds <= 0) {
            return "-";
        } else if (seconds < 60) {
            return "1分";
        }
        // Each part comes from a remainder and zero parts are skipped; seconds are dropped. So
        // 90060 gives "1天1小时1分", while exactly 86400 gives "1天".
        int day = seconds / DAY_IN_SECONDS;
        int hour = seconds % DAY_IN_SECONDS / HOUR_IN_SECONDS;
        int minute = seconds % HOUR_IN_SECONDS / MINUTE_IN_SECONDS;
        StringBuilder builder = new StringBuilder();
        if (day > 0) {
            builder.append(day).append("天");
        }
        if (hour > 0) {
            builder.append(hour).append("小时");
        }
        if (minute > 0) {
            builder.append(minute).append("分");
        }
        return builder.toString();
    }

    public static String getMbByFileLength(String path) {
        DecimalFormat df = new DecimalFormat("#0.00");
        // The text "-1" marks a missing file; otherwise the size is shown in MB with two decimals
        // and an M suffix.
        String fileSize = "-1";
        File f = new File(path);
        if (f.exists()) {
            fileSize = df.format((float) f.length() / 1024 / 1024) + "M";
        }
        return fileSize;
    }

    /*
     * 获取版本名
     */
    public static String getPackageVersionName(Context context, String packageName) {
        try {
            // Reads versionName for any installed package name; a failed lookup prints the stack
            // trace and returns null.
            return context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 手机号****
     */
    public static String phone(String phone) {
        // Only a string of exactly 11 characters is masked, keeping the first three and the last
        // four; other lengths come back unchanged.
        if (phone.length() == 11) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }

    /**
     * 金额保留两位小数,百位加,隔开
     */
    public static String moneyComma(float money) {
        DecimalFormat df;
        // Values of 1 or more get grouping and two decimals, so 1234.5 gives "1,234.50"; below 1
        // the "0.00" pattern keeps the leading zero that "#,###.00" would drop, so 0.5 gives
        // "0.50".
        if (money >= 1) {
            df = new DecimalFormat("#,###.00");
        } else {
            df = new DecimalFormat("0.00");
        }
        return df.format(money);
    }

    public static String moneyFloat2(float money) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(money);
    }


    /**
     * 银行卡后四位尾号 前四星数****
     */
    public static String bankCard(String cardNo) {
        if (cardNo.length() > 4) {
            // Four stars plus the last four characters; four characters or fewer give an empty
            // string.
            return "****" + cardNo.substring(cardNo.length() - 4);
        }

        return "";
    }

    public static String bankCardNoHolder(String cardNo) {
        if (cardNo.length() > 4) {
            // Same length rule as bankCard, but returns only the last four characters.
            return cardNo.substring(cardNo.length() - 4);
        }

        return "";
    }
}
