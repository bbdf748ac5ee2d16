/*
 * Callbacks for a refresh header: one per refresh state, plus position updates with edges.
 */
package com.elsavel.universalrefresh;

public interface RefreshHeader {
        void pull();
        void refreshing();
        void reset();
        void complete();
        void onPositionChange(float currHeight, float hideEdge, float showEdge,boolean effectByUser, State state);
    }
