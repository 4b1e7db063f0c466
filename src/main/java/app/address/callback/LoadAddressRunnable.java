/*
 * When run, starts the indicator animation toward the tab that matches the fragment's
 * currentLevel.
 */
package app.address.callback;

public class LoadAddressRunnable implements Runnable {
    public final AddressSelectorFragment presenter;

    public LoadAddressRunnable(AddressSelectorFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // Values 0 to 3 map to the province, city, district and street tabs. Any other value
        // starts no animation. Each animator comes from createIndicatorAnimator and is started
        // immediately.
        switch (presenter.currentLevel) {
            case 0:
                presenter.createIndicatorAnimator(presenter.provinceTab).start();
                break;
            case 1:
                presenter.createIndicatorAnimator(presenter.cityTab).start();
                break;
            case 2:
                presenter.createIndicatorAnimator(presenter.districtTab).start();
                break;
            case 3:
                presenter.createIndicatorAnimator(presenter.streetTab).start();
                break;
        }
    }
}
