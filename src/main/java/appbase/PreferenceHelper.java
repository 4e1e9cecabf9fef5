package appbase;

/**
 * The same preference helpers as {@link BasePreferences}, under the name some classes use.
 */
public class PreferenceHelper extends BasePreferences {
}
