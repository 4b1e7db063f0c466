package app.address.callback;

/**
 * Animates the tab indicator to the tab that matches the current level.
 */
public class LoadAddressRunnable implements Runnable {
    public final AddressSelectorFragment presenter;

    public LoadAddressRunnable(AddressSelectorFragment presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // Levels 0–3 map to the province, city, district and street tabs; any other level does
        // nothing. A new animator is created and started on each run.
        switch (AddressSelectorFragment.getCurrentLevel(presenter)) {
            case 0:
                AddressSelectorFragment.createIndicatorAnimator(presenter, AddressSelectorFragment.getProvinceTab(presenter)).start();
                break;
            case 1:
                AddressSelectorFragment.createIndicatorAnimator(presenter, AddressSelectorFragment.getCityTab(presenter)).start();
                break;
            case 2:
                AddressSelectorFragment.createIndicatorAnimator(presenter, AddressSelectorFragment.getDistrictTab(presenter)).start();
                break;
            case 3:
                AddressSelectorFragment.createIndicatorAnimator(presenter, AddressSelectorFragment.getStreetTab(presenter)).start();
                break;
        }
    }
}
