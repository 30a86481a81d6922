/*
 * Holds, in one shared instance, the device list the app works on and an index to the current
 * device, which callers step through with switchLeft and switchRight. It also carries the chosen
 * group id and the path points of a track, which callers set and read with no checks. Methods that
 * change the list also move the index, so getDevice follows the latest add.
 */
package com.eltaza.data;

import com.eltaza.bean.DeviceBean;
import com.eltaza.bean.PathBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 当前设备列表及选中设备、分组、轨迹点
 */
public class DeviceSession {
    private static DeviceSession deviceSession;
    private final List<DeviceBean> listDevice = new ArrayList<>();
    /**
     * Starts at 0 and is not range-checked by addDevices, which is why getDevice guards it.
     */
    private int index;
    private long groupId;
    private List<PathBean> listPath;

    public static DeviceSession getInstance() {
        if (deviceSession == null) {
            deviceSession = new DeviceSession();
        }
        return deviceSession;
    }

    /**
     * Null while the list is empty.
     */
    public DeviceBean getDevice() {
        // An index past the list, such as one passed to addDevices, also yields null.
        if (index < 0 || index >= listDevice.size()) {
            return null;
        }
        return listDevice.get(index);
    }

    /**
     * The live list; callers may clear it.
     */
    public List<DeviceBean> getDevices() {
        return listDevice;
    }

    /**
     * A device already in the list (same imei) is replaced and made current; otherwise it is
     * added at the end and made current.
     */
    public void addDevice(DeviceBean device) {
        for (int i = 0; i < listDevice.size(); i++) {
            // Entries with a null imei never match, and a device whose imei is null never matches
            // either, so it is always appended.
            if (listDevice.get(i).imei != null && listDevice.get(i).imei.equals(device.imei)) {
                listDevice.set(i, device);
                index = i;
                return;
            }
        }
        listDevice.add(device);
        index = listDevice.size() - 1;
    }

    /**
     * Replaces the list with a copy of devices; current is devices[index].
     */
    public void addDevices(List<DeviceBean> devices, int index) {
        listDevice.clear();
        listDevice.addAll(devices);
        this.index = index;
    }

    /**
     * Moves to the previous device, wrapping from the first to the last.
     */
    public DeviceBean switchLeft() {
        if (listDevice.size() > 0) {
            // Adding the size before the modulo keeps the result non-negative: with 4 devices at
            // index 0, (0 - 1 + 4) % 4 = 3, the last.
            index = (index - 1 + listDevice.size()) % listDevice.size();
        }
        return getDevice();
    }

    /**
     * Moves to the next device, wrapping from the last to the first.
     */
    public DeviceBean switchRight() {
        if (listDevice.size() > 0) {
            // With 4 devices at index 3, (3 + 1) % 4 = 0, the first.
            index = (index + 1) % listDevice.size();
        }
        return getDevice();
    }

    /**
     * 0 for a group with children, else the group's own id.
     */
    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getGroupId() {
        return groupId;
    }

    public void setListPath(List<PathBean> listPath) {
        this.listPath = listPath;
    }

    public List<PathBean> getListPath() {
        // Null until setListPath is called; the list is kept as given.
        return listPath;
    }
}
