/*
 * Builds a vertical dialog body in code. setContent adds a text, and each addChoice adds a button
 * whose tap sends its value to the listener. Every setter returns this, so the calls chain before
 * build.
 */
package com.eltenex.subaddons.util;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog body: a text and a button for each choice; a tap hands the choice's value to the
 * listener.
 */
public class ChoiceView extends LinearLayout {

    public interface OnChoiceListener {
        void onChoiceSelected(String selected);
    }

    private OnChoiceListener listener;

    public ChoiceView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        // 16 dp is turned into pixels and truncated; at xhdpi, where density is 2, that gives 32
        // px on each side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public ChoiceView setContent(String content) {
        TextView textView = new TextView(getContext());
        textView.setText(content);
        addView(textView);
        return this;
    }

    public ChoiceView setListener(OnChoiceListener listener) {
        this.listener = listener;
        return this;
    }

    public ChoiceView addChoice(String text, final String value) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read when the button is tapped, so setListener may come after
                // addChoice, but a tap with no listener set throws NullPointerException.
                listener.onChoiceSelected(value);
            }
        });
        addView(button);
        return this;
    }

    public View build() {
        return this;
    }
}
