/*
 * Builds the agreement text with two clickable links, shows it in a non-cancelable AlertDialog,
 * and records agreement in the private "privacy" SharedPreferences under "agreed". Only the agree
 * button writes that flag, so after a refusal the dialog appears again on the next call to
 * showIfNeeded. The listener is reached only from the dialog's buttons.
 */
package com.torsaria.restoration.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.torsaria.restoration.activity.PrivacyActivity;

import jzfd.hajlgaaio.xkwwo.R;

/**
 * The first-run privacy dialog, shown until the user agrees once.
 */
public class PrivacyHelper {
    public interface PrivacyListener {
        void onAgree();

        void onDisagree();
    }

    /**
     * Shows the dialog unless the user has agreed before; returns whether it was shown.
     */
    public static boolean showIfNeeded(Activity activity, PrivacyListener listener) {
        SharedPreferences prefs = activity.getSharedPreferences("privacy", Context.MODE_PRIVATE);
        // Returns false without showing anything, so the caller proceeds at once instead of
        // waiting for the listener.
        if (prefs.getBoolean("agreed", false)) {
            return false;
        }
        SpannableStringBuilder text = new SpannableStringBuilder("欢迎使用" + activity.getString(R.string.app_name)
                + "！请您仔细阅读");
        // Types 0 and 1 go to PrivacyActivity.start to choose which document opens.
        appendLink(text, activity, "《隐私政策》", 0);
        text.append("和");
        appendLink(text, activity, "《用户协议》", 1);
        text.append("。我们会按其中的说明使用您的信息，同意后即可开始使用。");
        TextView message = new TextView(activity);
        int padding = (int) (20 * activity.getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, 0);
        message.setText(text);
        // Without LinkMovementMethod the ClickableSpans would render but not receive taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        new AlertDialog.Builder(activity)
                .setTitle("隐私政策和用户协议")
                .setView(message)
                .setCancelable(false)
                .setPositiveButton("同意", (dialog, which) -> {
                    // apply writes to disk asynchronously, but a later showIfNeeded in the same
                    // process still sees true because the in-memory preferences update at once.
                    prefs.edit().putBoolean("agreed", true).apply();
                    listener.onAgree();
                })
                .setNegativeButton("不同意", (dialog, which) -> listener.onDisagree())
                .show();
        // The listener is called later from a button, never from within this method.
        return true;
    }

    private static void appendLink(SpannableStringBuilder text, Activity activity, String title, int type) {
        // The span runs from the length before appending to the length after, covering exactly the
        // title; EXCLUSIVE_EXCLUSIVE keeps text appended next to it, such as 和, out of the link.
        int start = text.length();
        text.append(title);
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                PrivacyActivity.start(activity, type);
            }
        }, start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
