package torviNor.widget;

/**
 * Parameters handed to an IngKeeBaseView page; the views here need none beyond their identity.
 */
public class ViewParam {
}
