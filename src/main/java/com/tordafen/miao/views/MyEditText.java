/*
 * Text field whose input connection from the superclass is wrapped in a KeyboardInputConnection
 * before the input method receives it.
 */
package com.tordafen.miao.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import unnamed.KeyboardInputConnection;

public class MyEditText extends AppCompatEditText {
    public MyEditText(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditText(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection originalInputConnection = super.onCreateInputConnection(outAttrs);
        // Each call wraps a fresh superclass connection with the flag true, and the keyboard talks
        // to the wrapper rather than to the superclass connection.
        return new KeyboardInputConnection(originalInputConnection, true);
    }
}
