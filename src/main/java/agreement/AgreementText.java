package agreement;

import android.content.Context;
import android.text.SpannableString;

/**
 * The "agree to the user agreement and privacy policy" text with its links. The app sets the
 * provider that builds it (SplashActivity); the account screens only ask for it.
 */
public class AgreementText {

    public interface Provider {
        SpannableString build(Context context);
    }

    private static Provider provider;

    public static void setProvider(Provider provider) {
        AgreementText.provider = provider;
    }

    /**
     * Returns null while no provider is set.
     */
    public static SpannableString build(Context context) {
        Provider current = provider;
        return current == null ? null : current.build(context);
    }

    public static SpannableString create(Context context) {
        return build(context);
    }
}
