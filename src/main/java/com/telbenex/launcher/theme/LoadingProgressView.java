/*
 * Full-screen overlay that draws a progress ring around the launcher icon, with a percentage and a
 * step message below it, on a blurred background. Progress runs through two animations: an entry
 * from 0 to 0.7 once the view is attached, then a finish from 0.7 to 1.0 that fires the completion
 * listener. When EU agreement is needed and not yet stored, the end of the entry shows an
 * AgreementDialog, and agreeing or dismissing starts the finish. Otherwise the finish is started
 * from outside through requestComplete. needsAgreement and agreed are read once, at construction,
 * from the "isFirstLauncher" preferences.
 */
package com.telbenex.launcher.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import com.telbenex.launcher.cmbase.utils.ThemeUtils;
import com.telbenex.launcher.theme.base.R;
import com.telbenex.launcher.theme.base.view.AgreementDialog;

public class LoadingProgressView extends RelativeLayout {

    /**
     * The entry stops and the finish starts at this fraction, shown as "70%".
     */
    private final static float ENTRY_END_FRACTION = 0.7f;
    private final static float RING_START_RATIO = 0.3f;
    /**
     * Finish length after agreeing. requestComplete also seeks to this time to jump the finish to
     * its end.
     */
    private final static long AGREED_FINISH_MS = 5000;
    private final static long ENTRY_DURATION_MS = 500;
    /**
     * Finish length when the user dismissed without agreeing, or when no agreement is needed.
     */
    private final static long FINISH_DELAY_MS = 300;

    private final String step1Text;
    private final String step2Text;
    private final String step3Text;

    private RectF arcBounds;
    private Paint percentPaint;
    private Paint innerPaint;
    private Paint ringPaint;
    private Paint messagePaint;
    private Bitmap iconBitmap;
    private String currentMessage;
    /**
     * Runs from 0 to 1 and is scaled to both the ring sweep and the percentage text.
     */
    private float progress;
    private boolean needsAgreement;
    private boolean agreed;
    /**
     * Ensures agree, dismiss and requestComplete together start at most one finish animation.
     */
    private boolean finishStarted;
    private ValueAnimator startAnimator;
    private ValueAnimator finishAnimator;
    private AgreementDialog agreementDialog;
    private OnCompleteListener completeListener;

    public LoadingProgressView(Context context) {
        this(context, null);
    }

    public LoadingProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        step1Text = getResources().getString(R.string.loading_step1);
        step2Text = getResources().getString(R.string.loading_step2);
        step3Text = getResources().getString(R.string.loading_step3);

        // Placeholder values; setupLayout overwrites needsAgreement and agreed from preferences
        // straight away.
        needsAgreement = true;
        agreed = false;
        finishStarted = false;
        progress = 0f;

