package ui;

/**
 * A fragment that can reload what it shows on request.
 */
public interface RefreshableFragment {
    void refresh();
}
