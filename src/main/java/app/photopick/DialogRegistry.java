/*
 * Static state PickLocalImageDialog sets when built and clears when detached or given a dismiss
 * listener.
 */
package app.photopick;

import android.app.Activity;
import android.app.Dialog;

import java.util.Stack;

/**
 *  dialog registry
 */
@Deprecated
public class DialogRegistry {
    public static Activity currentActivity;
    public static Stack<Dialog> dialogStack;
}
