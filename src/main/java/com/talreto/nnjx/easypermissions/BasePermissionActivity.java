/*
 * requestPermission keeps the callback in a field, checks the permissions and either answers at
 * once or asks Android, possibly behind a rationale dialog; onRequestPermissionsResult later reads
 * that field and reports grant or denial. Only one callback is held, so a second request before
 * the answer replaces the first, and requestCode is passed through unchecked.
 */
package com.talreto.nnjx.easypermissions;

import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

/**
 * Asks Android for runtime permissions and hands the answer to a PermissionCallBackM.
 */
public class BasePermissionActivity extends AppCompatActivity {
    private PermissionCallBackM permissionCallBack;

    /**
     * All granted already: the granted callback at once. Else Android is asked, after the rationale
     * where Android says it should be shown, and the answer goes to the callback.
     */
    public void requestPermission(final int requestCode, final String[] perms, String rationale,
                                  PermissionCallBackM callBack) {
        permissionCallBack = callBack;
        // granted stays true only if every permission is held; showRationale turns true if any one
        // needs explaining. An empty perms array counts as all granted.
        boolean granted = true;
        boolean showRationale = false;
        for (String perm : perms) {
            granted &= ContextCompat.checkSelfPermission(this, perm) == PackageManager.PERMISSION_GRANTED;
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(this, perm);
        }
        if (granted) {
            callBack.onPermissionGrantedM(requestCode, perms);
        } else if (showRationale) {
            // Not cancelable, so OK, which then asks Android, is the only way out of the dialog.
            new AlertDialog.Builder(this).setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(BasePermissionActivity.this, perms, requestCode);
                        }
                    }).setCancelable(false).show();
        } else {
            ActivityCompat.requestPermissions(this, perms, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionCallBack == null) {
            return;
        }
        // An empty result, as when the request is interrupted, counts as denied; otherwise every
        // entry must be granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            permissionCallBack.onPermissionGrantedM(requestCode, permissions);
        } else {
            // A single refused permission reports the whole request as denied.
            permissionCallBack.onPermissionDeniedM(requestCode, permissions);
        }
    }
}
