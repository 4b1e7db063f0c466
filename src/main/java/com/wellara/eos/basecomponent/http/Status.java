/*
 * Declares four status values: success, error, loading and unloading.
 */
package com.wellara.eos.basecomponent.http;

public enum Status {
    SUCCESS,
    ERROR,
    LOADING,
    UNLOADING;
}
