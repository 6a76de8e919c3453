package unnamed;

/**
 * Page 1 of the home screen: the settings list of SettingsFragment.
 */
public class FragmentHolder extends SettingsFragment {
}
