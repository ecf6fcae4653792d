/*
 * Download button for the upgrade dialog. It starts APKDownLoaderService with the upgrade address
 * from the login reply under the "url" extra, then dismisses the dialog.
 */
package com.selrevik.forsell.account;

import android.content.Intent;
import android.view.View;

import com.selrevik.forsell.utils.APKDownLoaderService;

class UpgradeDownloadClickListener implements View.OnClickListener {
    final LoginUpgradeCallback loginCallback;
    private final String url;
    private final com.selrevik.forsell.view.ConfirmDialog dialog;

    UpgradeDownloadClickListener(final LoginUpgradeCallback loginCallback, final String url, final com.selrevik.forsell.view.ConfirmDialog dialog) {
        this.loginCallback = loginCallback;
        this.url = url;
        this.dialog = dialog;
    }

    @Override
    public void onClick(final View v) {
        // The intent names the service class explicitly and is built from the login activity's
        // context.
        final Intent intent = new Intent(loginCallback.activity.context,
                APKDownLoaderService.class);
        intent.putExtra("url", url);
        loginCallback.activity.startService(intent);
        // The dialog is dismissed after the service start, so the download request is already sent
        // when the dialog closes.
        dialog.dismiss();
    }
}
