/*
 * Joins a LoadingProgressView to the ThemeManager singleton. Construction creates the view, sets
 * up the manager and registers this object as its privacy callback. When the manager calls onShown
 * or onAgreeClicked, the view is asked to complete. On completion, the removal listener is told to
 * remove the view, immediately or after a delay, and the flow is marked inactive; the agree path
 * also calls onFlowFinished.
 */
package com.telbenex.launcher.theme;

import android.content.Context;

import com.telbenex.launcher.theme.privacy.ThemeManager;

public class ThemeLoadController implements ThemeManager.PrivacyCallback {
    private LoadingProgressView loadingView;
    private ThemeManager.ViewRemovalCallback listener;

    public ThemeLoadController(Context context, boolean privacyChecked, String privacyInfo) {
        // The view is created before registering, so any callback already finds loadingView set.
        createLoadingView(context);
        ThemeManager.INSTANCE.setup(context, privacyChecked, privacyInfo);
        ThemeManager.INSTANCE.registerPrivacyCallback(this);
    }

    private void createLoadingView(Context context) {
        loadingView = new LoadingProgressView(context);
    }

    private void bindCompleteCallback() {
        if (loadingView != null) {
            // requestComplete acts only when no agreement is needed, or when agreement was given
            // and the finish is running. Otherwise this listener is dropped and
            // setFlowActive(false) never runs from here.
            loadingView.requestComplete(new LoadingProgressView.OnCompleteListener() {
                @Override
                public void onComplete() {
                    if (listener != null) {
                        listener.onRemove();
                    }
                    ThemeManager.INSTANCE.setFlowActive(false);
                }
            });
        }
    }

    public LoadingProgressView getLoadingView() {
        return loadingView;
    }

    public void setListener(ThemeManager.ViewRemovalCallback listener) {
        this.listener = listener;
    }

    public void setPrivacyChecked(boolean checked) {
        ThemeManager.INSTANCE.setPrivacyAccepted(checked);
    }

    public void startAgreementFlow() {
        if (loadingView != null) {
            // Same conditions as bindCompleteCallback, but removal is delayed and ThemeManager is
            // also told the flow finished.
            loadingView.requestComplete(new LoadingProgressView.OnCompleteListener() {
                @Override
                public void onComplete() {
                    if (listener != null) {
                        listener.onRemoveDelayed();
                    }
                    ThemeManager.INSTANCE.setFlowActive(false);
                    ThemeManager.INSTANCE.onFlowFinished();
                }
            });
        }
    }

    public boolean canProceed(boolean adEnabled) {
        return ThemeManager.INSTANCE.shouldProceed(adEnabled);
    }

    @Override
    public void onShown() {
        bindCompleteCallback();
    }

    public boolean handleBackPressed() {
        if (loadingView != null) {
            // Returns false while the agreement dialog is open, so back stays on the screen.
            return loadingView.handleBackPressed();
        }
        return true;
    }

    @Override
    public boolean needsDisplay() {
        return ThemeManager.INSTANCE.isAgreementRequired();
    }

    @Override
    public void onAgreeClicked() {
        startAgreementFlow();
    }
}
