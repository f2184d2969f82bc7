/*
 * Immutable wrapper around the asked-for array; Permissions.request returns it holding the full
 * configured list.
 */
package com.fenvolia.taskerm.util;

/**
 * What a granted permission request returns: the permissions it asked for.
 */
public final class PermissionsResult {
    private final String[] permissions;

    public PermissionsResult(String[] permissions) {
        this.permissions = permissions;
    }
}
