// Stand-in for material's Snackbar: a bar with the text and its action button at the bottom of
// the given view's window; the action runs its listener and closes the bar.
package com.google.android.material.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    public final ViewGroup parent;
    public final LinearLayout bar;
    public final int duration;

    public Snackbar(View view, CharSequence text, int duration) {
        View content = view.getRootView().findViewById(android.R.id.content);
        this.parent = content instanceof ViewGroup ? (ViewGroup) content : (ViewGroup) view.getRootView();
        this.duration = duration;
        bar = new LinearLayout(view.getContext());
        bar.setBackgroundColor(0xFF323232);
        TextView message = new TextView(view.getContext());
        message.setTextColor(0xFFFFFFFF);
        message.setText(text);
        bar.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        return new Snackbar(view, text, duration);
    }

    public static Snackbar make(View view, int resId, int duration) {
        return new Snackbar(view, view.getResources().getText(resId), duration);
    }

    public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
        Button action = new Button(bar.getContext());
        action.setText(text);
        action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(v);
                dismiss();
            }
        });
        bar.addView(action);
        return this;
    }

    public void show() {
        // The bar appears without sliding in and cannot be swiped away.
        parent.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (duration != LENGTH_INDEFINITE) {
            // Any duration but LENGTH_SHORT, a positive millisecond count among them, closes after
            // 2750 ms; material's Snackbar waits the given time.
            bar.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, duration == LENGTH_SHORT ? 1500 : 2750);
        }
    }

    public void dismiss() {
        parent.removeView(bar);
    }
}
