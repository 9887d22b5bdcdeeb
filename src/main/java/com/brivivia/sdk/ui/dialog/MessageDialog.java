/*
 * Dialog with a title, a message and one button, inflated from the SDK message layout. The
 * constructor looks up the three views once and sends button clicks to onButtonClick, which
 * subclasses override. show() records the instance in DialogHolder, which is how tests and other
 * code find the visible dialog.
 */
package com.brivivia.sdk.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.brivivia.sdk.common.utils.R;

/**
 * 提示框：标题、正文和一个按钮
 */
public class MessageDialog extends Dialog {

    private final TextView mTitleView;
    private final TextView mMessageView;
    private final Button mButton;

    public MessageDialog(Activity activity, String message) {
        super(activity);
        // Must come before setContentView, or Android throws; without it the system title bar
        // would appear above the layout's own title.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.sdk_dialog_message);
        // If the layout lacks any of the three ids, findViewById returns null and the setters
        // below fail.
        mTitleView = (TextView) findViewById(R.id.sdk_dialog_title);
        mMessageView = (TextView) findViewById(R.id.sdk_dialog_message);
        mButton = (Button) findViewById(R.id.sdk_dialog_button);
        mMessageView.setText(message);
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onButtonClick();
            }
        });
    }

    /**
     * 点击按钮，默认关闭
     */
    protected void onButtonClick() {
        dismiss();
    }

    @Override
    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setMessageColor(int color) {
        mMessageView.setTextColor(color);
    }

    public void setButtonText(String text) {
        mButton.setText(text);
    }

    public void setMessageGravity(int gravity) {
        mMessageView.setGravity(gravity);
    }

    @Override
    public void show() {
        super.show();
        // Set only after super.show() returns, so a dialog that fails to show is never recorded.
        DialogHolder.setCurrentDialog(this);
    }
}
