/*
 * Names four dialog kinds: SINGLE, EXCUTE, CUSTOMER and PROGRESS.
 */
package cn.lanvelio.lyr.ui.dialog;

/**
 * 对话框类型
 *
 */
public enum DialogType {
    SINGLE, EXCUTE, CUSTOMER, PROGRESS
}
