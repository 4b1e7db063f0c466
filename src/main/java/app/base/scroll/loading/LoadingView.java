/*
 * Two-method contract for showing and hiding a loading indicator.
 */
package app.base.scroll.loading;

public interface LoadingView {
    void show();
    void dismiss();
}
