/*
 * Builds a MessageDialog with a fixed title whose body lists each code on its own line as
 * "name：code".
 */
package com.brivivia.sdk.ui.dialog;

import android.app.Activity;

import com.brivivia.sdk.common.entity.ExchangeCodeInfo;

import java.util.List;

/**
 * 兑换码列表提示框，每行一个“名称：兑换码”
 */
public class ExchangeCodeDialog extends MessageDialog {

    private ExchangeCodeDialog(Activity activity, String message) {
        super(activity, message);
    }

    public static ExchangeCodeDialog newInstance(Activity activity, List<ExchangeCodeInfo> list) {
        StringBuilder builder = new StringBuilder();
        for (ExchangeCodeInfo info : list) {
            // The newline goes before every entry except the first, so entries A and B give "A\nB"
            // with no trailing newline; an empty list gives an empty body, and a null list throws
            // NullPointerException.
            if (builder.length() > 0) {
                builder.append('\n');
            }
            // A null name or code is appended as the text "null".
            builder.append(info.getName()).append("：").append(info.getCode());
        }
        ExchangeCodeDialog dialog = new ExchangeCodeDialog(activity, builder.toString());
        dialog.setTitle("兑换码");
        return dialog;
    }
}
