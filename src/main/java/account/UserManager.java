package account;

import app.account.AccountRepository;

/**
 * The signed-in user's id for the parts of the app outside the account screens.
 */
public class UserManager {

    /** -1 when no one is signed in. */
    public static int getUserId() {
        return AccountRepository.getInstance().getUserId();
    }
}
