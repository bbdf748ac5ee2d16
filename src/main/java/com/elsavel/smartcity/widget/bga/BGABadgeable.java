package com.elsavel.smartcity.widget.bga;

// The badge view type that BGADragDismissDelegate names; nothing in the app calls it.
public interface BGABadgeable {
}
