package com.elsavel.smartcity.widget.guild;

// Stand-in for the guide overlay type held (never used) by the home fragments.
public class Guide {
}
