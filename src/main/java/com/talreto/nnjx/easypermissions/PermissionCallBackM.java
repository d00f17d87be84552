/*
 * Receives the outcome, granted or denied, of a permission request.
 */
package com.talreto.nnjx.easypermissions;

public interface PermissionCallBackM {
    void onPermissionGrantedM(int requestCode, String... perms);

    void onPermissionDeniedM(int requestCode, String... perms);
}
