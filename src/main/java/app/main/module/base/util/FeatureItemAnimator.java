package app.main.module.base.util;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator whose change animation is off, so a row redrawn in place (an import status) does
 * not flash.
 */
public class FeatureItemAnimator extends DefaultItemAnimator {

    public FeatureItemAnimator() {
        setSupportsChangeAnimations(false);
    }
}
