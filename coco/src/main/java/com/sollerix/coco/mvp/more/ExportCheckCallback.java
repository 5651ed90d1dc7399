/*
 * Routes the result of the data-statistics check behind export. A validated result opens the
 * time-range export screen, with the signed-in account's email as the "email" extra. Any other
 * result opens the email validation screen. Errors appear as a short toast with the given message.
 */
package com.sollerix.coco.mvp.more;

import android.content.Intent;
import android.widget.Toast;

import com.sollerix.coco.account.AccountManager;
import com.sollerix.coco.utils.DataStatisticsChecker;
import com.sollerix.export.ChooseTimeExportActivity;
import com.sollerix.export.ValidateEmailActivity;

class ExportCheckCallback implements DataStatisticsChecker.ResultCallback {
    /**
     * Holds the most recently started intent, which each onResult call replaces.
     */
    Intent intent;
    final MyMoreFragment fragment;

    ExportCheckCallback(MyMoreFragment fragment) {
        this.fragment = fragment;
    }

    public void onResult(boolean isValidated) {
        if (isValidated) {
            intent = new Intent(fragment.context, ChooseTimeExportActivity.class);
            intent.putExtra("email", new AccountManager(fragment.context).getAccount().getEmail());
            fragment.context.startActivity(intent);
        } else {
            intent = new Intent(fragment.context, ValidateEmailActivity.class);
            fragment.context.startActivity(intent);
        }
    }

    public void onError(String message) {
        Toast.makeText(fragment.context, message, Toast.LENGTH_SHORT).show();
    }
}
