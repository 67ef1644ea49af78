/*
 * Builds the agreement dialog entirely in code as a vertical column: a header row with the icon
 * and title, the agreement text, then the Agree button. The caller sets the icon, title and
 * listener, and enables Agree before showing the dialog. Clicking Agree calls onAgree and then
 * dismisses the dialog, so the listener hears onAgree followed by onDismiss.
 */
package com.telbenex.launcher.theme.base.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telbenex.launcher.theme.base.R;

/**
 * The privacy agreement: icon, title, the agreement text and an Agree button that stays disabled
 * until setAgreeEnabled(true). Agree tells the listener and closes; every dismissal tells it too.
 */
public class AgreementDialog extends Dialog {

    public interface AgreementDialogListener {
        void onAgree();

        void onDismiss();
    }

    private final ImageView iconView;
    private final TextView titleView;
    private final Button agreeButton;
    private AgreementDialogListener listener;

    public AgreementDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // Converts sixteen density-independent pixels to pixels, so at density 2.0 this is 32; the
        // same value pads the outer edges, the gap between icon and title, and the space above and
        // below the text.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);

        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        header.addView(iconView);
        titleView = new TextView(context);
        titleView.setPadding(padding, 0, 0, 0);
        header.addView(titleView);
        content.addView(header);

        TextView textView = new TextView(context);
        textView.setText(R.string.agreement_text);
        textView.setPadding(0, padding, 0, padding);
        content.addView(textView);

        agreeButton = new Button(context);
        agreeButton.setText(R.string.agreement_agree);
        // The button starts disabled, so clicks do nothing until setAgreeEnabled(true) is called.
        agreeButton.setEnabled(false);
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener may still be null here, but dismiss runs either way and fires the
                // dismiss listener registered below.
                if (listener != null) {
                    listener.onAgree();
                }
                dismiss();
            }
        });
        content.addView(agreeButton);
        setContentView(content);

        // This is registered once, but it reads the listener field only when the dialog is
        // dismissed, so a listener set after construction is still told.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDismiss();
                }
            }
        });
    }

    public void setIconAndTitle(int iconRes, String title) {
        iconView.setImageResource(iconRes);
        titleView.setText(title);
    }

    public void setAgreementListener(AgreementDialogListener listener) {
        this.listener = listener;
    }

    public void setAgreeEnabled(boolean enabled) {
        agreeButton.setEnabled(enabled);
    }
}
