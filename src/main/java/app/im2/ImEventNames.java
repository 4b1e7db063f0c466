/*
 * String constants that name chat events: sending, first screen, contacts, message lists, contact
 * deletion and unread counts. All share one prefix and differ in their suffix.
 */
package app.im2;

public class ImEventNames {
    public static final String SEND_MESSAGE = "IM_CENTER_MESSAGE_SEND";

    public static final String FIRST_SCREEN = "IM_CENTER_MESSAGE_FIRST_SCREEN";

    public static final String HISTORY_CONTACT = "IM_CENTER_MESSAGE_HISTORY_CONTACT";

    public static final String NEW_CONTACT = "IM_CENTER_MESSAGE_NEW_CONTACT";

    public static final String NEW_LIST = "IM_CENTER_MESSAGE_NEW_LIST";

    public static final String CONTACT_DEL = "IM_CENTER_MESSAGE_CONTACT_DEL";

    public static final String HISTORY_LIST = "IM_CENTER_MESSAGE_HISTORY_LIST";

    public static final String UNREAD_COUNT = "IM_CENTER_MESSAGE_UNREAD_COUNT";
}
