/*
 * Kinds of remind message: success, failure, warning, and a plain reminder that shows no icon.
 */
package com.eltaza.enums;

public enum RemindEnum {
    SUCCESS,/*成功*/
    FAIL,/*失败*/
    WARN,/*警告*/
    REMIND/*提醒，无图标*/
}