        setupLayout();
    }

    private void drawProgress(Canvas canvas) {
        // The arc starts at -90° (the top) and runs clockwise; progress 0.7 gives a 252° sweep.
        float sweepAngle = progress * 360.0f;
        canvas.drawArc(arcBounds, -90f, sweepAngle, false, ringPaint);
        // Centres the icon inside arcBounds: with bounds 200 px wide and an icon 96 px wide, the
        // icon sits 52 px in from the left edge.
        int iconLeft = (int) (arcBounds.left + (arcBounds.right - arcBounds.left - iconBitmap.getWidth()) / 2.0f);
        int iconTop = (int) (arcBounds.top + (arcBounds.bottom - arcBounds.top - iconBitmap.getHeight()) / 2.0f);
        canvas.drawBitmap(iconBitmap, iconLeft, iconTop, null);

        // The cast truncates, so 0.999 shows as "99%" and only 1.0 shows "100%".
        String percentText = (int) (progress * 100.0f) + "%";
        float percentWidth = percentPaint.measureText(percentText);
        float percentX = (getWidth() - percentWidth) / 2.0f;
        // Baselines stack below the circle: diameter, then margin, then text height. The message
        // line adds its own margin and height, mirroring totalHeight in setupLayout.
        float baseline = arcBounds.top + getResources().getDimension(R.dimen.circle_diameter)
                + getResources().getDimension(R.dimen.progress_text_margin_top)
                + getResources().getDimension(R.dimen.progress_text_height);
        canvas.drawText(percentText, percentX, baseline, percentPaint);

        baseline = arcBounds.top + getResources().getDimension(R.dimen.circle_diameter)
                + getResources().getDimension(R.dimen.progress_text_margin_top)
                + getResources().getDimension(R.dimen.progress_text_height)
                + getResources().getDimension(R.dimen.loading_text_margin_top)
                + getResources().getDimension(R.dimen.loading_text_height);
        float messageWidth = messagePaint.measureText(currentMessage);
        float messageX = (getWidth() - messageWidth) / 2.0f;
        canvas.drawText(currentMessage, messageX, baseline, messagePaint);
    }

    private void setupLayout() {
        SharedPreferences preferences = getContext().getSharedPreferences("isFirstLauncher", Context.MODE_PRIVATE);
        // Outside the EU, needsAgreement is false whatever is stored. agreed is simply the stored
        // flag.
        needsAgreement = ThemeUtils.isEuropeUnionRegion(getContext()) && !preferences.getBoolean("isAgreeEuropeUnionProtocol", false);
        agreed = preferences.getBoolean("isAgreeEuropeUnionProtocol", false);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        int centerX = screenWidth / 2;
        // Adding 0.5 before the cast rounds to the nearest pixel.
        int circleDiameter = (int) (getResources().getDimension(R.dimen.circle_diameter) + 0.5f);
        int left = centerX - circleDiameter / 2;
        int centerY = screenHeight / 2;

        // The dialog exists only when needsAgreement is true; every use of agreementDialog checks
        // needsAgreement first.
        if (needsAgreement) {
            createAgreementDialog();
        }
        // The height of the whole block (circle plus two text lines) centres that block on screen.
        // Example: screen height 1920 and totalHeight 400 give top 760.
        int totalHeight = (int) (getResources().getDimension(R.dimen.circle_diameter)
                + getResources().getDimension(R.dimen.progress_text_margin_top)
                + getResources().getDimension(R.dimen.progress_text_height)
                + getResources().getDimension(R.dimen.loading_text_margin_top)
                + getResources().getDimension(R.dimen.loading_text_height) + 0.5f);

        int top = centerY - totalHeight / 2;
        int right = centerX + circleDiameter / 2;
        int bottom = circleDiameter + top;
        arcBounds = new RectF(left, top, right, bottom);
        setBackgroundResource(R.drawable.blur_wallpaper);
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStrokeWidth(getResources().getDimension(R.dimen.stroke_width));
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(getResources().getColor(R.color.full_white));
        innerPaint = new Paint();
        innerPaint.setAntiAlias(true);
        innerPaint.setStyle(Paint.Style.FILL);
        innerPaint.setColor(getResources().getColor(R.color.inner_circle_bg));
        //icon
        Bitmap originalBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        int origWidth = originalBitmap.getWidth();
        int origHeight = originalBitmap.getHeight();
        int targetWidth = (int) getResources().getDimension(R.dimen.icon_width);
        int targetHeight = (int) getResources().getDimension(R.dimen.icon_height);
        float scaleWidth = ((float) targetWidth / origWidth);
        float scaleHeight = ((float) targetHeight / origHeight);
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // Scales to icon_width × icon_height; a 192 px source with a 96 px target gives a 0.5
        // scale. createBitmap can return the source itself, so the source is recycled only when a
        // new bitmap came back.
        iconBitmap = Bitmap.createBitmap(originalBitmap, 0, 0, origWidth, origHeight, matrix, true);
        if (iconBitmap != originalBitmap) {
            originalBitmap.recycle();
        }

        currentMessage = step1Text;

        percentPaint = new Paint();
        percentPaint.setTypeface(Typeface.DEFAULT_BOLD);
        percentPaint.setAntiAlias(true);
        float textSize = getResources().getDimension(R.dimen.progress_text_size);
        percentPaint.setTextSize(textSize);
        percentPaint.setColor(getResources().getColor(R.color.full_white));

        messagePaint = new Paint();
        messagePaint.setAntiAlias(true);
        textSize = getResources().getDimension(R.dimen.loading_text_size);
        messagePaint.setTextSize(textSize);
        messagePaint.setColor(getResources().getColor(R.color.full_white));
    }

    private void startEntryAnimation() {
        startAnimator = ValueAnimator.ofFloat(0f, ENTRY_END_FRACTION);
        startAnimator.setDuration(ENTRY_DURATION_MS);
        startAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The dialog is enabled and shown only once the ring reaches 70%, not at attach
                // time.
                if (needsAgreement) {
                    agreementDialog.setAgreeEnabled(true);
                    agreementDialog.show();
                }
            }
        });
        startAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                // Each frame restores the first step message.
                currentMessage = step1Text;
                invalidate();
            }
        });
        startAnimator.start();
    }

    private void createAgreementDialog() {
        agreementDialog = new AgreementDialog(getContext());
        agreementDialog.setIconAndTitle(R.drawable.ic_launcher, getContext().getString(R.string.app_name));
        agreementDialog.setAgreementListener(new AgreementDialog.AgreementDialogListener() {
            @Override
            public void onAgree() {
                // The external listener is told first. Then agreed is set, so the finish takes the
                // 5000 ms duration.
                if (agreeListener != null) {
                    agreeListener.onAgree();
                }
                agreed = true;
                startFinishAnimation();
            }

            @Override
            public void onDismiss() {
                // Dismissing leaves agreed false, so the finish uses the short 300 ms duration.
                startFinishAnimation();
            }
        });
    }

    private AgreementDialog.AgreementDialogListener agreeListener;

    private void startFinishAnimation() {
        if (!finishStarted) {
            finishStarted = true;
            // The duration is fixed here, so the value of agreed at this moment decides the finish
            // length.
            finishAnimator = ValueAnimator.ofFloat(ENTRY_END_FRACTION, 1.0f);
            if (agreed) {
                finishAnimator.setDuration(AGREED_FINISH_MS);
            } else {
                finishAnimator.setDuration(FINISH_DELAY_MS);
            }
            finishAnimator.start();
            finishAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    progress = (Float) animation.getAnimatedValue();
                    // An EU user who dismissed sees step 2; everyone else sees step 3.
                    if (!agreed && ThemeUtils.isEuropeUnionRegion(getContext())) {
                        currentMessage = step2Text;
                    } else {
                        currentMessage = step3Text;
                    }
                    invalidate();
                }
            });
            finishAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // This is whatever listener was stored last, possibly one replaced by
                    // requestComplete.
                    if (completeListener != null) {
                        completeListener.onComplete();
                    }
                }
            });
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs the entry only on the first attach; a later re-attach does not restart it.
        if (startAnimator == null) {
            startEntryAnimation();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fills the full inner disc behind the progress ring.
        canvas.drawArc(arcBounds, 0f, 360f, false, innerPaint);
        drawProgress(canvas);
    }

    public void setAgreeListener(AgreementDialog.AgreementDialogListener listener) {
        agreeListener = listener;
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        completeListener = listener;
    }

    /**
     * No agreement needed: store the listener, end the entry animation and start the finish
     * (no-op if already started).
     * Agreed: only while the finish is running, seek to its end and call the given listener
     * directly without storing it. Needed but not agreed: nothing happens.
     */
    public void requestComplete(OnCompleteListener listener) {
        if (!needsAgreement) {
            completeListener = listener;
            if (startAnimator != null) {
                // Cancelling still triggers the entry's end callback, but with needsAgreement
                // false no dialog appears.
                startAnimator.cancel();
            }
            startFinishAnimation();
        } else if (agreed) {
            if (finishAnimator != null && finishAnimator.isRunning()) {
                // Jumps the agreed finish to its full duration, which puts progress at 1.0.
                finishAnimator.setCurrentPlayTime(AGREED_FINISH_MS);
                if (listener != null) {
                    listener.onComplete();
                }
            }
        }
    }

    public boolean handleBackPressed() {
        // While the dialog is showing, back goes to the dialog and false tells the caller to keep
        // the screen.
        if (needsAgreement && agreementDialog != null && agreementDialog.isShowing()) {
            agreementDialog.onBackPressed();
            return false;
        }
        return true;
    }

    public interface OnCompleteListener {
        void onComplete();
    }
}
