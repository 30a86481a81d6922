/*
 * One mileage value as a float, with its report time.
 */
package com.eltaza.bean;

/**
 * 描述：里程
 */
public class MileageBean {

    public long reportTime;
    public float mileage;
}
