/*
 * Pairs a MainMenuTextView with a second View, named line, so code handling menu entries can reach
 * both through one object; the class only stores them.
 */
package com.elsavel.smartcity.modle;

import android.view.View;

import com.elsavel.smartcity.widget.MainMenuTextView;

public class MenuBean {
    private MainMenuTextView mainMenuTextView;
    private View line;

    public MainMenuTextView getMainMenuTextView() {
        return mainMenuTextView;
    }

    public void setMainMenuTextView(MainMenuTextView mainMenuTextView) {
        this.mainMenuTextView = mainMenuTextView;
    }

    public View getLine() {
        return line;
    }

    public void setLine(View line) {
        this.line = line;
    }
}
