package androidx.fragment.app;

/**
 * Stand-in for androidx's FragmentManager, whose AAR Maven cannot use: it wraps the platform's.
 */
public class FragmentManager {

    final android.app.FragmentManager platformManager;

    FragmentManager(android.app.FragmentManager platformManager) {
        this.platformManager = platformManager;
    }
}
