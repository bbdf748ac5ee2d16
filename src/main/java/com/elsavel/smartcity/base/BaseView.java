package com.elsavel.smartcity.base;

/**
 * What every screen's view interface offers its presenter.
 */
public interface BaseView {
    /**
     * Presenters call this with a message to show when a request does not succeed.
     */
    void failed(String reason);
}
