package com.elsavel.smartcity.widget.bga;

// Stand-in for the badge view type that BGADragDismissDelegate names; nothing in the app calls it.
public interface BGABadgeable {
}
