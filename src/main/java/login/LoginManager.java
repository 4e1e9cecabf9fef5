package login;

import androidx.fragment.app.FragmentActivity;

import com.dorratec.camplus.ui.account.AccountNavigationDialog;

import activities.ActivityStack;
import app.account.AccountRepository;

/**
 * Opens the sign-in flow over whatever screen is on top.
 */
public class LoginManager {

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the account dialog on the top activity when nobody is signed in. Does nothing when
     * signed in or when no activity can host it.
     */
    public void openLogin() {
        if (AccountRepository.getInstance().isLoggedIn()) {
            return;
        }
        FragmentActivity activity = ActivityStack.getInstance().getTopActivity();
        if (activity == null || activity.getSupportFragmentManager().isStateSaved()) {
            return;
        }
        new AccountNavigationDialog().showDialog(activity.getSupportFragmentManager());
    }
}
