package com.elsavel.smartcity.widget.guild;

// The guide overlay type held (never used) by the home fragments.
public class Guide {
}
