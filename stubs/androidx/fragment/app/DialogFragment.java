package androidx.fragment.app;

/**
 * Stand-in for androidx's DialogFragment, whose AAR Maven cannot use: it is the platform's, shown
 * through the wrapped FragmentManager.
 */
public class DialogFragment extends android.app.DialogFragment {

    public void show(FragmentManager manager, String tag) {
        show(manager.platformManager, tag);
    }
}
