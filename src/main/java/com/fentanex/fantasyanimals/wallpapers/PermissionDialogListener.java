/*
 * Handles the buttons of the rationale dialog that explains the storage permission. OK requests
 * WRITE_EXTERNAL_STORAGE with the activity's current permissionRequestCode, so the result goes to
 * its onRequestPermissionsResult. Cancel and any other button only close the dialog.
 */
package com.fentanex.fantasyanimals.wallpapers;

import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;

final class PermissionDialogListener implements DialogInterface.OnClickListener {
    final Gallery55088 activity;

    PermissionDialogListener(Gallery55088 context) {
        activity = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (which) {
            case DialogInterface.BUTTON_POSITIVE:
                ActivityCompat.requestPermissions(activity, new String[] {
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, activity.permissionRequestCode);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
            default:
                break;
        }
    }
}
