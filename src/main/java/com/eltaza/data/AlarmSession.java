/*
 * Builds the full list of alarm types and keeps two saved selections of them, one for report
 * filtering and one for the alarms switched on. Each selection is stored through Preferences as
 * the comma-joined values of its selected types. Every read rebuilds a fresh list of all nine
 * types, with isSelected set from those saved values, so callers can change the returned beans
 * freely before saving them back.
 */
package com.eltaza.data;

import com.eltaza.bean.AlarmConfigBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 报警类型，及报表筛选、报警开关两组已保存的选择
 */
public class AlarmSession {
    /**
     * The value of each type is its position plus 1.
     */
    private static final String[] alarmNames = {"超速报警", "低电报警", "断电报警", "震动报警", "进围栏报警",
            "出围栏报警", "光感报警", "SOS报警", "位移报警"};

    /**
     * Preference keys of the two selections, stored independently of each other.
     */
    private static final String Key_Form = "Local_AlarmForm";
    private static final String Key_Switch = "Local_AlarmSwitch";

    /**
     * 报表筛选的报警类型
     */
    public static List<AlarmConfigBean> getFormList() {
        return getList(Key_Form);
    }

    public static void saveFormList(List<AlarmConfigBean> list) {
        // Stores only the selected values; with nothing selected it saves an empty string rather
        // than removing the key.
        Preferences.getInstance().save(Key_Form, getAlarmIds(list));
    }

    /**
     * 开启的报警类型
     */
    public static List<AlarmConfigBean> getSwitchList() {
        return getList(Key_Switch);
    }

    public static void saveConfigList(List<AlarmConfigBean> list) {
        Preferences.getInstance().save(Key_Switch, getAlarmIds(list));
    }

    /**
     * Values switched on, as the server's alarmType; empty when all are off.
     */
    public static String getSwitchAlarmTypes() {
        return getAlarmIds(getSwitchList());
    }

    /**
     * Selected values joined by commas, e.g. "1,3,8".
     */
    public static String getAlarmIds(List<AlarmConfigBean> list) {
        StringBuilder ids = new StringBuilder();
        for (AlarmConfigBean bean : list) {
            if (bean.isSelected) {
                // The comma goes before every value but the first, so one selected type of value 3
                // gives "3" and none gives "".
                if (ids.length() > 0) ids.append(",");
                ids.append(bean.value);
            }
        }
        return ids.toString();
    }

    public static int getCount(List<AlarmConfigBean> list) {
        // A list read before anything was saved counts 9.
        int count = 0;
        for (AlarmConfigBean bean : list) {
            if (bean.isSelected) count++;
        }
        return count;
    }

    /**
     * Every type is selected until a selection has been saved.
     */
    private static List<AlarmConfigBean> getList(String key) {
        String saved = Preferences.getInstance().read(key);
        // An empty saved string splits into one empty element, so no type matches and all come
        // back unselected; only a missing key selects all.
        List<String> values = saved == null ? null : Arrays.asList(saved.split(","));
        List<AlarmConfigBean> list = new ArrayList<>();
        for (int i = 0; i < alarmNames.length; i++) {
            AlarmConfigBean bean = new AlarmConfigBean();
            bean.name = alarmNames[i];
            bean.value = i + 1;
            // For a saved "1,3" the types with values 1 and 3 are selected and the other seven are
            // not.
            bean.isSelected = values == null || values.contains(String.valueOf(bean.value));
            list.add(bean);
        }
        return list;
    }
}
