/*
 * String keys for intent extras and action names for local broadcasts; SettingsFragment, for one,
 * registers for RESET_EVENT while it is resumed.
 */
package mobi.renlebex.messenger.constants;

public class Events {

    public static final String CONTACT_ID_KEY = "com.blackholemessenger.message";
    public static final String MESSAGE_KEY = "com.blackholemessenger.message";

    //Broadcast action strings
    public static final String RESET_EVENT = "com.blackholemessenger.reset";
    /**
     * Each action value is distinct, since receivers match on the exact string.
     */
    public static final String BLOCK_CONTACT_EVENT = "com.blackholemessenger.block-contact";
    public static final String NEW_MESSAGE_EVENT = "com.blackholemessenger.new-message";
    public static final String MESSAGE_READ_EVENT = "com.blackholemessenger.message-read";

    public static final String RELOAD_CONTACTS_EVENT = "com.blackholemessenger.reload-contacts";

    public static final String REMOVE_CONTACT_EVENT = "com.blackholemessenger.remove-contact";
}
