/*
 * Single-method callback that receives the BGABadgeable passed to onDismiss.
 */
package com.elsavel.smartcity.widget.bga;

public interface BGADragDismissDelegate {
    void onDismiss(BGABadgeable badgeable);
}
