/*
 * Checks WheelView's selection on a bare view. Before any data the selected item has an empty
 * name. An out-of-range setSelection is ignored. Across one setData and two setSelection calls the
 * listener fires once, with HandleEnum.SELECT. New data moves the selection back to the first
 * item.
 */
package com.eltaza.widget;

import static org.junit.Assert.assertEquals;

import com.eltaza.bean.WheelBean;
import com.eltaza.enums.HandleEnum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    @Test
    public void selectionIsReportedAndResetByNewData() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        List<Object> told = new ArrayList<>();
        wheel.setMultiListener((type, position, item) -> {
            assertEquals(HandleEnum.SELECT.getType(), type);
            told.add(item);
        });
        assertEquals("", wheel.getSelectedItem().name);
        wheel.setData(items("2025", "2026", "2027"));
        wheel.setSelection(2);
        // Index 5 is past the three items, so the selection stays at 2 and the listener is not
        // called a second time.
        wheel.setSelection(5);
        assertEquals(2, wheel.getSelectedIndex());
        assertEquals("2027", wheel.getSelectedItem().name);
        assertEquals(1, told.size());
        wheel.setData(items("1", "2"));
        assertEquals("1", wheel.getSelectedItem().name);
    }

    private static List<WheelBean> items(String... names) {
        List<WheelBean> list = new ArrayList<>();
        for (String name : names) {
            WheelBean bean = new WheelBean();
            bean.name = name;
            list.add(bean);
        }
        return list;
    }
}
