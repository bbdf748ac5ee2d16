package com.elsavel.universalrefresh;

/**
 * 刷新的所有状态
 */
public enum State {
    RESET,//初始状态
    PULL,//下拉状态
    /**
     * LOADING pairs with RefreshHeader.refreshing().
     */
    LOADING,//刷新状态(正在刷新)
    COMPLETE;//刷新完成状态
}
