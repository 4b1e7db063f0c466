package app.contract;

/**
 * Names the app's base page, which a push link opens on top of when no page is showing.
 */
public interface BasePageService {
    String getPageClassName();
}
