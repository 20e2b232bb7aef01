/*
 * An immutable holder of the four texts an info dialog shows: title, message, body content and the
 * label of its single confirm button.
 */
package com.eltenex.subaddons.sync.model;

/**
 * The texts of an info dialog with one confirm choice.
 */
public class DialogInfo {

    private final String title;
    private final String message;
    private final String content;
    private final String buttonText;

    public DialogInfo(String title, String message, String content, String buttonText) {
        this.title = title;
        this.message = message;
        this.content = content;
        this.buttonText = buttonText;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getContent() {
        return content;
    }

    public String getButtonText() {
        return buttonText;
    }
}
