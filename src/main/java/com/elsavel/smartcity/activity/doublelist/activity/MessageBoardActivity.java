/*
 * Shows a message board screen with an edit box capped at 200 characters and a counter that shows
 * the current length. initView sets the title, shows the back button and installs a TextWatcher on
 * the edit box. The watcher records the text in onTextChanged and trims and re-counts it in
 * afterTextChanged. The back button goes through OnClick to onBackPressed.
 */
package com.elsavel.smartcity.activity.doublelist.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.elsavel.smartcity.R;
import com.elsavel.smartcity.base.BaseActivity;

public class MessageBoardActivity extends BaseActivity{
    @BindView(R.id.layout_left)
    View backView;//返回按钮
    @BindView(R.id.title)
    TextView mTitle; //title上的标题
    @BindView(R.id.handle_edit)
    EditText handleEd;
    @BindView(R.id.handle_count)
    TextView handleCount;
    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_message_board);
    }

    @Override
    public void initView() {
        mTitle.setText(getResources().getString(R.string.activity_double_message_board));
        backView.setVisibility(View.VISIBLE);
        handleEd.addTextChangedListener(new TextWatcher() {
            // afterTextChanged reads this value's length, so it depends on onTextChanged having
            // run earlier for the same edit.
            private CharSequence wordNum;//记录输入的字数
            private int selectionStart;
            private int selectionEnd;
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                wordNum = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int number = 200 - s.length();
                // The counter shows the length before any trim, e.g. the fifth typed character
                // gives "(5/200)字".
                handleCount.setText("(" + s.length() + "/200)字");
                selectionStart = handleEd.getSelectionStart();
                selectionEnd = handleEd.getSelectionEnd();
                // Past 200, one character before the cursor up to the selection end is deleted.
                // For example, typing at the end of 200 characters gives length 201 with cursor
                // 201, so delete(200, 201) drops the new character and leaves 200.
                if (wordNum.length() > 200) {
                    s.delete(selectionStart - 1, selectionEnd);
                    // The cursor position after the delete is read before setText, because it is
                    // needed afterwards to restore the cursor.
                    int tempSelection = handleEd.getSelectionEnd();
                    handleEd.setText(s);
                    // Puts the cursor back where the delete left it.
                    handleEd.setSelection(tempSelection);//恢复光标位置
                }

            }
        });
    }

    @Override
    public void setListener() {

    }
    /**
     * Only the back button id is bound here, so the switch has a single case that routes to
     * onBackPressed.
     */
    @OnClick({R.id.layout_left})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.layout_left:
                onBackPressed();
                break;
        }
    }
}
